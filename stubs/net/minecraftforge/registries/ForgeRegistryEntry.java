// Stand-in for the game/loader: a registrable object that knows its registry name.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public abstract class ForgeRegistryEntry<V> {

    private ResourceLocation registryName;

    @SuppressWarnings("unchecked")
    public final V setRegistryName(ResourceLocation name) {
        if (registryName != null) throw new IllegalStateException("Registry name already set: " + registryName);
        registryName = name;
        return (V) this;
    }

    public final V setRegistryName(String name) {
        // Forge gives a name without a namespace the active mod's namespace, unlike this stub.
        return setRegistryName(new ResourceLocation(name));
    }

    public final V setRegistryName(String namespace, String path) {
        return setRegistryName(new ResourceLocation(namespace, path));
    }

    public final ResourceLocation getRegistryName() {
        return registryName;
    }
}
