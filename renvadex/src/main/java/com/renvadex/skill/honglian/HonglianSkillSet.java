/*
 * Runs one character's combat kit on the server: spending a signal orb casts a red, yellow or blue
 * move, a full energy bar starts a timed ultimate, melee hits build rage and energy, and the dodge
 * key starts a dash with a perfect-dodge reward. Key handlers change the shared SkillState right
 * away, while onPlayerTick counts down the timed states each tick and plays out the pending
 * ultimate. While the burst state is active, the off-hand holds a tagged copy of the main-hand
 * item, and the real off-hand item is kept in stashedOffhand. Every path that ends burst has to
 * call restoreOffhand so that item comes back.
 */
package com.renvadex.skill.honglian;

import com.icylib.dodge.DodgeSystem;
import com.renvadex.event.SkillCombatHandler;
import com.renvadex.registry.ModEffects;
import com.renvadex.skill.CharacterSkillSet;
import com.renvadex.skill.SignalOrb;
import com.renvadex.skill.SkillState;
import com.renvadex.skill.SkillUpgradeHelper;
import com.renvadex.skill.SkillUtils;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.phys.Vec3;

/**
 * 洪莲技能组：红·黄·蓝三色信号体、5 段斩击 + 终结一击的大招、脑机连接爆发（副手投影武器）、
 * 心乱如麻叠层增伤，以及带完美闪避判定的冲刺闪避。
 */
public class HonglianSkillSet implements CharacterSkillSet {

    // ============= 技能数值表 (L1/L2/L3 倍率) =============
    static final float[] RED_RATIO    = {2.6672f, 5.3332f, 8.0f};
    /**
     * As with RED_RATIO above, each table is read with index level - 1, so level 1 to 3 maps to
     * slots 0 to 2; a level outside 1..3 would throw.
     */
    static final float[] YELLOW_RATIO = {1.5f,    3.0f,    4.5f};
    static final float[] BLUE_RATIO   = {1.0f,    2.0f,    3.0f};
    static final float[] BLUE_FIRE_RATIO = {0.10f, 0.15f, 0.20f};
    /**
     * The fire buff lasts this many ticks; onPlayerTick counts it down one per tick.
     */
    static final int[]   BLUE_DURATION   = {80,   80,    120};
    static final int ENERGY_PER_HIT     = 2;     // 每次命中回能
    /**
     * Energy is granted per orb in the stack, so spending a stack of 4 adds 32 energy before the
     * move is cast.
     */
    static final int ENERGY_PER_ORB      = 8;     // 每消耗一个信号体回能

    // ULT
    static final float ULT_SLASH_RATIO = 1.4f;
    /**
     * The slashes are spaced 4 ticks apart. A key press at tick T gives slashes at T+4, T+8, T+12,
     * T+16 and T+20, then the final strike at T+24.
     */
    static final int   ULT_SLASH_COUNT = 5;
    static final float ULT_FINAL_RATIO = 10.0f;
    // 5 段斩击各自的特效样式
    static final byte[] ULT_SLASH_STYLES = new byte[]{0, 3, 4, 7, 0};

    // 脑机连接
    static final float BURST_HIT_RATIO         = 1.35f;
    /**
     * An extra hit on targets that are not on the ground, applied only at ascension 1 or higher.
     */
    static final float SS_AIRBORNE_RATIO       = 0.20f;
    /**
     * At ascension 2 or higher the burst multiplier becomes 1.35 × 1.15 = 1.5525 per hit.
     */
    static final float SSS_BURST_BONUS         = 0.15f;
    // 心乱如麻
    static final float RAGE_NORMAL_BONUS = 0.10f;
    /**
     * Normal attacks get the flat 10% plus 5% per stack, and skills get only the per-stack part.
     * With 5 stacks that is 1.35× and 1.25×.
     */
    static final float RAGE_STACK_BONUS  = 0.05f;
    static final int   RAGE_MAX_STACKS   = 5;
    /**
     * Each melee hit resets this timer, so stacks survive only while hits keep landing within 40
     * ticks.
     */
    static final int   RAGE_DURATION     = 40; // 2s 未命中则清零

