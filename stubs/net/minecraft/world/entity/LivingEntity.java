// Stand-in for the game/loader: an entity with health and effects that can be hurt and ticks.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {

    private float health = 20.0F;
    private final List<MobEffectInstance> effects = new ArrayList<>();

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    /** Hurts on the server side only, by the amount LivingHurtEvent leaves; false when nothing was taken. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (f_19853_.f_46443_) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0) return false;
        // Unlike the game, no armor, cooldown or death follows; health only drops, floored at 0.
        health = Math.max(0.0F, health - event.getAmount());
        return true;
    }

    public float m_21223_() {
        return health;
    }

    public Collection<MobEffectInstance> m_21220_() {
        return effects;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this));
    }
}
