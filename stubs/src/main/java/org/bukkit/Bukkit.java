// Stand-in for the Bukkit API and the server that loads a plug-in; see README.md.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

    private static final Map<String, Player> players = new LinkedHashMap<>();

    public static Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public static Player getPlayer(String name) {
        // This is an exact name lookup that ignores case. Bukkit's getPlayer also matches an
        // online player whose name only starts with the given text.
        return players.get(name.toLowerCase());
    }

    // Arguments: the plug-in's jar or folder, and the server's folder (default: here).
    public static void main(String[] args) throws Exception {
        players.clear();
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Bukkit.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        JavaPlugin.nextDataFolder = new File(args.length > 1 ? args[1] : ".", "plugins/" + description.get("name"));
        JavaPlugin instance = (JavaPlugin) loader.loadClass("" + description.get("main")).getConstructor().newInstance();
        instance.onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
            String[] words = line.trim().split(" +");
            Player player = getPlayer(words[words[0].equals("see") ? 1 : 0]);
            String label = words[1].replace("/", "");
            if (words[0].equals("join")) {
                players.put(label.toLowerCase(), new Player(label, Arrays.asList(words).subList(2, words.length)));
            } else if (words[0].equals("see")) {
                System.out.println(player.getName() + " sees " + players.values().stream().filter(p -> p != player && player.canSee(p)).map(Player::getName).toList());
            } else if (((Map<?, ?>) description.get("commands")).containsKey(label)) {
                CommandSender sender = words[0].equals("console") ? new CommandSender() : player;
                instance.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
            } else {
                System.out.println("Unknown command: " + label);
            }
        }
        instance.onDisable();
    }
}
