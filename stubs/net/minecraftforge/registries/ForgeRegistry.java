// Stand-in for the game/loader: in-memory registry keyed by each entry's registry name.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {

    private final ResourceLocation name;
    private final Class<V> superType;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    ForgeRegistry(String name, Class<?> superType) {
        this.name = new ResourceLocation(name);
        this.superType = (Class<V>) superType;
    }

    @Override
    public void register(V value) {
        ResourceLocation key = ((ForgeRegistryEntry<?>) value).getRegistryName();
        if (key == null) throw new IllegalArgumentException("Entry without a registry name in " + name);
        if (entries.putIfAbsent(key, value) != null) throw new IllegalArgumentException("Duplicate registration of " + key + " in " + name);
    }

    @Override
    public V getValue(ResourceLocation key) {
        // A missing key gives null here, while a Forge registry that has a default value returns
        // that default.
        return entries.get(key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return entries.containsKey(key);
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    @Override
    public Class<V> getRegistrySuperType() {
        return superType;
    }
}
