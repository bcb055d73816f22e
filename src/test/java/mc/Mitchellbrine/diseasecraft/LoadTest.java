/*
 * Checks what loading the mod leaves in the registries and loader state: the medication item, four
 * sounds, a villager profession, and client, common and server configs in that order. It also
 * checks the immune system capability, the icon manager and the config values read at load.
 */
package mc.Mitchellbrine.diseasecraft;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.registry.SoundRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadTest extends GameTest {

	@Test
	void loadingRegistersTheModsParts() {
		assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("diseasecraft:medication")));
		for (String sound : List.of("cough", "sneeze", "gag", "bad_cough"))
			assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(new ResourceLocation(DiseaseCraft.MOD_ID, sound)), sound);
		assertEquals(SoundRegistry.COUGH, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("diseasecraft:cough")));
		assertTrue(ForgeRegistries.PROFESSIONS.containsKey(new ResourceLocation("diseasecraft:pharamacist")));
		assertEquals(List.of(ModConfig.Type.CLIENT, ModConfig.Type.COMMON, ModConfig.Type.SERVER), ModLoadingContext.get().getConfigs().stream().map(ModConfig::type).toList());
		assertTrue(CapabilityManager.isRegistered(IImmuneSystem.class));
		assertNotNull(DiseaseCraft.ICON_MANAGER);
	}

	@Test
	void configFilesAreReadAndOutOfRangeValuesFallBackToDefaults() {
		assertFalse(DCConfigs.COMMON.nerfHardcore.get());
		// Other tests set these values and restore -1 or the default in `finally`. These checks
		// hold in any test order only while they keep doing so.
		assertEquals(-1, DCConfigs.COMMON.universalIncubation.get());
		assertEquals(-1, DCConfigs.SERVER.universalBloodCellCount.get());
		assertTrue(DCConfigs.CLIENT.showDiseases.get());
	}
}
