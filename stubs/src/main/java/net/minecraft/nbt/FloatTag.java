// Stand-in for Minecraft's FloatTag (id 5); also holds doubles read from files.
package net.minecraft.nbt;

public final class FloatTag extends NumericTag {
    private final float value;
    private FloatTag(float value) { this.value = value; }
    public static FloatTag valueOf(float value) { return new FloatTag(value); }
    public byte getId() { return TAG_FLOAT; }
    public FloatTag copy() { return this; }
    public Number getAsNumber() { return value; }
    @Override public float getAsFloat() { return value; }
    @Override public String toString() { return value + "f"; }
}
