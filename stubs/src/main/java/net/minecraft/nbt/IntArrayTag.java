// Stand-in for Minecraft's IntArrayTag (id 11); also holds byte and long arrays read from files.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.stream.Collectors;

public final class IntArrayTag implements Tag {
    private final int[] values;
    public IntArrayTag(int[] values) { this.values = values; }
    public int[] getAsIntArray() { return values; }
    public byte getId() { return TAG_INT_ARRAY; }
    public IntArrayTag copy() { return new IntArrayTag(values.clone()); }
    @Override public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.values, values); }
    @Override public int hashCode() { return Arrays.hashCode(values); }
    @Override public String toString() { return Arrays.stream(values).mapToObj(Integer::toString).collect(Collectors.joining(",", "[I;", "]")); }
}
