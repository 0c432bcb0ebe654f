// Stand-in for Minecraft's CompoundTag (id 10): named tags in insertion order; missing keys read as 0, "" or empty.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import javax.annotation.Nullable;

public final class CompoundTag implements Tag {
    /**
     * Vanilla keeps a compound's keys in a hash map, so its written and printed key order follows
     * hashing, not insertion as here.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte getId() { return TAG_COMPOUND; }
    @Nullable public Tag put(String key, Tag value) { return tags.put(key, value); }
    @Nullable public Tag get(String key) { return tags.get(key); }
    public void putInt(String key, int v) { put(key, IntTag.valueOf(v)); }
    public void putFloat(String key, float v) { put(key, FloatTag.valueOf(v)); }
    public void putString(String key, String v) { put(key, StringTag.valueOf(v)); }
    public void putIntArray(String key, int[] v) { put(key, new IntArrayTag(v)); }
    public int getInt(String key) { return get(key) instanceof NumericTag n ? n.getAsInt() : 0; }
    public float getFloat(String key) { return get(key) instanceof NumericTag n ? n.getAsFloat() : 0; }
    public String getString(String key) { return get(key) instanceof StringTag s ? s.getAsString() : ""; }
    public int[] getIntArray(String key) { return get(key) instanceof IntArrayTag a ? a.getAsIntArray() : new int[0]; }
    public CompoundTag getCompound(String key) { return get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag getList(String key, int elementType) {
        return get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == elementType) ? l : new ListTag();
    }
    public byte getTagType(String key) { Tag t = get(key); return t == null ? TAG_END : t.getId(); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public boolean contains(String key, int typeId) {
        Tag t = get(key);
        return t != null && (t.getId() == typeId || typeId == TAG_ANY_NUMERIC && t instanceof NumericTag);
    }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public void remove(String key) { tags.remove(key); }
    public boolean isEmpty() { return tags.isEmpty(); }
    public int size() { return tags.size(); }
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.put(k, v.copy()));
        return copy;
    }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() {
        return tags.entrySet().stream().map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : StringTag.quote(e.getKey())) + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
