package mc.Mitchellbrine.diseasecraft.api;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * Defines a treatment that round-trips through a CompoundTag: a string id, a duration with min/max
 * bounds, and the symptom ids it relieves. tickTreatment receives the entity and a symptoms list
 * on each call, and copy takes another treatment as its source.
 */
public interface ITreatment extends INBTSerializable<CompoundTag> {

	String getID();
	
	String setID(String set);
	
	int getDuration();
	
	void setDuration(final int duration);
	
	void setDurationBounds(final int min, final int max);
	
	int[] getDurationBounds();
	
	void setDurationMax(final int max);
	
	void tickTreatment(final Entity entity, final List<String> symptomsList);
	
	List<String> getSymptomsRelieved();
	
	List<String> setSymptomsRelieved(List<String> symptoms);
	
	boolean addSymptom(final String symptom);
	
	ITreatment copy(ITreatment other);
		
}
