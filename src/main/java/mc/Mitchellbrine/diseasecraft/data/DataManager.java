/*
 * Builds the four managers, then fills three of them from JSON: effects, then treatments, then
 * diseases, each file's object going to its manager in file-name order. generateEffects must run
 * after the constructor, since it joins disease effect names to effects loaded by then. The
 * managers sit in static fields, so a new DataManager replaces them for every reader.
 */
package mc.Mitchellbrine.diseasecraft.data;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import mc.Mitchellbrine.diseasecraft.DiseaseCraft;
import mc.Mitchellbrine.diseasecraft.disease.DiseaseBase;
import mc.Mitchellbrine.diseasecraft.disease.effect.DEffect;
import mc.Mitchellbrine.diseasecraft.disease.vector.VectorManager;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Reads the definitions once, from config/diseasecraft/: effects/*.json, treatments/*.json, then
 * diseases/*.json, one definition a file. A missing folder counts as empty.
 */
public class DataManager {

    public static DiseaseManager diseaseManager;
    public static VectorManager vectorManager;
    public static EffectManager effectManager;
    public static TreatmentManager treatmentManager;

    /**
     * The damage source ImmuneSystem uses when a ticking "harm" entry hurts the player.
     */
    public static final DamageSource DISEASE_GENERIC = new DamageSource("disease");

    public DataManager() {
        // The managers come first: DiseaseBase.fromJSON reads diseaseManager and vectorManager.
        diseaseManager = new DiseaseManager();
        vectorManager = new VectorManager();
        effectManager = new EffectManager();
        treatmentManager = new TreatmentManager();

        Path folder = FMLPaths.CONFIGDIR.get().resolve("diseasecraft");
        // Each manager keeps one entry per id, so a later file repeating an id replaces the
        // earlier one; e.g. a.json and b.json both with id "ns:x" leave b.json's.
        read(folder.resolve("effects"), (file, obj) -> effectManager.register(DEffect.fromJSON(obj)));
        read(folder.resolve("treatments"), (file, obj) -> treatmentManager.register(obj));
        read(folder.resolve("diseases"), (file, obj) -> {
            DiseaseBase base = DiseaseBase.fromJSON(obj);
            if (base == null) {
                DiseaseCraft.LOGGER.warn("Skipped disease file " + file + ": it has no id or no duration.");
                return;
            }
            diseaseManager.register(base);
        });
    }

    /**
     * Gives each .json file of the folder, in name order, to reader.
     */
    private static void read(Path folder, BiConsumer<Path, JsonObject> reader) {
        if (!Files.isDirectory(folder)) return;
        // Files.list reads one level only; names are sorted and collected before any is parsed. A
        // file whose JSON is not an object fails getAsJsonObject and stops the remaining files.
        try (Stream<Path> files = Files.list(folder)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                try (Reader in = Files.newBufferedReader(file)) {
                    reader.accept(file, JsonParser.parseReader(in).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            // An I/O failure leaves the managers holding whatever earlier folders and files
            // registered.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Maps each disease's effect names to the loaded DEffects. Unknown names are logged and left
     * out; a disease left with none gets no list.
     */
    public static void generateEffects() {
        for (DiseaseBase base : diseaseManager.getDiseaseBases()) {
            if (base.getEffects() == null) continue;
            List<DEffect> effects = new ArrayList<>();
            for (String name : base.getEffects()) {
                DEffect effect = effectManager.getEffect(name);
                if (effect == null) {
                    DiseaseCraft.LOGGER.warn("Disease [" + base.ID + "] names unknown effect [" + name + "], skipped.");
                    continue;
                }
                effects.add(effect);
            }
            // When every name is unknown, setEffects is not called, so EffectManager.getEffects
            // returns null and ImmuneSystem.onTick skips the disease's effects; e.g. ["ns:a",
            // "ns:gone"] keeps only ns:a.
            if (!effects.isEmpty()) effectManager.setEffects(base, effects);
        }
    }
}
