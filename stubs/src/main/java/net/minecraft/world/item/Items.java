// Stand-in for Minecraft's Items: an axe and an item that is no axe.
package net.minecraft.world.item;

public final class Items {
    public static final Item IRON_AXE = new AxeItem("iron_axe", 250);
    public static final Item STICK = new Item("stick", 0, null);

    private Items() {
    }
}
