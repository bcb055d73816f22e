// Stand-in for the game/loader: Forge's event for a player using bone meal on a block.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Not cancelable here and has no result, unlike Forge's BonemealEvent.
 */
public class BonemealEvent extends PlayerEvent {

    private final Level world;
    private final BlockPos pos;
    private final BlockState block;
    private final ItemStack stack;

    public BonemealEvent(Player player, Level world, BlockPos pos, BlockState block, ItemStack stack) {
        super(player);
        this.world = world;
        this.pos = pos;
        this.block = block;
        this.stack = stack;
    }

    public Level getWorld() {
        return world;
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getBlock() {
        return block;
    }

    public ItemStack getStack() {
        return stack;
    }
}
