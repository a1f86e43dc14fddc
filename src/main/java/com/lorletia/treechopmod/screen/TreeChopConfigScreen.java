/*
 * Client settings screen that lays out two columns of 150×20 widgets bound to the static Config
 * API, with Done and Reset buttons along the bottom. Toggles read the live value when clicked and
 * write its inverse through Config setters, which save immediately. Sliders map their 0 to 1
 * position onto each integer range and write back when applied. Reset restores the defaults and
 * rebuilds every widget from them, and closing saves once more before returning to the parent
 * screen.
 */
package com.lorletia.treechopmod.screen;

import com.lorletia.treechopmod.config.Config;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

public class TreeChopConfigScreen extends Screen {

    /**
     * Screen that onClose() returns to.
     */
    private final Screen parent;

    public TreeChopConfigScreen(Screen parent) {
        super(Component.literal("TreeChop Settings"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // The left column starts at centerX - 155 and the right one at centerX + 5, leaving 10 px
        // between them; with a width of 400 they span 45 to 195 and 205 to 355.
        int centerX = this.width / 2;
        int startY = 32;
        int w = 150;
        int h = 20;
        // Each row is 20 px high plus 4 px spacing, so the five left toggles sit at y 32, 56, 80,
        // 104 and 128.
        int gap = 24;

        // --- Left Column ---
        int x = centerX - w - 5;
        int y = startY;

        // Enabled toggle
        addRenderableWidget(createToggle(x, y, w, h, "Mod Enabled", null,
            Config::isEnabled, Config::setEnabled));
        y += gap;

        // Require Axe toggle
        addRenderableWidget(createToggle(x, y, w, h, "Require Axe", null,
            Config::isRequireAxe, Config::setRequireAxe));
        y += gap;

        // Tool Safety toggle
        addRenderableWidget(createToggle(x, y, w, h, "Tool Safety", "Stops before your tool breaks",
            Config::isToolSafety, Config::setToolSafety));
        y += gap;

        // Require Sneak toggle
        addRenderableWidget(createToggle(x, y, w, h, "Require Sneak", null,
            Config::isRequireSneak, Config::setRequireSneak));
        y += gap;

        // Require Base Break toggle
        addRenderableWidget(createToggle(x, y, w, h, "Base Break Only", null,
            Config::isRequireBaseBreak, Config::setRequireBaseBreak));
        y += gap;

        // --- Right Column ---
        x = centerX + 5;
        y = startY;

        // Max Radius slider
        addRenderableWidget(new MaxRadiusSlider(x, y, w, h));
        y += gap;

        // Max Logs slider
        addRenderableWidget(new MaxLogsSlider(x, y, w, h));
        y += gap;

        // Speed slider
        addRenderableWidget(new SpeedSlider(x, y, w, h));
        y += gap;

        // Auto Replant toggle
        addRenderableWidget(createToggle(x, y, w, h, "Auto Replant", null,
            Config::isAutoReplant, Config::setAutoReplant));

        // --- Bottom Buttons ---
        int btnW = 200;
        int btnGap = 10;
        int totalW = btnW * 2 + btnGap;
        // Two 200 px buttons and a 10 px gap make 410 px, which is centred; with a width of 500,
        // btnX is 45.
        int btnX = (this.width - totalW) / 2;

        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> {
            this.onClose();
        }).bounds(btnX, this.height - 28, btnW, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Reset to Defaults"), button -> {
            Config.reset();
            // Without clearing, init() would add a second set of widgets over the first;
            // rebuilding makes the labels and slider positions show the reset values.
            this.clearWidgets();
            this.init();
        }).bounds(btnX + btnW + btnGap, this.height - 28, btnW, 20).build());
    }

    private Button createToggle(int x, int y, int w, int h, String label, String tooltip,
                                Supplier<Boolean> getter, Consumer<Boolean> setter) {
        // The starting label comes from the value at build time.
        Button.Builder builder = Button.builder(getToggleText(label, getter.get()), btn -> {
            // Reads the current setting rather than the label, so the toggle flips whatever value
            // is stored now.
            boolean newVal = !getter.get();
            setter.accept(newVal);
            btn.setMessage(getToggleText(label, newVal));
        }).bounds(x, y, w, h);

        // A null tooltip simply leaves the button without one.
        if (tooltip != null) {
            builder.tooltip(Tooltip.create(Component.literal(tooltip)));
        }

        return builder.build();
    }

    private Component getToggleText(String label, boolean value) {
        return Component.literal(label + ": ")
            .append(value ? Component.literal("ON").withStyle(ChatFormatting.GREEN) : Component.literal("OFF").withStyle(ChatFormatting.RED));
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Widgets are drawn by super first, then the title is centred by halving the screen width
        // minus its measured width.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);

        Component title = Component.literal("TreeChop Settings")
            .withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD);
        graphics.text(this.font, title, (this.width - this.font.width(title)) / 2, 8, 0xFFFFFFFF, true);
    }

    @Override
    public void onClose() {
        // Saves once more before handing control back; the Done button also ends up here.
        Config.save();
        this.minecraft.gui.setScreen(parent);
    }

    // --- Slider Classes ---

    private static class MaxRadiusSlider extends AbstractSliderButton {
        public MaxRadiusSlider(int x, int y, int w, int h) {
            // (radius - 1) / 127 maps 1 to 128 onto 0 to 1, so 48 gives 47/127, about 0.37.
            super(x, y, w, h, Component.literal("Max Radius: " + Config.getMaxRadius()),
                (Config.getMaxRadius() - 1) / 127.0);
        }

        @Override
        protected void updateMessage() {
            this.setMessage(Component.literal("Max Radius: " + getValue()));
        }

        @Override
        protected void applyValue() {
            // Each applied value goes through Config.setMaxRadius, which saves every time.
            Config.setMaxRadius(getValue());
        }

        private int getValue() {
            // Inverse of the constructor mapping with truncation: position 0 gives 1 and position
            // 1.0 gives 128.
            return 1 + (int) (this.value * 127);
        }
    }

    private static class MaxLogsSlider extends AbstractSliderButton {
        public MaxLogsSlider(int x, int y, int w, int h) {
            // (logs - 1) / 511 maps 1 to 512 onto the slider, so 256 gives about 0.499.
            super(x, y, w, h, Component.literal("Max Logs: " + Config.getMaxLogs()),
                (Config.getMaxLogs() - 1) / 511.0);
        }

        @Override
        protected void updateMessage() {
            this.setMessage(Component.literal("Max Logs: " + getValue()));
        }

        @Override
        protected void applyValue() {
            Config.setMaxLogs(getValue());
        }

        private int getValue() {
            // Position 0 gives 1 log and 1.0 gives 512.
            return 1 + (int) (this.value * 511);
        }
    }

    private static class SpeedSlider extends AbstractSliderButton {
        public SpeedSlider(int x, int y, int w, int h) {
            super(x, y, w, h, Component.literal("Speed: " + Config.getBlocksPerTick()),
                (Config.getBlocksPerTick() - 1) / 19.0);
            this.setTooltip(Tooltip.create(Component.literal("Blocks broken per tick")));
        }

        @Override
        protected void updateMessage() {
            this.setMessage(Component.literal("Speed: " + getValue()));
        }

        @Override
        protected void applyValue() {
            Config.setBlocksPerTick(getValue());
        }

        private int getValue() {
            // Maps onto 1 to 20, so position 0.5 gives 1 + 9 = 10 blocks per tick.
            return 1 + (int) (this.value * 19);
        }
    }
}
