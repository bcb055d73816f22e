/*
 * Gives each provider one empty IMedicine for the MEDICINE capability and an empty optional for
 * any other; as it implements no saving, the medicine keeps no data across saves.
 */
package mc.Mitchellbrine.diseasecraft.capability;

import mc.Mitchellbrine.diseasecraft.DiseaseCraft;
import mc.Mitchellbrine.diseasecraft.api.IMedicine;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Gives a medication stack its medicine data.
 */
public class MedProvider implements ICapabilityProvider {

	public static final ResourceLocation IDENTIFIER = new ResourceLocation(DiseaseCraft.MOD_ID, "medicine");

	private final IMedicine medicine = new IMedicine(){};
	/**
	 * Resolving the optional yields the medicine field, not a new object.
	 */
	private final LazyOptional<IMedicine> optional = LazyOptional.of(() -> medicine);

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap) {
		return CapabilityManagement.MEDICINE.orEmpty(cap, optional);
	}

}
