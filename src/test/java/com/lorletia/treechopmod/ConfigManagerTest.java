/*
 * Checks that settings changed through Config reach config/treechopmod.json and come back after a
 * simulated restart. It also checks that keys missing from the file keep their defaults and that
 * an unreadable file leaves the defaults in place. Each test starts from Config.reset() and uses
 * the real config folder, so all the tests share one file on disk.
 */
package com.lorletia.treechopmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorletia.treechopmod.config.Config;
import com.lorletia.treechopmod.config.ConfigLimits;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 5: settings are saved to config/treechopmod.json and load() reads them back. */
class ConfigManagerTest {
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("treechopmod.json");

    @BeforeEach
    void defaults() {
        Config.reset();
    }

    /** Back to the defaults in memory only, as at the game's start, then load the file. */
    private static void restart() {
        Config.get().reset();
        Config.load();
    }

    @Test
    void aChangedSettingIsSavedAndLoadedBack() throws IOException {
        Config.setMaxRadius(20);
        Config.setAutoReplant(false);
        // No save call comes between the setters and this read, so each setter is expected to
        // write the file itself.
        assertTrue(Files.readString(FILE).contains("\"maxRadius\": 20"));
        restart();
        assertEquals(20, Config.getMaxRadius());
        assertFalse(Config.isAutoReplant());
    }

    @Test
    void theGamesStartLoadsTheFile() throws IOException {
        Files.writeString(FILE, "{\"maxRadius\": 20}");
        TestGame.start();
        assertEquals(20, Config.getMaxRadius());
        assertEquals(ConfigLimits.DEFAULT_LOGS, Config.getMaxLogs());
    }

    @Test
    void aClampedSettingIsSavedAtItsLimit() {
        // 600 is above the limit; the test expects the limit, not 600, to come back after the
        // restart.
        Config.setMaxLogs(600);
        restart();
        assertEquals(ConfigLimits.LOGS_MAX, Config.getMaxLogs());
    }

    @Test
    void aMalformedFileLeavesTheDefaults() throws IOException {
        Files.writeString(FILE, "{\"maxLogs\": [");
        restart();
        assertEquals(ConfigLimits.DEFAULT_LOGS, Config.getMaxLogs());
        assertTrue(Config.isEnabled());
        // Writes the current in-memory settings over the malformed file.
        Config.save();
    }
}
