// Replacement for icylib's Upgrade, written from icy_punishing's calls.
package com.icylib.upgrade;

import net.minecraft.nbt.CompoundTag;

// An upgrade record kept on a stack under its own tag: which upgrade and its level.
public class Upgrade {
    public final String id;
    public int level;

    public Upgrade(String id, int level) {
        this.id = id;
        this.level = level;
    }

    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", id);
        tag.putInt("level", level);
        return tag;
    }

    public static Upgrade fromTag(CompoundTag tag) {
        return new Upgrade(tag.getString("id"), tag.getInt("level"));
    }
}
