/*
 * Holds one player's signal-orb row, energy and every character's timers, stacks and game-time
 * stamps in a single mutable object. Orbs live in one ordered list of at most 16, whose first 8
 * positions form the hotbar that chained consumption can reach to the right; add, consume, convert
 * and sort all edit that list in place. Some setters clamp their value while others store any int.
 * save and load map most fields to and from an NBT compound, and CODEC wraps that pair.
 */
package com.renvadex.skill;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

/**
 * 信号球 + 角色技能完整状态（附加在玩家身上）。
 */
public class SkillState {

    /** 快捷槽数量（可连消的前段槽位） */
    public static final int HOTBAR_SLOTS = 8;
    /** 存储栏数量 */
    public static final int STORED_SLOTS = 8;
    /** 总计槽位数 */
    public static final int MAX_ORBS = 16;
    /** 能量上限 */
    public static final int MAX_ENERGY = 100;

    /**
     * Position is the only slot identity: index 0 is leftmost, and every removal shifts later orbs
     * one or more places left.
     */
    private final List<SignalOrb> orbs = new ArrayList<>(MAX_ORBS);

    /** 能量（0-100） */
    private int energy;

    /** 是否处于释放状态 */
    private boolean combatMode;

    // ---- 角色技能状态 ----
    private int burstTicks;
    private int fireBuffTicks;
    private float fireRatio;
    /** 未记录时间时的默认值 */
    public static final long NO_TIME = -100000L;
    /**
     * These timestamps start at NO_TIME, which lies far below any non-negative game time, so a
     * fresh state reads as having no recorded event.
     */
    private long lastTripleGameTime = NO_TIME;
    private long lastCombatGameTime = NO_TIME;
    private long combatCooldownUntil = NO_TIME;
    private long lastDodgeGameTime = NO_TIME;

    private int rageStacks;
    private int rageTicks;
    private int skillMilestone;
    /**
     * Decoding runs load and encoding runs save, so a field added to one of them must also be
     * added to the other to survive a round trip.
     */
    public static final Codec<SkillState> CODEC =
            CompoundTag.CODEC.xmap(
                    SkillState::load,
                    SkillState::save);
    private int dodgeCooldownTicks;
    private int dawnBladeTicks;
    private int lightningStacks;
    private int lightningTicks;
    private int ultShadowTicks;

    private int dawnExtraTicks;

    private int thunderChargeTicks;

    private int ultRefundTicks;

    private int swordAuraTicks;

    private int superArmorTicks;

    private int swordStacks;

    private int enhanceTicks;
    private int enhanceTier;

    private int crimsonTicks;

    private int orbBuffStacks;
    private int orbBuffTicks;

    private int ultSwordTicks;

    private int blueTripleTicks;

    private boolean deployEnergyGranted;

    private long auraOrbReadyTime = NO_TIME;

    private int ultLockTicks;
    /**
     * Written only by startUltLock; tickUltLock and clearUltLock leave them unchanged, so they
     * keep the last recorded point.
     */
    private double ultLockX, ultLockY, ultLockZ;

    // =========================================================
    //  读写
    // =========================================================

    public List<SignalOrb> getOrbs() { return orbs; }

    /**
     * Stays within 0–100 whenever it is changed through addEnergy or setEnergy.
     */
    public int getEnergy() { return energy; }

    public boolean isCombatMode() { return combatMode; }

    public void setCombatMode(boolean c) { combatMode = c; }

    public int getBurstTicks() { return burstTicks; }
    public void setBurstTicks(int t) { burstTicks = t; }

    public int getFireBuffTicks() { return fireBuffTicks; }
    public void setFireBuffTicks(int t) { fireBuffTicks = t; }

    public float getFireRatio() { return fireRatio; }
    public void setFireRatio(float r) { fireRatio = r; }

    public long getLastTripleGameTime() { return lastTripleGameTime; }
    public void setLastTripleGameTime(long t) { lastTripleGameTime = t; }
    public long getLastCombatGameTime() { return lastCombatGameTime; }
    public void setLastCombatGameTime(long t) { lastCombatGameTime = t; }
    public long getCombatCooldownUntil() { return combatCooldownUntil; }
    public void setCombatCooldownUntil(long t) { combatCooldownUntil = t; }
    public long getLastDodgeGameTime() { return lastDodgeGameTime; }
    public void setLastDodgeGameTime(long t) { lastDodgeGameTime = t; }

