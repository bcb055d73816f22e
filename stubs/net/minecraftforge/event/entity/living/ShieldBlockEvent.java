// Stand-in for the game/loader: Forge's event for a living entity blocking damage with a shield.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * Not cancelable here, unlike Forge's.
 */
public class ShieldBlockEvent extends LivingEvent {

    private final DamageSource source;
    private final float blocked;

    public ShieldBlockEvent(LivingEntity entity, DamageSource source, float blocked) {
        super(entity);
        this.source = source;
        this.blocked = blocked;
    }

    public DamageSource getDamageSource() {
        return source;
    }

    public float getBlockedDamage() {
        return blocked;
    }
}
