// Stand-in for the game/loader: a kind of statistic, giving one Stat per value.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class StatType<T> extends ForgeRegistryEntry<StatType<?>> {

    private final Map<T, Stat<T>> stats = new HashMap<>();

    public Stat<T> m_12902_(T value) {
        return stats.computeIfAbsent(value, v -> new Stat<>());
    }
}
