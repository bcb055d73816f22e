/*
 * Loads disease transmission vectors from JSON or NBT and, on Forge game events, rolls whether a
 * player catches the diseases tied to each matching vector. fromJSONObject and fromCompoundTag
 * build a DVector from a "type" string and an optional "heap" string, then index it in four shared
 * collections: a flat list, a type list, a type-to-vectors map and a vector-to-diseases map. Each
 * static handler reads the instance in DataManager.vectorManager and requires the player's
 * immune-system capability and a registered type key. It then turns the vector's params into a
 * true/false test and hands it to contractTest, which rolls the shared RAND once per linked
 * disease. Vectors must be loaded through an instance, and RAND only exists once the constructor
 * has run.
 */
package mc.Mitchellbrine.diseasecraft.disease.vector;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import mc.Mitchellbrine.diseasecraft.api.DVector;
import mc.Mitchellbrine.diseasecraft.api.IDisease;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.api.event.ContractDiseaseEvent;
import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;
import mc.Mitchellbrine.diseasecraft.capability.ImmuneProvider;
import mc.Mitchellbrine.diseasecraft.data.DataManager;
import mc.Mitchellbrine.diseasecraft.disease.DiseaseBase;
import mc.Mitchellbrine.diseasecraft.disease.effect.DEffect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.brewing.PlayerBrewedPotionEvent;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingDestroyBlockEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.ArrowNockEvent;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registered on the Forge event bus, so only the static methods below receive events; they reach
 * loaded data through DataManager.vectorManager rather than through this.
 */
@Mod.EventBusSubscriber(bus= Mod.EventBusSubscriber.Bus.FORGE)
public class VectorManager {

    /**
     * Appended on every successful registration, so equal vectors shared by several diseases
     * appear once per disease.
     */
    public List<DVector> vectors = new ArrayList<>();
    /**
     * Appended alongside vectors, so a type string can repeat. Handlers only call contains on it,
     * and that check also guarantees vectorsByType holds a list for the key.
     */
    public List<String> types = new ArrayList<String>();
    /**
     * Static and shared by every handler, but assigned only in the constructor, so no roll can
     * happen before an instance exists. Each new instance reseeds it with the same value, which
     * makes the roll sequence repeat from the start.
     */
    private static Random RAND;

    /**
     * Besides creating the instance, this resets the class-wide RAND, so constructing a second
     * manager restarts the random sequence for all handlers.
     */
    public VectorManager() {
        RAND = new Random(525600); // Fixed seed
    }

    /**
     * Keyed by the vector's type string; each list holds distinct vectors by DVector equality and
     * is shared with the handlers that iterate it.
     */
    private Map<String,List<DVector>> vectorsByType = new HashMap<String, List<DVector>>();
    /**
     * Links each vector to the diseases it can transmit; contractTest walks the list and rolls
     * each entry independently.
     */
    private Map<DVector, List<DiseaseBase>> diseasesByVector = new HashMap<DVector, List<DiseaseBase>>();

    /**
     * Returns the live list, or null for a type never registered.
     */
    public List<DVector> getVectorsByType(String type) {
        return this.vectorsByType.get(type);
    }

    /**
     * Returns null both for a null vector and for a vector with no registered diseases.
     */
    public List<DiseaseBase> getDiseasesByVector(DVector type) {
        return type != null ? this.diseasesByVector.get(type) : null;
    }

