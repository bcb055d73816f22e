/*
 * Builds a disease definition from a JSON object or an NBT compound and writes it back to either
 * form. It holds durations, an immunity flag, effects with string parameters, weighted vectors,
 * weighted variants, incubation bounds, an icon and a colour. fromJSON first normalises the ID
 * and, if the disease manager already holds that ID, returns the held object without reading
 * further; deserializeNBT fills the same fields on an existing instance. serializeNBT and toJSON
 * read the fields back out. chooseVariant picks a weighted entry from the variant list and passes
 * it to createVariantFromObj, which rolls a strength or picks a mutation resource through
 * pullPossibleMutations.
 */
package mc.Mitchellbrine.diseasecraft.disease;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import mc.Mitchellbrine.diseasecraft.DiseaseCraft;
import mc.Mitchellbrine.diseasecraft.api.DVector;
import mc.Mitchellbrine.diseasecraft.api.IDiseaseBase;
import mc.Mitchellbrine.diseasecraft.client.IconManager;
import mc.Mitchellbrine.diseasecraft.data.DataManager;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.Mth;

public class DiseaseBase implements IDiseaseBase {

    public String ID;
    private ResourceLocation iconLocation;
    private float[] rgb;
    public List<JsonObject> variants;
    /**
     * Placeholder variant of weight 99, appended whenever variations are loaded unless an equal
     * object is already in the list. It has no type, so when it is picked createVariantFromObj
     * returns null.
     */
    private static final JsonObject NO_VARIANT = GsonHelper.m_13864_("{ \"weight\":99 }");

    private boolean baseImmunity;
    private int minDuration;
    private int maxDuration;
    /**
     * First two entries of the incubation array; getIncubationBounds stores {-1, -1} when this was
     * never set.
     */
    private int[] incubationBounds;

    /**
     * Created together with vectorWeights on the first vector that resolves, so both stay null
     * when none do.
     */
    private List<DVector> vectors;

    /**
     * Weight per vector, 100 when the source entry gives none.
     */
    private Map<DVector, Integer> vectorWeights;
    private List<String> effects;
    /**
     * Keyed by effect type, so a repeated type keeps only its last parameter array while effects
     * lists the name twice.
     */
    private Map<String, String[]> effectParameters = new HashMap<>();

    /**
     * Fixed-seed generator used only by pullPossibleMutations, giving a repeatable sequence from
     * class load that is independent of the Random passed to chooseVariant.
     */
    private static final Random RANDOM = new Random(525600);

    @Override
    public List<String> getEffects() {
        return effects;
    }

    @Override
    public List<DVector> getVectors() {
        return vectors;
    }

    @Override
    @Deprecated
    public int getVectorModifiers(DVector vectorID) {
        return vectorWeights != null?  vectorWeights.get(vectorID) : null;
    }

