package mc.Mitchellbrine.diseasecraft.disease;

import com.google.gson.JsonObject;

import java.util.Random;

import mc.Mitchellbrine.diseasecraft.DCConfigs;
import mc.Mitchellbrine.diseasecraft.api.IDisease;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.GsonHelper;

/**
 * An active disease, rolled from its DiseaseBase when contracted.
 */
public class Disease implements IDisease {

	/**
	 * One generator shared by every roll of every disease.
	 */
	private static final Random RANDOM = new Random();

	private String baseID;
	private int duration;
	private int incubation;
	private JsonObject variant;

	/**
	 * Blank disease, filled by deserializeNBT.
	 */
	public Disease() {
	}

	/**
	 * Duration and incubation are rolled within the base's bounds, both ends included. A set
	 * universalIncubation (0 or more) replaces the incubation roll; bounds of {-1, -1} (none) roll
	 * -1, which counts as 0.
	 */
	public Disease(DiseaseBase base) {
		baseID = base.getID();
		// nextInt(origin, bound) excludes bound, hence the +1: bounds {20, 40} roll 20 to 40. It
		// throws when the upper bound is below the lower.
		duration = RANDOM.nextInt(base.getDurationBounds()[0], base.getDurationBounds()[1] + 1);
		if (DCConfigs.COMMON.universalIncubation.get() >= 0) {
			incubation = DCConfigs.COMMON.universalIncubation.get();
		} else {
			// Clamping turns the -1 of no-incubation bounds into 0, so the disease starts on the
			// first tick.
			incubation = Math.max(0, RANDOM.nextInt(base.getIncubationBounds()[0], base.getIncubationBounds()[1] + 1));
		}
		// chooseVariant fills the roll into the base's own variant object, so this keeps a copy.
		JsonObject rolled = base.chooseVariant(RANDOM);
		variant = rolled == null ? null : rolled.deepCopy();
	}

	/**
	 * The label of a rolled variant: its type and strength (e.g. "strength 3"), or a mutation's
	 * resource, else its type.
	 */
	public static String getVariantName(JsonObject variant) {
		// Needs a "type" member. When both are present, "strength" takes precedence over
		// "resource".
		String type = variant.get("type").getAsString();
		if (variant.has("strength")) return type + " " + variant.get("strength").getAsInt();
		return variant.has("resource") ? variant.get("resource").getAsString() : type;
	}

	@Override
	public String getBaseID() {
		return baseID;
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
	public int getIncubation() {
		return incubation;
	}

	@Override
	public void setIncubation(int incubation) {
		this.incubation = incubation;
	}

	@Override
	public JsonObject getVariant() {
		return variant;
	}

	/**
	 * The variant is stored as its JSON text, only when there is one.
	 */
	@Override
	public CompoundTag serializeNBT() {
		CompoundTag tag = new CompoundTag();
		tag.m_128359_("id", baseID);
		tag.m_128405_("duration", duration);
		tag.m_128405_("incubation", incubation);
		// No key on load means no variant, so a null variant round-trips as null.
		if (variant != null) tag.m_128359_("variant", variant.toString());
		return tag;
	}

	@Override
	public void deserializeNBT(CompoundTag nbt) {
		baseID = nbt.m_128461_("id");
		duration = nbt.m_128451_("duration");
		incubation = nbt.m_128451_("incubation");
		// The variant is parsed back from its text into a new object, so no rolls happen on load.
		variant = nbt.m_128441_("variant") ? GsonHelper.m_13864_(nbt.m_128461_("variant")) : null;
	}

}