    /**
     * Registers base as transmissible through the vector described by obj and returns that vector.
     * Repeated calls for the same disease and vector are no-ops that still return the vector.
     */
    public DVector fromJSONObject(DiseaseBase base, JsonObject obj) {
        // "type" is required and its absence throws; "heap" becomes the params string, defaulting
        // to "" so the handlers' isBlank checks treat it as "match anything".
        DVector vect = new DVector(obj.get("type").getAsString(),obj.has("heap") ? obj.get("heap").getAsString() : "");
        // Early exit keeps the lists free of duplicates for a pair that is already registered; the
        // lookups depend on DVector's equals and hashCode.
        if (this.diseasesByVector != null && this.diseasesByVector.containsKey(vect) && this.diseasesByVector.get(vect).contains(base)) return vect;
        // Reached for every new disease-vector pair, so a vector shared by two diseases is added
        // twice here while vectorsByType keeps it once.
        this.vectors.add(vect);

        // Written before the map below, so the types.contains check in the handlers always finds a
        // list in vectorsByType.
        this.types.add(vect.type);

        List<DVector> vecs = new ArrayList<DVector>();
        // Reuses the existing list when one is stored, so the entry in the map is the same object
        // that is extended.
        if (this.vectorsByType.containsKey(vect.type)) { if (this.vectorsByType.get(vect.type) != null) vecs = this.vectorsByType.get(vect.type); }
        // Deduplicates by equality: two diseases using {"type":"diseasecraft:in_water"} leave one
        // entry in the list.
        if (!vecs.contains(vect)) vecs.add(vect);
        if (this.vectorsByType.containsKey(vect.type)) this.vectorsByType.replace(vect.type, vecs);
        else this.vectorsByType.put(vect.type, vecs);

        // Same pattern as above, building the disease list for this vector. The contains check
        // stops a disease being listed twice, which would give it two rolls per trigger.
        List<DiseaseBase> bases = new ArrayList<DiseaseBase>();
        if (this.diseasesByVector.containsKey(vect)) { if (this.diseasesByVector.get(vect) != null) bases = this.diseasesByVector.get(vect); }
        if (!bases.contains(base)) bases.add(base);
        if (this.diseasesByVector.containsKey(vect)) this.diseasesByVector.replace(vect, bases);
        else this.diseasesByVector.put(vect, bases);

        // Confirms the vector is in both the flat list and the disease map with this base; returns
        // null if either lookup fails.
        return (this.vectors != null && this.vectors.contains(vect)) && (this.diseasesByVector != null && this.diseasesByVector.containsKey(vect) && this.diseasesByVector.get(vect).contains(base)) ? vect : null;
    }

    /**
     * Inverse of fromJSONObject: writes "type" and writes "heap" only when params has
     * non-whitespace text, so a blank params reads back as "".
     */
    public JsonObject toJSONObject(DVector vector) {
        JsonObject obj = new JsonObject();
        obj.addProperty("type", vector.type);
        if (!vector.params.isBlank()) obj.addProperty("heap",vector.params);
        return obj;
    }

    /**
     * NBT counterpart of fromJSONObject with identical indexing. "heap" is read only when the tag
     * has that key, otherwise params is "".
     */
    public DVector fromCompoundTag(DiseaseBase base, CompoundTag obj) {
        DVector vect = new DVector(obj.m_128461_("type"), obj.m_128441_("heap") ? obj.m_128461_("heap") : "");
        // Same duplicate guard as the JSON path; a disease loaded from both JSON and NBT with an
        // equal vector is registered once.
        if (this.diseasesByVector != null && this.diseasesByVector.containsKey(vect) && this.diseasesByVector.get(vect).contains(base)) return vect;
        this.vectors.add(vect);

        this.types.add(vect.type);

        List<DVector> vecs = new ArrayList<DVector>();
        if (this.vectorsByType.containsKey(vect.type)) { if (this.vectorsByType.get(vect.type) != null) vecs = this.vectorsByType.get(vect.type); }
        if (!vecs.contains(vect)) vecs.add(vect);
        if (this.vectorsByType.containsKey(vect.type)) this.vectorsByType.replace(vect.type, vecs);
        else this.vectorsByType.put(vect.type, vecs);

        List<DiseaseBase> bases = new ArrayList<DiseaseBase>();
        if (this.diseasesByVector.containsKey(vect)) { if (this.diseasesByVector.get(vect) != null) bases = this.diseasesByVector.get(vect); }
        if (!bases.contains(base)) bases.add(base);
        if (this.diseasesByVector.containsKey(vect)) this.diseasesByVector.replace(vect, bases);
        else this.diseasesByVector.put(vect, bases);

        return (this.vectors != null && this.vectors.contains(vect)) && (this.diseasesByVector != null && this.diseasesByVector.containsKey(vect) && this.diseasesByVector.get(vect).contains(base)) ? vect : null;
    }

    /* Event Testers */

