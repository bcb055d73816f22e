// Stand-in for the game/loader: NBT byte (booleans are stored as 0 or 1).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record ByteTag(byte value) implements Tag {

    public static ByteTag m_128266_(byte value) {
        return new ByteTag(value);
    }

    public byte m_7060_() { return 1; }

    public void write(DataOutput out) throws IOException { out.writeByte(value); }

    @Override
    public String toString() { return value + "b"; }
}
