package mc.Mitchellbrine.diseasecraft.disease.effect;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;

/**
 * An effect definition: {"id": "ns:name", "effects": [{"type": "nausea", "tickWeight": 5,
 * "heap": "harm", "modifier": "1", "vector": "diseasecraft:use_item"}]}. An entry with "vector"
 * is triggered by that vector type; one without ticks.
 */
public class DEffect {

    public String id;
    private final List<BasicEffect> effects = new ArrayList<>();

    public static DEffect fromJSON(JsonObject obj) {
        DEffect effect = new DEffect();
        effect.id = obj.get("id").getAsString();
        // Each entry needs "type", "tickWeight", "heap" and "modifier". A missing one makes get
        // return null, and reading it then throws.
        for (JsonElement element : obj.getAsJsonArray("effects")) {
            JsonObject entry = element.getAsJsonObject();
            BasicEffect basic = new BasicEffect();
            basic.type = entry.get("type").getAsString();
            basic.tickWeight = entry.get("tickWeight").getAsInt();
            basic.heap = entry.get("heap").getAsString();
            basic.modifier = entry.get("modifier").getAsString();
            // With no "vector" key the vector is null, and the entry ticks instead of waiting for
            // a vector.
            basic.vector = entry.has("vector") ? entry.get("vector").getAsString() : null;
            effect.effects.add(basic);
        }
        return effect;
    }

    /**
     * True when an active treatment of immune relieves type.
     */
    public boolean isBeingBlocked(IImmuneSystem immune, String type) {
        // An exact string match, used for both effect ids and entry types.
        return immune.getActiveTreatments().stream().anyMatch(treatment -> treatment.getSymptomsRelieved().contains(type));
    }

    public boolean isVecTrig() {
        return effects.stream().anyMatch(entry -> entry.vector != null);
    }

    /**
     * The entries that vectorType triggers; empty when none.
     */
    public List<BasicEffect> getVecTrigByType(String vectorType) {
        // Calling equals on vectorType means ticking entries, whose vector is null, never match. A
        // null vectorType throws.
        return effects.stream().filter(entry -> vectorType.equals(entry.vector)).toList();
    }

    /**
     * The entries without a vector: the immune system ticks these.
     */
    public List<BasicEffect> getTickEffects() {
        return effects.stream().filter(entry -> entry.vector == null).toList();
    }
}
