// Stand-in for Minecraft's NbtOps: DynamicOps over tags (maps are CompoundTags, booleans are 0/1 IntTags, empty() is EndTag).
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();
    private NbtOps() {}

    public Tag empty() { return EndTag.INSTANCE; }
    public Tag createInt(int v) { return IntTag.valueOf(v); }
    public Tag createString(String v) { return StringTag.valueOf(v); }
    public DataResult<Number> getNumberValue(Tag t) {
        return t instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number: " + t);
    }
    public DataResult<String> getStringValue(Tag t) {
        return t instanceof StringTag s ? DataResult.success(s.getAsString()) : DataResult.error(() -> "Not a string: " + t);
    }
    public Tag emptyMap() { return new CompoundTag(); }
    public DataResult<Tag> mergeToMap(Tag map, String key, Tag value) {
        if (!(map instanceof CompoundTag) && map != EndTag.INSTANCE) return DataResult.error(() -> "mergeToMap called with not a map: " + map);
        CompoundTag out = map instanceof CompoundTag c ? c.copy() : new CompoundTag();
        if (value != EndTag.INSTANCE) out.put(key, value);
        return DataResult.success(out);
    }
    public DataResult<Tag> get(Tag map, String key) {
        if (!(map instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + map);
        Tag v = c.get(key);
        return v != null ? DataResult.success(v) : DataResult.error(() -> "No key " + key + " in " + map);
    }
    @Override public String toString() { return "NBT"; }
}
