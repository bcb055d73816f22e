// Stand-in for the game/loader: a block in the world; whether players can harvest it is fixed at construction.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockState {

    private final Block block;
    private final boolean harvestable;

    public BlockState(Block block, boolean harvestable) {
        this.block = block;
        this.harvestable = harvestable;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean canHarvestBlock(Level level, BlockPos pos, Player player) {
        return harvestable;
    }
}
