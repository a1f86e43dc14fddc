// Stand-in for Minecraft's Item: a name, a maximum damage (0: it takes none) and one tag or null.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;

public class Item {
    private final String name;
    private final int maxDamage;
    final TagKey<Item> tag;

    public Item(String name, int maxDamage, TagKey<Item> tag) {
        this.name = name;
        this.maxDamage = maxDamage;
        this.tag = tag;
    }

    public int getMaxDamage() { return maxDamage; }

    @Override
    public String toString() {
        return name;
    }
}