    /**
     * Returns null when id is missing or no duration key is present. Otherwise it returns a new
     * base or, for an ID already registered, the registered instance.
     */
    public static DiseaseBase fromJSON(JsonObject obj) {
        DiseaseBase base = new DiseaseBase();
        if (obj.get("id") == null) {
            return null;
        }
        base.ID = obj.get("id").getAsString();
        // A bare ID gets the minecraft namespace, so "flu" becomes "minecraft:flu" before the
        // registry lookup.
        if (!base.ID.contains(":")) {
            base.ID = "minecraft:".concat(obj.get("id").getAsString());
        }
        // The lookup comes before any other field is read, so a repeat definition with different
        // values is ignored and the earlier object wins.
        if (DataManager.diseaseManager.getDiseaseBase(base.ID) != null) {
            DiseaseCraft.LOGGER.info("Found cache (or previous version) of base disease with ID [" + base.ID + "], returning old version.");
            return DataManager.diseaseManager.getDiseaseBase(base.ID);
        }
        // duration sets both bounds. Either of minDuration or maxDuration alone also fills both,
        // e.g. only maxDuration 200 gives 200..200; both keys give their own values.
        if (obj.get("duration") != null) {
            base.minDuration = base.maxDuration = obj.get("duration").getAsInt();
        } else if (obj.get("minDuration") != null || obj.get("maxDuration") != null) {
            if (obj.get("maxDuration") == null) {
                base.minDuration = base.maxDuration = obj.get("minDuration").getAsInt();
            }
            if (obj.get("minDuration") == null) {
                base.minDuration = base.maxDuration = obj.get("maxDuration").getAsInt();
            }
            if (obj.get("minDuration") != null && obj.get("maxDuration") != null) {
                base.minDuration = obj.get("minDuration").getAsInt();
                base.maxDuration = obj.get("maxDuration").getAsInt();
            }
        } else {
            return null;
        }
        // A missing baseImmunity means false.
        base.baseImmunity = obj.get("baseImmunity") != null && obj.get("baseImmunity").getAsBoolean();
        if (obj.get("effects") != null) {
            JsonArray jsonEffects = obj.getAsJsonArray("effects");
            base.effects = new ArrayList<>();
            // An entry is either a bare type string, which gets no parameter entry, or an object
            // whose type and params array are both read.
            for(JsonElement effect : jsonEffects) {
                if (effect.isJsonObject()) {
                    JsonObject effectObj = effect.getAsJsonObject();
                    base.effects.add(effectObj.get("type").getAsString());
                    String[] params = new String[effectObj.get("params").getAsJsonArray().size()];
                    for(int i = 0; i < effectObj.get("params").getAsJsonArray().size(); i++) {
                        params[i] = effectObj.get("params").getAsJsonArray().get(i).getAsString();
                    }
                    base.effectParameters.put(effectObj.get("type").getAsString(), params);
                } else base.effects.add(effect.getAsString());
            }
        }
        if (obj.get("vectors") != null) {
            for(JsonElement vect : obj.get("vectors").getAsJsonArray()) {
                // The vector manager may return null to reject an entry; such entries are skipped
                // and leave no weight.
                DVector vector = DataManager.vectorManager.fromJSONObject(base, vect.getAsJsonObject());
                if (vector == null) continue;
                if (base.vectors == null) {
                    base.vectors = new ArrayList<>();
                    base.vectorWeights = new HashMap<>();
                }
                base.vectors.add(vector);
                base.vectorWeights.put(vector, vect.getAsJsonObject().has("weight")? vect.getAsJsonObject().get("weight").getAsInt() : 100);
            }
        }

        // Arrays shorter than two leave the bounds unset, and entries past the second are ignored.
        if (obj.has("incubation") && obj.get("incubation").isJsonArray() && obj.getAsJsonArray("incubation").size() > 1) {
            JsonArray array = obj.getAsJsonArray("incubation");
            base.incubationBounds = new int[]{array.get(0).getAsInt(), array.get(1).getAsInt()};
        }
        // The parsed objects are stored as they are, so createVariantFromObj later edits these
        // same objects in place.
        if (obj.get("variations") != null) {
            if (base.variants == null) {
                base.variants = new ArrayList<>();
            }
            obj.get("variations").getAsJsonArray().forEach(variant -> base.variants.add(variant.getAsJsonObject()));
            if (!base.variants.contains(NO_VARIANT)) {
                base.variants.add(NO_VARIANT);
            }
        }
        // Only a primitive value is used; otherwise getIconLoc supplies the default texture on
        // first read.
        if (obj.has("icon") && obj.get("icon").isJsonPrimitive()) {
            base.setIconLoc(obj.get("icon").getAsString());
        }

        // A non-array or fewer than three entries gives the default colour 0.8, 1.0, 0.8; extra
        // entries are ignored.
        if (obj.has("rgb") && obj.get("rgb").isJsonArray() && obj.get("rgb").getAsJsonArray().size() >= 3) {
            base.setRGB(obj.get("rgb").getAsJsonArray().get(0).getAsFloat(), obj.get("rgb").getAsJsonArray().get(1).getAsFloat(), obj.get("rgb").getAsJsonArray().get(2).getAsFloat());
        } else base.setRGB(0.8f, 1.0f, 0.8f);

        DiseaseCraft.LOGGER.info("Just registered disease with id [" + base.ID + "]");
        return base;
    }

