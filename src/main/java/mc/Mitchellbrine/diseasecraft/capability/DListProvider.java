/*
 * Hands out one empty disease list object per provider when asked for GENERATED_DISEASE_LIST, and
 * an empty optional for any other capability. The provider implements no saving, so nothing of the
 * list is written with the level.
 */
package mc.Mitchellbrine.diseasecraft.capability;

import mc.Mitchellbrine.diseasecraft.DiseaseCraft;
import mc.Mitchellbrine.diseasecraft.api.IGeneratedDiseaseList;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Gives a level its disease list.
 */
public class DListProvider implements ICapabilityProvider {

	public static final ResourceLocation IDENTIFIER = new ResourceLocation(DiseaseCraft.MOD_ID, "disease_list");

	private final IGeneratedDiseaseList list = new IGeneratedDiseaseList(){};
	/**
	 * The supplier returns the same list field each time the optional is resolved.
	 */
	private final LazyOptional<IGeneratedDiseaseList> optional = LazyOptional.of(() -> list);

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap) {
		return CapabilityManagement.GENERATED_DISEASE_LIST.orEmpty(cap, optional);
	}

}
