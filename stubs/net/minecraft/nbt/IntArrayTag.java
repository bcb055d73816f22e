// Stand-in for the game/loader: NBT int array.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.stream.Collectors;

public class IntArrayTag implements Tag {

    final int[] values;

    public IntArrayTag(int[] values) {
        this.values = values.clone();
    }

    public byte m_7060_() { return 11; }

    public void write(DataOutput out) throws IOException {
        out.writeInt(values.length);
        for (int value : values) out.writeInt(value);
    }

    @Override
    public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(values, t.values); }

    @Override
    public int hashCode() { return Arrays.hashCode(values); }

    @Override
    public String toString() { return Arrays.stream(values).mapToObj(String::valueOf).collect(Collectors.joining(",", "[I;", "]")); }
}