    // 闪避
    static final long DODGE_COOLDOWN      = 30;   // 1.5s 冷却
    static final float DODGE_SPEED        = 1.15f;
    /**
     * Written straight into invulnerableTime when the dash starts.
     */
    static final int   DODGE_IFRAMES      = 12;
    /** 完美闪避判定窗口（tick） */
    static final long  PERFECT_DODGE_WINDOW   = 8;
    /**
     * Duration in ticks of the effect granted on a perfect dodge.
     */
    static final int   HYPER_SPACE_DURATION   = 60;
    static final int   PERFECT_DODGE_ORB_REWARD = 2;  // 完美闪避奖励的信号体数

    /**
     * A boolean in the item's custom data that marks an off-hand copy made by this class, so it
     * can be told apart from a real item.
     */
    private static final String TAG_PROJECTION = "icy_punishing_projection";

    /**
     * Keyed by player UUID. It holds a copy of the real off-hand item while burst is active, and
     * restoreOffhand removes the entry.
     */
    private final Map<UUID, ItemStack> stashedOffhand = new ConcurrentHashMap<>();
    /**
     * One pending ultimate per player. A UUID key that is present blocks a second cast until the
     * final strike or death removes it.
     */
    private final Map<UUID, UltimateTask> ultimateTasks = new ConcurrentHashMap<>();

    @Override public String getModelId() { return "honglian"; }

    // ============= 信号体消耗 =============


    @Override
    public void onOrbConsumeKey(ServerPlayer player, int orbIndex, SkillState state) {
        // The orb type is read before consuming, because consumeAt empties the slot and returns
        // how many orbs were in it. A count of zero or less ends the call with no effect.
        SignalOrb orb = state.orbAt(orbIndex);
        if (orb == null) return;
        int count = state.consumeAt(orbIndex);
        if (count <= 0) return;

        // Stacks larger than 3 still cast at level 3; a stack of 5 uses RED_RATIO[2] = 8.0.
        int level = Math.min(count, 3);

        // 三连窗口：上次三连后 80 tick 内，或本次一次消耗 3 个及以上
        long now = player.level().getGameTime();
        // The window is measured from the last stack of 3 or more. With that at tick 1000, a
        // single orb spent at tick 1070 is still rapid (70 ≤ 80), but one spent at 1081 is not.
        boolean rapid = (now - state.getLastTripleGameTime() <= 80);
        if (count >= 3) {
            state.setLastTripleGameTime(now);
            rapid = true;
        }

        // 每消耗一个信号体回能
        state.addEnergy(count * ENERGY_PER_ORB);

        // 三连窗口内的红色信号体：开启脑机连接并装备投影武器
        if (orb == SignalOrb.RED && rapid) {
            // Burst is reset to 80 ticks on every rapid red, but the projection is equipped only
            // on entry. Equipping it while already bursting would stash the projection itself as
            // the player's off-hand item.
            boolean wasBurst = state.getBurstTicks() > 0;
            state.setBurstTicks(80);
            if (!wasBurst) equipProjection(player);
        }

        // The energy and burst changes above happen before the cast, so a red orb that starts
        // burst is cast with the projection already in the off-hand.
        switch (orb) {
            case RED -> castRed(player, state, level);
            case YELLOW -> castYellow(player, state, level);
            case BLUE -> castBlue(player, state, level);
        }
        // One sync after all the orb, energy and burst changes, not one per change.
        SkillUtils.sync(player);
    }

    /** 蓝色火焰 buff 期间对目标追加火焰伤害 */
    private void applyFireIfActive(ServerPlayer player, LivingEntity target, SkillState state) {
        // Fire damage from an orb cast uses the ratio stored by the last blue cast, not this
        // cast's level.
        if (state.getFireBuffTicks() > 0) {
            SkillCombatHandler.dealBonusFire(player, target, state.getFireRatio());
        }
    }

