/*
 * Runs one character's combat kit on the server. Consuming orbs from a SkillState casts a
 * colour-specific skill, melee hits feed energy and new orbs, holding the attack key fires
 * sword-stack skills, and a dodge and an ultimate complete the set. Most effects are lambdas
 * queued with SkillUtils.schedule at tick offsets, so damage, movement and effects unfold over
 * several ticks after the key handler returns. onPlayerTick must run every tick: it drives hold
 * detection and counts down every timer the cast methods set. Hold tracking lives in static maps
 * keyed by player UUID, apart from SkillState, and onUnequip clears both.
 */
package com.renvadex.skill.hongying;

import com.icylib.dodge.DodgeSystem;
import com.renvadex.event.SkillCombatHandler;
import com.renvadex.skill.CharacterSkillSet;
import com.renvadex.skill.SignalOrb;
import com.renvadex.skill.SkillState;
import com.renvadex.skill.SkillUpgradeHelper;
import com.renvadex.skill.SkillUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 红缨 —— 纯物理。能源球、剑气光灵、闪避与终结技。
 *
 * <p>{@link #modifyNormalAttackDamage} / {@link #modifySkillDamage} 只处理物理比率。
 */
public class HongyingSkillSet implements CharacterSkillSet {
    /**
     * Per-tier tables are indexed by tier - 1, so any tier passed in must stay within 1..3.
     */
    static final float[] RED_RATIO = {0.25F, 0.5F, 0.75F};
    static final int RED_HITS = 3;
    static final float RED_TRIPLE_EXTRA = 0.75F;
    static final float[] YELLOW_RATIO = {2.5F, 5.0F, 7.5F};
    static final float[] BLUE_SPEED = {0.2F, 0.3F, 0.5F};
    static final int BLUE_DURATION = 100;
    static final int BLUE_DURATION_UPGRADED = 200;
    static final float[] ENHANCE_EXTRA = {0.04F, 0.08F, 0.12F};
    static final float[] ENHANCE_SWORD_EXTRA = {0.08F, 0.16F, 0.24F};
    static final float SWORD_ORB_RATIO = 3.4F;
    /**
     * Energy granted per orb consumed (ENERGY_PER_ORB) and per melee hit in combat mode
     * (ENERGY_PER_HIT).
     */
    static final int ENERGY_PER_ORB = 8;
    static final int ENERGY_PER_HIT = 2;
    static final int ULT_COST = 85;
    static final float ULT_RATIO = 26.0F;
    static final int ULT_LOCK_TICKS = 108;
    static final float ULT_SLASH_RATIO = 1.6F;
    static final float ULT_FINISH_RATIO = 10.0F;
    static final int COLOR_ULT_TRAIL = 0xFFFFFF;
    static final int AURA_DURATION = 100;
    static final int AURA_DURATION_UPGRADED = 200;
    static final int BLUE_TRIPLE_WINDOW = 160;
    static final int MAX_SWORD_STACKS = 2;
    static final float CRIMSON_BONUS = 0.1F;
    static final int CRIMSON_DURATION = 80;
    static final int CRIMSON_DURATION_UPGRADED = 160;
    static final float SSS_EXTRA_BONUS = 1.05F;
    static final float SSS_PLUS_BLUE_BONUS = 0.2F;
    static final float SSS_PLUS_BLUE_BONUS_UPGRADED = 0.3F;
    static final int ORB_BUFF_MAX = 10;
    static final float ORB_BUFF_BONUS = 0.02F;
    static final int ORB_BUFF_DURATION = 100;
    static final int AURA_ORB_COOLDOWN = 200;
    /**
     * Leap thresholds are compared against SkillUtils.leap(player). Each one unlocks or upgrades a
     * behaviour; for example, LEAP_BLUE_DURATION doubles both the blue buff and the sword aura
     * duration.
     */
    static final int LEAP_RUSH = 1;
    static final int LEAP_BLUE_DURATION = 9;
    static final int LEAP_RUSH_UPGRADE = 18;
    static final int LEAP_NAITO = 19;
    static final int LEAP_AURA_ENERGY = 27;
    static final int LEAP_NAITO_UPGRADE = 36;
    static final int LEAP_ULT_SWORD = 37;
    static final int LEAP_ULT_SWORD_UPGRADE = 45;
    static final int LEAP_BACKLINE_UPGRADE = 54;
    static final float RUSH_RATIO = 3.0F;
    static final float NAITO_RATIO = 6.0F;
    static final float ULT_SWORD_RATIO = 3.5F;
    static final float ULT_SWORD_EXTRA = 0.5F;
    static final float ULT_SWORD_EXTRA_UPGRADED = 1.0F;
    static final int LEAP_AURA_ENERGY_VALUE = 15;
    static final int LEAP_DEPLOY_ENERGY = 35;
    /**
     * A hold must last HOLD_MIN_TICKS before tickHoldActions fires. HOLD_NAITO_WINDOW is how many
     * ticks after a rush slash a release still casts castNaito.
     */
    static final int HOLD_MIN_TICKS = 10;
    static final int HOLD_NAITO_WINDOW = 12;
    static final int ULT_SWORD_WINDOW = 200;
    /**
     * Dodge cooldown in game ticks, checked against the difference between the current and the
     * last dodge game time.
     */
    static final long DODGE_COOLDOWN = 10L;
    static final int PERFECT_DODGE_WINDOW = 10;
    static final int PERFECT_DODGE_ORB_REWARD = 2;
    static final float DODGE_SPEED = 1.15F;
    static final int DODGE_IFRAMES = 12;
    /**
     * Tick offsets of the red dash segments. The array length also divides RED_RATIO, so adding an
     * offset lowers the damage of each hit.
     */
    static final int[] RED_DASH_TICKS = {0, 3, 6};
    static final double RED_DASH_SPEED = 0.55;
    static final double RED_DASH_SIDE = 0.45;
    static final int RED_SUPER_ARMOR_TICKS = 14;
    static final int SWORD_SUPER_ARMOR_TICKS = 14;
    /**
     * Tick offsets of the yellow slashes. Their count divides YELLOW_RATIO, so the full tier ratio
     * is spread across all slashes.
     */
    static final int[] YELLOW_SLASH_TICKS = {0, 2, 4, 6};
    static final int YELLOW_SLASH_SEGMENTS = 4;
    static final double YELLOW_RUSH_SPEED = 0.3;
    static final int COLOR_CRIMSON = 0xD22A3C;
    static final int COLOR_SWORD = 0xFF6A80;
    static final int COLOR_ENHANCE = 0x4FA8FF;
    static final int COLOR_ULT = 0xFFE1E6;
    static final int COLOR_GRID = 0x66F0FF;
    /**
     * A single fixed modifier id lets applySpeed replace, and removeSpeed remove, exactly the
     * modifier this class added.
     */
    private static final ResourceLocation ENHANCE_SPEED_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing",
            "hongying_enhance_speed");

    @Override public String getModelId() { return "hongying"; }
    @Override public int ultimateEnergyCost() { return ULT_COST; }

    // ---- 能源球消耗（按颜色分化）----

    @Override
    public void onOrbConsumeKey(ServerPlayer player, int orbIndex, SkillState state) {
        // A null colour means there is no orb at that index, so nothing is spent and no sync
        // happens.
        SignalOrb color = state.orbAt(orbIndex);
        if (color == null) return;
        // Sword orbs are always spent one at a time. Other colours go through consumeAt, and its
        // returned count sets the tier.
        int count = color == SignalOrb.SWORD
                ? state.consumeOne(orbIndex)
                : state.consumeAt(orbIndex);
        if (count <= 0) return;

        // The tier caps at 3, but energy and buff stacks use the full count. For example, a count
        // of 3 adds 24 energy and 3 stacks, and the buff timer resets to 100 ticks.
        int tier = Math.min(count, 3);
        state.addEnergy(count * ENERGY_PER_ORB);
        // 共鸣值：消耗多少个能源球增加多少层，持续5秒
        state.setOrbBuffStacks(state.getOrbBuffStacks() + count);
        state.setOrbBuffTicks(ORB_BUFF_DURATION);
        // 蓝色3连窗口内再次满3个能源球：进入剑气光灵
        boolean entersAura = tier >= 3
                && state.getBlueTripleTicks() > 0;
        if (color == SignalOrb.BLUE && tier >= 3) {
            state.setBlueTripleTicks(BLUE_TRIPLE_WINDOW); // 开启 8 秒连续窗口
        }
        // Entering the aura converts orbs before the switch runs. The switch uses the colour read
        // at the start, so the triggering cast still fires its own skill.
        if (entersAura) enterSwordAura(player, state);

        switch (color) {
            case RED -> castRed(player, state, tier);
            case YELLOW -> castYellow(player, state, tier);
            case BLUE -> castBlue(player, state, tier);
            case SWORD -> castSwordOrb(player, state);
            default -> { }
        }
        SkillUtils.sync(player);
    }

    private void castRed(ServerPlayer player, SkillState state, int tier) {
        // Super armour is set at cast time and counts down in onPlayerTick over the 14 ticks the
        // dash takes.
        state.setSuperArmorTicks(RED_SUPER_ARMOR_TICKS);
        // Example at tier 2: the per-hit ratio is 0.5 / 3 ≈ 0.167 × orbMultiplier. A target caught
        // by all 3 segments takes 3 × 3 hits, 1.5 in total before the multiplier.
        float perHit = RED_RATIO[tier - 1] / RED_DASH_TICKS.length
                * SkillUpgradeHelper.orbMultiplier(player, SignalOrb.RED);
        // 红骑突进：分段位移前冲 + 左右蛇行（横移方向逐段交替），与伤害 tick 同步
        double[] side = {1.0, -1.0, 1.0};
        for (int i = 0; i < RED_DASH_TICKS.length; i++) {
            int seg = i;
            SkillUtils.schedule(player, RED_DASH_TICKS[i], p -> {
                Vec3 look = flatLook(p);
                // (-z, 0, x) is the horizontal perpendicular of the look vector. Scaled by ±0.45,
                // it adds the weave on top of the 0.55 forward push plus a small lift.
                Vec3 weave = new Vec3(-look.z, 0, look.x).scale(side[seg] * RED_DASH_SIDE);
                p.setDeltaMovement(look.scale(RED_DASH_SPEED).add(weave).add(0, 0.02, 0));
                // Setting hurtMarked makes the server send the new velocity to the client. Without
                // it the dash would not move the player visibly.
                p.hurtMarked = true;
                for (LivingEntity t : SkillUtils.sectorTargets(p, 4.2, 0.25)) {
                    for (int h = 0; h < RED_HITS; h++) {
                        SkillCombatHandler.dealBonusPhysical(p, t, perHit);
                    }
                }
                SkillUtils.sendVfx(p, (byte) 18, p.getX(), p.getY() + 1.0, p.getZ(),
                        0f, 3.4f + seg * 0.3f, 0.12f,
                        seg % 2 == 0 ? COLOR_SWORD : COLOR_CRIMSON, 240,
                        (byte) 0);
                p.level().playSound(null, p.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP,
                        SoundSource.PLAYERS, 0.7f, 1.4f + seg * 0.1f);
            });
        }
        // 震空穿云：第 9 tick 造成额外伤害并浮空
        if (tier >= 3) {
            // Tier 3 only. At tick 9, after the last segment at tick 6, each target takes
            // RED_TRIPLE_EXTRA, is launched up by 0.75, and then crimson is triggered, which
            // itself needs ascension 1.
            SkillUtils.schedule(player, 9, p -> {
                Vec3 eye = p.getEyePosition();
                Vec3 dir = p.getLookAngle().normalize();
                for (LivingEntity t : SkillUtils.sectorTargets(p, 4.5, 0.25)) {
                    SkillCombatHandler.dealBonusPhysical(p, t, RED_TRIPLE_EXTRA
                            * SkillUpgradeHelper.orbMultiplier(p, SignalOrb.RED));
                    t.setDeltaMovement(t.getDeltaMovement().add(0, 0.75, 0));
                    t.hurtMarked = true;
                }
                SkillUtils.sendVfx(p, (byte) 14, eye.x + dir.x * 2.5, eye.y - 0.4, eye.z + dir.z * 2.5,
                        p.getYRot(), p.getXRot(), 4.0f, 0.5f, COLOR_CRIMSON, 500,
                        (byte) 0);
                p.level().playSound(null, p.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP,
                        SoundSource.PLAYERS, 1.2f, 1.2f);
                triggerCrimson(p, state); // 释放震空穿云后触发深红
            });
        }
        // The sword stack is granted at once when cast, not when the delayed hits land.
        if (tier >= 3 && SkillUtils.leap(player) >= LEAP_RUSH) {
            state.setSwordStacks(state.getSwordStacks() + 1); // 3级红能源球额外积蓄1层剑能源
        }
        SkillUtils.sync(player);
    }

    /**
     * The vertical component is dropped so dashes stay horizontal. When looking straight up or
     * down, the horizontal part is almost zero, so the method falls back to -Z instead of
     * normalizing a near-zero vector.
     */
    private static Vec3 flatLook(ServerPlayer player) {
        Vec3 l = player.getLookAngle();
        Vec3 f = new Vec3(l.x, 0, l.z);
        return f.lengthSqr() < 1.0E-6 ? new Vec3(0, 0, -1) : f.normalize();
    }

    private void castYellow(ServerPlayer player, SkillState state, int tier) {
        // 斩波：前冲位移 + 分段击斩，每段范围逐步扩大。
        Vec3 look = flatLook(player);
        // This initial push applies before the first scheduled slash, which sets its own motion at
        // offset 0.
        player.setDeltaMovement(look.scale(0.30).add(0, 0.02, 0));
        player.hurtMarked = true;
        // Example at tier 3: 7.5 / 4 = 1.875 per slash × orbMultiplier, so hitting with all four
        // slashes gives the full 7.5.
        float perSlash = YELLOW_RATIO[tier - 1] / YELLOW_SLASH_TICKS.length
                * SkillUpgradeHelper.orbMultiplier(player, SignalOrb.YELLOW);
        // 每段击斩推进一段距离
        for (int i = 0; i < YELLOW_SLASH_TICKS.length; i++) {
            int seg = i;
            SkillUtils.schedule(player, YELLOW_SLASH_TICKS[i], p -> {
                Vec3 f = flatLook(p);
                p.setDeltaMovement(f.scale(YELLOW_RUSH_SPEED).add(0, 0.02, 0));
                p.hurtMarked = true;
                // The reach widens with each segment: 2.4, 2.75, 3.1 and 3.45 blocks.
                double range = 2.4 + seg * 0.35;
                for (LivingEntity t : SkillUtils.sectorTargets(p, range, -1.0)) {
                    SkillCombatHandler.dealBonusPhysical(p, t, perSlash);
                }
                SkillUtils.sendVfx(p, (byte) 17, p.getX(), p.getY() + 1.0, p.getZ(),
                        0f, (float) range, 0.25f, COLOR_SWORD, 240, (byte) 0);
                p.level().playSound(null, p.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP,
                        SoundSource.PLAYERS, 0.8f, 1.3f + seg * 0.1f);
            });
        }
        // 3级黄能源球触发深红状态
        if (tier >= 3 && SkillUtils.leap(player) >= LEAP_RUSH_UPGRADE) {
            triggerCrimson(player, state);
        }
        // 3级黄能源球额外积蓄1层剑能源
        if (tier >= 3 && SkillUtils.leap(player) >= LEAP_RUSH) {
            state.setSwordStacks(state.getSwordStacks() + 1);
        }
        if (tier >= 3) { // 天雷特效
            // This is visual and audio only at tick 8; no damage is dealt.
            SkillUtils.schedule(player, 8, p -> {
                Vec3 dir = p.getLookAngle();
                SkillUtils.sendVfx(p, (byte) 15, p.getX() + dir.x * 2.0, p.getY() + 2.0, p.getZ() + dir.z * 2.0,
                        p.getYRot(), p.getXRot(), 3.8f, 0.4f, COLOR_CRIMSON, 700, (byte) 0);
                p.level().playSound(null, p.blockPosition(), SoundEvents.TRIDENT_THUNDER.value(),
                        SoundSource.PLAYERS, 0.8f, 1.6f);
            });
        }
        SkillUtils.sync(player);
    }

    private void castBlue(ServerPlayer player, SkillState state, int tier) {
        // The duration is 100 ticks, or 200 from LEAP_BLUE_DURATION.
        int duration = SkillUtils.leap(player) >= LEAP_BLUE_DURATION ? BLUE_DURATION_UPGRADED : BLUE_DURATION;
        // Recasting overwrites the timer, tier and speed bonus rather than stacking them. The
        // stored tier also picks the bonuses in onMeleeHit and castSwordOrb.
        state.setEnhanceTicks(duration);
        state.setEnhanceTier(tier);
        // ADD_MULTIPLIED_TOTAL scales total movement speed by 1 + bonus, so tier 3 makes the
        // player 50% faster until onPlayerTick removes it.
        applySpeed(player, BLUE_SPEED[tier - 1]);
        SkillUtils.sendVfx(player, (byte) 2, player.getX(), player.getY() + 0.2, player.getZ(),
                0f, 2.6f, 0.6f, COLOR_ENHANCE, 380);

        // 3级蓝能源球：额外冲击波特效
        if (tier >= 3) {
            SkillUtils.schedule(player, 6, p -> {
                SkillUtils.sendVfx(p, (byte) 16, p.getX(), p.getY() + 0.4, p.getZ(),
                        p.getYRot(), p.getXRot(), 3.6f, 0.35f, COLOR_ENHANCE, 700, (byte) 0);
                p.level().playSound(null, p.blockPosition(), SoundEvents.ENCHANTMENT_TABLE_USE,
                        SoundSource.PLAYERS, 1.0f, 0.7f);
            });
        }
        // 施放后的音爆特效
        SkillUtils.schedule(player, 6, p -> {
            SkillUtils.sendVfx(p, (byte) 3, p.getX(), p.getY() + 0.4, p.getZ(),
                    0f, 2.2f, 0.7f, COLOR_ENHANCE, 320);
            p.level().playSound(null, p.blockPosition(), SoundEvents.ENCHANTMENT_TABLE_USE,
                    SoundSource.PLAYERS, 0.8f, 1.3f);
        });
    }

    /**
     * The count consumed is not used here. A sword orb always fires the same two waves, with no
     * tier of its own.
     */
    private void castSwordOrb(ServerPlayer player, SkillState state) {
        // 剑能源球：小幅前冲并发射两道剑气波。
        state.setSuperArmorTicks(SWORD_SUPER_ARMOR_TICKS); // 施放过程中霸体
        Vec3 look = flatLook(player);
        player.setDeltaMovement(look.scale(0.45).add(0, 0.04, 0));
        player.hurtMarked = true;
        // Enhance and tier are captured now, so the waves keep the bonus even if the buff ends
        // mid-flight. The clamp keeps tier - 1 inside ENHANCE_SWORD_EXTRA when the stored tier is
        // 0, as after onUnequip.
        boolean enhance = state.getEnhanceTicks() > 0;
        int tier = Math.max(1, Math.min(3, state.getEnhanceTier()));
        // 两段剑气波平行发射（左右错开一点），沿直线推进命中
        for (int i = 0; i < 2; i++) {
            int idx = i;
            // The waves launch at offsets 0 and 3, with idx choosing the side, colour and style of
            // each.
            SkillUtils.schedule(player, i * 3, p -> fireSwordQi(p, idx, enhance, tier));
        }
    }

    /** 发射一道剑气波：逐 tick 直线推进并判定命中，左右错开发射。 */
    private void fireSwordQi(ServerPlayer player, int index, boolean enhance, int tier) {
        // Geometry is fixed when the wave fires: the start is 1.1 up and 0.9 ahead, offset 0.55 to
        // the left for index 0 and to the right for index 1. Later steps follow this stored look
        // even if the player turns.
        Vec3 look = flatLook(player);
        Vec3 side = new Vec3(-look.z, 0, look.x);
        Vec3 start = new Vec3(player.getX(), player.getY() + 1.1, player.getZ())
                .add(side.scale((index == 0 ? -1.0 : 1.0) * 0.55)).add(look.scale(0.9));
        // atan2(-x, z) in degrees follows Minecraft's yaw convention, where yaw 0 faces +Z.
        float yaw = (float) Math.toDegrees(Math.atan2(-look.x, look.z));
        int color = index == 0 ? COLOR_ULT : COLOR_SWORD;
        byte style = (byte) (index == 0 ? 5 : 13);
        float perHit = 1.7f;
        // 每个目标只命中一次
        Set<UUID> hit = new HashSet<>();
        player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP,
                SoundSource.PLAYERS, 1.0f, 1.45f);
        // Nine steps one tick apart, 1.5 blocks each, move the hit box from the start to 12 blocks
        // ahead. The box is 2.2 wide and 2.8 tall.
        for (int s = 0; s < 9; s++) {
            int step = s;
            SkillUtils.schedule(player, s, p -> {
                Vec3 pos = start.add(look.scale(step * 1.5));
                SkillUtils.sendVfx(p, (byte) 19, pos.x, pos.y, pos.z,
                        yaw, 0, 1.8f + step * 0.09f, 0.11f, color, 220, style);
                AABB box = new AABB(pos.x - 1.1, pos.y - 1.4, pos.z - 1.1, pos.x + 1.1, pos.y + 1.4, pos.z + 1.1);
                for (LivingEntity t : p.level().getEntitiesOfClass(LivingEntity.class, box,
                        e -> e != p && e.isAlive())) {
                    if (!hit.add(t.getUUID())) continue;
                    SkillCombatHandler.dealBonusPhysical(p, t, perHit);
                    if (enhance) {
                        SkillCombatHandler.dealBonusPhysical(p, t, ENHANCE_SWORD_EXTRA[tier - 1]);
                    }
                }
            });
        }
    }

    // ---- 剑气光灵与剑能源技 ----

    /** 进入剑气光灵：全部能源球转为剑能源球，并额外获得剑能源球。 */
    private void enterSwordAura(ServerPlayer player, SkillState state) {
        // The leap is read once and used for the duration (LEAP_BLUE_DURATION) and the energy
        // bonus (LEAP_AURA_ENERGY).
        int leap = SkillUtils.leap(player);
        state.setSwordAuraTicks(leap >= LEAP_BLUE_DURATION ? AURA_DURATION_UPGRADED : AURA_DURATION);
        // Example: entering at game time 1000 with a ready time of 900 converts all orbs, then
        // adds three sword orbs and sets the ready time to 1200. Re-entering at 1100 would add
        // only two.
        state.convertAllOrbs(SignalOrb.SWORD);   // 所有能源球自动变为 剑能源球
        state.addOrb(SignalOrb.SWORD);           // 额外获得两个 剑能源球
        state.addOrb(SignalOrb.SWORD);
        if (leap >= LEAP_AURA_ENERGY) {
            state.addEnergy(LEAP_AURA_ENERGY_VALUE); // +15念能值
        }
        long now = player.level().getGameTime();
        if (now >= state.getAuraOrbReadyTime()) {
            state.addOrb(SignalOrb.SWORD);               // 冷却好了再吐一颗
            state.setAuraOrbReadyTime(now + AURA_ORB_COOLDOWN);
        }
        SkillUtils.sendVfx(player, (byte) 2, player.getX(), player.getY() + 0.3, player.getZ(),
                0f, 3.4f, 0.8f, COLOR_SWORD, 460);
        SkillUtils.sendVfx(player, (byte) 5, player.getX(), player.getY() + 0.9, player.getZ(),
                0f, 2.2f, 0.6f, COLOR_CRIMSON, 400);
        player.level().playSound(null, player.blockPosition(), SoundEvents.ENCHANTMENT_TABLE_USE,
                SoundSource.PLAYERS, 1.0f, 0.8f);
    }

    /** 剑气光灵结束：36级起获得2个蓝能源球，否则突破2级起获得2个随机能源球。 */
    private void exitSwordAura(ServerPlayer player, SkillState state, int leap) {
        // Called by onPlayerTick when the aura timer reaches zero. Below leap 36 and below
        // ascension 2, only the effect plays and no orbs are given.
        if (leap >= LEAP_NAITO_UPGRADE) {
            state.addOrb(SignalOrb.BLUE);
            state.addOrb(SignalOrb.BLUE);
        } else if (SkillUtils.ascension(player) >= 2) {
            state.addOrb(SignalOrb.random(player.getRandom()));
            state.addOrb(SignalOrb.random(player.getRandom()));
        }
        SkillUtils.sendVfx(player, (byte) 2, player.getX(), player.getY() + 0.3, player.getZ(),
                0f, 2.8f, 0.5f, COLOR_SWORD, 320);
    }

    /** 深红状态：需突破1级，持续4秒（18级起8秒）。 */
    private void triggerCrimson(ServerPlayer player, SkillState state) {
        // Retriggering sets the timer back to the full duration rather than adding to what is
        // left.
        if (SkillUtils.ascension(player) < 1) return;
        int leap = SkillUtils.leap(player);
        state.setCrimsonTicks(leap >= LEAP_RUSH_UPGRADE ? CRIMSON_DURATION_UPGRADED : CRIMSON_DURATION);
    }

    /** 红缨突击：消耗1层剑能源，快速前冲并挥剑；18级起伤害翻倍。 */
    private void castRushSlash(ServerPlayer player, SkillState state, int leap) {
        // Callers check for at least one stack first. The stack is spent before damage, and damage
        // hits the targets in the sector at cast time, not after the dash has moved the player.
        state.setSwordStacks(state.getSwordStacks() - 1);
        // The ratio is 3.0 per target, doubled to 6.0 from leap 18.
        float ratio = RUSH_RATIO * (leap >= LEAP_RUSH_UPGRADE ? 2f : 1f);
        Vec3 dir = player.getLookAngle().normalize();
        player.setDeltaMovement(dir.scale(1.2).add(0, 0.05, 0)); // 快速向前突进
        player.hurtMarked = true;
        List<LivingEntity> targets = SkillUtils.sectorTargets(player, 3.5, 0.3);
        for (LivingEntity t : targets) {
            SkillCombatHandler.dealBonusPhysical(player, t, ratio);
        }
        SkillUtils.sendVfx(player, (byte) 0, player.getX(), player.getY() + 0.4, player.getZ(),
                0f, 3.8f, 1.0f, COLOR_SWORD, 300);
        player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP,
                SoundSource.PLAYERS, 1.0f, 1.4f);
    }

    /** 裁云逐月：消耗全部剑能源层数，伤害随层数叠加；36级起伤害翻倍。 */
    private void castNaito(ServerPlayer player, SkillState state, int leap) {
        // Example with 2 stacks at leap 36: 6 × 2 × 2 = 24 to each target. Math.max keeps the
        // multiplier at least 1 even with no stacks.
        int stacks = state.getSwordStacks();
        state.setSwordStacks(0);
        float ratio = NAITO_RATIO * (leap >= LEAP_NAITO_UPGRADE ? 2f : 1f) * Math.max(1, stacks);
        List<LivingEntity> targets = SkillUtils.sectorTargets(player, 4.0, 0.3);
        for (LivingEntity t : targets) {
            SkillCombatHandler.dealBonusPhysical(player, t, ratio);
        }
        // 无敌闪避：施放期间给自身短暂无敌帧。
        player.invulnerableTime = 10;
        SkillUtils.sendVfx(player, (byte) 4, player.getX(), player.getY() + 0.5, player.getZ(),
                0f, 2.8f, 1.1f, COLOR_CRIMSON, 420);
        SkillUtils.schedule(player, 4, p -> {
            SkillUtils.sendVfx(p, (byte) 8, p.getX(), p.getY() + 0.2, p.getZ(),
                    0f, 4.2f, 0.9f, COLOR_SWORD, 420);
            p.level().playSound(null, p.blockPosition(), SoundEvents.TRIDENT_THUNDER.value(),
                    SoundSource.PLAYERS, 0.8f, 1.6f);
        });
    }

    /** 卷地平沙：移除全部剑能源球，伤害随被移除的数量提升。 */
    private void castUltSwordBurst(ServerPlayer player, SkillState state, int leap) {
        // The list is scanned from the end so that removals do not shift indexes still to be
        // visited.
        int swordOrbs = 0;
        List<SignalOrb> orbs = state.getOrbs();
        for (int i = orbs.size() - 1; i >= 0; i--) {
            if (orbs.get(i) == SignalOrb.SWORD) {
                orbs.remove(i);
                ++swordOrbs;
            }
        }
        // With no sword orbs, the method returns before touching the stacks or the window.
        if (swordOrbs <= 0) return;
        // Two stacks are spent, matching the caller's check of at least two. Zeroing the window
        // allows one burst per ultimate.
        state.setSwordStacks(state.getSwordStacks() - 2);
        state.setUltSwordTicks(0);
        float each = leap >= LEAP_ULT_SWORD_UPGRADE ? ULT_SWORD_EXTRA_UPGRADED : ULT_SWORD_EXTRA;
        // Example: 4 sword orbs at leap 45 give 3.5 + 1.0 × 3 = 6.5 to each target; a single orb
        // gives the base 3.5.
        float ratio = ULT_SWORD_RATIO + each * (swordOrbs - 1);
        for (LivingEntity t : SkillUtils.sectorTargets(player, 4.5, 0.25)) {
            SkillCombatHandler.dealBonusPhysical(player, t, ratio);
        }
        SkillUtils.sendVfx(player, (byte) 4, player.getX(), player.getY() + 0.5, player.getZ(),
                0f, 5.0f, 1.4f, COLOR_CRIMSON, 520);
        SkillUtils.schedule(player, 3, p -> {
            SkillUtils.sendVfx(p, (byte) 8, p.getX(), p.getY() + 0.2, p.getZ(),
                    0f, 5.4f, 1.2f, COLOR_ULT, 520);
            p.level().playSound(null, p.blockPosition(), SoundEvents.ENDER_DRAGON_GROWL,
                    SoundSource.PLAYERS, 0.7f, 1.8f);
        });
    }

    // ---- 闪避 ----

    @Override
    public void onDodgeKey(ServerPlayer player, SkillState state) {
        // Example: with the last dodge at time 100, a press at 109 is ignored (9 < 10), and one at
        // 110 is accepted.
        long now = player.level().getGameTime();
        if (now - state.getLastDodgeGameTime() < DODGE_COOLDOWN) return;
        state.setLastDodgeGameTime(now);
        state.setDodgeCooldownTicks((int) DODGE_COOLDOWN);
        // The aura flag is captured when the key is pressed, so the reward colour follows that
        // state even if the aura ends before the dodge pays out.
        boolean aura = state.getSwordAuraTicks() > 0;
        // 完美闪避：奖励能源球（剑气光灵中为剑能源球）
        DodgeSystem.activate(player, PERFECT_DODGE_WINDOW, (p, src) -> {
            // The reward callback fetches the state again through SkillUtils.state(p) instead of
            // using the state captured here. It grants two orbs and syncs on its own.
            SkillState st = SkillUtils.state(p);
            for (int i = 0; i < PERFECT_DODGE_ORB_REWARD; i++) {
                st.addOrb(aura ? SignalOrb.SWORD : SignalOrb.random(p.getRandom()));
            }
            p.level().playSound(null, p.blockPosition(), SoundEvents.AMETHYST_BLOCK_RESONATE,
                    SoundSource.PLAYERS, 1.0f, 1.8f);
            SkillUtils.sendVfx(p, (byte) 2, p.getX(), p.getY() + 1.0, p.getZ(),
                    0f, 3.2f, 1.2f, aura ? COLOR_SWORD : COLOR_CRIMSON, 420);
            SkillUtils.sync(p);
        });
        // 沿水平视线方向冲刺；视线垂直时默认朝 -Z
        Vec3 look = player.getLookAngle();
        double x = look.x;
        double z = look.z;
        double len = Math.sqrt(x * x + z * z);
        if (len < 0.0001) {
            x = 0.0;
            z = -1.0;
            len = 1.0;
        }
        // Horizontal speed is 1.15 along the normalized look direction. Vertical motion keeps any
        // larger upward speed but is at least 0.15, and 12 invulnerability ticks cover the dash.
        player.setDeltaMovement(x / len * DODGE_SPEED, Math.max(player.getDeltaMovement().y, 0.15),
                z / len * DODGE_SPEED);
        player.hurtMarked = true;
        player.invulnerableTime = DODGE_IFRAMES;
        player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP,
                SoundSource.PLAYERS, 0.6f, 1.6f);
        SkillUtils.sync(player);
    }

    // ---- 终结技 ----

    @Override
    public void onUltimateKey(ServerPlayer player, SkillState state) {
        // Without enough energy, the player gets an action-bar message and nothing is spent.
        if (state.getEnergy() < ULT_COST) {
            player.displayClientMessage(Component.translatable("message.icy_punishing.ult_not_ready"), true);
            return;
        }
        // Energy is spent first. The sword-burst window opens only if the aura is active at this
        // moment and leap is at least LEAP_ULT_SWORD.
        state.setEnergy(state.getEnergy() - ULT_COST);
        int leap = SkillUtils.leap(player);
        if (state.getSwordAuraTicks() > 0 && leap >= LEAP_ULT_SWORD) {
            state.setUltSwordTicks(ULT_SWORD_WINDOW); // 开启卷地平沙窗口
        }
        double fx = player.getX();
        double fy = player.getY();
        double fz = player.getZ();
        float yaw = player.getYRot();
        // The forward and right vectors come from the yaw at cast time. They are passed to every
        // slash, so slash placement follows the facing at the moment of casting.
        Vec3 flat = new Vec3(-Math.sin(Math.toRadians(yaw)), 0, Math.cos(Math.toRadians(yaw))).normalize();
        Vec3 right = new Vec3(-flat.z, 0, flat.x);
        // The lock is anchored at the cast position. The timeline runs: slashes at
        // UltTimeline.SLASH_TICKS, an effect at 70, the finisher at 84, and clearUltLock at 104.
        state.startUltLock(ULT_LOCK_TICKS, fx, fy, fz);
        player.setDeltaMovement(Vec3.ZERO);
        player.hurtMarked = true;
        SkillUtils.sendUltStart(player, ULT_LOCK_TICKS);
        SkillUtils.sendVfx(player, (byte) 12, fx, fy + 0.02, fz, 0f, 6.5f, 0.06f, COLOR_GRID, 1200);
        SkillUtils.sendVfx(player, (byte) 2, fx, fy + 0.05, fz, 0f, 2.6f, 0.12f, COLOR_ULT, 500);
        player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP,
                SoundSource.PLAYERS, 1.0f, 1.2f);
        // 连斩：按时间轴逐段出刀
        for (int i = 0; i < UltTimeline.SLASH_TICKS.length; i++) {
            int idx = i;
            // idx is copied per iteration so each scheduled slash keeps its own index, which sets
            // its offset, kind and sound pitch.
            SkillUtils.schedule(player, UltTimeline.SLASH_TICKS[i], p -> {
                SkillUtils.sendUltTrail(p, (byte) 0);
                fireUltSlash(p, idx, flat, right);
            });
        }
        SkillUtils.schedule(player, UltTimeline.CHARGE_TICK, p -> {
            SkillUtils.sendUltTrail(p, (byte) 0);
            Vec3 eye = p.getEyePosition();
            SkillUtils.sendVfx(p, (byte) 6, eye.x, eye.y, eye.z, yaw, p.getXRot(), 3.2f, 0.06f, COLOR_ULT, 620, (byte) 0);
            SkillUtils.sendVfx(p, (byte) 5, eye.x, eye.y, eye.z, yaw, p.getXRot(), 2.4f, 0.1f, COLOR_CRIMSON, 500, (byte) 0);
        });
        // 终结一击：扇形伤害并击退
        SkillUtils.schedule(player, UltTimeline.FINISH_TICK, p -> {
            // The finisher reads the player's current look, not the one captured at cast time. It
            // hits a 12-block sector for ULT_FINISH_RATIO × ultMultiplier.
            SkillUtils.sendUltTrail(p, (byte) 1);
            Vec3 eye = p.getEyePosition();
            Vec3 dir = p.getLookAngle().normalize();
            Vec3 c = eye.add(dir.scale(3.0));
            float pyaw = p.getYRot();
            SkillUtils.sendVfx(p, (byte) 8, eye.x, eye.y - 0.6, eye.z, 0f, 11.0f, 0.18f, COLOR_ULT, 700);
            SkillUtils.sendVfx(p, (byte) 13, c.x, c.y, c.z, pyaw, p.getXRot(), 8.0f, 0.1f, COLOR_CRIMSON, 900, (byte) 0);
            SkillUtils.sendVfx(p, (byte) 10, c.x, c.y, c.z, pyaw, p.getXRot(), 9.0f, 0.12f, COLOR_ULT, 600, (byte) 12);
            SkillUtils.sendVfx(p, (byte) 20, c.x, c.y, c.z, pyaw, 0f, 6.5f, 0.9f, COLOR_ULT, 900, (byte) 3);
            for (LivingEntity t : SkillUtils.sectorTargets(p, 12.0, -0.2)) {
                SkillCombatHandler.dealBonusPhysical(p, t, ULT_FINISH_RATIO * SkillUpgradeHelper.ultMultiplier(p));
                // Knockback points from the player to the target with horizontal strength 0.8. The
                // vertical part is replaced by 0.55, so every target is lifted whatever the push
                // direction.
                Vec3 push = t.position().subtract(p.position()).normalize().scale(0.8);
                t.setDeltaMovement(push.x, 0.55, push.z);
                t.hurtMarked = true;
            }
            p.level().playSound(null, p.blockPosition(), SoundEvents.ENDER_DRAGON_GROWL,
                    SoundSource.PLAYERS, 0.8f, 1.4f);
        });
        // The lock is released at tick 104, after the finisher at 84.
        SkillUtils.schedule(player, UltTimeline.END_TICK, p -> SkillUtils.state(p).clearUltLock());
        SkillUtils.sync(player);
    }

    /** 终结技单段刀光：位置随段序错开，命中刀光平面附近的目标。 */
    private void fireUltSlash(ServerPlayer player, int index, Vec3 flat, Vec3 right) {
        // Example for index 5: kind aside from 2 gives a lateral of -0.28, a height of 0.10, a
        // forward of 0.35 and a radius of 3.7, so the reach is 6.2.
        Vec3 eye = player.getEyePosition();
        float yaw = player.getYRot();
        int kind = UltTimeline.slashKind(index);
        // Kind 2 always sits 0.95 to the left. Other slashes alternate sides by index parity, at a
        // distance of 0.16 plus 0.12 per step of index % 4.
        double lateral = kind == 2 ? -0.95 : (index % 2 == 0 ? 1.0 : -1.0) * (0.16 + index % 4 * 0.12);
        double height = index % 3 * 0.26 - 0.42;
        double forward = 0.35 + index % 5 * 0.1;
        Vec3 origin = eye.add(0, -0.45 + height, 0).add(flat.scale(forward)).add(right.scale(lateral));
        float radius = 3.2f + index % 3 * 0.25f;
        SkillUtils.sendVfx(player, (byte) 20, origin.x, origin.y, origin.z, yaw, 0f, radius, 0.3f, COLOR_ULT_TRAIL, 6000,
                (byte) kind);
        for (LivingEntity t : bladeSlabTargets(player, origin, yaw, kind, radius + 2.5)) {
            SkillCombatHandler.dealBonusPhysical(player, t, ULT_SLASH_RATIO * SkillUpgradeHelper.ultMultiplier(player));
        }
        player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP,
                SoundSource.PLAYERS, 0.9f, 0.9f + index * 0.04f);
    }

    /** 取倾斜刀光平面两侧薄板内、半角 78° 扇形且在 reach 之内的目标。 */
    private static List<LivingEntity> bladeSlabTargets(ServerPlayer player, Vec3 origin, float yaw, int kind,
            double reach) {
        // floorMod keeps the table index in range for any kind, including negative values.
        double angle = Math.toRadians(UltTimeline.SWEEP_ANGLE[Math.floorMod(kind, UltTimeline.SWEEP_ANGLE.length)]);
        Vec3 fwd = new Vec3(-Math.sin(Math.toRadians(yaw)), 0, Math.cos(Math.toRadians(yaw))).normalize();
        Vec3 up = new Vec3(0, 1, 0);
        // fwd × (0,1,0) gives (-fz, 0, fx), the same right vector used elsewhere. up is then
        // recomputed to be exactly orthogonal.
        Vec3 right = fwd.cross(up).normalize();
        up = right.cross(fwd).normalize();
        // u/v 张成刀光平面，w 为平面法线
        Vec3 u = right.scale(Math.cos(angle)).add(up.scale(Math.sin(angle))).normalize();
        Vec3 w = right.scale(-Math.sin(angle)).add(up.scale(Math.cos(angle))).normalize();
        Vec3 v = fwd.scale(Math.cos(0.25)).add(w.scale(Math.sin(0.25))).normalize();
        double half = Math.toRadians(78.0);
        double slab = 1.15;
        // The search box is padded beyond reach so that candidates anywhere inside the slab and
        // arc are collected before the exact tests.
        AABB box = new AABB(origin, origin).inflate(reach + 2.0);
        List<LivingEntity> result = new ArrayList<>();
        for (LivingEntity e : player.level().getEntitiesOfClass(LivingEntity.class, box)) {
            if (e == player || !e.isAlive()) continue;
            // The test point is the target's mid-height, measured relative to the slash origin.
            Vec3 rel = e.position().add(0, e.getBbHeight() * 0.5, 0).subtract(origin);
            double plane = rel.dot(w);
            // Targets farther than 1.15 from the blade plane on either side are skipped.
            if (Math.abs(plane) > slab) continue;
            Vec3 proj = rel.subtract(w.scale(plane));
            double along = proj.dot(v);
            double side = proj.dot(u);
            // The distance is measured inside the plane, after removing the component along the
            // normal.
            if (Math.sqrt(along * along + side * side) > reach) continue;
            double ang = Math.atan2(side, along);
            // A target is kept only if its in-plane angle from v toward u is within ±78°.
            if (!(ang < -half) && !(ang > half)) {
                result.add(e);
            }
        }
        return result;
    }

    // ---- 普攻命中：积蓄念能值与能源球；强化期间额外2段物理 ----

    @Override
    public void onMeleeHit(ServerPlayer player, LivingEntity target, float dealtDamage, SkillState state) {
        // Combat time is refreshed on every hit, even outside combat mode.
        state.setLastCombatGameTime(player.level().getGameTime()); // 战斗状态刷新
        // Only in combat mode does a hit add 2 energy and one orb: a sword orb during the aura,
        // otherwise a random colour.
        if (state.isCombatMode()) { // 发动普通攻击：积蓄念能值 + 生成能源球
            state.addEnergy(ENERGY_PER_HIT);
            state.addOrb(state.getSwordAuraTicks() > 0 ? SignalOrb.SWORD : SignalOrb.random(player.getRandom()));
        }
        if (state.getEnhanceTicks() > 0) {
            // While enhanced, each hit adds two extra physical hits; at tier 3 that is 2 × 0.12.
            int tier = Math.max(1, Math.min(3, state.getEnhanceTier()));
            for (int h = 0; h < 2; h++) {
                SkillCombatHandler.dealBonusPhysical(player, target, ENHANCE_EXTRA[tier - 1]);
            }
        }
        SkillUtils.sync(player);
    }

    // ---- 内部 tick：长按 / 各状态计时 / 部署念能值 ----

    private static final Map<UUID, Long> HOLD_START = new ConcurrentHashMap<>();
    /** 本次长按是否已触发过长按动作。 */
    private static final Set<UUID> HOLD_FIRED = ConcurrentHashMap.newKeySet();

    /**
     * Holds the game time until which releasing the attack key may still cast castNaito.
     */
    private static final Map<UUID, Long> NAITO_READY = new ConcurrentHashMap<>();

    /** 攻击键按住/松开：按下记录起点；长按触发突击后在窗口内松开则释放裁云逐月。 */
    @Override
    public void onAttackHold(ServerPlayer player, SkillState state, boolean pressed) {
        // A press resets all three entries, so each press starts a fresh hold that can fire once.
        UUID id = player.getUUID();
        long now = player.level().getGameTime();
        if (pressed) {
            HOLD_START.put(id, now);
            HOLD_FIRED.remove(id);
            NAITO_READY.remove(id);
            return;
        }
        HOLD_START.remove(id);
        // Example: a rush slash at tick 200 sets the deadline to 212. A release at 212 casts
        // castNaito, while one at 213 does not, and neither does a release without a fired hold.
        boolean holdFired = HOLD_FIRED.remove(id);
        Long ready = NAITO_READY.remove(id);
        if (holdFired && ready != null && now <= ready
                && state.getSwordAuraTicks() > 0
                && state.getSwordStacks() > 0
                && SkillUtils.leap(player) >= LEAP_NAITO) {
            castNaito(player, state, SkillUtils.leap(player));
            SkillUtils.sync(player);
        }
    }

    /** 按住满 10 tick 后只触发一次：有卷地平沙窗口且达两层时释放卷地平沙，否则释放红缨突击。 */
    private boolean tickHoldActions(ServerPlayer player, SkillState state, int leap) {
        // This fires at most once per hold: it needs a recorded start, no earlier firing, and at
        // least 10 ticks held.
        UUID id = player.getUUID();
        Long start = HOLD_START.get(id);
        if (start == null || HOLD_FIRED.contains(id)) return false;
        long now = player.level().getGameTime();
        if (now - start < HOLD_MIN_TICKS) return false;
        // The hold is marked as fired before any check. A hold that can cast nothing is still used
        // up, and the method returns true so the caller syncs.
        HOLD_FIRED.add(id);
        // The burst takes priority over the rush whenever its window, the aura, two stacks and the
        // leap level all hold.
        if (state.getUltSwordTicks() > 0
                && state.getSwordAuraTicks() > 0
                && state.getSwordStacks() >= 2
                && leap >= LEAP_ULT_SWORD) {
            castUltSwordBurst(player, state, leap);
            return true;
        }
        if (leap >= LEAP_RUSH
                && state.getSwordStacks() > 0) {
            boolean aura = state.getSwordAuraTicks() > 0;
            castRushSlash(player, state, leap);
            // After the rush has spent a stack, staying in the aura with stacks left opens the
            // 12-tick castNaito window. Outside the aura, a random orb is added and the orbs are
            // sorted instead.
            if (aura && leap >= LEAP_NAITO && state.getSwordStacks() > 0) {
                NAITO_READY.put(id, now + HOLD_NAITO_WINDOW); // 短窗口内松开可接裁云逐月
            } else if (!aura) {
                state.addOrb(SignalOrb.random(player.getRandom()));
                state.sortGrouped();
            }
        }
        return true;
    }

    /**
     * Hold actions run before the timers count down, so a hold fired this tick still sees the aura
     * and windows from the previous tick.
     */
    @Override
    public void onPlayerTick(ServerPlayer player, SkillState state) {
        boolean dirty = false;
        int leap = SkillUtils.leap(player);

        if (tickHoldActions(player, state, leap)) dirty = true;
        // An expired castNaito deadline is dropped here. onAttackHold also compares against the
        // deadline, so this step only clears stale entries.
        Long naitoDeadline = NAITO_READY.get(player.getUUID());
        if (naitoDeadline != null && player.level().getGameTime() > naitoDeadline) NAITO_READY.remove(player.getUUID());

        // Exit rewards are given once, on the tick the aura timer goes from 1 to 0.
        if (state.getSwordAuraTicks() > 0) {
            state.setSwordAuraTicks(state.getSwordAuraTicks() - 1);
            if (state.getSwordAuraTicks() == 0) {
                exitSwordAura(player, state, leap);
                dirty = true;
            }
        }
        // The speed modifier comes off exactly when the enhance timer reaches zero.
        if (state.getEnhanceTicks() > 0) {
            state.setEnhanceTicks(state.getEnhanceTicks() - 1);
            if (state.getEnhanceTicks() == 0) {
                removeSpeed(player);
                dirty = true;
            }
        }

        if (state.getCrimsonTicks() > 0) {
            state.setCrimsonTicks(state.getCrimsonTicks() - 1);
        }
        if (state.getSuperArmorTicks() > 0) {
            state.setSuperArmorTicks(state.getSuperArmorTicks() - 1);
        }
        if (state.getDodgeCooldownTicks() > 0) state.setDodgeCooldownTicks(state.getDodgeCooldownTicks() - 1);
        // 共鸣值到期清零
        if (state.getOrbBuffTicks() > 0) {
            // Buff stacks are cleared only when the timer runs out. Each orb consumption resets
            // the timer to 100, so steady use keeps the stacks.
            state.setOrbBuffTicks(state.getOrbBuffTicks() - 1);
            if (state.getOrbBuffTicks() == 0) {
                state.setOrbBuffStacks(0);
                dirty = true;
            }
        }
        if (state.getUltSwordTicks() > 0) {
            state.setUltSwordTicks(state.getUltSwordTicks() - 1);
        }
        if (state.getBlueTripleTicks() > 0) {
            state.setBlueTripleTicks(state.getBlueTripleTicks() - 1);
        }

        // 出战时+35念能值 —— 以"部署到战场"的标记位只触发一次。
        if (leap >= LEAP_RUSH_UPGRADE && state.isCombatMode() && !state.isDeployEnergyGranted()) {
            // The flag limits this to one grant. onUnequip clears it, so equipping the character
            // again grants the energy again.
            state.addEnergy(LEAP_DEPLOY_ENERGY);
            state.setDeployEnergyGranted(true);
            dirty = true;
        }
        // Besides syncing on changes, the state is sent every 5 ticks so that the countdown timers
        // reach the client.
        if (dirty || player.tickCount % 5 == 0) {
            SkillUtils.sync(player);
        }
    }

    // ---- 物理倍率 ----

    @Override
    public float modifyNormalAttackDamage(ServerPlayer player, SkillState state, float originalDamage) {
        // Normal attacks use the shared multiplier without the ascension bonus that skills get.
        return originalDamage * physicalMultiplier(player, state);
    }

    @Override
    public float modifySkillDamage(ServerPlayer player, SkillState state, float originalDamage) {
        float mult = physicalMultiplier(player, state);
        // The 1.05 factor applies to the whole multiplier, not as +5% added to it.
        if (SkillUtils.ascension(player) >= 2) { // 角色技物理强化+5%
            mult *= SSS_EXTRA_BONUS;
        }
        return originalDamage * mult;
    }

    @Override
    public void onUnequip(ServerPlayer player, SkillState state) {
        // Hold entries are cleared so a stale press or deadline cannot fire after switching.
        // Timers are zeroed directly, so exitSwordAura's orbs are not granted here.
        HOLD_START.remove(player.getUUID());
        HOLD_FIRED.remove(player.getUUID());
        NAITO_READY.remove(player.getUUID());
        removeSpeed(player);
        state.setSwordAuraTicks(0);
        state.setSwordStacks(0);
        state.setEnhanceTicks(0);
        state.setEnhanceTier(0);
        state.setCrimsonTicks(0);
        state.setOrbBuffStacks(0);
        state.setOrbBuffTicks(0);
        state.setUltSwordTicks(0);
        state.setBlueTripleTicks(0);
        state.setDeployEnergyGranted(false);
    }

    /** 物理伤害总倍率：共鸣值 + 深红状态 + 突破3级强化期间加成。 */
    private float physicalMultiplier(ServerPlayer player, SkillState state) {
        // 每层共鸣值 +2% 物理强化
        float m = 1.0f + ORB_BUFF_BONUS * state.getOrbBuffStacks();
        // Example: 5 buff stacks, crimson active, ascension 3, enhanced and leap 45 give 1 + 0.10
        // + 0.10 + 0.30 = 1.50. A skill at ascension 2 or higher then becomes 1.575.
        if (state.getCrimsonTicks() > 0) {
            m += CRIMSON_BONUS; // 深红状态：+10%
        }
        int asc = SkillUtils.ascension(player);
        if (asc >= 3 && state.getEnhanceTicks() > 0) { // 强化状态额外物理强化（45级起提升）
            int leap = SkillUtils.leap(player);
            m += leap >= LEAP_ULT_SWORD_UPGRADE ? SSS_PLUS_BLUE_BONUS_UPGRADED : SSS_PLUS_BLUE_BONUS;
        }
        return m;
    }

    // ---- 工具 ----

    private void applySpeed(ServerPlayer player, float bonus) {
        // A missing attribute skips the buff. Removing the old modifier first makes a second cast
        // replace the bonus instead of stacking it.
        AttributeInstance inst = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (inst == null) return;
        inst.removeModifier(ENHANCE_SPEED_ID);
        inst.addTransientModifier(new AttributeModifier(ENHANCE_SPEED_ID, bonus,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
    }

    private void removeSpeed(ServerPlayer player) {
        AttributeInstance inst = player.getAttribute(Attributes.MOVEMENT_SPEED);
        // The modifier is removed only if present, so calling this with no active buff does
        // nothing.
        if (inst != null && inst.getModifier(ENHANCE_SPEED_ID) != null) {
            inst.removeModifier(ENHANCE_SPEED_ID);
        }
    }
}
