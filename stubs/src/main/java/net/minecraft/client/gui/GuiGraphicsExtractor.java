// Stand-in for Minecraft's GuiGraphicsExtractor: records each text drawn as a line, so that a run
// shows a screen as text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public final List<String> lines = new ArrayList<>();

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        lines.add("(" + x + ", " + y + ") " + text.getString());
    }
}
