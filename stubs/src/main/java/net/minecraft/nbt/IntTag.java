// Stand-in for Minecraft's IntTag (id 3); also holds bytes, shorts and longs read from files.
package net.minecraft.nbt;

public final class IntTag extends NumericTag {
    private final int value;
    private IntTag(int value) { this.value = value; }
    public static IntTag valueOf(int value) { return new IntTag(value); }
    public byte getId() { return TAG_INT; }
    public IntTag copy() { return this; }
    public Number getAsNumber() { return value; }
    @Override public int getAsInt() { return value; }
    @Override public String toString() { return Integer.toString(value); }
}