    /**
     * Always writes minDuration and maxDuration, even when the source used duration. The variant
     * list is written as held, including the placeholder and any strength or resource already set
     * on a chosen variant. effects, vectors and variants are read directly, so each must have been
     * loaded.
     */
    public static JsonObject toJSON(DiseaseBase base) {
        JsonObject obj = new JsonObject();
        obj.addProperty("id", base.ID);
        obj.addProperty("minDuration", base.minDuration);
        obj.addProperty("maxDuration", base.maxDuration);
        obj.addProperty("baseImmunity", base.baseImmunity);
        JsonArray effectArray = new JsonArray();
        for(String effect : base.effects) {
            JsonObject effObj = new JsonObject();
            effObj.addProperty("type", effect);
            JsonArray parameters = new JsonArray();
            for(String param : base.effectParameters.get(effect)) {
                parameters.add(param);
            }
            effObj.add("params", parameters);
            effectArray.add(effObj);
        }
        obj.add("effects", effectArray);
        JsonArray vectorArray = new JsonArray();
        base.vectors.forEach(vector -> {
            JsonObject vecObj = DataManager.vectorManager.toJSONObject(vector);
            vecObj.addProperty("weight", base.vectorWeights.get(vector));
            vectorArray.add(vecObj);
        });
        obj.add("vectors", vectorArray);
        JsonArray variantArray = new JsonArray();
        base.variants.forEach(variant -> {
            variantArray.add(variant);
        });
        obj.add("variations", variantArray);
        JsonArray incubationArray = new JsonArray();
        // An unset incubation comes out as -1, -1, because getIncubationBounds stores that
        // default.
        for(int i = 0; i < base.getIncubationBounds().length; i++) {
            incubationArray.add(base.getIncubationBounds()[i]);
        }
        obj.add("incubation", incubationArray);
        // getIconLoc stores the default texture when no icon was set, so this read can also set
        // the field.
        obj.addProperty("icon", base.getIconLoc().toString());
        JsonArray rgb = new JsonArray();
        for(int i = 0; i < base.getRGB().length; i++) {
            rgb.add(base.getRGB()[i]);
        }
        obj.add("rgb", rgb);
        return obj;
    }

    @Override
    public boolean hasBaseImmunity() {
        return baseImmunity;
    }

    @Override
    public int[] getDurationBounds() {
        return new int[]{minDuration, maxDuration};
    }

    @Override
    public int getVectorProbability(DVector vect) {
        return vectorWeights != null && vectorWeights.containsKey(vect)? vectorWeights.get(vect) : 100;
    }

    @Override
    public String getID() {
        return ID;
    }

    /**
     * Uses the same keys as toJSON. Vectors are reduced to their type, an optional heap string and
     * a weight, without going through the vector manager.
     */
    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", ID);
        tag.m_128405_("minDuration", minDuration);
        tag.m_128405_("maxDuration", maxDuration);
        tag.m_128379_("baseImmunity", baseImmunity);

        ListTag effectArray = new ListTag();
        for(String effect : effects) {
            CompoundTag effObj = new CompoundTag();
            effObj.m_128359_("type", effect);
            ListTag parameters = new ListTag();
            for(String param : effectParameters.get(effect)) {
                parameters.add(StringTag.m_129297_(param));
            }
            effObj.m_128365_("params", parameters);
            effectArray.add(effObj);
        }
        tag.m_128365_("effects", effectArray);

