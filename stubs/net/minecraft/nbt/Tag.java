// Stand-in for the game/loader: an NBT value, with its text form and a binary form for the network.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {

    /** Type id: 1 byte, 3 int, 5 float, 8 string, 9 list, 10 compound, 11 int array. */
    byte m_7060_();

    /** The plain value of a string tag; for the others their text form. */
    default String m_7916_() {
        return toString();
    }

    void write(DataOutput out) throws IOException;

    static Tag read(byte id, DataInput in) throws IOException {
        switch (id) {
            case 1: return ByteTag.m_128266_(in.readByte());
            case 3: return IntTag.m_128679_(in.readInt());
            case 5: return FloatTag.m_128566_(in.readFloat());
            case 8: return StringTag.m_129297_(in.readUTF());
            case 9: {
                ListTag list = new ListTag();
                byte type = in.readByte();
                for (int i = in.readInt(); i > 0; i--) list.add(read(type, in));
                return list;
            }
            case 10: {
                CompoundTag tag = new CompoundTag();
                for (byte type = in.readByte(); type != 0; type = in.readByte()) {
                    String key = in.readUTF();
                    tag.m_128365_(key, read(type, in));
                }
                return tag;
            }
            case 11: {
                int[] values = new int[in.readInt()];
                for (int i = 0; i < values.length; i++) values[i] = in.readInt();
                return new IntArrayTag(values);
            }
            default: throw new IOException("Unknown tag type " + id);
        }
    }
}
