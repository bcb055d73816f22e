// Stand-in for the game/loader: the game's registries, with the few vanilla entries the stand-in uses.
package net.minecraftforge.registries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.stats.StatType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {

    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>("minecraft:block", Block.class);
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>("minecraft:item", Item.class);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>("minecraft:mob_effect", MobEffect.class);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>("minecraft:sound_event", SoundEvent.class);
    public static final IForgeRegistry<Potion> POTIONS = new ForgeRegistry<>("minecraft:potion", Potion.class);
    public static final IForgeRegistry<EntityType<?>> ENTITIES = new ForgeRegistry<>("minecraft:entity_type", EntityType.class);
    public static final IForgeRegistry<VillagerProfession> PROFESSIONS = new ForgeRegistry<>("minecraft:villager_profession", VillagerProfession.class);
    public static final IForgeRegistry<StatType<?>> STAT_TYPES = new ForgeRegistry<>("minecraft:stat_type", StatType.class);

    static {
        // Only these three vanilla entries exist here, while the game's registries hold every
        // vanilla entry.
        ENTITIES.register(EntityType.f_20532_);
        ENTITIES.register(EntityType.f_20501_);
        ENTITIES.register(EntityType.f_20524_);
    }
}
