package com.lorletia.treechopmod.client;

import com.lorletia.treechopmod.screen.TreeChopConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class TreeChopModClient implements ClientModInitializer {
    /**
     * Static so the tick callback reads the binding assigned once in onInitializeClient; it stays
     * null until then.
     */
    private static class_304 configKeyBind;

    @Override
    public void onInitializeClient() {
        // Register Keybinding with Fabric's KeyBindingHelper
        configKeyBind = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.treechopmod.config", // The translation key of the keybinding's name
                GLFW.GLFW_KEY_K, // The keycode of the key (K)
                class_304.class_11900.field_62556 // The category of the keybinding
        ));

        // Handle keybind usage
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Looping until method_1436 returns false consumes every pending result this tick, not
            // just one.
            while (configKeyBind.method_1436()) {
                // No screen is opened while client.field_1755 is already set.
                if (client.field_1755 == null) {
                    client.method_1507(new TreeChopConfigScreen(null));
                }
            }
        });
    }
}
