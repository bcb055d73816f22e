// Stand-in for the game/loader: the custom stat type and the two custom stat ids the mod reads.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stats {

    public static final StatType<ResourceLocation> f_12988_ = new StatType<>();
    public static final ResourceLocation f_12992_ = new ResourceLocation("minecraft", "time_since_rest");
    public static final ResourceLocation f_12991_ = new ResourceLocation("minecraft", "time_since_death");
}
