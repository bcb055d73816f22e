package mc.Mitchellbrine.diseasecraft.disease;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mc.Mitchellbrine.diseasecraft.DCConfigs;
import mc.Mitchellbrine.diseasecraft.api.IDisease;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.api.ITreatment;
import mc.Mitchellbrine.diseasecraft.data.DataManager;
import mc.Mitchellbrine.diseasecraft.disease.effect.BasicEffect;
import mc.Mitchellbrine.diseasecraft.disease.effect.DEffect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.player.Player;

/**
 * A player's immune system: blood cell count, memory of diseases it is immune to, active
 * diseases and active treatments. Made by ImmuneProvider.
 */
public class ImmuneSystem implements IImmuneSystem {

	private static final Random RANDOM = new Random();

	private int bloodCellCount;
	private List<String> memory = new ArrayList<>();
	private List<IDisease> diseases = new ArrayList<>();
	private List<ITreatment> treatments = new ArrayList<>();
	/**
	 * Ended diseases and treatments gather here during onTick and leave the active lists only at
	 * its end, so the loops never change what they are iterating.
	 */
	private final List<IDisease> diseasesToRemove = new ArrayList<>();
	private final List<ITreatment> treatmentsToRemove = new ArrayList<>();

	/**
	 * The blood cell count is universalBloodCellCount when set (not -1), else a random 0..100.
	 */
	public ImmuneSystem() {
		bloodCellCount = DCConfigs.SERVER.universalBloodCellCount.get() != -1 ? DCConfigs.SERVER.universalBloodCellCount.get() : RANDOM.nextInt(101);
	}

	@Override
	public void setBloodCellCount(int count) {
		bloodCellCount = count;
	}

	@Override
	public int getBloodCellCount() {
		return bloodCellCount;
	}

	@Override
	public void setDiseaseMemory(List<String> diseases) {
		// Keeps the caller's list, not a copy, so later changes to either list show in both.
		memory = diseases;
	}

	@Override
	public List<String> getDiseaseMemory() {
		return memory;
	}

	@Override
	public void commitDiseaseToMemory(String disease) {
		// There is no duplicate check, so an id can be stored twice. remove then drops only the
		// first occurrence.
		memory.add(disease);
	}

	@Override
	public void removeDiseaseFromMemory(String disease) {
		memory.remove(disease);
	}

	/**
	 * False for an unknown id, a disease already active, or one in memory.
	 */
	@Override
	public boolean contractDisease(String disease) {
		DiseaseBase base = DataManager.diseaseManager.getDiseaseBase(disease);
		if (base == null || memory.contains(disease)) return false;
		for (IDisease active : diseases) {
			if (active.getBaseID().equals(disease)) return false;
		}
		// The Disease constructor rolls the duration, incubation and variant here.
		diseases.add(new Disease(base));
		return true;
	}

	@Override
	public void markDiseaseForRemoval(IDisease disease) {
		diseasesToRemove.add(disease);
	}

	@Override
	public List<IDisease> getActiveDiseases() {
		return diseases;
	}

	/**
	 * Once per server player tick. An incubating disease counts its incubation down; else its
	 * duration, and its ticking effect entries roll (tickWeight out of 100, gated by the blood cell
	 * count unless tickAllEffects; skipped when a treatment relieves them). At duration 0 it ends,
	 * into memory when its base hasBaseImmunity. Treatments tick with the symptoms of the active
	 * diseases and end at duration 0. The loops run over copies, since the hurt and tick events
	 * they post may add diseases or treatments; ended ones are removed after the loops.
	 */
	@Override
	public void onTick(Player entity) {
		for (IDisease disease : List.copyOf(diseases)) {
			if (disease.getIncubation() > 0) {
				// An incubating tick skips the duration countdown and every effect.
				disease.setIncubation(disease.getIncubation() - 1);
				continue;
			}
			// The duration drops before the end check, so a duration of 3 ends on the third tick
			// after incubation.
			disease.setDuration(disease.getDuration() - 1);
			DiseaseBase base = DataManager.diseaseManager.getDiseaseBase(disease.getBaseID());
			List<DEffect> effects = DataManager.effectManager.getEffects(base);
			if (effects != null) {
				for (DEffect effect : effects) {
					// A treatment that relieves the effect id silences all of its entries. One
					// that relieves an entry type silences only that entry.
					if (effect.isBeingBlocked(this, effect.id)) continue;
					for (BasicEffect entry : effect.getTickEffects()) {
						if (effect.isBeingBlocked(this, entry.type)) continue;
						// Two rolls. A blood cell count of 40 passes about 40 in 100, then a
						// tickWeight of 5 passes about 5 in 100, so about 2 ticks in 1000 hurt.
						// tickAllEffects skips the first roll.
						if ((DCConfigs.COMMON.tickAllEffects.get() || RANDOM.nextInt(100) < bloodCellCount) && RANDOM.nextInt(100) < entry.tickWeight) {
							// Only "harm" has behaviour, as in VectorManager.use_item.
							if (entry.heap.equals("harm")) entity.m_6469_(DataManager.DISEASE_GENERIC, Float.parseFloat(entry.modifier));
						}
					}
				}
			}
			if (disease.getDuration() <= 0) {
				markDiseaseForRemoval(disease);
				// When the base lacks base immunity, the ended disease stays out of memory and can
				// be contracted again.
				if (base.hasBaseImmunity()) commitDiseaseToMemory(disease.getBaseID());
			}
		}

		// Symptoms come from every disease still in the list, including incubating ones and those
		// marked for removal this tick, since removal happens later.
		List<String> symptoms = new ArrayList<>();
		for (IDisease disease : diseases) {
			List<String> names = DataManager.diseaseManager.getDiseaseBase(disease.getBaseID()).getEffects();
			if (names != null) symptoms.addAll(names);
		}
		// Treatments tick after the diseases, so this tick's effects were gated by treatments that
		// were active before this tick.
		for (ITreatment treatment : List.copyOf(treatments)) {
			treatment.tickTreatment(entity, symptoms);
			if (treatment.getDuration() <= 0) markTreatmentForRemoval(treatment);
		}

		// removeAll matches by equals, so an entry marked twice is removed without trouble.
		diseases.removeAll(diseasesToRemove);
		diseasesToRemove.clear();
		treatments.removeAll(treatmentsToRemove);
		treatmentsToRemove.clear();
	}

