// Stand-in for the game/loader: the type of an entity, with the few vanilla types the stand-in uses.
package net.minecraft.world.entity;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {

    public static final EntityType<Entity> f_20532_ = create("minecraft:player");
    public static final EntityType<Entity> f_20501_ = create("minecraft:zombie");
    public static final EntityType<Entity> f_20524_ = create("minecraft:skeleton");

    private static EntityType<Entity> create(String name) {
        EntityType<Entity> type = new EntityType<>();
        type.setRegistryName(name);
        return type;
    }
}
