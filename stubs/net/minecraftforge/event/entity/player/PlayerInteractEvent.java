// Stand-in for the game/loader: Forge's base of the player interaction events, and the entity one.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class PlayerInteractEvent extends PlayerEvent {

    public PlayerInteractEvent(Player player) {
        super(player);
    }

    /**
     * Not cancelable here, unlike Forge's.
     */
    public static class EntityInteract extends PlayerInteractEvent {

        private final Entity target;

        public EntityInteract(Player player, Entity target) {
            super(player);
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }
}
