/*
 * Adds a key binding, K by default, that opens the mod's config screen. At the end of each client
 * tick, every queued press is consumed, and the screen opens only when no other screen is showing.
 */
package com.lorletia.treechopmod.client;

import com.lorletia.treechopmod.screen.TreeChopConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class Client implements ClientModInitializer {
    private static KeyMapping configKeyBind;

    @Override
    public void onInitializeClient() {
        configKeyBind = new KeyMapping(
                "key.treechopmod.config",
                GLFW.GLFW_KEY_K,
                KeyMapping.Category.MISC
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Draining consumeClick in a loop stops presses made while a screen is open from
            // piling up.
            while (configKeyBind.consumeClick()) {
                if (client.gui.screen() == null) {
                    client.gui.setScreen(new TreeChopConfigScreen(null));
                }
            }
        });
    }
}
