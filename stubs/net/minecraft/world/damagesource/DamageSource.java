// Stand-in for the game/loader: a kind of damage, with the attacking entity when there is one.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {

    public final String f_19326_;
    private final Entity attacker;

    public DamageSource(String msgId) {
        this(msgId, null);
    }

    private DamageSource(String msgId, Entity attacker) {
        this.f_19326_ = msgId;
        this.attacker = attacker;
    }

    public static DamageSource m_19370_(LivingEntity mob) {
        return new DamageSource("mob", mob);
    }

    public Entity m_7639_() {
        return attacker;
    }
}
