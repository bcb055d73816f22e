// Stand-in for the game/loader: the key of an entry in a registry (here, a dimension's key);
// getRegistryName() is the registry's name, m_135782_() the entry's own id.
package net.minecraft.resources;

public class ResourceKey<T> {

    private final ResourceLocation registry;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> ResourceKey<T> create(ResourceLocation registry, ResourceLocation location) {
        // Unlike the game, keys are not interned and have no equals, so two keys for the same ids
        // compare unequal.
        return new ResourceKey<>(registry, location);
    }

    public ResourceLocation getRegistryName() {
        return registry;
    }

    public ResourceLocation m_135782_() {
        return location;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + location + "]";
    }
}