        ListTag vectorArray = new ListTag();
        vectors.forEach(vector -> {
            CompoundTag vecTag = new CompoundTag();
            vecTag.m_128359_("type", vector.type);
            // A blank params string is left out, so heap only appears when there is something to
            // store.
            if (!vector.params.isBlank()) vecTag.m_128359_("heap", vector.params);
            vecTag.m_128405_("weight", vectorWeights.get(vector));
            vectorArray.add(vecTag);
        });
        tag.m_128365_("vectors", vectorArray);

        ListTag variantArray = new ListTag();
        // Only type, min, max, resource and weight are carried over. Any other key on a variant,
        // such as a strength rolled by createVariantFromObj, is not saved.
        variants.forEach(variant -> {
            CompoundTag varTag = new CompoundTag();
            if (variant.has("type")) {
                varTag.m_128359_("type", variant.get("type").getAsString());
            }
            if (variant.has("min")) {
                varTag.m_128405_("min", variant.get("min").getAsInt());
            }
            if (variant.has("max")) {
                varTag.m_128405_("max", variant.get("max").getAsInt());
            }
            if (variant.has("resource")) {
                // A resource is one string or an array mixing weighted effect objects and plain
                // strings; other element kinds are dropped.
                if (variant.get("resource").isJsonPrimitive()) {
                    varTag.m_128359_("resource", variant.get("resource").getAsString());
                } else {
                    ListTag resourceList = new ListTag();
                    for(JsonElement elm : variant.get("resource").getAsJsonArray()) {
                        if (elm.isJsonObject()) {
                            CompoundTag obj2 = new CompoundTag();
                            obj2.m_128359_("effect", elm.getAsJsonObject().get("effect").getAsString());
                            obj2.m_128405_("weight", elm.getAsJsonObject().get("weight").getAsInt());
                            resourceList.add(obj2);
                        }
                        else if (elm.isJsonPrimitive()) {
                            resourceList.add(StringTag.m_129297_(elm.getAsString()));
                        }
                    }
                    varTag.m_128365_("resource", resourceList);
                }
            }
            if (variant.has("weight")) {
                varTag.m_128405_("weight", variant.get("weight").getAsInt());
            }
            variantArray.add(varTag);
        });
        tag.m_128365_("variations", variantArray);

        tag.m_128385_("incubation", getIncubationBounds());

        tag.m_128359_("icon", getIconLoc().toString());

        ListTag rgb = new ListTag();
        for(int i = 0; i < getRGB().length; i++) {
            rgb.add(i, FloatTag.m_128566_(getRGB()[i]));
        }
        tag.m_128365_("rgb", rgb);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        if (nbt.m_128423_("id") == null) {
            throw new NullPointerException("ID was null, this should not happen!");
        }
        ID = nbt.m_128461_("id");
        if (!ID.contains(":")) {
            ID = "minecraft:".concat(nbt.m_128461_("id"));
        }
        if (nbt.m_128441_("duration")) {
            minDuration = maxDuration = nbt.m_128451_("duration");
        } else if (nbt.m_128441_("minDuration") || nbt.m_128441_("maxDuration")) {
            if (!nbt.m_128441_("maxDuration")) {
                minDuration = maxDuration = nbt.m_128451_("minDuration");
            }
            if (!nbt.m_128441_("minDuration")) {
                minDuration = maxDuration = nbt.m_128451_("maxDuration");
            }
            if (nbt.m_128441_("minDuration") && nbt.m_128441_("maxDuration")) {
                minDuration = nbt.m_128451_("minDuration");
                maxDuration = nbt.m_128451_("maxDuration");
            }
        } else {
            throw new NullPointerException("No duration specified, weewoo");
        }
        baseImmunity = nbt.m_128441_("baseImmunity") && nbt.m_128471_("baseImmunity");
        if (nbt.m_128441_("effects")) {
            ListTag jsonEffects = nbt.m_128437_("effects", 10);
            effects = new ArrayList<>();
            for(Tag effect : jsonEffects) {
                // Each entry is cast to a compound and read as a type plus a params string list.
                CompoundTag effectObj = (CompoundTag) effect;
                effects.add(effectObj.m_128461_("type"));
                String[] params = new String[effectObj.m_128437_("params", 8).size()];
                for(int i = 0; i < effectObj.m_128437_("params", 8).size(); i++) {
                    params[i] = effectObj.m_128437_("params", 8).m_128778_(i);
                }
                effectParameters.put(effectObj.m_128461_("type"), params);
            }
        }
        if (nbt.m_128441_("vectors")) {
            for(Tag vect : nbt.m_128437_("vectors", 10)) {
                DVector vector = DataManager.vectorManager.fromCompoundTag(this, (CompoundTag) vect);
                if (vector == null) continue;
                if (vectors == null) {
                    vectors = new ArrayList<>();
                    vectorWeights = new HashMap<>();
                }
                vectors.add(vector);
                // A missing weight falls back to 100, the same default as fromJSON.
                vectorWeights.put(vector, ((CompoundTag) vect).m_128441_("weight")? ((CompoundTag) vect).m_128451_("weight") : 100);
            }
        }

