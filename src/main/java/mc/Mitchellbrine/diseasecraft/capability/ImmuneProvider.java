/*
 * Owns one ImmuneSystem per provider, hands it out for IMMUNE_SYSTEM, and saves and loads that
 * same instance, so changes made through the capability are what gets written. Building the
 * provider builds the ImmuneSystem at once, which reads the server config for its blood cell
 * count; a load then replaces that count with the saved one.
 */
package mc.Mitchellbrine.diseasecraft.capability;

import mc.Mitchellbrine.diseasecraft.DiseaseCraft;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.disease.ImmuneSystem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Gives a player its immune system and saves it with the player.
 */
public class ImmuneProvider implements ICapabilitySerializable<CompoundTag> {

	public static final ResourceLocation IDENTIFIER = new ResourceLocation(DiseaseCraft.MOD_ID, "immune_system");
	/**
	 * Thrown through orElseThrow where a player has no immune system.
	 */
	public static final NullPointerException IMMUNE_SYSTEM_NOT_FOUND = new NullPointerException("Immune system should exist, but does not.");

	private final IImmuneSystem immuneSystem = new ImmuneSystem();
	private final LazyOptional<IImmuneSystem> optional = LazyOptional.of(() -> immuneSystem);

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap) {
		// Any capability other than IMMUNE_SYSTEM gets an empty optional.
		return CapabilityManagement.IMMUNE_SYSTEM.orEmpty(cap, optional);
	}

	@Override
	public CompoundTag serializeNBT() {
		return immuneSystem.serializeNBT();
	}

	@Override
	public void deserializeNBT(CompoundTag nbt) {
		immuneSystem.deserializeNBT(nbt);
	}

}