	@Override
	public void clearDiseaseMemory() {
		memory.clear();
	}

	@Override
	public void clearActiveDiseases() {
		diseases.clear();
	}

	@Override
	public void clearActiveDiseases(Player player) {
		clearActiveDiseases();
	}

	/**
	 * Adds a copy() of the template; false for an unknown id or when an equal treatment is active.
	 */
	@Override
	public boolean addTreatment(String treatment) {
		ITreatment template = DataManager.treatmentManager.getTreatment(treatment);
		if (template == null) return false;
		for (ITreatment active : treatments) {
			if (active.equals(template)) return false;
		}
		// The copy goes active while the template stays in TreatmentManager for later calls.
		treatments.add(template.copy(template));
		return true;
	}

	@Override
	public void clearTreatments() {
		treatments.clear();
	}

	@Override
	public List<ITreatment> getActiveTreatments() {
		return treatments;
	}

	@Override
	public void markTreatmentForRemoval(ITreatment treatment) {
		treatmentsToRemove.add(treatment);
	}

	/**
	 * A new immune system with the given one's count, memory, diseases and treatments (new lists,
	 * same entries).
	 */
	@Override
	public IImmuneSystem copy(IImmuneSystem system) {
		// The constructor rolls a count for the new system, which the next line overwrites.
		ImmuneSystem copy = new ImmuneSystem();
		copy.bloodCellCount = system.getBloodCellCount();
		copy.memory = new ArrayList<>(system.getDiseaseMemory());
		// The new list holds the same Disease objects, so ticking either system changes both.
		copy.diseases = new ArrayList<>(system.getActiveDiseases());
		copy.treatments = new ArrayList<>(system.getActiveTreatments());
		return copy;
	}

	@Override
	public CompoundTag serializeNBT() {
		CompoundTag tag = new CompoundTag();
		tag.m_128405_("count", bloodCellCount);
		ListTag memoryList = new ListTag();
		for (String disease : memory) memoryList.add(StringTag.m_129297_(disease));
		tag.m_128365_("memory", memoryList);
		ListTag diseaseList = new ListTag();
		for (IDisease disease : diseases) diseaseList.add(disease.serializeNBT());
		tag.m_128365_("diseases", diseaseList);
		ListTag treatmentList = new ListTag();
		for (ITreatment treatment : treatments) treatmentList.add(treatment.serializeNBT());
		tag.m_128365_("treatments", treatmentList);
		return tag;
	}

	/**
	 * Replaces what was there. Each saved treatment is read onto a copy() of its template, so it
	 * keeps its saved duration and keeps counting down.
	 */
	@Override
	public void deserializeNBT(CompoundTag nbt) {
		bloodCellCount = nbt.m_128451_("count");
		memory = new ArrayList<>();
		// The type id has to match what serializeNBT stored: string tags for memory, compound tags
		// for diseases and treatments.
		for (Tag disease : nbt.m_128437_("memory", 8)) memory.add(disease.m_7916_());
		diseases = new ArrayList<>();
		for (Tag tag : nbt.m_128437_("diseases", 10)) {
			// Diseases are rebuilt blank and filled from the tag, so loading rolls nothing.
			Disease disease = new Disease();
			disease.deserializeNBT((CompoundTag) tag);
			diseases.add(disease);
		}
		treatments = new ArrayList<>();
		for (Tag tag : nbt.m_128437_("treatments", 10)) {
			// The saved "id" picks the template that the copy starts from, before the saved values
			// are read onto it.
			ITreatment template = DataManager.treatmentManager.getTreatment(((CompoundTag) tag).m_128461_("id"));
			ITreatment treatment = template.copy(template);
			treatment.deserializeNBT((CompoundTag) tag);
			treatments.add(treatment);
		}
	}

}
