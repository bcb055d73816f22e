// Stand-in for the game/loader: Forge's event for an item a player used breaking.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class PlayerDestroyItemEvent extends PlayerEvent {

    private final ItemStack original;

    public PlayerDestroyItemEvent(Player player, ItemStack original) {
        super(player);
        this.original = original;
    }

    public ItemStack getOriginal() {
        return original;
    }
}
