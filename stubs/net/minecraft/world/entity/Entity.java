// Stand-in for the game/loader: an entity in a level, with position, water state and capabilities.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public class Entity extends CapabilityProvider {

    public Level f_19853_;
    private final EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    /** Stand-in state that the game's physics would set. */
    public boolean inWater, inRain;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        gatherCapabilities(Entity.class);
    }

    public Level m_20193_() {
        return f_19853_;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public UUID m_142081_() {
        return uuid;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * A fixed 0.6 by 1.8 box for every type; the game sizes it per entity type.
     */
    public AABB m_142469_() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public BlockPos m_20097_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y - 0.2), (int) Math.floor(z));
    }

    public boolean m_20069_() {
        return inWater;
    }

    public boolean m_20071_() {
        return inWater || inRain;
    }

    /** Saves the entity's capabilities under "ForgeCaps". */
    public CompoundTag m_20240_(CompoundTag tag) {
        // Only capabilities are saved; the game also saves position, motion and UUID.
        tag.m_128365_("ForgeCaps", serializeCaps());
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        deserializeCaps(tag.m_128469_("ForgeCaps"));
    }
}
