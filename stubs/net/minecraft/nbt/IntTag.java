// Stand-in for the game/loader: NBT int.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record IntTag(int value) implements Tag {

    public static IntTag m_128679_(int value) {
        return new IntTag(value);
    }

    public byte m_7060_() { return 3; }

    public void write(DataOutput out) throws IOException { out.writeInt(value); }

    @Override
    public String toString() { return String.valueOf(value); }
}
