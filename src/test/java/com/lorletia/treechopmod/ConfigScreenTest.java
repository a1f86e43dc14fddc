/*
 * Drives the settings screen through a stub client. K opens it only when no screen is open, and
 * Mod Menu's factory opens it over a parent that Done and Esc both return to. Every toggle, every
 * slider and the reset button must change both Config and the saved JSON. Helpers find widgets by
 * the start of their text, and saved() re-reads the file on each call, so every assertion sees
 * what was last written.
 */
package com.lorletia.treechopmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorletia.treechopmod.config.Config;
import com.lorletia.treechopmod.config.ConfigLimits;

import java.io.IOException;
import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Jobs 6 to 8: the settings screen, opened by K or from Mod Menu. */
class ConfigScreenTest {
    private final Minecraft client = new Minecraft();
    private final Screen modMenu = new Screen(Component.literal("Mod Menu")) {};

    @BeforeEach
    void start() {
        TestGame.start();
        Config.reset();
    }

    /**
     * Queues a K press and lets one client tick handle it, then returns whatever screen is open
     * afterwards.
     */
    private Screen openWithK() {
        client.pressKey(GLFW.GLFW_KEY_K);
        client.tick();
        return client.gui.screen();
    }

    /**
     * Matches by prefix because a widget's text carries its current value, as in Mod Enabled: ON;
     * the first match in children() order wins.
     */
    private AbstractWidget widget(String label) {
        for (AbstractWidget widget : client.gui.screen().children()) {
            if (widget.getMessage().getString().startsWith(label)) return widget;
        }
        throw new AssertionError("No widget " + label);
    }

    /**
     * Casts to Button, so a label whose first match is a slider throws ClassCastException; returns
     * the button's text after the press.
     */
    private String press(String label) {
        Button button = (Button) widget(label);
        button.onPress();
        return button.getMessage().getString();
    }

    private static JsonObject saved() throws IOException {
        return JsonParser.parseString(Files.readString(
                FabricLoader.getInstance().getConfigDir().resolve("treechopmod.json"))).getAsJsonObject();
    }

    @Test
    void kOpensTheSettingsOnlyWhenNoScreenIsOpen() {
        assertEquals("TreeChop Settings", openWithK().getTitle().getString());

        client.gui.setScreen(modMenu);
        // With a screen already open, K leaves it in place instead of opening the settings.
        assertSame(modMenu, openWithK());
    }

    @Test
    void modMenusScreenReturnsToItOnDoneAndEsc() {
        // The screen is created with modMenu as its parent, and its Done button is found by the
        // text gui.done.
        client.gui.setScreen(TestGame.MOD_MENU.create(modMenu));
        press("gui.done");
        assertSame(modMenu, client.gui.screen());

        client.gui.setScreen(TestGame.MOD_MENU.create(modMenu));
        client.pressKey(GLFW.GLFW_KEY_ESCAPE);
        assertSame(modMenu, client.gui.screen());
    }

    @Test
    void eachToggleFlipsAndSaves() throws IOException {
        openWithK();
        String[][] toggles = {{"Mod Enabled", "enabled"}, {"Require Axe", "requireAxe"},
                {"Tool Safety", "toolSafety"}, {"Require Sneak", "requireSneak"},
                {"Base Break Only", "requireBaseBreak"}, {"Auto Replant", "autoReplant"}};
        for (String[] toggle : toggles) {
            // The expected value comes from the file just before each press, so the check holds
            // whatever each setting's default is.
            boolean flipped = !saved().get(toggle[1]).getAsBoolean();
            assertEquals(toggle[0] + ": " + (flipped ? "ON" : "OFF"), press(toggle[0]));
            assertEquals(flipped, saved().get(toggle[1]).getAsBoolean(), toggle[0]);
        }
    }

    @Test
    void eachSliderSetsAndSavesAValueInItsRange() throws IOException {
        openWithK();
        // Each row gives the label, the JSON key, a slider position from 0 to 1 and the value that
        // position must give: position 0 gives Max Radius 1, and position 1 gives Max Logs 512 and
        // Speed 20.
        String[][] sliders = {{"Max Radius", "maxRadius", "0", "1"}, {"Max Logs", "maxLogs", "1", "512"},
                {"Speed", "blocksPerTick", "1", "20"}};
        for (String[] slider : sliders) {
            AbstractSliderButton widget = (AbstractSliderButton) widget(slider[0]);
            widget.setValue(Double.parseDouble(slider[2]));
            assertEquals(slider[0] + ": " + slider[3], widget.getMessage().getString());
            assertEquals(Integer.parseInt(slider[3]), saved().get(slider[1]).getAsInt(), slider[0]);
        }
    }

    @Test
    void resetRestoresTheDefaultsAndRebuildsTheWidgetsOnce() {
        openWithK();
        int widgets = client.gui.screen().children().size();
        press("Mod Enabled");
        ((AbstractSliderButton) widget("Max Logs")).setValue(0);
        press("Reset to Defaults");
        // An equal widget count after the reset shows that the rebuild replaced the widgets rather
        // than adding a second set.
        assertEquals(widgets, client.gui.screen().children().size());
        assertEquals(ConfigLimits.DEFAULT_LOGS, Config.getMaxLogs());
        assertEquals("Mod Enabled: ON", widget("Mod Enabled").getMessage().getString());
        assertEquals("Max Logs: " + ConfigLimits.DEFAULT_LOGS, widget("Max Logs").getMessage().getString());
    }
}
