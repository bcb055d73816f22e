package mc.Mitchellbrine.diseasecraft.api;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * Defines an immune state that round-trips through a CompoundTag: a blood cell count, a memory of
 * disease ids, active diseases and active treatments. Diseases and treatments are added by string
 * id with a boolean result, while removal goes through the markForRemoval methods. onTick advances
 * the state for the given player, and copy takes another system as its source.
 */
public interface IImmuneSystem extends INBTSerializable<CompoundTag> {

	void setBloodCellCount(final int count);

	int getBloodCellCount();
	
	void setDiseaseMemory(final List<String> diseases);
	
	List<String> getDiseaseMemory();
	
	void commitDiseaseToMemory(final String diseases);
	
	void removeDiseaseFromMemory(final String disease);
	
	boolean contractDisease(final String disease);
	
	void markDiseaseForRemoval(final IDisease disease);
	
	List<IDisease> getActiveDiseases();
	
	void onTick(Player entity);

	void clearDiseaseMemory();
	
	void clearActiveDiseases();

	void clearActiveDiseases(Player player);
	
	boolean addTreatment(final String treatment);
	
	void clearTreatments();
	
	List<ITreatment> getActiveTreatments();
	
	void markTreatmentForRemoval(final ITreatment treatment);
	
	IImmuneSystem copy(final IImmuneSystem system);

}
