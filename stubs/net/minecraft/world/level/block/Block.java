// Stand-in for the game/loader: a block type.
package net.minecraft.world.level.block;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Block extends ForgeRegistryEntry<Block> {
}
