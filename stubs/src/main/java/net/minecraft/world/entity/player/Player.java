// Stand-in for Minecraft's Player: abilities, an inventory with a selected main-hand slot, and
// whether the player sneaks.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory();
    public boolean crouching;

    public Player(Level level) {
        super(level);
    }

    public Abilities getAbilities() { return abilities; }
    public Inventory getInventory() { return inventory; }
    public boolean isCrouching() { return crouching; }

    public ItemStack getMainHandItem() {
        return inventory.getItem(inventory.selected);
    }

    public static class Abilities {
        /** Creative mode: blocks break without drops and placing costs no items. */
        public boolean instabuild;
    }

    public static class Inventory {
        private final ItemStack[] items = new ItemStack[36];
        public int selected;

        Inventory() {
            Arrays.fill(items, ItemStack.EMPTY);
        }

        public int getContainerSize() { return items.length; }
        public ItemStack getItem(int slot) { return items[slot]; }
        public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    }
}
