// Stand-in for Minecraft's client: its font, the screen shown, key presses and the client tick.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

import org.lwjgl.glfw.GLFW;

public class Minecraft {
    public final Font font = new Font();
    public final Gui gui = new Gui();

    /** Esc closes the open screen; every other key goes to the key bindings. */
    public void pressKey(int key) {
        if (key == GLFW.GLFW_KEY_ESCAPE && gui.screen != null) gui.screen.onClose();
        else KeyMapping.click(key);
    }

    /** The end of a client tick, where Fabric API runs its listeners. */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public class Gui {
        private Screen screen;

        public Screen screen() { return screen; }

        /** Shows the screen, or none, laying it out on an 854 x 480 GUI. */
        public void setScreen(Screen screen) {
            this.screen = screen;
            if (screen != null) screen.init(Minecraft.this, 854, 480);
        }
    }
}