    public int getRageStacks() { return rageStacks; }
    public void setRageStacks(int r) { rageStacks = r; }
    public int getRageTicks() { return rageTicks; }
    public void setRageTicks(int t) { rageTicks = t; }
    public int getSkillMilestone() { return skillMilestone; }
    public void setSkillMilestone(int m) { skillMilestone = m; }

    public int getDodgeCooldownTicks() { return dodgeCooldownTicks; }
    public void setDodgeCooldownTicks(int t) { dodgeCooldownTicks = t; }
    public int getDawnBladeTicks() { return dawnBladeTicks; }
    public void setDawnBladeTicks(int t) { dawnBladeTicks = t; }

    public int getLightningStacks() { return lightningStacks; }
    /**
     * Negative input is stored as 0; there is no upper bound.
     */
    public void setLightningStacks(int s) { lightningStacks = Math.max(0, s); }
    public int getLightningTicks() { return lightningTicks; }
    public void setLightningTicks(int t) { lightningTicks = t; }

    public int getUltShadowTicks() { return ultShadowTicks; }
    public void setUltShadowTicks(int t) { ultShadowTicks = t; }

    public int getDawnExtraTicks() { return dawnExtraTicks; }
    public void setDawnExtraTicks(int t) { dawnExtraTicks = t; }

    public int getThunderChargeTicks() { return thunderChargeTicks; }
    public void setThunderChargeTicks(int t) { thunderChargeTicks = t; }

    public int getUltRefundTicks() { return ultRefundTicks; }
    public void setUltRefundTicks(int t) { ultRefundTicks = t; }

    public int getSwordAuraTicks() { return swordAuraTicks; }
    public void setSwordAuraTicks(int t) { swordAuraTicks = Math.max(0, t); }
    public int getSuperArmorTicks() { return superArmorTicks; }
    public void setSuperArmorTicks(int t) { superArmorTicks = Math.max(0, t); }
    public int getSwordStacks() { return swordStacks; }
    /**
     * Clamped to 0–2: setSwordStacks(5) stores 2 and setSwordStacks(-1) stores 0.
     */
    public void setSwordStacks(int s) { swordStacks = Math.max(0, Math.min(2, s)); }
    public int getEnhanceTicks() { return enhanceTicks; }
    public void setEnhanceTicks(int t) { enhanceTicks = Math.max(0, t); }
    public int getEnhanceTier() { return enhanceTier; }
    /**
     * Unlike the tick setters around it, the tier is stored without clamping.
     */
    public void setEnhanceTier(int t) { enhanceTier = t; }
    public int getCrimsonTicks() { return crimsonTicks; }
    public void setCrimsonTicks(int t) { crimsonTicks = Math.max(0, t); }
    public int getOrbBuffStacks() { return orbBuffStacks; }
    /**
     * Clamped to 0–10, so extra stacks beyond ten are dropped.
     */
    public void setOrbBuffStacks(int s) { orbBuffStacks = Math.max(0, Math.min(10, s)); }
    public int getOrbBuffTicks() { return orbBuffTicks; }
    public void setOrbBuffTicks(int t) { orbBuffTicks = Math.max(0, t); }
    public int getUltSwordTicks() { return ultSwordTicks; }
    public void setUltSwordTicks(int t) { ultSwordTicks = Math.max(0, t); }
    public int getBlueTripleTicks() { return blueTripleTicks; }
    public void setBlueTripleTicks(int t) { blueTripleTicks = Math.max(0, t); }
    public boolean isDeployEnergyGranted() { return deployEnergyGranted; }
    public void setDeployEnergyGranted(boolean v) { deployEnergyGranted = v; }
    public long getAuraOrbReadyTime() { return auraOrbReadyTime; }
    public void setAuraOrbReadyTime(long t) { auraOrbReadyTime = t; }

    public int getUltLockTicks() { return ultLockTicks; }
    /** 开始锁定：记录持续 tick 与落点坐标 */
    public void startUltLock(int ticks, double x, double y, double z) {
        // Replaces any lock already running, overwriting duration and position together.
        ultLockTicks = ticks; ultLockX = x; ultLockY = y; ultLockZ = z;
    }
    /** 逐 tick 递减，最低到 0 */
    public void tickUltLock() {
        // Stops at 0, so calling it every tick after the lock ends is harmless.
        if (ultLockTicks > 0) ultLockTicks--;
    }
    /**
     * Ends the lock immediately by zeroing the ticks only.
     */
    public void clearUltLock() { ultLockTicks = 0; }
    public double getUltLockX() { return ultLockX; }
    public double getUltLockY() { return ultLockY; }
    public double getUltLockZ() { return ultLockZ; }


