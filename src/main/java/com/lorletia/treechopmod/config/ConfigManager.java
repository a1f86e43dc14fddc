package com.lorletia.treechopmod.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Holds the one ConfigData, the defaults until load() reads config/treechopmod.json, and writes
 * it back to that file on save().
 */
public final class ConfigManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ConfigData config = new ConfigData();

    private ConfigManager() {}

    public static ConfigData getConfig() {
        return config;
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("treechopmod.json");
    }

    /**
     * A missing file keeps the defaults. So does one that can't be read or parsed, since the game
     * must still start.
     */
    public static void load() {
        Path file = file();
        if (!Files.exists(file)) return;
        try (Reader reader = Files.newBufferedReader(file)) {
            ConfigData loaded = GSON.fromJson(reader, ConfigData.class);
            if (loaded != null) config = loaded;
        } catch (IOException | JsonParseException e) {
            System.err.println("[TreeChop] Could not read " + file + ", keeping the defaults: " + e);
        }
    }

    public static void save() {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(config));
        } catch (IOException e) {
            System.err.println("[TreeChop] Could not write " + file + ": " + e);
        }
    }
}
