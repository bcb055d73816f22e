/*
 * Holds a treatment: its ID, the symptoms it relieves, a duration counter and optional duration
 * bounds. Only the ID, duration and symptoms are saved to NBT. copy builds a new instance from any
 * ITreatment, draws its duration from the bounds and marks it cloned. Only cloned instances count
 * down in tickTreatment, by one per call unless a listener cancels the posted TreatmentTickEvent.
 * Equality and hashing use the ID without regard to case, plus the symptom list.
 */
package mc.Mitchellbrine.diseasecraft.disease;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import mc.Mitchellbrine.diseasecraft.api.ITreatment;
import mc.Mitchellbrine.diseasecraft.api.event.TreatmentTickEvent;
import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;
import mc.Mitchellbrine.diseasecraft.capability.ImmuneProvider;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;

public class Treatment implements ITreatment {

    private List<String> allieviatedSymptoms;
    private String ID;
    private int[] DURATION_BOUNDS;
    private int duration;

    /**
     * Not saved to NBT, so an instance rebuilt by deserializeNBT does not tick until it is copied.
     */
    private boolean cloned = false;

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        // A null or blank ID is replaced by the BLANKMISSING marker in the field itself, so saving
        // also changes the object.
        if (ID == null || ID.isBlank()) ID = "BLANKMISSING";
        tag.m_128359_("id", ID);
        tag.m_128405_("duration", duration);
        if (allieviatedSymptoms != null) for(String symptom : allieviatedSymptoms) {
            list.add(StringTag.m_129297_(symptom));
        }
        tag.m_128365_("symptoms", list);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        if (nbt != null && nbt.m_128441_("id")) {
            setID(nbt.m_128461_("id"));
        }
        if (nbt != null && nbt.m_128441_("duration")) {
            setDuration(nbt.m_128451_("duration"));
        }
        // Loaded symptoms are added to any existing list and duplicates are skipped, so loading
        // twice merges rather than replaces.
        if (allieviatedSymptoms == null) {
            allieviatedSymptoms = new ArrayList<>();
        }
        if (nbt != null && nbt.m_128441_("symptoms")) {
            ListTag list = nbt.m_128437_("symptoms", 8);
            list.forEach(tag -> {
                if (!allieviatedSymptoms.contains(tag.m_7916_())) allieviatedSymptoms.add(tag.m_7916_());
            });
        }
    }

    @Override
    public List<String> getSymptomsRelieved() {
        return allieviatedSymptoms == null? allieviatedSymptoms = new ArrayList<>() : allieviatedSymptoms;
    }

    @Override
    public List<String> setSymptomsRelieved(List<String> list) {
        // The given list object is stored as is, so later changes to it by the caller change this
        // treatment too.
        return this.allieviatedSymptoms = list;
    }

    @Override
    public boolean addSymptom(String symptom) {
        if (allieviatedSymptoms == null) {
            allieviatedSymptoms = new ArrayList<>();
        }
        return allieviatedSymptoms.add(symptom);
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void tickTreatment(Entity entity, List<String> symptoms) {
        // Uncloned instances and non-player entities are left alone, and the player must have the
        // immune capability or the lookup throws.
        if (entity instanceof Player && cloned) {
            if (!MinecraftForge.EVENT_BUS.post(new TreatmentTickEvent(this, ((Player) entity).getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> ImmuneProvider.IMMUNE_SYSTEM_NOT_FOUND), entity.f_19853_, (Player) entity)))
                setDuration(getDuration() - 1);
        }
    }

    @Override
    public String getID() {
        return ID;
    }

    @Override
    public String setID(String ID) {
        return this.ID = ID;
    }

    @Override
    public void setDurationBounds(int minBound, int maxBound) {
        DURATION_BOUNDS = new int[]{minBound, maxBound};
    }

    @Override
    public void setDurationMax(int maxBound) {
        // The minimum becomes 0.
        setDurationBounds(0, maxBound);
    }

    @Override
    public int[] getDurationBounds() {
        return DURATION_BOUNDS;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof Treatment treatment)) return false;

        if (treatment.ID == null) return false;

        // The ID check ignores case, but the symptom list must match in content and order. A
        // null list counts as empty.
        return treatment.ID.equalsIgnoreCase(ID) && getSymptomsRelieved().equals(treatment.getSymptomsRelieved());
    }

    @Override
    public int hashCode() {
        // Lower-casing with Locale.ROOT gives IDs that differ only in case the same hash, in line
        // with equals.
        return Objects.hash(ID == null ? null : ID.toLowerCase(Locale.ROOT), getSymptomsRelieved());
    }

    @Override
    public ITreatment copy(ITreatment old) {
        Treatment newTreatment = new Treatment();
        newTreatment.setID(old.getID());
        // For a Treatment source this shares the same list object, so adding a symptom to either
        // one shows in both.
        newTreatment.setSymptomsRelieved(old.getSymptomsRelieved());
        // Without at least two bounds the copy starts at 0; with bounds, min must not exceed max
        // for the draw.
        if (old.getDurationBounds() != null && old.getDurationBounds().length > 1) {
            // Random duration in [min, max], both bounds included.
            newTreatment.setDuration(new Random().nextInt(old.getDurationBounds()[0], old.getDurationBounds()[1] + 1));
        } else newTreatment.setDuration(0);
        // Only copies are marked cloned, which is what lets tickTreatment count them down.
        newTreatment.cloned = true;
        return newTreatment;
    }
}
