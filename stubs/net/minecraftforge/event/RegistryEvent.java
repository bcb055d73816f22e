// Stand-in for the game/loader: registry events on the mod bus.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.registries.IForgeRegistry;

public class RegistryEvent<T> extends GenericEvent<T> {

    RegistryEvent(Class<T> type) {
        super(type);
    }

    /** Fired once per registry, generic over the registry's type, so that mods add their entries. */
    public static class Register<T> extends RegistryEvent<T> {

        private final IForgeRegistry<T> registry;

        public Register(IForgeRegistry<T> registry) {
            super(registry.getRegistrySuperType());
            this.registry = registry;
        }

        public IForgeRegistry<T> getRegistry() {
            return registry;
        }
    }
}