    /**
     * Lunges forward, hits everything in a short sector, and pulls each target toward the player.
     */
    private void castRed(ServerPlayer player, SkillState state, int level) {
        // 向前突进，命中目标并拉向自身
        Vec3 dir = player.getLookAngle().normalize();
        player.setDeltaMovement(dir.scale(0.9).add(0, 0.05, 0));
        // Marks the velocity change so the server sends it to the client; without it the lunge
        // might not show.
        player.hurtMarked = true;
        Vec3 eye = player.getEyePosition();
        SkillUtils.sendVfx(player, (byte) 24, eye.x + dir.x * 0.7, eye.y + dir.y * 0.7, eye.z + dir.z * 0.7,
            0, 6.0f, 0.05f, 0xFF2A20, 320, (byte) 2);
        List<LivingEntity> targets = SkillUtils.sectorTargets(player, 3.5, 0.5);
        for (LivingEntity t : targets) {
            // Level ratio times the upgrade multiplier for red, so level 2 with a multiplier of
            // 1.0 deals 5.3332× bonus physical damage.
            SkillCombatHandler.dealBonusPhysical(player, t, RED_RATIO[level - 1] * SkillUpgradeHelper.orbMultiplier(player, SignalOrb.RED));
            applyFireIfActive(player, t, state);
            // Points from target to player, scaled to 0.8, with a small upward lift so the pull is
            // not stopped by the ground.
            Vec3 toward = player.position().subtract(t.position()).normalize().scale(0.8).add(0, 0.25, 0);
            t.setDeltaMovement(toward);
            t.hurtMarked = true;
        }
        player.level().playSound(null, player.blockPosition(), SoundEvents.TRIDENT_THROW.value(),
            SoundSource.PLAYERS, 1.0f, 1.2f);
    }

