/*
 * Describes a disease definition that round-trips through a CompoundTag, exposing its effect
 * names, its DVector list with a modifier and probability per vector, duration and incubation
 * bounds, base immunity, RGB colour and a JSON variant chosen with a supplied Random.
 */
package mc.Mitchellbrine.diseasecraft.api;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

public interface IDiseaseBase extends INBTSerializable<CompoundTag> {

	/*
	 *  @method getEffects
	 *  @description
	 *   	Name of effect (EffectList) -> effects.
	 */
	List<String> getEffects();
	
	List<DVector> getVectors();
	
	//Duration of disease.
	int[] getDurationBounds();
	
	int getVectorModifiers(DVector vector);
	
	int getVectorProbability(DVector vector);
	
	boolean hasBaseImmunity();
	
	String getID();
	
	JsonObject chooseVariant(Random random);

	int[] getIncubationBounds();
	
	float[] getRGB();
	
	float[] setRGB(final float r, final float g, final float b);
	
}
