// Stand-in for Minecraft's ListTag (id 9): a list of tags all of one type.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public ListTag() {}
    /** An empty list that declares its element type, as read from a file. */
    ListTag(byte type) { this.type = type; }

    public byte getId() { return TAG_LIST; }
    public int getElementType() { return type; }
    public int size() { return list.size(); }
    public Tag get(int i) { return list.get(i); }
    public Tag set(int i, Tag t) { check(t); return list.set(i, t); }
    public void add(int i, Tag t) { check(t); list.add(i, t); }
    /**
     * Emptying the list keeps its old element type here, and that type is then written out.
     * Vanilla resets the type to END when the last element goes.
     */
    public Tag remove(int i) { return list.remove(i); }

    private void check(Tag t) {
        if (t.getId() == TAG_END) throw new UnsupportedOperationException("Cannot add an END tag to a list");
        if (list.isEmpty()) type = t.getId();
        else if (t.getId() != type) throw new UnsupportedOperationException("Trying to add tag of type " + t.getId() + " to list of " + type);
    }

    public CompoundTag getCompound(int i) { return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    /**
     * Any numeric element is read here, while vanilla returns 0 for an element that is not an
     * IntTag.
     */
    public int getInt(int i) { return i >= 0 && i < size() && get(i) instanceof NumericTag n ? n.getAsInt() : 0; }

    public ListTag copy() {
        ListTag copy = new ListTag(type);
        for (Tag t : list) copy.list.add(t.copy());
        return copy;
    }
}
