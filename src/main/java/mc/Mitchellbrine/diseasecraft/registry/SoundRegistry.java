package mc.Mitchellbrine.diseasecraft.registry;

import net.minecraft.sounds.SoundEvent;

/**
 * The mod's sounds. DiseaseCraft.RegistryEvents assigns and registers them.
 */
public class SoundRegistry {

	/**
	 * These stay null until assigned, so reading them earlier gives null.
	 */
	public static SoundEvent COUGH;
	public static SoundEvent SNEEZE;
	public static SoundEvent GAG;
	public static SoundEvent BAD_COUGH;
}
