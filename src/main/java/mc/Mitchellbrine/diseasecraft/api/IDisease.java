package mc.Mitchellbrine.diseasecraft.api;

import com.google.gson.JsonObject;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * One active disease of an immune system, saved to and read from a CompoundTag.
 */
public interface IDisease extends INBTSerializable<CompoundTag> {

	/**
	 * The id of the DiseaseBase this was rolled from. The immune system looks the base up by this
	 * id on every tick.
	 */
	String getBaseID();

	/**
	 * Ticks left once the incubation is over.
	 */
	int getDuration();

	void setDuration(final int duration);

	/**
	 * Ticks left before the disease shows; 0 when it shows.
	 */
	int getIncubation();

	void setIncubation(final int incubation);

	/**
	 * The rolled variant, or null when none was rolled.
	 */
	JsonObject getVariant();

}
