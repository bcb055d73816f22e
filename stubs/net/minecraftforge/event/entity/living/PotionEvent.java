// Stand-in for the game/loader: Forge's events for an effect added to, expiring on or removed from a living entity.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class PotionEvent extends LivingEvent {

    private final MobEffectInstance effect;

    public PotionEvent(LivingEntity entity, MobEffectInstance effect) {
        super(entity);
        this.effect = effect;
    }

    public MobEffectInstance getPotionEffect() {
        return effect;
    }

    public static class PotionAddedEvent extends PotionEvent {

        public PotionAddedEvent(LivingEntity entity, MobEffectInstance effect) {
            super(entity, effect);
        }
    }

    public static class PotionExpiryEvent extends PotionEvent {

        public PotionExpiryEvent(LivingEntity entity, MobEffectInstance effect) {
            super(entity, effect);
        }
    }

    /**
     * Not cancelable here, so setCanceled throws; Forge lets listeners cancel a removal.
     */
    public static class PotionRemoveEvent extends PotionEvent {

        public PotionRemoveEvent(LivingEntity entity, MobEffectInstance effect) {
            super(entity, effect);
        }
    }
}
