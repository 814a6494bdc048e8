// Replacement for icylib's AwarenessUpgradeStats, written from icy_punishing's calls.
package com.icylib.upgrade;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;

// Upgrade progress of one item: rank, stage (from 1), level within the stage (from 0), stored exp
// and the grown attributes, in insertion order (attributes) and by type (statMap).
public class AwarenessUpgradeStats {
    public int rank;
    public int stage = 1;
    public int level = 0;
    public int exp = 0;
    public final List<StatEntry> attributes = new ArrayList<>();
    public final Map<String, StatEntry> statMap = new LinkedHashMap<>();

    public AwarenessUpgradeStats(int rank) {
        this.rank = rank;
    }

    public void addAttribute(String type, double value) {
        StatEntry existing = statMap.get(type);
        if (existing != null) {
            existing.value = value;
            return;
        }
        StatEntry entry = new StatEntry(type, value);
        attributes.add(entry);
        statMap.put(type, entry);
    }

    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.putInt("rank", rank);
        tag.putInt("stage", stage);
        tag.putInt("level", level);
        tag.putInt("exp", exp);
        tag.putInt("attribute_count", attributes.size());
        for (int i = 0; i < attributes.size(); i++) {
            CompoundTag entry = new CompoundTag();
            entry.putString("type", attributes.get(i).type);
            entry.putDouble("value", attributes.get(i).value);
            tag.put("attribute_" + i, entry);
        }
        return tag;
    }

    public static AwarenessUpgradeStats fromTag(CompoundTag tag) {
        AwarenessUpgradeStats stats = new AwarenessUpgradeStats(tag.getInt("rank"));
        stats.stage = tag.contains("stage") ? tag.getInt("stage") : 1;
        stats.level = tag.getInt("level");
        stats.exp = tag.getInt("exp");
        int count = tag.getInt("attribute_count");
        for (int i = 0; i < count; i++) {
            CompoundTag entry = tag.getCompound("attribute_" + i);
            stats.addAttribute(entry.getString("type"), entry.getDouble("value"));
        }
        return stats;
    }

    public static class StatEntry {
        public final String type;
        public double value;

        public StatEntry(String type, double value) {
            this.type = type;
            this.value = value;
        }
    }
}
