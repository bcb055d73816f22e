// Stand-in for the game/loader: Forge's base of the events about a living entity, and its update event.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingEvent extends EntityEvent {

    public LivingEvent(LivingEntity entity) {
        super(entity);
    }

    public LivingEntity getEntityLiving() {
        return (LivingEntity) getEntity();
    }

    /**
     * Not cancelable here, unlike Forge's.
     */
    public static class LivingUpdateEvent extends LivingEvent {

        public LivingUpdateEvent(LivingEntity entity) {
            super(entity);
        }
    }
}