    /**
     * Takes a smaller forward step, then hits a sector and launches each target upward.
     */
    private void castYellow(ServerPlayer player, SkillState state, int level) {
        // 小幅前冲，命中目标并将其挑飞
        Vec3 dir = player.getLookAngle().normalize();
        player.setDeltaMovement(dir.scale(0.4));
        player.hurtMarked = true;
        SkillUtils.sendVfx(player, (byte) 22, player.getX(), player.getY() + 0.06, player.getZ(),
            0, 3.0f, 0.95f, 0xFFC83C, 460);
        List<LivingEntity> targets = SkillUtils.sectorTargets(player, 3.0, 0.5);
        for (LivingEntity t : targets) {
            SkillCombatHandler.dealBonusPhysical(player, t, YELLOW_RATIO[level - 1] * SkillUpgradeHelper.orbMultiplier(player, SignalOrb.YELLOW));
            applyFireIfActive(player, t, state);
            Vec3 cur = t.getDeltaMovement();
            // Keeps the target's horizontal motion and replaces only the vertical part with a
            // fixed 0.6 launch.
            t.setDeltaMovement(cur.x, 0.6, cur.z);
            t.hurtMarked = true;
        }
        player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP,
            SoundSource.PLAYERS, 1.0f, 0.8f);
    }

    /**
     * A side slash that deals damage and then starts or refreshes the fire buff for later hits.
     */
    private void castBlue(ServerPlayer player, SkillState state, int level) {
        // 侧身斩击，并赋予火焰 buff
        Vec3 dir = player.getLookAngle().normalize();
        // The cross product with world up gives a horizontal side vector, used only to offset the
        // visual effect.
        Vec3 side = dir.cross(new Vec3(0, 1, 0)).normalize();
        Vec3 eye = player.getEyePosition();
        SkillUtils.sendVfx(player, (byte) 23, eye.x + side.x * 0.5, eye.y - 0.25, eye.z + side.z * 0.5,
            0, 0.7f, 0.09f, 0xFF3A22, 620);
        List<LivingEntity> targets = SkillUtils.sectorTargets(player, 3.0, 0.5);
        for (LivingEntity t : targets) {
            SkillCombatHandler.dealBonusPhysical(player, t, BLUE_RATIO[level - 1] * SkillUpgradeHelper.orbMultiplier(player, SignalOrb.BLUE));
        }
        // 设置火焰 buff 的持续时间与倍率
        state.setFireBuffTicks(BLUE_DURATION[level - 1]);
        // Overwrites any earlier buff, so a level 1 blue cast after a level 3 cast shortens the
        // buff to 80 ticks and drops the ratio to 0.10× the multiplier.
        state.setFireRatio(BLUE_FIRE_RATIO[level - 1] * SkillUpgradeHelper.orbMultiplier(player, SignalOrb.BLUE));
        player.level().playSound(null, player.blockPosition(), SoundEvents.FIRECHARGE_USE,
            SoundSource.PLAYERS, 1.0f, 1.0f);
    }

    // ============= 大招 =============

    @Override
    public void onUltimateKey(ServerPlayer player, SkillState state) {
        // Needs a full 100 energy; otherwise the player gets an action-bar message and nothing
        // else changes.
        if (state.getEnergy() < 100) {
            player.displayClientMessage(Component.translatable("message.icy_punishing.ult_not_ready"), true);
            return;
        }
        // Checked before energy is cleared, so pressing again during a running ultimate costs
        // nothing.
        if (ultimateTasks.containsKey(player.getUUID())) return;
        state.setEnergy(0);
        UltimateTask task = new UltimateTask();
        // The first slash waits 4 ticks; onPlayerTick does the damage, not this method.
        task.nextTick = player.level().getGameTime() + 4;
        ultimateTasks.put(player.getUUID(), task);
        SkillUtils.sendVfx(player, (byte) 21, player.getX(), player.getY() + 0.05, player.getZ(),
            0, 1.3f, 0.16f, 0xFF2A1E, 2600, (byte) 5);
        SkillUtils.sendVfx(player, (byte) 2, player.getX(), player.getY() + 0.06, player.getZ(),
            0, 2.0f, 0.07f, 0xFFFFFF, 2600);
        player.level().playSound(null, player.blockPosition(), SoundEvents.ENDER_DRAGON_GROWL,
            SoundSource.PLAYERS, 0.8f, 1.5f);
        SkillUtils.sync(player);
    }

    // ============= 攻击回调 =============

    @Override
    public void onMeleeHit(ServerPlayer player, LivingEntity target, float dealtDamage, SkillState state) {
        // Records combat time, then builds rage, grants energy and orbs, and adds the airborne,
        // burst and fire extras, each on its own condition.
        state.setLastCombatGameTime(player.level().getGameTime());
        int asc = SkillUtils.ascension(player);

        // 心乱如麻 充能
        state.setRageStacks(Math.min(RAGE_MAX_STACKS, state.getRageStacks() + 1));
        state.setRageTicks(RAGE_DURATION);

        // 战斗模式下每击回能
        if (state.isCombatMode()) {
            state.addEnergy(ENERGY_PER_HIT);
            // 非爆发期间每击抽 1 个信号体
            if (state.getBurstTicks() <= 0) state.addOrb(SignalOrb.random(player.getRandom()));
        }

        // 一阶及以上：对浮空目标追加伤害
        if (asc >= 1 && !target.onGround()) {
            // Checked before the burst hits, so it uses whether the target was airborne when the
            // melee hit landed.
            SkillCombatHandler.dealBonusPhysical(player, target, SS_AIRBORNE_RATIO);
        }

        // 脑机连接 burst: 135% × 2 + 双段动画
        if (state.getBurstTicks() > 0) {
            // Burst adds two separate bonus hits per melee hit, each at the full multiplier, and
            // sends one extra slash visual.
            float mult = BURST_HIT_RATIO * (asc >= 2 ? (1.0f + SSS_BURST_BONUS) : 1.0f);
            SkillCombatHandler.dealBonusPhysical(player, target, mult);
            SkillCombatHandler.dealBonusPhysical(player, target, mult);
            // 第二段视觉 (双段动画)
            sendDualSlash(player);
        }

        // 火焰 buff 期间：追加火焰伤害并点燃 2 秒
        if (state.getFireBuffTicks() > 0) {
            // Unlike orb casts, melee hits during the fire buff also set the target on fire for 2
            // seconds.
            SkillCombatHandler.dealBonusFire(player, target, state.getFireRatio());
            target.igniteForSeconds(2.0f);
        }

        SkillUtils.sync(player);
    }

    /**
     * Places both slash visuals 1.6 blocks ahead of the eyes along the look direction.
     */
    private void sendDualSlash(ServerPlayer player) {
        Vec3 eye = player.getEyePosition();
        Vec3 dir = player.getLookAngle().normalize();
        double fx = eye.x + dir.x * 1.6;
        double fy = eye.y + dir.y * 1.6;
        double fz = eye.z + dir.z * 1.6;
        SkillUtils.sendVfx(player, (byte) 4, fx, fy, fz, 0, 2.8f, 1.0f, 0xFF2A20, 200);
        SkillUtils.sendVfx(player, (byte) 8, fx, fy, fz, 0, 2.4f, 0.55f, 0xFF6A2A, 220);
        player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP,
            SoundSource.PLAYERS, 0.7f, 1.3f);
    }

    // ============= Modifiers =============

    @Override
    public float modifyNormalAttackDamage(ServerPlayer player, SkillState state, float damage) {
        // 普攻吃心乱如麻
        return damage * (1.0f + RAGE_NORMAL_BONUS + RAGE_STACK_BONUS * state.getRageStacks());
    }

    /**
     * Both modifiers read the current stack count, so hits that add a stack are boosted only by
     * the stacks that came before them.
     */
    @Override
    public float modifySkillDamage(ServerPlayer player, SkillState state, float damage) {
        // 技能伤害也吃心乱如麻 (5%/层)
        return damage * (1.0f + RAGE_STACK_BONUS * state.getRageStacks());
    }

    // ============= Tick =============

    @Override
    public void onPlayerTick(ServerPlayer player, SkillState state) {
        // Set when a timer reaches zero, so the client gets the change on that tick instead of
        // waiting for the next periodic sync.
        boolean dirty = false;

        // 脑机连接 tick
        if (state.getBurstTicks() > 0) {
            // When the counter reaches zero the projection is removed and the stash restored. On
            // other ticks enforceProjection puts the projection back if the off-hand changed.
            state.setBurstTicks(state.getBurstTicks() - 1);
            if (state.getBurstTicks() == 0) { restoreOffhand(player); dirty = true; }
            else enforceProjection(player);
        }

        // 火 buff tick
        if (state.getFireBuffTicks() > 0) {
            state.setFireBuffTicks(state.getFireBuffTicks() - 1);
            if (state.getFireBuffTicks() == 0) dirty = true;
        }

        // 心乱如麻 计时，到期清空层数
        if (state.getRageTicks() > 0) {
            state.setRageTicks(state.getRageTicks() - 1);
            // Stacks drop all at once when the timer runs out, not one at a time.
            if (state.getRageTicks() == 0) state.setRageStacks(0);
        }

        // dash 冷却
        if (state.getDodgeCooldownTicks() > 0) state.setDodgeCooldownTicks(state.getDodgeCooldownTicks() - 1);

        if (dirty) SkillUtils.sync(player);
        else if ((player.level().getGameTime() % 5L) == 0L && (state.getBurstTicks() > 0 || state.getFireBuffTicks() > 0 || state.getRageTicks() > 0 || state.getDodgeCooldownTicks() > 0)) {
            SkillUtils.sync(player);
        }

        // ULT task (5×1.4 + final 10×)
        UltimateTask task = ultimateTasks.get(player.getUUID());
        // Runs at most one step per tick, and only once the stored tick has arrived, so each step
        // waits 4 ticks after the last.
        if (task != null) {
            long t = player.level().getGameTime();
            if (t >= task.nextTick) {
                if (task.slashes < ULT_SLASH_COUNT) {
                    Vec3 eye = player.getEyePosition();
                    Vec3 dir = player.getLookAngle().normalize();
                    Vec3 side = dir.cross(new Vec3(0, 1, 0));
                    // When looking straight up or down the cross product is almost zero, and
                    // normalizing it would give a bad vector, so the X axis is used instead.
                    if (side.lengthSqr() < 1.0e-6) side = new Vec3(1, 0, 0);
                    side = side.normalize();
                    int idx = task.slashes;
                    // 左右交替斩击，奇数段更靠前
                    float sideSign = (idx % 2 == 0) ? -1.0f : 1.0f;
                    // Even slashes come from the left side at 0.8 ahead, and odd ones from the
                    // right side at 1.15 ahead. For slash 1: sideSign = 1, offsets 0.35 sideways and
                    // 0.25 up.
                    double ahead = 0.8 + (idx % 2 == 0 ? 0.0 : 0.35);
                    double offsetX = sideSign * 0.35;
                    double offsetY = sideSign * 0.25;
                    double px = eye.x + dir.x * ahead + side.x * offsetX;
                    double py = eye.y + dir.y * ahead + offsetY;
                    double pz = eye.z + dir.z * ahead + side.z * offsetX;
                    SkillUtils.sendVfx(player, (byte) 1, px, py, pz,
                        sideSign * 12.0f, 4.6f, 1.5f, 0xFF1E3C, 260, ULT_SLASH_STYLES[idx % ULT_SLASH_STYLES.length]);
                    // Targets are picked again for each slash, so turning during the ultimate
                    // changes who is hit.
                    List<LivingEntity> targets = SkillUtils.sectorTargets(player, 4.0, 0.5);
                    for (LivingEntity target : targets) {
                        SkillCombatHandler.dealBonusPhysical(player, target, ULT_SLASH_RATIO * SkillUpgradeHelper.ultMultiplier(player));
                    }
                    player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_CRIT,
                        SoundSource.PLAYERS, 1.0f, 1.2f);
                    // Plays the swing animation on the hand the player is currently using.
                    player.swing(player.getUsedItemHand(), true);
                    task.slashes++;
                    // The next step is timed from the current tick, not from the old nextTick, so
                    // a late tick delays the rest of the sequence.
                    task.nextTick = t + 4;
                } else {
                    // 终结一击：范围伤害 (10×) 并挑飞目标
                    Vec3 eye = player.getEyePosition();
                    Vec3 dir = player.getLookAngle().normalize();
                    SkillUtils.sendVfx(player, (byte) 3, eye.x + dir.x * 0.6, eye.y + dir.y * 0.6, eye.z + dir.z * 0.6,
                        0, 5.2f, 1.7f, 0xFF0F2A, 620);
                    SkillUtils.sendVfx(player, (byte) 6, eye.x + dir.x * 1.2, eye.y + dir.y * 1.2, eye.z + dir.z * 1.2,
                        0, 4.0f, 0.9f, 0xFF5A2A, 620);
                    SkillUtils.sendVfx(player, (byte) 2, player.getX(), player.getY() + 0.06, player.getZ(),
                        0, 3.0f, 0.08f, 0xFFD24A, 1800);
                    SkillUtils.sendVfx(player, (byte) 7, player.getX(), player.getY(), player.getZ(),
                        0, 1.4f, 0.05f, 0xFFFFFF, 1400);
                    SkillUtils.sendVfx(player, (byte) 21, player.getX(), player.getY() + 0.05, player.getZ(),
                        0, 1.5f, 0.20f, 0xFF2A1E, 1600, (byte) 6);

                    // The final strike has the widest reach (4.5), uses 10× times the ultimate
                    // multiplier, and launches each target at 0.5 vertical speed.
                    List<LivingEntity> targets = SkillUtils.sectorTargets(player, 4.5, 0.5);
                    for (LivingEntity target : targets) {
                        SkillCombatHandler.dealBonusPhysical(player, target, ULT_FINAL_RATIO * SkillUpgradeHelper.ultMultiplier(player));
                        Vec3 motion = target.getDeltaMovement();
                        target.setDeltaMovement(motion.x, 0.5, motion.z);
                        target.hurtMarked = true;
                    }
                    player.level().playSound(null, player.blockPosition(), SoundEvents.ANVIL_LAND,
                        SoundSource.PLAYERS, 0.6f, 1.4f);
                    // Removing the entry ends the sequence and lets a new ultimate be cast.
                    ultimateTasks.remove(player.getUUID());
                }
            }
            // A dead player's pending ultimate is dropped, so it does not resume after respawn.
            if (!player.isAlive()) ultimateTasks.remove(player.getUUID());
        }
    }

    // ============= 闪避 =============

    @Override
    public void onDodgeKey(ServerPlayer player, SkillState state) {
        long gameTime = player.level().getGameTime();
        // The gate compares game-time stamps; the cooldown tick counter is only counted down for
        // syncing. With the last dodge at 100, a press at 129 is ignored and one at 130 works.
        if (gameTime - state.getLastDodgeGameTime() < DODGE_COOLDOWN) return;

        // Both stamps are written before the dash, so a failed activation still starts the
        // cooldown.
        state.setLastDodgeGameTime(gameTime);
        state.setDodgeCooldownTicks((int) DODGE_COOLDOWN);

        // The callback runs if a perfect dodge is detected within the 8-tick window. It grants the
        // effect, two random orbs, a sound, a visual and a sync.
        DodgeSystem.activate(player, PERFECT_DODGE_WINDOW,
                (p, atk) -> {
                    p.addEffect(new MobEffectInstance(ModEffects.HYPER_CALCULATION_SPACE, HYPER_SPACE_DURATION, 0, false, false, true));
                    // Writes to the same state object that was captured when the dodge was
                    // pressed.
                    for (int i = 0; i < PERFECT_DODGE_ORB_REWARD; i++) state.addOrb(SignalOrb.random(p.getRandom()));
                    p.level().playSound(null, p.blockPosition(), SoundEvents.AMETHYST_BLOCK_RESONATE,
                            SoundSource.PLAYERS, 1.0f, 1.8f);
                    SkillUtils.sendVfx(p, (byte) 2, p.getX(), p.getY() + 1.0, p.getZ(),
                            0, 3.0f, 1.2f, 0x4AD8FF, 420);
                    SkillUtils.sync(p);
                });

        // 沿视线水平方向冲刺，视线垂直时默认朝 -Z
        Vec3 dir = player.getLookAngle();
        double dx = dir.x, dz = dir.z;
        double len = Math.sqrt(dx * dx + dz * dz);
        // The direction is taken from the horizontal part of the look vector. Looking straight up
        // or down leaves nearly zero length, so it falls back to -Z instead of dividing by almost
        // zero.
        if (len < 1e-4) {
            dx = 0;
            dz = -1;
            len = 1;
        }
        double dirX = dx / len;
        double dirZ = dz / len;
        // For look (0.6, -0.8, 0) the horizontal length is 0.6, giving direction (1, 0) and speed
        // 1.15 on X. Vertical speed is at least 0.15, and upward motion is kept.
        player.setDeltaMovement(dirX * DODGE_SPEED, Math.max(player.getDeltaMovement().y, 0.15), dirZ * DODGE_SPEED);
        player.hurtMarked = true;
        // Invulnerability frames are set directly on the entity.
        player.invulnerableTime = DODGE_IFRAMES;

        player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP,
                SoundSource.PLAYERS, 0.8f, 1.6f);
        SkillUtils.sendVfx(player, (byte) 2, player.getX(), player.getY() + 1.0, player.getZ(),
                0, 1.8f, 0.3f, 0xFFFFFF, 200);
    }

    // ============= Unequip =============

    @Override
    public void onUnequip(ServerPlayer player, SkillState state) {
        // Rage is always cleared on unequip, so stacks cannot carry over to another character.
        state.setRageStacks(0);
        state.setRageTicks(0);
        // Ending burst here skips the tick countdown, so restoreOffhand must run now or the
        // projection would stay in the off-hand.
        if (state.getBurstTicks() > 0) {
            state.setBurstTicks(0);
            restoreOffhand(player);
            SkillUtils.sync(player);
        } else {
            // Outside burst, a leftover tagged copy is still removed if one is found in the
            // off-hand.
            ItemStack off = player.getOffhandItem();
            if (isProjection(off)) restoreOffhand(player);
        }
    }

    /**
     * Reads the flag from a copy of the custom data, so checking never changes the stack.
     */
    private boolean isProjection(ItemStack stack) {
        if (stack.isEmpty()) return false;
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        return tag.getBoolean(TAG_PROJECTION);
    }

    /**
     * Returns EMPTY when the main hand is empty; otherwise it returns a single tagged copy of the
     * main-hand item.
     */
    private ItemStack createProjection(ServerPlayer player) {
        ItemStack main = player.getMainHandItem();
        if (main.isEmpty()) return ItemStack.EMPTY;
        ItemStack projected = main.copy();
        CompoundTag tag = projected.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        tag.putBoolean(TAG_PROJECTION, true);
        projected.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        // The copy is forced to count 1 whatever the main-hand stack size was.
        projected.setCount(1);
        return projected;
    }

    /**
     * The off-hand is stashed before it is replaced, so restoreOffhand can bring it back when
     * burst ends.
     */
    private void equipProjection(ServerPlayer player) {
        UUID id = player.getUUID();
        ItemStack currentOff = player.getOffhandItem();
        stashedOffhand.put(id, currentOff.copy());
        player.setItemSlot(EquipmentSlot.OFFHAND, createProjection(player));
    }

    /**
     * Runs each burst tick. If the player swapped or removed the projection, the moved copy is
     * discarded, the new item goes to the inventory (or drops when it is full) and a fresh copy of
     * the current main-hand item is equipped.
     */
    private void enforceProjection(ServerPlayer player) {
        ItemStack off = player.getOffhandItem();
        if (isProjection(off)) return;
        player.getInventory().items.replaceAll(s -> isProjection(s) ? ItemStack.EMPTY : s);
        if (!off.isEmpty()) player.getInventory().placeItemBackInInventory(off);
        ItemStack projection = createProjection(player);
        if (!projection.isEmpty()) player.setItemSlot(EquipmentSlot.OFFHAND, projection);
    }

    /**
     * First clears the off-hand: a projection is discarded, as is one moved into the inventory,
     * and any other item goes to the inventory. Then the stashed item goes back to the off-hand,
     * or to the inventory if the slot is still filled. What the full inventory cannot hold drops.
     */
    private void restoreOffhand(ServerPlayer player) {
        UUID id = player.getUUID();
        ItemStack stash = stashedOffhand.remove(id);
        ItemStack current = player.getOffhandItem();
        player.getInventory().items.replaceAll(s -> isProjection(s) ? ItemStack.EMPTY : s);
        if (isProjection(current)) {
            player.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
        } else if (!current.isEmpty()) {
            player.getInventory().placeItemBackInInventory(current);
            player.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
        }
        // The stash entry was removed above, so a second call finds nothing and returns no item
        // twice.
        if (stash != null && !stash.isEmpty()) {
            if (player.getOffhandItem().isEmpty()) player.setItemSlot(EquipmentSlot.OFFHAND, stash);
            else player.getInventory().placeItemBackInInventory(stash);
        }
    }

    // ============= 内部状态 =============

    private static final class UltimateTask {
        /**
         * How many of the five slashes are done. Reaching ULT_SLASH_COUNT switches the next step
         * to the final strike.
         */
        int slashes;
        long nextTick;
    }
}
