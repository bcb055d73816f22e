/*
 * Checks how disease definitions from the test data folder come out through the data managers. It
 * covers bounds and flags read from a file, vector registration, skipped files, JSON and NBT round
 * trips, variant rolls, and effects with their blocking treatments. `rolling` replaces random
 * choice with a fixed value, so a variant pick is predictable.
 */
package mc.Mitchellbrine.diseasecraft;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;

import mc.Mitchellbrine.diseasecraft.api.DVector;
import mc.Mitchellbrine.diseasecraft.data.DataManager;
import mc.Mitchellbrine.diseasecraft.disease.DiseaseBase;
import mc.Mitchellbrine.diseasecraft.disease.effect.DEffect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class DefinitionTest extends GameTest {

	/** Rolls the given number wherever a bounded int is asked for. */
	static Random rolling(int roll) {
		// Only the two-argument `nextInt` is overridden; every other `Random` method still gives
		// real random values.
		return new Random() {
			@Override
			public int nextInt(int origin, int bound) {
				return roll;
			}
		};
	}

	@Test
	void aDiseaseFileIsFoundByIdWithItsVectorsRegistered() {
		DiseaseBase flu = DataManager.diseaseManager.getDiseaseBase("test:flu");
		assertArrayEquals(new int[]{5, 5}, flu.getDurationBounds());
		assertArrayEquals(new int[]{2, 2}, flu.getIncubationBounds());
		assertTrue(flu.hasBaseImmunity());
		assertTrue(DataManager.vectorManager.getDiseasesByVector(new DVector("diseasecraft:player_awaken", "")).contains(flu));
		assertEquals("disease.test.flu", DataManager.diseaseManager.getTranslatableString("test:flu"));
	}

	@Test
	void filesWithoutIdOrDurationAreSkipped() {
		assertNull(DataManager.diseaseManager.getDiseaseBase("test:no_duration"));
		// This counts the loaded test definitions, so adding or removing a file under
		// `src/test/resources/game` changes it.
		assertEquals(11, DataManager.diseaseManager.getDiseaseBases().size());
	}

	@Test
	void jsonAndNbtRoundTripsKeepWhatTheyWriteWithTheDefaultIcon() {
		DiseaseBase base = DataManager.diseaseManager.getDiseaseBase("test:variants");
		JsonObject json = DiseaseBase.toJSON(base);
		assertEquals("diseasecraft:virus", json.get("icon").getAsString());
		// The JSON is re-read under another id, and the second `toJSON` must equal this object, so
		// the defaulted icon has to survive the trip.
		json.addProperty("id", "test:variants_copy");
		assertEquals(json, DiseaseBase.toJSON(DiseaseBase.fromJSON(json)));

		CompoundTag tag = base.serializeNBT();
		assertEquals("diseasecraft:virus", tag.m_128461_("icon"));
		DiseaseBase read = new DiseaseBase();
		read.deserializeNBT(tag);
		assertEquals(tag, read.serializeNBT());
	}

	@Test
	void variantRollsFillMutationResourceOrStrength() {
		CompoundTag tag = DataManager.diseaseManager.getDiseaseBase("test:variants").serializeNBT();
		DiseaseBase base = new DiseaseBase();
		base.deserializeNBT(tag);
		// Rolls 0, 2 and 50 are expected to land on a mutation variant, a strength variant and no
		// variant. The results therefore depend on the ranges written in the `test:variants` file.
		JsonObject mutation = base.chooseVariant(rolling(0));
		assertEquals("test:cough", mutation.get("resource").getAsString());
		assertEquals(2, base.chooseVariant(rolling(2)).get("strength").getAsInt());
		assertNull(base.chooseVariant(rolling(50)));
	}

	@Test
	void effectsOfADiseaseAreItsNamedEffectsAndATreatmentBlocksThem() {
		List<DEffect> effects = DataManager.effectManager.getEffects(DataManager.diseaseManager.getDiseaseBase("test:ache"));
		assertEquals(List.of("test:ache"), effects.stream().map(effect -> effect.id).toList());
		// A disease with no named effects gives null rather than an empty list.
		assertNull(DataManager.effectManager.getEffects(DataManager.diseaseManager.getDiseaseBase("test:flu")));

		ServerPlayer player = player();
		assertFalse(effects.get(0).isBeingBlocked(immune(player), "ache"));
		// This returns true because this new player has no active treatment yet.
		assertTrue(immune(player).addTreatment("test:antiache"));
		assertTrue(effects.get(0).isBeingBlocked(immune(player), "ache"));
	}
}
