/*
 * Uses GameTest's player, immune, tick and diseases helpers to check which owners carry which
 * capability, that an immune system survives a save and load of its player with ticked values
 * intact, and that cancelling ContractDiseaseEvent keeps a disease from being added.
 */
package mc.Mitchellbrine.diseasecraft;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.api.event.ContractDiseaseEvent;
import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;
import mc.Mitchellbrine.diseasecraft.item.ItemRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;

import org.junit.jupiter.api.Test;

class CapabilityTest extends GameTest {

	@Test
	void eachOwnerGetsOnlyItsCapabilities() {
		Level level = new Level(false);
		assertTrue(player().getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent());
		// A plain LivingEntity, not a player, must get no immune system, and an item other than
		// medication no medicine.
		assertFalse(new LivingEntity(EntityType.f_20501_, level).getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent());
		assertTrue(level.getCapability(CapabilityManagement.GENERATED_DISEASE_LIST).isPresent());
		assertTrue(new ItemStack(ItemRegistry.MEDICATION.get()).getCapability(CapabilityManagement.MEDICINE).isPresent());
		assertFalse(new ItemStack(new Item(new Item.Properties())).getCapability(CapabilityManagement.MEDICINE).isPresent());
	}

	@Test
	void theImmuneSystemIsSavedAndLoadedWithThePlayer() {
		ServerPlayer player = player();
		IImmuneSystem immune = immune(player);
		immune.contractDisease("test:flu");
		immune.addTreatment("test:antiache");
		immune.commitDiseaseToMemory("test:never");
		// One tick before saving, so the assertions below check ticked values rather than new
		// rolls.
		tick(player, 1);
		CompoundTag saved = player.m_20240_(new CompoundTag());

		ServerPlayer loaded = player();
		// The tag written from the first player is read into a fresh one;
		// ImmuneSystem.deserializeNBT replaces its rolled count, memory, diseases and treatments.
		loaded.m_20258_(saved);
		IImmuneSystem read = immune(loaded);
		assertEquals(immune.getBloodCellCount(), read.getBloodCellCount());
		assertEquals(List.of("test:never"), read.getDiseaseMemory());
		assertEquals(List.of("test:flu"), diseases(loaded));
		// Incubation comes back from the tag; Disease does not roll it again on load.
		assertEquals(1, read.getActiveDiseases().get(0).getIncubation());
		assertEquals(2, read.getActiveTreatments().get(0).getDuration());
		tick(loaded, 1);
		// The loaded treatment keeps counting down from its saved duration, and read still sees it
		// because the capability instance is the one ticked.
		assertEquals(1, read.getActiveTreatments().get(0).getDuration());
	}

	@Test
	void cancellingContractDiseaseEventStopsTheDisease() {
		ServerPlayer player = player();
		// Cancels only this player's events; the wake-up event posted next is expected to lead to
		// a ContractDiseaseEvent, and the empty list shows the cancel held.
		MinecraftForge.EVENT_BUS.addListener((ContractDiseaseEvent event) -> event.setCanceled(event.getPlayer() == player));
		MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(player));
		assertEquals(List.of(), diseases(player));
	}
}
