// Stand-in for the game/loader: Forge's event for a player reeling in a catch.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Not cancelable here, unlike Forge's.
 */
public class ItemFishedEvent extends PlayerEvent {

    private final List<ItemStack> drops;

    public ItemFishedEvent(List<ItemStack> drops, Player player) {
        super(player);
        this.drops = drops;
    }

    public List<ItemStack> getDrops() {
        return drops;
    }
}
