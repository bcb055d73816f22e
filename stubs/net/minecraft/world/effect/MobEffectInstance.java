// Stand-in for the game/loader: an effect on an entity, for a duration; ordered by duration.
package net.minecraft.world.effect;

public class MobEffectInstance implements Comparable<MobEffectInstance> {

    private final MobEffect effect;
    private final int duration;

    public MobEffectInstance(MobEffect effect, int duration) {
        this.effect = effect;
        this.duration = duration;
    }

    public MobEffect m_19544_() {
        return effect;
    }

    @Override
    public int compareTo(MobEffectInstance other) {
        // Only the duration decides here; the game also weighs the ambient flag.
        return Integer.compare(duration, other.duration);
    }
}
