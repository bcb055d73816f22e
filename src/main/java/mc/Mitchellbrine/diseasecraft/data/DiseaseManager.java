package mc.Mitchellbrine.diseasecraft.data;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import mc.Mitchellbrine.diseasecraft.disease.DiseaseBase;

import net.minecraft.resources.ResourceLocation;

/**
 * The loaded disease definitions, by id.
 */
public class DiseaseManager {

    /**
     * Insertion order keeps getDiseaseBases in load order. Registering an existing id replaces the
     * base but keeps its original position.
     */
    private final Map<String, DiseaseBase> bases = new LinkedHashMap<>();

    public void register(DiseaseBase base) {
        bases.put(base.ID, base);
    }

    /**
     * Null when no disease has this id.
     */
    public DiseaseBase getDiseaseBase(String id) {
        return bases.get(id);
    }

    public Collection<DiseaseBase> getDiseaseBases() {
        // A live view, so it reflects later register calls.
        return bases.values();
    }

    /**
     * The translation key "disease.<namespace>.<path>", e.g. "disease.diseasecraft.common_cold".
     */
    public String getTranslatableString(String id) {
        ResourceLocation location = new ResourceLocation(id);
        return "disease." + location.m_135827_() + "." + location.m_135815_();
    }
}