        if (nbt.m_128441_("variations")) {
            // An existing list is reused, so loaded variants are added to whatever this instance
            // already holds.
            if (variants == null) {
                variants = new ArrayList<>();
            }
            ListTag variations = nbt.m_128437_("variations", 10);
            // Each compound is rendered as SNBT text and read back by the lenient JSON parser, which
            // takes its unquoted keys.
            variations.forEach(tag -> variants.add(JsonParser.parseString(tag.m_7916_()).getAsJsonObject()));
            // The contains check relies on JsonObject value equality, so a placeholder that was
            // saved and read back is not added a second time.
            if (!variants.contains(NO_VARIANT)) {
                variants.add(NO_VARIANT);
            }
        }

        if (nbt.m_128441_("incubation")) {
            incubationBounds = nbt.m_128465_("incubation");
        }
        if (nbt.m_128441_("icon")) {
            iconLocation = new ResourceLocation(nbt.m_128461_("icon"));
        }

        // When rgb is absent the field stays unset, and getRGB supplies the default on first read.
        if (nbt.m_128441_("rgb")) {
            ListTag redgreenblue = nbt.m_128437_("rgb", 5);
            if (redgreenblue.size() >= 3) {
                setRGB(redgreenblue.m_128775_(0), redgreenblue.m_128775_(1), redgreenblue.m_128775_(2));
            }else setRGB(0.8f, 1.0f, 0.8f);
        }

