// Stand-in for the game/loader: Forge's event for an entity hit by lightning.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;

/**
 * Not cancelable here; Forge lets a listener cancel the strike.
 */
public class EntityStruckByLightningEvent extends EntityEvent {

    public EntityStruckByLightningEvent(Entity entity) {
        super(entity);
    }
}
