// Stand-in for the game/loader: NBT compound, a map of named tags.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The int getter reads only int and byte tags, while the game's getInt converts any numeric tag,
 * so a float of 2.5f gives 2 there but 0 here.
 */
public class CompoundTag implements Tag {

    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte m_7060_() { return 10; }

    public Set<String> m_128431_() { return tags.keySet(); }

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }

    public void m_128359_(String key, String value) { m_128365_(key, StringTag.m_129297_(value)); }

    public void m_128405_(String key, int value) { m_128365_(key, IntTag.m_128679_(value)); }

    public void m_128350_(String key, float value) { m_128365_(key, FloatTag.m_128566_(value)); }

    public void m_128379_(String key, boolean value) { m_128365_(key, ByteTag.m_128266_((byte) (value ? 1 : 0))); }

    public void m_128385_(String key, int[] value) { m_128365_(key, new IntArrayTag(value)); }

    public Tag m_128423_(String key) { return tags.get(key); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.value() : ""; }

    public int m_128451_(String key) {
        Tag tag = tags.get(key);
        return tag instanceof IntTag i ? i.value() : tag instanceof ByteTag b ? b.value() : 0;
    }

    /**
     * Only a float tag counts here, while the game's getFloat reads any numeric tag, such as an
     * int.
     */
    public float m_128457_(String key) { return tags.get(key) instanceof FloatTag f ? f.value() : 0.0F; }

    public boolean m_128471_(String key) { return m_128451_(key) != 0; }

    public int[] m_128465_(String key) { return tags.get(key) instanceof IntArrayTag a ? a.values.clone() : new int[0]; }

    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    /** The list under key when its elements are of the given type (or it is empty), else a new empty list. */
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.elementType() == type) ? l : new ListTag();
    }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            out.writeByte(entry.getValue().m_7060_());
            out.writeUTF(entry.getKey());
            entry.getValue().write(out);
        }
        out.writeByte(0);
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    /** Text form {key:value,...}; keys that are not plain words are quoted. */
    @Override
    public String toString() {
        return tags.entrySet().stream()
                .map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : StringTag.m_129297_(e.getKey()).toString()) + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
