/*
 * Drives the plug-in end to end through the stub server: run feeds script lines to Bukkit.main on
 * standard input and returns what was printed. A line joins a player with permissions, runs a
 * command as a player or the console, or prints whom a player can see. The plug-in loads from
 * target/classes, and its data folder lies in a temporary directory that both runs of one test
 * share.
 */
package de.AlraVan.vanish;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VanishPluginTest {

    @TempDir
    Path server;

    // The default prefix is returned as "P ".
    String run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Bukkit.main reads lines until the input ends, so the script needs no stop line and
        // onDisable still runs.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
        System.setOut(new PrintStream(printed, true, UTF_8));
        try {
            Bukkit.main(new String[] {"target/classes", server.toString()});
        } finally {
            System.setOut(out);
        }
        return printed.toString(UTF_8).replace("§8[§3Vanish§8] ", "P ");
    }

    @Test
    void enableWritesTheConfigAndKeepsAnEditedOne() throws Exception {
        Path config = server.resolve("plugins/VanishPlugin/config.yml");
        String out = run();
        assertTrue(out.contains("aktiviert!") && out.contains("deaktiviert!"));
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(config));

        // Replaces the written config with only an edited prefix. The next run must use that
        // prefix and add back missing keys, such as PlayerNotOnline, from the bundled defaults.
        Files.writeString(config, "Config:\n  Prefix: '&6[V] '\n");
        assertTrue(run("join a system.vanish", "a /vanish").contains("[a] §6[V] §aDu bist jetzt unsichtbar.\n"));
        String written = Files.readString(config);
        assertTrue(written.contains("Prefix: '&6[V] '") && written.contains("PlayerNotOnline:"), written);
    }

    @Test
    void vanishTogglesTheSender() throws Exception {
        assertTrue(run("join a system.vanish", "join b", "a /vanish", "see b", "a /vanish", "see b").contains("[a] P §aDu bist jetzt unsichtbar.\nb sees []\n[a] P §cDu bist wieder sichtbar.\nb sees [a]\n"));
    }

    @Test
    void vanishTogglesAnotherPlayer() throws Exception {
        // Target B still finds player b because the stub looks names up in lower case, and x is
        // not online.
        String out = run("join a system.vanish system.vanish.other", "join b", "join c",
                "a /vanish B", "see a", "see c", "a /vanish b", "see c", "a /vanish x");
        assertTrue(out.contains("[b] P §aDu bist jetzt unsichtbar.\n[a] P §ab ist jetzt unsichtbar.\na sees [c]\nc sees [a]\n"
                + "[a] P §cb ist wieder sichtbar.\n[b] P §cDu bist wieder sichtbar.\nc sees [a, b]\n[a] P §cDieser Spieler ist nicht online!\n"));
    }

    @Test
    void refusals() throws Exception {
        // Player a lacks system.vanish, b lacks system.vanish.other, two arguments give the usage
        // text, and the console is refused. Since nothing was vanished, a still sees b.
        String out = run("join a", "join b system.vanish", "a /vanish", "b /vanish a", "b /vanish a c", "console vanish", "see a");
        assertTrue(out.contains("[a] P §cDazu hast du keine Rechte!\n[b] P §cDazu hast du keine Rechte!\n"
                + "[b] P §cBenutze: /vanish [Spieler]\n§cDu musst ein Spieler sein!\na sees [b]\n"));
    }
}
