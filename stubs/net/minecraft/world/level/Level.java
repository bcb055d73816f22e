// Stand-in for the game/loader: a level holding entities, its game time and one biome everywhere.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public class Level extends CapabilityProvider {

    public final boolean f_46443_;
    /** Stand-in: the biome at every position. */
    public Biome biome = new Biome(0.8F, 0.4F).setRegistryName("minecraft:plains");
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
        gatherCapabilities(Level.class);
    }

    public long m_46467_() {
        return gameTime;
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> m_45933_(Entity except, AABB box) {
        return entities.stream().filter(e -> e != except && e.m_142469_().m_82381_(box)).toList();
    }

    public Holder<Biome> m_204166_(BlockPos pos) {
        return Holder.m_205709_(biome);
    }

    /** One game tick: the time advances, then every living entity ticks. */
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (entity instanceof LivingEntity living) living.tick();
        }
    }
}
