// Stand-in for the game/loader: entries a mod registers when its registry's event fires on the mod bus.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {

    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        ResourceLocation key = new ResourceLocation(modid, name);
        // Forge rejects a duplicate name and any registration after the registry event, but this
        // stub overwrites silently.
        entries.put(key, supplier);
        return RegistryObject.create(key, registry);
    }

    public void register(IEventBus bus) {
        bus.addGenericListener(registry.getRegistrySuperType(), this::addEntries);
    }

    private void addEntries(RegistryEvent.Register<T> event) {
        if (event.getRegistry() != registry) return;
        entries.forEach((key, supplier) -> {
            T value = supplier.get();
            ((ForgeRegistryEntry<?>) value).setRegistryName(key);
            registry.register(value);
        });
    }
}
