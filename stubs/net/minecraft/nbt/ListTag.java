// Stand-in for the game/loader: NBT list, a java.util.List of tags.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Unlike the game's buffer, reads never see what was written: only a new buffer built from array()
 * reads it back.
 */
public class ListTag extends AbstractList<Tag> implements Tag {

    private final List<Tag> list = new ArrayList<>();

    public byte m_7060_() { return 9; }

    /** Type id of the elements, 0 when empty. */
    public byte elementType() {
        return list.isEmpty() ? 0 : list.get(0).m_7060_();
    }

    @Override
    public Tag get(int index) { return list.get(index); }

    @Override
    public int size() { return list.size(); }

    /**
     * Unlike the game, set does no type check, so it can mix element types.
     */
    @Override
    public Tag set(int index, Tag tag) { return list.set(index, tag); }

    @Override
    public void add(int index, Tag tag) {
        if (!list.isEmpty() && tag.m_7060_() != elementType()) throw new UnsupportedOperationException("Mixed list element types");
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index) { return list.remove(index); }

    /**
     * A negative index throws in these getters; the game returns the default instead.
     */
    public String m_128778_(int index) {
        return index < size() && get(index) instanceof StringTag s ? s.value() : "";
    }

    public float m_128775_(int index) {
        return index < size() && get(index) instanceof FloatTag f ? f.value() : 0.0F;
    }

    public CompoundTag m_128728_(int index) {
        return index < size() && get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public void write(DataOutput out) throws IOException {
        out.writeByte(elementType());
        out.writeInt(size());
        for (Tag tag : list) tag.write(out);
    }

    @Override
    public String toString() { return list.stream().map(Tag::toString).collect(Collectors.joining(",", "[", "]")); }
}
