// Stand-in for Minecraft's EndTag: the "nothing" tag (id 0), NbtOps' empty value.
package net.minecraft.nbt;

public final class EndTag implements Tag {
    public static final EndTag INSTANCE = new EndTag();
    private EndTag() {}
    public byte getId() { return TAG_END; }
    public EndTag copy() { return this; }
    @Override public String toString() { return "END"; }
}