    /** 把所有信号球转换为指定颜色 */
    public void convertAllOrbs(SignalOrb color) {
        // Keeps the count and positions and changes only the colour, e.g. [RED, BLUE] with SWORD
        // becomes [SWORD, SWORD].
        orbs.replaceAll(o -> color);
    }

    /** 按颜色排序信号球 */
    public void sortGrouped() {
        // List.sort is stable, so orbs end grouped RED, YELLOW, BLUE, SWORD with same-colour orbs
        // in their previous relative order, which makes each colour one contiguous run.
        orbs.sort(Comparator.comparingInt(o -> o.id));
    }

    /** 添加一颗信号球，有空位时返回 true（上限 16） */
    public boolean addOrb(SignalOrb color) {
        // At 16 orbs the new orb is dropped and the list is left untouched.
        if (orbs.size() >= MAX_ORBS) return false;
        orbs.add(color);
        return true;
    }

    public SignalOrb orbAt(int index) {
        // An out-of-range index, including a negative one, returns null instead of throwing; both
        // consume methods rely on this for their zero result.
        return index >= 0 && index < orbs.size() ? orbs.get(index) : null;
    }

    /** 消耗包含该下标的同色连续段（向右只延伸到前 8 槽，最多 3 颗）；返回本次消耗数（0表示无球） */
    public int consumeAt(int index) {
        SignalOrb color = orbAt(index);
        // An empty or invalid slot returns 0 before the list is touched.
        if (color == null) return 0;
        // The leftward walk has no hotbar bound, so a run may extend from the given index all the
        // way back to slot 0.
        int start = index;
        while (start - 1 >= 0 && orbs.get(start - 1) == color) start--;
        int end = index;
        // The rightward walk stops at the last hotbar slot or the last orb, whichever comes first;
        // for an index of 8 or more the limit is below the index, so end stays at index.
        int limit = Math.min(orbs.size(), HOTBAR_SLOTS) - 1;
        while (end + 1 <= limit && orbs.get(end + 1) == color) end++;
        int maxLen = 3;
        if ((end - start + 1) > maxLen) {
            // 段过长时取段内宽度为 3 的窗口，尽量从 index 左侧一颗开始
            int newStart = Math.max(start, Math.min(index - 1, end - (maxLen - 1)));
            start = newStart;
            end = newStart + (maxLen - 1);
        }
        // At most 3, and at least 1 because the orb at index is always inside the window; e.g.
        // RED, BLUE, BLUE, RED with index 1 removes slots 1–2 and returns 2.
        int consumed = end - start + 1;
        // Clearing the subList view removes the window from the backing list and shifts later orbs
        // left.
        orbs.subList(start, end + 1).clear();
        return consumed;
    }

    /** 消耗指定槽位的单颗信号球，返回实际消耗数（0表示该槽无球） */
    public int consumeOne(int index) {
        if (orbAt(index) == null) return 0;
        // The int argument selects removal by position, not by value, shifting later orbs left.
        orbs.remove(index);
        return 1;
    }

    public void addEnergy(int v) {
        // Adds and clamps in one step: energy 90 plus 30 gives 100, and adding -200 gives 0.
        energy = Math.max(0, Math.min(MAX_ENERGY, energy + v));
    }

    public void setEnergy(int e) {
        this.energy = Math.max(0, Math.min(MAX_ENERGY, e));
    }

