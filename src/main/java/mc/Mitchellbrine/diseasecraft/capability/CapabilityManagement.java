/*
 * Three static capability handles that the providers answer to and that callers pass to
 * getCapability; each provider's orEmpty check compares the requested capability against one of
 * them.
 */
package mc.Mitchellbrine.diseasecraft.capability;

import mc.Mitchellbrine.diseasecraft.api.IGeneratedDiseaseList;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.api.IMedicine;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

/**
 * The mod's capabilities; DiseaseCraft.registerCaps registers their types.
 */
public class CapabilityManagement {

	/**
	 * The anonymous CapabilityToken subclass carries the generic type, which CapabilityManager.get
	 * uses to pick the capability.
	 */
	public static final Capability<IImmuneSystem> IMMUNE_SYSTEM = CapabilityManager.get(new CapabilityToken<>(){});
	public static final Capability<IGeneratedDiseaseList> GENERATED_DISEASE_LIST = CapabilityManager.get(new CapabilityToken<>(){});
	public static final Capability<IMedicine> MEDICINE = CapabilityManager.get(new CapabilityToken<>(){});

}
