// Stand-in for the game/loader: Forge's event for a player waking up.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerWakeUpEvent extends PlayerEvent {

    public PlayerWakeUpEvent(Player player) {
        super(player);
    }
}
