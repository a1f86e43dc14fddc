/*
 * Runs the mod's main and client entry points and keeps the first Mod Menu screen factory, all
 * inside the class's static initializer.
 */
package com.lorletia.treechopmod;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/** Starts the mod once, through the entry points that fabric.mod.json names, as the game does. */
final class TestGame {
    static final ConfigScreenFactory<?> MOD_MENU;

    static {
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        MOD_MENU = loader.getEntrypoints("modmenu", ModMenuApi.class).getFirst().getModConfigScreenFactory();
    }

    private TestGame() {
    }

    /**
     * The body is empty; a call forces class initialization, so the entry points run before the
     * first test that calls this and not again in the same JVM.
     */
    static void start() {
    }
}
