// Stand-in for the game/loader: an item type.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> {

    public Item(Item.Properties properties) {
    }

    public static class Properties {
    }
}
