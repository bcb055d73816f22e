// Stand-in for the game/loader: a registry of one kind of game object.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {

    void register(V value);

    V getValue(ResourceLocation key);

    boolean containsKey(ResourceLocation key);

    ResourceLocation getRegistryName();

    Class<V> getRegistrySuperType();
}
