// Stand-in for the game/loader: something saved to and read from an NBT tag.
package net.minecraftforge.common.util;

import net.minecraft.nbt.Tag;

public interface INBTSerializable<T extends Tag> {

    T serializeNBT();

    void deserializeNBT(T nbt);
}
