// Stand-in for the game/loader: NBT float.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record FloatTag(float value) implements Tag {

    public static FloatTag m_128566_(float value) {
        return new FloatTag(value);
    }

    public byte m_7060_() { return 5; }

    public void write(DataOutput out) throws IOException { out.writeFloat(value); }

    @Override
    public String toString() { return value + "f"; }
}
