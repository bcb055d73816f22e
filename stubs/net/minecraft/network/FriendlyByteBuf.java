// Stand-in for the game/loader: the byte buffer a network message is written to and read from.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

/**
 * Unlike the game's buffer, reads never see what was written: only a new buffer built from array()
 * reads it back.
 */
public class FriendlyByteBuf {

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private final DataInputStream in;

    public FriendlyByteBuf() {
        this(new byte[0]);
    }

    public FriendlyByteBuf(byte[] received) {
        in = new DataInputStream(new ByteArrayInputStream(received));
    }

    public byte[] array() {
        return bytes.toByteArray();
    }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        try {
            out.writeByte(tag == null ? 0 : 10);
            if (tag != null) tag.write(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public CompoundTag m_130260_() {
        try {
            byte type = in.readByte();
            return type == 0 ? null : (CompoundTag) Tag.read(type, in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