    // =========================================================
    //  持久化
    // =========================================================

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        // Each orb becomes a small compound holding its colour id under "c", kept in list order so
        // positions survive reload.
        for (SignalOrb o : orbs) {
            CompoundTag ct = new CompoundTag();
            ct.putInt("c", o.id);
            list.add(ct);
        }
        tag.put("orbs", list);
        tag.putInt("energy", energy);
        tag.putBoolean("combat", combatMode);
        tag.putInt("burst", burstTicks);
        tag.putInt("fire", fireBuffTicks);
        tag.putFloat("fireRatio", fireRatio);
        tag.putLong("lastTriple", lastTripleGameTime);
        tag.putLong("lastCombat", lastCombatGameTime);
        tag.putLong("combatCd", combatCooldownUntil);
        tag.putLong("lastDodge", lastDodgeGameTime);
        tag.putInt("rageStacks", rageStacks);
        tag.putInt("rageTicks", rageTicks);
        tag.putInt("skillMilestone", skillMilestone);
        tag.putInt("dodgeCd", dodgeCooldownTicks);
        tag.putInt("dawnBlade", dawnBladeTicks);
        tag.putInt("lightStacks", lightningStacks);
        tag.putInt("lightTicks", lightningTicks);
        tag.putInt("ultShadow", ultShadowTicks);
        tag.putInt("dawnExtra", dawnExtraTicks);
        tag.putInt("thunderCharge", thunderChargeTicks);
        tag.putInt("ultRefund", ultRefundTicks);
        tag.putInt("swordAura", swordAuraTicks);
        tag.putInt("superArmor", superArmorTicks);
        tag.putInt("swordStacks", swordStacks);
        tag.putInt("enhanceTicks", enhanceTicks);
        tag.putInt("enhanceTier", enhanceTier);
        tag.putInt("crimsonTicks", crimsonTicks);
        tag.putInt("orbBuffStacks", orbBuffStacks);
        tag.putInt("orbBuffTicks", orbBuffTicks);
        tag.putInt("ultSword", ultSwordTicks);
        tag.putInt("blueTriple", blueTripleTicks);
        tag.putBoolean("deployEnergy", deployEnergyGranted);
        tag.putLong("auraOrbReady", auraOrbReadyTime);
        return tag;
    }

    public static SkillState load(CompoundTag tag) {
        SkillState s = new SkillState();
        // A missing or differently typed key yields an empty list, so the state loads with no
        // orbs.
        ListTag list = tag.getList("orbs", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            // Ids outside 0–3 become RED through byId.
            s.orbs.add(SignalOrb.byId(list.getCompound(i).getInt("c")));
        }
        // Missing int and float keys read as 0 and missing booleans as false, so a save lacking a
        // field loads that field zeroed.
        s.energy = tag.getInt("energy");
        s.combatMode = tag.getBoolean("combat");
        s.burstTicks = tag.getInt("burst");
        s.fireBuffTicks = tag.getInt("fire");
        s.fireRatio = tag.getFloat("fireRatio");
        // Timestamps go through readTime so a missing key yields NO_TIME rather than 0, which
        // would look like an event at game time 0.
        s.lastTripleGameTime = clampTime(readTime(tag, "lastTriple"));
        s.lastCombatGameTime = clampTime(readTime(tag, "lastCombat"));
        s.combatCooldownUntil = clampTime(readTime(tag, "combatCd"));
        s.lastDodgeGameTime = clampTime(readTime(tag, "lastDodge"));
        s.rageStacks = tag.getInt("rageStacks");
        s.rageTicks = tag.getInt("rageTicks");
        s.skillMilestone = tag.getInt("skillMilestone");
        s.dodgeCooldownTicks = tag.getInt("dodgeCd");
        s.dawnBladeTicks = tag.getInt("dawnBlade");
        s.lightningStacks = tag.getInt("lightStacks");
        s.lightningTicks = tag.getInt("lightTicks");
        s.ultShadowTicks = tag.getInt("ultShadow");
        s.dawnExtraTicks = tag.getInt("dawnExtra");
        s.thunderChargeTicks = tag.getInt("thunderCharge");
        s.ultRefundTicks = tag.getInt("ultRefund");
        s.swordAuraTicks = tag.getInt("swordAura");
        s.superArmorTicks = tag.getInt("superArmor");
        s.swordStacks = tag.getInt("swordStacks");
        s.enhanceTicks = tag.getInt("enhanceTicks");
        s.enhanceTier = tag.getInt("enhanceTier");
        s.crimsonTicks = tag.getInt("crimsonTicks");
        s.orbBuffStacks = tag.getInt("orbBuffStacks");
        s.orbBuffTicks = tag.getInt("orbBuffTicks");
        s.ultSwordTicks = tag.getInt("ultSword");
        s.blueTripleTicks = tag.getInt("blueTriple");
        s.deployEnergyGranted = tag.getBoolean("deployEnergy");
        s.auraOrbReadyTime = clampTime(readTime(tag, "auraOrbReady"));
        return s;
    }

    private static long readTime(CompoundTag tag, String key) {
        // contains guards the fallback; a present key is read as stored.
        return tag.contains(key) ? tag.getLong(key) : NO_TIME;
    }

    private static long clampTime(long time) {
        // Raises anything below NO_TIME to NO_TIME and passes other values unchanged, e.g. -200000
        // becomes -100000.
        return time < NO_TIME ? NO_TIME : time;
    }
}
