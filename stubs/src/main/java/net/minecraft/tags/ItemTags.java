// Stand-in for Minecraft's ItemTags. AxeItem carries AXES.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> AXES = TagKey.create("axes");

    private ItemTags() {
    }
}
