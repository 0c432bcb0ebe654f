// Stand-in for Minecraft's NbtIo: the binary NBT format (big-endian, named root tag), plain or gzipped.
package net.minecraft.nbt;

import java.io.*;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class NbtIo {
    private NbtIo() {}

    public static CompoundTag readCompressed(InputStream in) throws IOException {
        return read(new DataInputStream(new BufferedInputStream(new GZIPInputStream(in))));
    }

    /** Writes gzipped NBT and closes out. */
    public static void writeCompressed(CompoundTag tag, OutputStream out) throws IOException {
        try (DataOutputStream data = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(out)))) { write(tag, data); }
    }

    public static CompoundTag read(DataInput in) throws IOException {
        if (readAnyTag(in) instanceof CompoundTag c) return c;
        throw new IOException("Root tag must be a named compound tag");
    }

    public static void write(CompoundTag tag, DataOutput out) throws IOException { writeAnyTag(tag, out); }

    /** A type byte, then (unless END) an empty name and the payload. */
    public static void writeAnyTag(Tag tag, DataOutput out) throws IOException {
        out.writeByte(tag.getId());
        if (tag.getId() != Tag.TAG_END) { out.writeUTF(""); writePayload(tag, out); }
    }

    public static Tag readAnyTag(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type == Tag.TAG_END) return EndTag.INSTANCE;
        in.readUTF();
        return readPayload(type, in, 0);
    }

    /**
     * Only four payload types and the two containers are written. So a file read and written back
     * keeps its bytes, shorts and longs as ints, its doubles as floats, and its byte and long
     * arrays as int arrays.
     */
    private static void writePayload(Tag tag, DataOutput out) throws IOException {
        if (tag instanceof IntTag t) out.writeInt(t.getAsInt());
        else if (tag instanceof FloatTag t) out.writeFloat(t.getAsFloat());
        else if (tag instanceof StringTag t) out.writeUTF(t.getAsString());
        else if (tag instanceof IntArrayTag t) { out.writeInt(t.getAsIntArray().length); for (int v : t.getAsIntArray()) out.writeInt(v); }
        else if (tag instanceof ListTag t) { out.writeByte(t.getElementType()); out.writeInt(t.size()); for (Tag e : t) writePayload(e, out); }
        else if (tag instanceof CompoundTag t) {
            for (String k : t.getAllKeys()) { Tag v = t.get(k); out.writeByte(v.getId()); out.writeUTF(k); writePayload(v, out); }
            out.writeByte(Tag.TAG_END);
        } else if (tag != EndTag.INSTANCE) throw new IOException("Cannot write tag " + tag);
    }

    /** Bytes, shorts and longs become IntTags (longs truncated), doubles FloatTags, byte and long arrays IntArrayTags. */
    private static Tag readPayload(byte type, DataInput in, int depth) throws IOException {
        // Only this depth limit of 512 bounds what is read here. Vanilla also charges each read
        // against a byte quota in an NbtAccounter.
        if (depth > 512) throw new IOException("NBT nested too deeply");
        switch (type) {
            case Tag.TAG_BYTE: return IntTag.valueOf(in.readByte());
            case Tag.TAG_SHORT: return IntTag.valueOf(in.readShort());
            case Tag.TAG_INT: return IntTag.valueOf(in.readInt());
            case Tag.TAG_LONG: return IntTag.valueOf((int) in.readLong());
            case Tag.TAG_FLOAT: return FloatTag.valueOf(in.readFloat());
            case Tag.TAG_DOUBLE: return FloatTag.valueOf((float) in.readDouble());
            case Tag.TAG_STRING: return StringTag.valueOf(in.readUTF());
            case Tag.TAG_BYTE_ARRAY: case Tag.TAG_INT_ARRAY: case Tag.TAG_LONG_ARRAY: {
                int[] a = new int[length(in)];
                for (int i = 0; i < a.length; i++) a[i] = type == Tag.TAG_BYTE_ARRAY ? in.readByte() : type == Tag.TAG_INT_ARRAY ? in.readInt() : (int) in.readLong();
                return new IntArrayTag(a);
            }
            case Tag.TAG_LIST: {
                byte elementType = in.readByte();
                int n = length(in);
                ListTag list = new ListTag(n == 0 ? elementType : 0);
                for (int i = 0; i < n; i++) list.add(readPayload(elementType, in, depth + 1));
                return list;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag c = new CompoundTag();
                for (byte t; (t = in.readByte()) != Tag.TAG_END; ) c.put(in.readUTF(), readPayload(t, in, depth + 1));
                return c;
            }
            default: throw new IOException("Unknown NBT tag type " + type);
        }
    }

    private static int length(DataInput in) throws IOException {
        int n = in.readInt();
        if (n < 0) throw new IOException("Negative NBT length " + n);
        return n;
    }
}
