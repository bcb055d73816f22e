/*
 * Checks the server-side immune system capability through real events and level ticks. It covers
 * catching, incubation and duration counting down, memory after a disease ends, config-wide
 * overrides, harm effects, treatments and copies. Config changes are reset in `finally`. The one
 * bus listener added here is limited to its own player.
 */
package mc.Mitchellbrine.diseasecraft;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.api.event.TreatmentTickEvent;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;

import org.junit.jupiter.api.Test;

class ImmuneSystemTest extends GameTest {

	@Test
	void aDiseaseIncubatesCountsDownEndsAndIsRemembered() {
		ServerPlayer player = player();
		IImmuneSystem immune = immune(player);
		MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(player));
		assertEquals(List.of("test:flu"), diseases(player));
		// A disease that is already active is refused, and so is an unknown id.
		assertFalse(immune.contractDisease("test:flu"));
		assertFalse(immune.contractDisease("test:unknown"));

		// `test:flu` has incubation 2 and duration 5. Two ticks use up the incubation and four
		// more leave duration 1. The seventh tick ends the disease and moves its id into memory,
		// and memory then blocks catching it again.
		tick(player, 2);
		assertEquals(0, immune.getActiveDiseases().get(0).getIncubation());
		assertEquals(5, immune.getActiveDiseases().get(0).getDuration());
		tick(player, 4);
		assertEquals(1, immune.getActiveDiseases().get(0).getDuration());
		tick(player, 1);
		assertEquals(List.of(), diseases(player));
		assertEquals(List.of("test:flu"), immune.getDiseaseMemory());
		assertFalse(immune.contractDisease("test:flu"));
	}

	@Test
	void universalSettingsApplyToNewImmuneSystemsAndDiseases() {
		// Incubation 7 replaces the file's 2. The value -1 is put back in `finally` because
		// `LoadTest` expects it.
		DCConfigs.COMMON.universalIncubation.set(7);
		DCConfigs.SERVER.universalBloodCellCount.set(42);
		try {
			IImmuneSystem immune = immune(player());
			assertEquals(42, immune.getBloodCellCount());
			immune.contractDisease("test:flu");
			assertEquals(7, immune.getActiveDiseases().get(0).getIncubation());
		} finally {
			DCConfigs.COMMON.universalIncubation.set(-1);
			DCConfigs.SERVER.universalBloodCellCount.set(-1);
		}
	}

	@Test
	void tickingHarmEffectHurtsUntilATreatmentRelievesIt() {
		ServerPlayer player = player();
		IImmuneSystem immune = immune(player);
		immune.setBloodCellCount(0);
		immune.contractDisease("test:ache");
		// With `tickAllEffects` off, the ache does no harm over two ticks.
		tick(player, 2);
		assertEquals(20.0F, player.m_21223_());
		DCConfigs.COMMON.tickAllEffects.set(true);
		try {
			// Once it is turned on, two ticks cost 2 health; after the treatment, two more ticks
			// cost nothing.
			tick(player, 2);
			assertEquals(18.0F, player.m_21223_());
			immune.addTreatment("test:antiache");
			tick(player, 2);
			assertEquals(18.0F, player.m_21223_());
		} finally {
			DCConfigs.COMMON.tickAllEffects.set(false);
		}
	}

	@Test
	void aTreatmentCountsDownKeepsItsDurationWhenCancelledAndEnds() {
		ServerPlayer player = player();
		IImmuneSystem immune = immune(player);
		assertTrue(immune.addTreatment("test:antiache"));
		assertFalse(immune.addTreatment("test:antiache"));
		assertFalse(immune.addTreatment("test:unknown"));
		assertEquals(3, immune.getActiveTreatments().get(0).getDuration());

		boolean[] cancel = {true};
		// The listener stays on the shared bus after this test. It checks the player and the flag
		// so that it cancels nothing once the flag is cleared.
		MinecraftForge.EVENT_BUS.addListener((TreatmentTickEvent event) -> event.setCanceled(cancel[0] && event.getPlayer() == player));
		tick(player, 2);
		assertEquals(3, immune.getActiveTreatments().get(0).getDuration());
		cancel[0] = false;
		// Without cancelling, each tick takes one off: 3 becomes 1 after two ticks, and the next
		// tick removes the treatment.
		tick(player, 2);
		assertEquals(1, immune.getActiveTreatments().get(0).getDuration());
		tick(player, 1);
		assertEquals(List.of(), immune.getActiveTreatments());
	}

	@Test
	void aCopyKeepsTheStateAndTheClearMethodsEmptyIt() {
		IImmuneSystem immune = immune(player());
		immune.contractDisease("test:variants");
		int duration = immune.getActiveDiseases().get(0).getDuration();
		assertTrue(duration >= 10 && duration <= 20, "duration " + duration);
		immune.commitDiseaseToMemory("test:flu");
		immune.addTreatment("test:antiache");

		// The copy's memory is expected to keep `test:flu` after the original's memory is cleared.
		IImmuneSystem copy = immune.copy(immune);
		assertEquals(immune.getBloodCellCount(), copy.getBloodCellCount());
		assertEquals(immune.getActiveDiseases(), copy.getActiveDiseases());
		assertEquals(immune.getActiveTreatments(), copy.getActiveTreatments());
		immune.clearActiveDiseases();
		immune.clearDiseaseMemory();
		immune.clearTreatments();
		assertEquals(List.of("test:flu"), copy.getDiseaseMemory());
		assertTrue(immune.getActiveDiseases().isEmpty() && immune.getDiseaseMemory().isEmpty() && immune.getActiveTreatments().isEmpty());
		assertTrue(immune.contractDisease("test:flu"));
	}
}
