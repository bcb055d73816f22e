// Stand-in for the game/loader: a biome, with its temperature and downfall.
package net.minecraft.world.level.biome;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Biome extends ForgeRegistryEntry<Biome> {

    private final float temperature;
    private final float downfall;

    public Biome(float temperature, float downfall) {
        this.temperature = temperature;
        this.downfall = downfall;
    }

    public float m_47554_() {
        return temperature;
    }

    public float m_47548_() {
        return downfall;
    }
}
