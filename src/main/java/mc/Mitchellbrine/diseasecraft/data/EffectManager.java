package mc.Mitchellbrine.diseasecraft.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mc.Mitchellbrine.diseasecraft.disease.DiseaseBase;
import mc.Mitchellbrine.diseasecraft.disease.effect.DEffect;

/**
 * The loaded effects by id, and each disease's effects once DataManager.generateEffects has run.
 */
public class EffectManager {

    private final Map<String, DEffect> effects = new HashMap<>();
    private final Map<String, List<DEffect>> effectsByDisease = new HashMap<>();

    public void register(DEffect effect) {
        // A repeated id replaces the earlier effect.
        effects.put(effect.id, effect);
    }

    public DEffect getEffect(String id) {
        return effects.get(id);
    }

    public void setEffects(DiseaseBase base, List<DEffect> list) {
        // Keyed by disease id, so a later base with the same id finds this same list.
        effectsByDisease.put(base.getID(), list);
    }

    /**
     * Null when the disease has no loaded effects.
     */
    public List<DEffect> getEffects(DiseaseBase base) {
        return effectsByDisease.get(base.getID());
    }
}
