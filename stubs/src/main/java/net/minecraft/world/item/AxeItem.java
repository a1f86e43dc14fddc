// Stand-in for Minecraft's AxeItem: an item in the axes tag.
package net.minecraft.world.item;

import net.minecraft.tags.ItemTags;

public class AxeItem extends Item {
    public AxeItem(String name, int maxDamage) {
        super(name, maxDamage, ItemTags.AXES);
    }
}
