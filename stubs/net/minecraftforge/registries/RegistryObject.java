// Stand-in for the game/loader: a named reference to a registry entry, looked up when read.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> {

    private final ResourceLocation name;
    private final IForgeRegistry<?> registry;

    private RegistryObject(ResourceLocation name, IForgeRegistry<?> registry) {
        this.name = name;
        this.registry = registry;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry);
    }

    @SuppressWarnings("unchecked")
    public T get() {
        // Each call looks the entry up again, while Forge's object holds a value refreshed when
        // the registry changes.
        Object value = registry.getValue(name);
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return (T) value;
    }

    public ResourceLocation getId() {
        return name;
    }
}
