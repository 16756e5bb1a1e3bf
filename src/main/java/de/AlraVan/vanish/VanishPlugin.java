/*
 * Toggles a player's invisibility through a vanish command, hiding or showing that player to
 * everyone online. The names of hidden players live in one list that every command branch checks
 * and updates, so each call flips the player's state. Message texts come from the plugin config.
 * Each one gets the config prefix in front and has its '&' colour codes translated before it is
 * sent. onEnable writes the default config to disk.
 */
package de.AlraVan.vanish;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class VanishPlugin extends JavaPlugin {

    /**
     * Holds player names, not Player objects. Whether a name is in the list decides if the next
     * command shows or hides that player, and each toggle adds or removes the name once.
     */
    ArrayList<String> vanishedPlayer = new ArrayList<>();

    /**
     * These strings are read when the plugin instance is created, and no shown method reads them
     * again.
     */
    String prefix = getConfig().getString("Config.Prefix");
    String noperms = getConfig().getString("Config.Messages.NoPermissions");
    String vanished = getConfig().getString("Config.Messages.PlayerVanished");
    String vanishRemove = getConfig().getString("Config.Messages.PlayerVanishRemove");
    String wrongUsage = getConfig().getString("Config.Messages.WrongUsage");
    String otherVanished = getConfig().getString("Config.Messages.OtherPlayerVanished");
    String otherVanishRemove = getConfig().getString("Config.Messages.OtherPlayerVanishRemove");
    String playerNotOnline = getConfig().getString("Config.Messages.PlayerNotOnline");

    public void onEnable() {

        loadConfig();

        System.out.println("§8[§3VanishPlugin§8] §dby ExampleDev");
        System.out.println("§8[§3VanishPlugin§8] §ddiscord §8>> §dhttps://community.example/invite");
        System.out.println("§8[§3VanishPlugin§8] §bwird aktiviert...");
        System.out.println("§8[§3VanishPlugin§8] §aerfolgreich aktiviert!");
    }

    public void onDisable() {
        System.out.println("§8[§3VanishPlugin§8] §cerfolgreich deaktiviert!");
    }

    /**
     * Only "vanish" is handled. Every path returns true, so Bukkit never prints the command's
     * usage text, and mistakes are reported through the config messages instead.
     */
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        if (cmd.getName().equalsIgnoreCase("vanish")) {
            if (sender instanceof Player) {
                final Player p = (Player) sender;
                if (p.hasPermission("system.vanish")) {
                    // With no argument the sender toggles themself. One argument names another
                    // player and also needs the "system.vanish.other" permission.
                    if (args.length == 0) {
                        if (vanishedPlayer.contains(p.getName())) {
                            // showPlayer and hidePlayer reach only the players online at this
                            // moment, while the list keeps the name for the next toggle.
                            for (Player players : Bukkit.getOnlinePlayers()) {
                                players.showPlayer(p);
                            }
                            vanishedPlayer.remove(p.getName());
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + vanishRemove));
                            return true;
                        } else {
                            for (Player players : Bukkit.getOnlinePlayers()) {
                                players.hidePlayer(p);
                            }
                            vanishedPlayer.add(p.getName());
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + vanished));
                            return true;
                        }
                    } else if (args.length == 1) {
                        if (p.hasPermission("system.vanish.other")) {
                            final Player target = Bukkit.getPlayer(args[0]);
                            if (target != null) {
                                if (vanishedPlayer.contains(target.getName())) {
                                    // For example, with otherVanishRemove set to "&e%player% is
                                    // visible" and target Steve, the text becomes "&eSteve is
                                    // visible". The prefix is then put in front and &e is turned
                                    // into a colour code.
                                    String removeMessage = otherVanishRemove.replace("%player%", target.getName());
                                    for (Player players : Bukkit.getOnlinePlayers()) {
                                        players.showPlayer(target);
                                    }
                                    vanishedPlayer.remove(target.getName());
                                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + removeMessage));
                                    // The target gets the same message as a self-toggle, while the
                                    // sender gets the variant that names the target.
                                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + vanishRemove));
                                    return true;
                                } else {
                                    for (Player players : Bukkit.getOnlinePlayers()) {
                                        players.hidePlayer(target);
                                    }
                                    vanishedPlayer.add(target.getName());
                                    String vanishedMessage = otherVanished.replace("%player%", target.getName());
                                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + vanished));
                                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + vanishedMessage));
                                    return true;
                                }
                            } else {
                                // Bukkit.getPlayer returned null, so no online player matched the
                                // argument.
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + playerNotOnline));
                            }
                        } else {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noperms));
                        }
                    } else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + wrongUsage));
                    }
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noperms));
                }
            } else {
                // Console and other non-player senders get this fixed text rather than a config
                // message.
                sender.sendMessage("§cDu musst ein Spieler sein!");
            }
        }
        return true;
    }

    public void loadConfig() {
        // copyDefaults merges the defaults from the jar's config.yml into the loaded config, and
        // saveConfig writes the result to the data folder, creating the file on first start.
        getConfig().options().copyDefaults(true);
        this.saveConfig();
    }
}
