package mc.Mitchellbrine.diseasecraft.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import mc.Mitchellbrine.diseasecraft.api.ITreatment;
import mc.Mitchellbrine.diseasecraft.disease.Treatment;

/**
 * Treatment templates by id. Active treatments are copy()s of these.
 */
public class TreatmentManager {

    private final Map<String, ITreatment> treatments = new HashMap<>();

    /**
     * Reads {"id": "ns:name", "duration": [min, max], "symptoms": [..]} into a template.
     */
    public void register(JsonObject obj) {
        Treatment treatment = new Treatment();
        // A missing "id", "duration" or "symptoms" member makes get return null, and this call
        // then throws.
        treatment.setID(obj.get("id").getAsString());
        treatment.setDurationBounds(obj.getAsJsonArray("duration").get(0).getAsInt(), obj.getAsJsonArray("duration").get(1).getAsInt());
        for (JsonElement symptom : obj.getAsJsonArray("symptoms")) {
            treatment.addSymptom(symptom.getAsString());
        }
        // Keyed by the id read back from the treatment. A repeated id replaces the earlier
        // template.
        treatments.put(treatment.getID(), treatment);
    }

    /**
     * The template with this id, or null when unknown.
     */
    public ITreatment getTreatment(String id) {
        return treatments.get(id);
    }
}
