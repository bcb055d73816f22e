// Stand-in for the game/loader: an object (entity, level, stack) that gets capabilities attached when made.
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class CapabilityProvider implements ICapabilityProvider {

    private final Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();

    /** Posts AttachCapabilitiesEvent with the given base type and keeps what the listeners attach. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected <B> void gatherCapabilities(Class<B> baseType) {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseType, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        caps.putAll(event.getCapabilities());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        for (ICapabilityProvider provider : caps.values()) {
            LazyOptional<T> found = provider.getCapability(cap);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        caps.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable s) tag.m_128365_(key.toString(), s.serializeNBT());
        });
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void deserializeCaps(CompoundTag tag) {
        caps.forEach((key, provider) -> {
            Tag saved = tag.m_128423_(key.toString());
            if (provider instanceof ICapabilitySerializable s && saved != null) s.deserializeNBT(saved);
        });
    }
}
