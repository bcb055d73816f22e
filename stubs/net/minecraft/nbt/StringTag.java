// Stand-in for the game/loader: NBT string.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record StringTag(String value) implements Tag {

    public static StringTag m_129297_(String value) {
        return new StringTag(value);
    }

    public byte m_7060_() { return 8; }

    @Override
    public String m_7916_() { return value; }

    public void write(DataOutput out) throws IOException { out.writeUTF(value); }

    /** Quoted and escaped, as it stands inside a compound's text form. */
    @Override
    public String toString() { return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }
}