    @SubscribeEvent
    public static void entity_interact(PlayerInteractEvent.EntityInteract event) {
        // Every handler starts by dropping players without the immune capability, so the later
        // orElseThrow is only a fallback.
        if (!(event.getPlayer().getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
        // types and vectorsByType are filled together, so passing this check means the get below
        // returns a non-null list.
        if (DataManager.vectorManager.types.contains("diseasecraft:entity_interact")) {
            Player player = event.getPlayer();
            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player "+player.m_142081_()+" should exist, but does not."));
            for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:entity_interact")) {
                // params is read as an entity registry name; the roll happens only when the
                // interacted entity's m_6095_ matches that registry entry.
                contractTest(player, immune, vect, event.getTarget().m_6095_() == RegistryObject.create(new ResourceLocation(vect.params), ForgeRegistries.ENTITIES).get());
            }
        }
    }

    /**
     * Fires on waking and contracts unconditionally; params is ignored for this type.
     */
    @SubscribeEvent
    public static void player_awaken(PlayerWakeUpEvent event) {
        if (!(event.getPlayer().getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
        if (DataManager.vectorManager.types.contains("diseasecraft:player_awaken")) {
            Player player = event.getPlayer();
            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player "+player.m_142081_()+" should exist, but does not."));
            for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:player_awaken")) {
                contractTest(player, immune, vect);
            }
        }
    }

    /**
     * Runs the position- and state-based vector types for players. All checks share one gate: they
     * run only when the value from m_46467_ is a multiple of 20, so each vector rolls at most once
     * per 20 of those units.
     */
    @SubscribeEvent
    public static void entity_AABBandInwater_Biome(LivingEvent.LivingUpdateEvent event) {
        if (event.getEntityLiving() instanceof Player) {
            Player player = (Player)event.getEntityLiving();
            if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
            // The modulo gate keeps these roll-every-check vectors from firing on every update;
            // with probability 5 a player standing in a match gets a 5% roll each time the gate
            // opens.
            if (player.m_20193_().m_46467_() % 20 == 0) {
                IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                if (DataManager.vectorManager.types.contains("diseasecraft:entity_aabb") && event.getEntityLiving().m_20193_().m_46467_() % 20 == 0) {
                    // The search box comes from m_142469_ with m_82400_(2.0) applied, and m_45933_
                    // then lists the other entities in it, excluding the player.
                    AABB box = player.m_142469_().m_82400_(2.0);
                    List<Entity> entities = player.m_20193_().m_45933_(player, box);
                    for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:entity_aabb")) {
                        for (Entity entity : entities) {
                            // Each matching entity triggers its own contractTest, so two matching
                            // entities in range give two independent rolls per gated update.
                            if (entity.m_6095_() != RegistryObject.create(new ResourceLocation(vect.params), ForgeRegistries.ENTITIES).get()) continue;
                            contractTest(player, immune, vect);
                        }
                    }
                }
                if (DataManager.vectorManager.types.contains("diseasecraft:inwater_biome")) {
                    for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:inwater_biome")) {
                        // Needs both m_20069_ and a registry name, found through m_204166_ at
                        // m_20097_, equal to params written as a full namespaced id string.
                        contractTest(player, immune, vect, player.m_20069_() && player.m_20193_().m_204166_(player.m_20097_()).m_203334_().getRegistryName().toString().equals(vect.params));
                    }
                }
                // params is a float threshold: "0.8" passes when m_20069_ holds and m_47554_ of
                // the position's biome value is at least 0.8. A non-numeric params throws
                // NumberFormatException from this handler.
                if (DataManager.vectorManager.types.contains("diseasecraft:inwater_temp")) {
                    for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:inwater_temp")) {
                        contractTest(player, immune, vect, player.m_20069_() && player.m_20193_().m_204166_(player.m_20097_()).m_203334_().m_47554_() >= Float.parseFloat(vect.params));
                    }
                }
                // Same registry-name comparison as inwater_biome without the m_20069_ requirement.
                if (DataManager.vectorManager.types.contains("diseasecraft:in_biome")) {
                    for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:in_biome")) {
                        contractTest(player, immune, vect, player.m_20193_().m_204166_(player.m_20097_()).m_203334_().getRegistryName().toString().equals(vect.params));
                    }
                }
                // params is "t" or "t;d". A negative part means "at most its absolute value",
                // otherwise "at least", with t tested against m_47554_ and d against m_47548_.
                if (DataManager.vectorManager.types.contains("diseasecraft:biome_temp_and_downfall")) {
                    for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:biome_temp_and_downfall")) {
                        // Worked cases: "-0.5;0.8" passes when m_47554_ <= 0.5 and m_47548_ >=
                        // 0.8. In the two-part form a 0 means ">= 0", but a lone "0" takes the
                        // other branch and means "<= 0". Extra parts beyond two are ignored.
                        contractTest(player, immune, vect, vect.params.split(";").length > 1 ? (Float.parseFloat(vect.params.split(";")[0]) < 0.0f ? player.m_20193_().m_204166_(player.m_20097_()).m_203334_().m_47554_() <= Math.abs(Float.parseFloat(vect.params.split(";")[0])) : player.m_20193_().m_204166_(player.m_20097_()).m_203334_().m_47554_() >= Float.parseFloat(vect.params.split(";")[0])) && (Float.parseFloat(vect.params.split(";")[1]) < 0.0f ? player.m_20193_().m_204166_(player.m_20097_()).m_203334_().m_47548_() <= Math.abs(Float.parseFloat(vect.params.split(";")[1])) : player.m_20193_().m_204166_(player.m_20097_()).m_203334_().m_47548_() >= Float.parseFloat(vect.params.split(";")[1])) : Float.parseFloat(vect.params) > 0.0f ? player.m_20193_().m_204166_(player.m_20097_()).m_203334_().m_47554_() >= Float.parseFloat(vect.params) : player.m_20193_().m_204166_(player.m_20097_()).m_203334_().m_47554_() <= Math.abs(Float.parseFloat(vect.params)));
                    }
                }
                // Contracts whenever m_20069_ is true at a gated update; params is ignored.
                if (DataManager.vectorManager.types.contains("diseasecraft:in_water")) {
                    for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:in_water")) {
                        contractTest(player, immune, vect, player.m_20069_());
                    }
                }
                // Like in_water but driven by m_20071_.
                if (DataManager.vectorManager.types.contains("diseasecraft:is_wet")) {
                    for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:is_wet")) {
                        contractTest(player, immune, vect, player.m_20071_());
                    }
                }
                // The stat-based types below need ServerPlayer's stat counter and are skipped
                // entirely for other Player instances.
                if (player instanceof ServerPlayer) {
                    ServerPlayer servPlay = (ServerPlayer)player;
                    if (DataManager.vectorManager.types.contains("diseasecraft:time_since_rest")) {
                        for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:time_since_rest")) {
                            // A positive params means "stat above params", zero or negative means
                            // "stat below |params|". With "-24000" the roll happens while the
                            // counter is under 24000, and "0" never passes because the counter is
                            // compared with < 0.
                            contractTest(player,immune,vect, Long.parseLong(vect.params) > 0L ? servPlay.m_8951_().m_13015_(Stats.f_12988_.m_12902_(Stats.f_12992_)) > Long.parseLong(vect.params) : servPlay.m_8951_().m_13015_(Stats.f_12988_.m_12902_(Stats.f_12992_)) < Math.abs(Long.parseLong(vect.params)));
                        }
                    }
                    if (DataManager.vectorManager.types.contains("diseasecraft:time_since_death")) {
                        for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:time_since_death")) {
                            // Same threshold rule as time_since_rest, applied to the stat keyed by
                            // Stats.f_12991_.
                            contractTest(player, immune, vect, Long.parseLong(vect.params) > 0L ? servPlay.m_8951_().m_13015_(Stats.f_12988_.m_12902_(Stats.f_12991_)) > Long.parseLong(vect.params) : servPlay.m_8951_().m_13015_(Stats.f_12988_.m_12902_(Stats.f_12991_)) < Math.abs(Long.parseLong(vect.params)));
                        }
                    }
                    // params is "statId;threshold"; the stat id is built from the first part and
                    // the threshold sign picks > or < |threshold| as in the time-based types.
                    if (DataManager.vectorManager.types.contains("diseasecraft:stat")) {
                        for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:stat")) {
                            // Vectors whose params lack a ';' are skipped here without a roll or
                            // an error.
                            if (vect.params.split(";").length > 1)
                                contractTest(player, immune, vect, Integer.parseInt(vect.params.split(";")[1]) > 0 ? servPlay.m_8951_().m_13015_(Stats.f_12988_.m_12902_(RegistryObject.create(new ResourceLocation(vect.params.split(";")[0]), ForgeRegistries.STAT_TYPES).getId())) > Integer.parseInt(vect.params.split(";")[1]) : servPlay.m_8951_().m_13015_(Stats.f_12988_.m_12902_(RegistryObject.create(new ResourceLocation(vect.params.split(";")[0]), ForgeRegistries.STAT_TYPES).getId())) < Math.abs(Integer.parseInt(vect.params.split(";")[1])));
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles two jobs when a player starts using an item: item-matched infection, then
     * vector-triggered "harm" effects from diseases the player already has. The second part runs
     * even when no use_item vector is registered.
     */
    @SubscribeEvent
    public static void use_item(LivingEntityUseItemEvent.Start event) {
        if (event.getEntityLiving() instanceof Player) {
            Player player = (Player) event.getEntityLiving();
            if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
            // params names an item; the roll happens only when the used stack's item is that
            // registry entry.
            if (DataManager.vectorManager.types.contains("diseasecraft:use_item")) {
                for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:use_item")) {
                    contractTest(player, immune, vect, event.getItem().m_41720_() == RegistryObject.create(new ResourceLocation(vect.params), ForgeRegistries.ITEMS).get());
                }
            }
            // Walks active diseases, skipping any whose base id no longer resolves or whose base
            // has no effect list.
            for (IDisease disease : immune.getActiveDiseases()) {
                if (DataManager.diseaseManager.getDiseaseBase(disease.getBaseID()) == null) continue;
                List<DEffect> effects = DataManager.effectManager.getEffects(DataManager.diseaseManager.getDiseaseBase(disease.getBaseID()));
                if (effects == null) continue;
                effects.forEach((effect)-> {
                    // Inside forEach, return only skips the current effect, acting like continue.
                    if (effect.isBeingBlocked(immune, effect.id)) return;
                    // Only effects flagged isVecTrig have per-vector entries; entries keyed
                    // "diseasecraft:use_item" are the ones considered here.
                    if (effect.isVecTrig()) {
                        effect.getVecTrigByType("diseasecraft:use_item").forEach((basicEffect) -> {
                            if (effect.isBeingBlocked(immune, basicEffect.type)) return;
                            // tickWeight works as a percent: nextInt(100) yields 0..99, so 25
                            // fires for 25 of 100 values, 100 or more always fires, and 0 or less
                            // never does.
                            if (RAND.nextInt(100) < basicEffect.tickWeight) {
                                switch (basicEffect.heap) {
                                    case "harm":
                                        // "item,amount" only harms for that item; a bare amount always harms
                                        if (basicEffect.modifier.split(",").length > 1) {
                                            if (event.getItem().m_41720_() == RegistryObject.create(new ResourceLocation(basicEffect.modifier.split(",")[0]), ForgeRegistries.ITEMS).get())
                                                player.m_6469_(DataManager.DISEASE_GENERIC, Float.parseFloat(basicEffect.modifier.split(",")[1]));
                                        }
                                        else
                                            player.m_6469_(DataManager.DISEASE_GENERIC, Float.parseFloat(basicEffect.modifier));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Contracts on every lightning strike on a player; params is ignored.
     */
    @SubscribeEvent
    public static void lightning(EntityStruckByLightningEvent event) {
        if (event.getEntity() instanceof Player) {
            Player player = (Player)event.getEntity();
            if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
            if (DataManager.vectorManager.types.contains("diseasecraft:lightning")) {
                IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player "+player.m_142081_()+" should exist, but does not."));
                for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:lightning")) {
                    contractTest(player, immune, vect);
                }
            }
        }
    }

    /**
     * The key is built from the slot's m_20751_ lowercased, so each slot has its own type, such as
     * "diseasecraft:equip_change_" plus that name.
     */
    @SubscribeEvent
    public static void equip_change_(LivingEquipmentChangeEvent event) {
        if (event.getEntityLiving() instanceof Player) {
            Player player = (Player)event.getEntityLiving();
            if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
            // Players changing a slot that has no registered vectors exit here without any
            // registry lookups.
            if (DataManager.vectorManager.types.contains("diseasecraft:equip_change_"+event.getSlot().m_20751_().toLowerCase())) {
                IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player "+player.m_142081_()+" should exist, but does not."));
                for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:equip_change_"+event.getSlot().m_20751_().toLowerCase())) {
                    // Tests the item newly placed in the slot (getTo), not the one removed.
                    contractTest(player, immune, vect, event.getTo().m_41720_() == RegistryObject.create(new ResourceLocation(vect.params), ForgeRegistries.ITEMS).get());
                }
            }
        }
    }

    /**
     * The key appends the damage source's f_19326_ string, giving one vector type per source name.
     */
    @SubscribeEvent
    public static void damage_(LivingHurtEvent event) {
        if (event.getEntityLiving() instanceof Player) {
            Player player = (Player)event.getEntityLiving();
            if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player "+player.m_142081_()+" should exist, but does not."));
            if (DataManager.vectorManager.types.contains("diseasecraft:damage_"+event.getSource().f_19326_)) {
                for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:damage_"+event.getSource().f_19326_)) {
                    // The entity check runs only when f_19326_ is the same String object as the
                    // literal "mob" (== compares references); every other source contracts
                    // unconditionally.
                    if (event.getSource().f_19326_ == "mob")
                        contractTest(player, immune, vect, (event.getSource().m_7639_().m_6095_() == RegistryObject.create(new ResourceLocation(vect.params), ForgeRegistries.ENTITIES).get()));
                    else
                        contractTest(player, immune, vect);
                }
            }
        }
    }

    /**
     * params is a dimension id written as a namespaced name; it is compared by ResourceLocation
     * equality with the destination's m_135782_.
     */
    @SubscribeEvent
    public static void dim_enter(PlayerEvent.PlayerChangedDimensionEvent event) {
        Player player = event.getPlayer();
        if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
        IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player "+player.m_142081_()+" should exist, but does not."));
        if (DataManager.vectorManager.types.contains("diseasecraft:dim_enter")) {
            if (player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) {
                for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:dim_enter")) {
                    contractTest(player, immune, vect, (new ResourceLocation(vect.params).equals(event.getTo().m_135782_())));
                }
                // Prints to standard output on every dimension change, after the vectors are
                // checked.
                System.out.println("Dimension registry tag: "+event.getTo().getRegistryName());
            }
        }
    }

    /**
     * A blank params matches any blocked attack; otherwise the damage source's f_19326_ must equal
     * params, ignoring case.
     */
    @SubscribeEvent
    public static void shield_block(ShieldBlockEvent event) {
        if (event.getEntityLiving() instanceof Player) {
            Player player = (Player) event.getEntityLiving();
            if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
            if (DataManager.vectorManager.types.contains("diseasecraft:shield_block")) {
                IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:shield_block")) {
                    contractTest(player, immune, vect, vect.params.isBlank() || event.getDamageSource().f_19326_.equalsIgnoreCase(vect.params));
                }
            }
        }
    }

    /**
     * A blank params contracts on every use. Otherwise Boolean.parseBoolean must see "true" in any
     * case and the player must be able to harvest the target block; any other text never matches.
     */
    @SubscribeEvent
    public static void bonemeal_use(BonemealEvent event) {
        Player player = event.getPlayer();
        if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
        if (DataManager.vectorManager.types.contains("diseasecraft:bonemeal_use")) {
            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player "+player.m_142081_()+" should exist, but does not."));
            for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:bonemeal_use")) {
                contractTest(player, immune, vect, vect.params.isBlank() || (Boolean.parseBoolean(vect.params) && event.getBlock().canHarvestBlock(event.getWorld(), event.getPos(), player)));
            }
        }
    }

    /**
     * Listens under the key "diseasecraft:pickup_item", not the method name; params names the
     * picked-up item.
     */
    @SubscribeEvent
    public static void item_pickup(PlayerEvent.ItemPickupEvent event) {
        Player player = event.getPlayer();
        if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
        if (DataManager.vectorManager.types.contains("diseasecraft:pickup_item")) {
            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player "+player.m_142081_()+" should exist, but does not."));
            for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:pickup_item")) {
                contractTest(player, immune, vect, event.getStack().m_41720_() == RegistryObject.create(new ResourceLocation(vect.params), ForgeRegistries.ITEMS).get());
            }
        }
    }

    /**
     * A blank params gives one roll per catch. Otherwise each drop is checked, so a catch holding
     * two matching stacks gets two rolls.
     */
    @SubscribeEvent
    public static void fished(ItemFishedEvent event) {
        Player player = event.getPlayer();
        if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
        if (DataManager.vectorManager.types.contains("diseasecraft:fished")) {
            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player "+player.m_142081_()+" should exist, but does not."));
            for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:fished")) {
                if (vect.params.isBlank()) {
                    contractTest(player, immune, vect);
                } else {
                    event.getDrops().forEach((itemStack)-> contractTest(player, immune, vect, itemStack.m_41720_() == RegistryObject.create(new ResourceLocation(vect.params), ForgeRegistries.ITEMS).get()));
                }
            }
        }
    }

    /**
     * params names the item that broke, read from getOriginal. item_break below listens to the
     * same event, so both types are evaluated for one break.
     */
    @SubscribeEvent
    public static void destroy_item(PlayerDestroyItemEvent event) {
        Player player = event.getPlayer();
        if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
        if (DataManager.vectorManager.types.contains("diseasecraft:destroy_item")) {
            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player "+player.m_142081_()+" should exist, but does not."));
            for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:destroy_item")) {
                contractTest(player, immune, vect, event.getOriginal().m_41720_() == RegistryObject.create(new ResourceLocation(vect.params), ForgeRegistries.ITEMS).get());
            }
        }
    }

    /**
     * A blank params contracts on any sleep attempt. Otherwise params must be a BedSleepingProblem
     * constant name, and an unknown name makes valueOf throw IllegalArgumentException.
     */
    @SubscribeEvent
    public static void sleep(PlayerSleepInBedEvent event) {
        Player player = event.getPlayer();
        if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
        if (DataManager.vectorManager.types.contains("diseasecraft:sleep")) {
            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player "+player.m_142081_()+" should exist, but does not."));
            for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:sleep")) {
                if (vect.params.isBlank()) {
                    contractTest(player, immune, vect);
                } else {
                    // A null result status short-circuits to false before valueOf runs, so a
                    // successful sleep attempt never matches a non-blank params.
                    contractTest(player, immune, vect, event.getResultStatus() != null && Player.BedSleepingProblem.valueOf(vect.params) == event.getResultStatus());
                }
            }
        }
    }

    /**
     * params names the crafted result item.
     */
    @SubscribeEvent
    public static void craft_item(PlayerEvent.ItemCraftedEvent event) {
        Player player = event.getPlayer();
        if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
        if (DataManager.vectorManager.types.contains("diseasecraft:craft_item")) {
            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player "+player.m_142081_()+" should exist, but does not."));
            for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:craft_item")) {
                contractTest(player, immune, vect, event.getCrafting().m_41720_() == RegistryObject.create(new ResourceLocation(vect.params), ForgeRegistries.ITEMS).get());
            }
        }
    }

    /**
     * Uses isEmpty rather than isBlank, so only a truly empty params matches every smelt;
     * whitespace-only text goes on to the item lookup.
     */
    @SubscribeEvent
    public static void smelt_item(PlayerEvent.ItemSmeltedEvent event) {
        Player player = event.getPlayer();
        if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
        if (DataManager.vectorManager.types.contains("diseasecraft:smelt_item")) {
            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player "+player.m_142081_()+" should exist, but does not."));
            for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:smelt_item")) {
                contractTest(player, immune, vect, vect.params.isEmpty() || (event.getSmelting().m_41720_() == RegistryObject.create(new ResourceLocation(vect.params), ForgeRegistries.ITEMS).get()));
            }
        }
    }

    /**
     * A blank params matches any block the player breaks; otherwise the broken state's m_60734_
     * must be the block named in params.
     */
    @SubscribeEvent
    public static void break_block(LivingDestroyBlockEvent event) {
        if (event.getEntityLiving() instanceof Player) {
            Player player = (Player)event.getEntityLiving();
            if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
            if (DataManager.vectorManager.types.contains("diseasecraft:break_block")) {
                IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player "+player.m_142081_()+" should exist, but does not."));
                for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:break_block")) {
                    contractTest(player, immune, vect, vect.params.isBlank() || event.getState().m_60734_() == RegistryObject.create(new ResourceLocation(vect.params), ForgeRegistries.BLOCKS).get());
                }
            }
        }
    }

    /**
     * Compares the potion read from the brewed stack with the potion registry entry named in
     * params.
     */
    @SubscribeEvent
    public static void brew_item(PlayerBrewedPotionEvent event) {
        Player player = event.getPlayer();
        if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
        if (DataManager.vectorManager.types.contains("diseasecraft:brew_item")) {
            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player "+player.m_142081_()+" should exist, but does not."));
            for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:brew_item")) {
                contractTest(player, immune, vect, PotionUtils.m_43579_(event.getStack()) == RegistryObject.create(new ResourceLocation(vect.params), ForgeRegistries.POTIONS).get());
            }
        }
    }

    /**
     * Inlines contractTest so it can see whether contractDisease reported a new infection, which
     * contractTest discards. The per-base roll and cancellation rules are otherwise identical.
     */
    @SubscribeEvent
    public static void arrow_attempt(ArrowNockEvent event) {
        Player player = event.getPlayer();
        if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
        if (DataManager.vectorManager.types.contains("diseasecraft:arrow_attempt")) {
            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player "+player.m_142081_()+" should exist, but does not."));
            for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:arrow_attempt")) {
                for (DiseaseBase base : DataManager.vectorManager.diseasesByVector.get(vect)) {
                    if (RAND.nextInt(100) < base.getVectorProbability(vect)) {
                        // A cancelled ContractDiseaseEvent skips this disease but leaves the
                        // remaining bases to roll.
                        if (MinecraftForge.EVENT_BUS.post(new ContractDiseaseEvent(player, immune, base, vect))) continue;
                        if (immune.contractDisease(base.ID)) {
                            // A "true" parameter makes a fresh infection stop the draw
                            if (!vect.params.isBlank() && Boolean.parseBoolean(vect.params)) event.setAction(InteractionResultHolder.m_19100_(event.getBow()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Same test as destroy_item under a separate key, so a data pack may register either type for
     * item breakage.
     */
    @SubscribeEvent
    public static void item_break(PlayerDestroyItemEvent event) {
        Player player = event.getPlayer();
        if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
        if (DataManager.vectorManager.types.contains("diseasecraft:item_break")) {
            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
            for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:item_break")) {
                contractTest(player, immune, vect, event.getOriginal().m_41720_() == RegistryObject.create(new ResourceLocation(vect.params), ForgeRegistries.ITEMS).get());
            }
        }
    }

    /**
     * params names a mob effect; the roll happens when the effect being added to the player is
     * that registry entry.
     */
    @SubscribeEvent
    public static void effect_added(PotionEvent.PotionAddedEvent event) {
        if (event.getEntityLiving() instanceof Player) {
            Player player = (Player)event.getEntityLiving();
            if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
            // The capability check above makes this fallback unreachable in normal flow; when
            // used, it throws a shared exception instance from ImmuneProvider.
            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> ImmuneProvider.IMMUNE_SYSTEM_NOT_FOUND);
            if (DataManager.vectorManager.types.contains("diseasecraft:effect_added")) {
                for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:effect_added")) {
                    contractTest(player, immune, vect, event.getPotionEffect().m_19544_() == RegistryObject.create(new ResourceLocation(vect.params), ForgeRegistries.MOB_EFFECTS).get());
                }
            }
        }
    }

    /**
     * Same effect-name matching as effect_added, fired when an effect runs out.
     */
    @SubscribeEvent
    public static void effect_expired(PotionEvent.PotionExpiryEvent event) {
        if (event.getEntityLiving() instanceof Player) {
            Player player = (Player)event.getEntityLiving();
            if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> ImmuneProvider.IMMUNE_SYSTEM_NOT_FOUND);
            if (DataManager.vectorManager.types.contains("diseasecraft:effect_expired")) {
                for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:effect_expired")) {
                    contractTest(player, immune, vect, event.getPotionEffect().m_19544_() == RegistryObject.create(new ResourceLocation(vect.params), ForgeRegistries.MOB_EFFECTS).get());
                }
            }
        }
    }

    /**
     * Same effect-name matching, fired when an effect is removed before expiry.
     */
    @SubscribeEvent
    public static void effect_removed(PotionEvent.PotionRemoveEvent event) {
        if (event.getEntityLiving() instanceof Player) {
            Player player = (Player)event.getEntityLiving();
            if (!(player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())) return;
            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> ImmuneProvider.IMMUNE_SYSTEM_NOT_FOUND);
            if (DataManager.vectorManager.types.contains("diseasecraft:effect_removed")) {
                for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:effect_removed")) {
                    contractTest(player, immune, vect, event.getPotionEffect().m_19544_() == RegistryObject.create(new ResourceLocation(vect.params), ForgeRegistries.MOB_EFFECTS).get());
                }
            }
        }
    }

    /* Base Code */

    private static void contractTest(Player player, IImmuneSystem immune, DVector vect, boolean test) {
        // A false test returns without consuming any random numbers, so only matching events
        // advance RAND.
        if (test) {
            // The vector came from vectorsByType, which is filled together with this map, so the
            // list is present for every vector the handlers pass in.
            for (DiseaseBase base : DataManager.vectorManager.diseasesByVector.get(vect)) {
                // Each disease rolls independently against its own probability for this vector:
                // with values 30 and 60, both, one or neither may be contracted on one trigger.
                if (RAND.nextInt(100) < base.getVectorProbability(vect)) {
                    // Posting returns true when a listener cancels, which skips only this disease;
                    // otherwise contractDisease receives the base's ID.
                    if (MinecraftForge.EVENT_BUS.post(new ContractDiseaseEvent(player, immune, base, vect))) continue;
                    immune.contractDisease(base.ID);
                }
            }
        }
    }

    /**
     * Shortcut for vector types that carry no condition, such as lightning or player_awaken.
     */
    private static void contractTest(Player player, IImmuneSystem immune, DVector vect) {
        contractTest(player, immune, vect,true);
    }

}
