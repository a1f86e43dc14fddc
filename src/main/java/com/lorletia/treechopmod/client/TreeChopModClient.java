package com.lorletia.treechopmod.client;

import com.lorletia.treechopmod.screen.TreeChopConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.client.KeyMapping;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class TreeChopModClient implements ClientModInitializer {
    /**
     * Static so the tick callback reads the binding assigned once in onInitializeClient; it stays
     * null until then.
     */
    private static KeyMapping configKeyBind;

    @Override
    public void onInitializeClient() {
        // Register Keybinding with Fabric's KeyBindingHelper
        configKeyBind = KeyBindingHelper.registerKeyBinding(new KeyMapping(
                "key.treechopmod.config", // The translation key of the keybinding's name
                GLFW.GLFW_KEY_K, // The keycode of the key (K)
                KeyMapping.Category.MISC // The category of the keybinding
        ));

        // Handle keybind usage
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Looping until consumeClick returns false consumes every pending result this tick, not
            // just one.
            while (configKeyBind.consumeClick()) {
                // No screen is opened while client.gui.screen() is already set.
                if (client.gui.screen() == null) {
                    client.gui.setScreen(new TreeChopConfigScreen(null));
                }
            }
        });
    }
}
