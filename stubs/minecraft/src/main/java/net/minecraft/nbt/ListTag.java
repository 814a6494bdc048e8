// Stand-in for Minecraft's ListTag: only what icy_punishing and the stand-ins call.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type = TAG_END;

    @Override
    public byte getId() {
        return TAG_LIST;
    }

    public int getElementType() {
        return type;
    }

    private void check(Tag tag) {
        if (type != TAG_END && !list.isEmpty() && tag.getId() != type) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
        }
        type = tag.getId();
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public Tag set(int index, Tag tag) {
        check(tag);
        return list.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        check(tag);
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        return list.remove(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    public CompoundTag getCompound(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /**
     * Any numeric tag is read and narrowed to int here, while the game's getInt returns 0 unless
     * the element is an int tag.
     */
    public int getInt(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof ValueTag v && v.isNumeric() ? v.number().intValue() : 0;
    }

    public String getString(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof ValueTag v && v.id == TAG_STRING ? (String) v.value : "";
    }

    @Override
    public ListTag copy() {
        ListTag c = new ListTag();
        for (Tag t : list) {
            c.add(t.copy());
        }
        return c;
    }

    @Override
    public String getAsString() {
        return toString();
    }

    @Override
    public String toString() {
        // Elements are joined with a comma and a space, whereas the game's SNBT text leaves out
        // the space.
        return list.toString();
    }
}