        DiseaseCraft.LOGGER.info("Just registered disease with id [" + ID + "]");

    }

    /**
     * Each variant owns a slice of a running weight total, 1 when it has no weight. With weights
     * 10 and the placeholder's 99, the slices are [0,10] and [10,109] and the draw is in 0..108.
     * The list is scanned in order with inclusive bounds, so a draw of 10 picks the first variant.
     */
    @Override
    public JsonObject chooseVariant(Random random) {
        if (variants == null) return null;
        // A missing list, an empty list or a list holding only the placeholder yields null.
        if (variants.size() == 0 || (variants.size() == 1? variants.contains(NO_VARIANT) : false)) {
            return null;
        }
        int totalPossibilities = 0;
        // Keyed by the JsonObject's value, so two equal variant objects share one entry holding
        // the later slice.
        Map<JsonObject, int[]> table = new HashMap<>();
        for (JsonObject objGet : variants) {
            int minBound = totalPossibilities;
            if (objGet.has("weight")) {
                totalPossibilities += objGet.get("weight").getAsInt();
            }
            else {
                ++totalPossibilities;
            }
            table.put(objGet, new int[]{minBound, totalPossibilities});
        }
        int randomINT = random.nextInt(0, totalPossibilities);
        for (JsonObject item : variants) {
            int[] bounds = table.get(item);
            if (randomINT < bounds[0] || randomINT > bounds[1]) {
                continue;
            }
            // The placeholder has no type, so picking it returns null from createVariantFromObj.
            return createVariantFromObj(random, item);
        }
        return null;
    }

    /**
     * Returns null for an object without a type. Any typed object must carry max, because max is
     * read before the type is checked. The object is changed and returned, not copied, so the
     * stored variant keeps the rolled values for later calls.
     */
    public JsonObject createVariantFromObj(Random random, JsonObject possibility) {
        if (possibility.has("type")) {
            int max = possibility.get("max").getAsInt();
            int min = possibility.has("min")? possibility.get("min").getAsInt() : 1;
            switch(possibility.get("type").getAsString()) {
                case "infection":
                case "strength":
                    // Strength is drawn from min (1 by default) and max and overwrites any
                    // strength from an earlier call.
                    possibility.addProperty("strength", Mth.m_144928_(random, min, max));
                    break;
                case "mutation":
                    // After the first pick, resource holds a single string, so later picks on the
                    // same object return that same name. When no name is picked, resource is
                    // removed.
                    String effectName = pullPossibleMutations(possibility.get("resource")) != null? pullPossibleMutations(possibility.get("resource")) : "";
                    possibility.remove("resource");
                    if (!effectName.isBlank()) possibility.addProperty("resource", effectName);
                    break;
            }
            return possibility;
        }
        return null;
    }

    /**
     * A string resource is returned as is, an array is drawn from by weight using the class's
     * fixed-seed RANDOM, and any other kind gives null. Object entries weigh their weight or 1,
     * strings weigh 1, and other elements are left out. For example, weights 3 and 5 give slices
     * [0,3] and [3,8] and a draw in 0..7.
     */
    public String pullPossibleMutations(JsonElement resourceObj) {
        if (resourceObj.isJsonPrimitive()) {
            return resourceObj.getAsString();
        }
        else if (resourceObj.isJsonArray()) {
            int totalPossibilities = 0;
            Map<JsonElement, int[]> table = new HashMap<>();
            for (JsonElement objGet : resourceObj.getAsJsonArray()) {
                int minBound = totalPossibilities;
                if (objGet.isJsonObject()) {
                    if (objGet.getAsJsonObject().has("weight")) totalPossibilities += objGet.getAsJsonObject().get("weight").getAsInt();
                    else ++totalPossibilities;
                } else if (objGet.isJsonPrimitive()) {
                    ++totalPossibilities;
                }
                else continue;
                table.put(objGet, new int[]{minBound, totalPossibilities});
            }
            int randomINT = RANDOM.nextInt(0, totalPossibilities);
            for (JsonElement item : resourceObj.getAsJsonArray()) {
                // Elements left out of the table are skipped here too.
                if (!table.keySet().contains(item)) continue;
                int[] bounds = table.get(item);
                if (randomINT < bounds[0] || randomINT > bounds[1]) {
                    continue;
                }
                // Object entries must carry effect, since it is read without a check.
                return item.isJsonObject()? item.getAsJsonObject().get("effect").getAsString() : item.getAsString();
            }
            return null;
        }
        else return null;
    }

    public ResourceLocation getIconLoc() {
        // The first read with no icon stores the default texture, so this getter also writes the
        // field.
        return iconLocation == null? iconLocation = IconManager.DEFAULT_TEXTURE : iconLocation;
    }

    public ResourceLocation setIconLoc(String resPath) {
        return setIconLoc(new ResourceLocation(resPath));
    }

    public ResourceLocation setIconLoc(ResourceLocation rs) {
        return iconLocation = rs;
    }

    @Override
    public int[] getIncubationBounds() {
        // Stores {-1, -1} on first read when no incubation was loaded.
        return incubationBounds == null? incubationBounds = new int[]{-1, -1} : incubationBounds;
    }

    @Override
    public float[] getRGB() {
        // setRGB both stores and returns the default when no colour was set.
        return rgb == null? setRGB(0.8f, 1.0f, 0.8f) : rgb;
    }

    @Override
    public float[] setRGB(float r, float g, float b) {
        return rgb = new float[]{r, g, b};
    }
}
