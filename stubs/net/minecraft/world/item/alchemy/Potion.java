// Stand-in for the game/loader: a potion type.
package net.minecraft.world.item.alchemy;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Potion extends ForgeRegistryEntry<Potion> {
}
