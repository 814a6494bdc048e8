/*
 * Implements one character's skill set: consuming a signal orb routes to a red, yellow or blue
 * cast, and the ultimate, melee-hit, dodge and per-tick hooks read and write the player's
 * SkillState. Each cast deals its damage as soon as the key is handled, while its swings, spears
 * and recall run later through SkillUtils.schedule with tick delays. Two static maps hold state
 * shared across all instances: MARKS holds stacks per target UUID and FIELDS holds one thunder
 * field per caster UUID. onPlayerTick counts every timed state down, pulses the field and syncs,
 * and onUnequip clears the field, scheduled tasks and timers.
 */
package com.renvadex.skill.yingda;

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
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 英达技能组。
 * <ul>
 *   <li>消耗红/黄/蓝光元释放对应技能，黄/蓝光元同时获得雷暴充能。</li>
 *   <li>必杀消耗 50 能量，附加黎明之刃，命中时追加雷暴伤害。</li>
 *   <li>黄色技能生成雷暴领域，周期性对领域内敌人造成雷暴伤害并叠加闪闪。</li>
 *   <li>普攻按闪闪层数概率触发雷暴攻击；有雷暴充能时必定触发。</li>
 * </ul>
 */
public class YingdaSkillSet implements CharacterSkillSet {

    @Override
    public String getModelId() { return "yingda"; }
    /**
     * The same ULT_COST is checked and subtracted in onUltimateKey, so both stay in step.
     */
    @Override
    public int ultimateEnergyCost() { return ULT_COST; }
    /**
     * This character adds no bonus to normal attacks through this hook.
     */
    @Override
    public float sssPlusNormalBonus() { return 0f; }
    @Override
    public void onOrbConsumeKey(ServerPlayer player, int orbIndex, SkillState state) {
        // A null orb means the slot is empty, so nothing is consumed or cast.
        SignalOrb color = state.orbAt(orbIndex);
        if (color == null) return;
        // consumeAt reports how many orbs were taken; zero or less aborts before any energy is
        // granted or any skill fires.
        int consumed = state.consumeAt(orbIndex);
        if (consumed <= 0) return;
        // Tier is capped at 3 because every per-tier array has three entries indexed by tier - 1,
        // while energy still uses the full count: consuming 4 orbs gives tier 3 and 4 * 8 = 32
        // energy.
        int tier = Math.min(consumed, 3);
        state.addEnergy(consumed * ENERGY_PER_ORB);
        // The charge is set before the cast, so the next melee hit within 100 ticks is a
        // guaranteed thunder strike, which onMeleeHit then consumes.
        if (color == SignalOrb.YELLOW || color == SignalOrb.BLUE) state.setThunderChargeTicks(THUNDER_CHARGE_TICKS);
        // Only the three colors are handled; any other orb value falls through with the orbs
        // already consumed and the energy already added.
        switch (color) {
            case RED -> castRed(player, state, tier);
            case YELLOW -> castYellow(player, state, tier);
            case BLUE -> castBlue(player, state, tier);
        }
        SkillUtils.sync(player);
    }

    /**
     * Thin wrapper so the cast code can queue delayed work against the player, who is passed back
     * into the task as ap.
     */
    private void schedule(ServerPlayer player, int delay, Consumer<ServerPlayer> task) {
        SkillUtils.schedule(player, delay, task);
    }

    // ==================== 常量 ====================

    // 红色技能
    static final float[] RED_RATIO = {0.4f, 0.8f, 1.44f};
    /**
     * Total red damage is split evenly across these hits, so the count also acts as the divisor in
     * castRed.
     */
    static final int RED_HITS = 5;
    static final int RED_SUPER_ARMOR_TICKS = 20;

    // 黄色技能与雷暴领域
    static final float[] YELLOW_RATIO = {1.0f, 2.0f, 3.0f};
    /**
     * Ratio for each field pulse, indexed by tier - 1, used together with FIELD_DURATION.
     */
    static final float[] FIELD_RATIO = {0.2f, 0.3f, 0.4f};
    /**
     * Field lifetime in ticks. Pulses fire every 20 ticks and expiry is checked first, so 60 ticks
     * gives 2 pulses, 80 gives 3 and 100 gives 4.
     */
    static final int[] FIELD_DURATION = {60, 80, 100};

    // 蓝色技能：刺出与召回
    static final float[] BLUE_THRUST_RATIO = {0.8f, 1.6f, 2.4f};
    /**
     * Recall damage is physical and scaled by the blue orb multiplier, unlike the thrust, which
     * goes through dealLightning without it.
     */
    static final float[] BLUE_PULL_RATIO = {0.8f, 1.6f, 2.4f};

    /**
     * Passed as a ratio to dealBonusPhysical on every melee hit, on top of the hit itself.
     */
    static final float NORMAL_COMBO_BONUS = 1.3f;

    // 能量
    static final int ENERGY_PER_HIT = 2;
    /**
     * Energy per orb consumed, counted before the tier cap.
     */
    static final int ENERGY_PER_ORB = 8;
    static final int ULT_COST = 50;

    // 黎明之刃与闪闪
    static final int DAWN_BLADE_DURATION = 300;
    /**
     * Base ratio of the extra lightning each hit adds while the dawn blade timer runs, scaled by
     * ultMultiplier.
     */
    static final float DAWN_BLADE_RATIO = 0.25f;
    static final int MARK_MAX = 3;
    static final int MARK_DURATION_TICKS = 160;
    /**
     * Proc chance for a thunder strike, indexed by mark stacks - 1, so 2 stacks give 0.5.
     */
    static final float[] MARK_CHANCE = {0.25f, 0.5f, 0.75f};

    // 雷暴攻击
    static final float THUNDER_RATIO = 0.6f;
    /**
     * Lifetime of the guaranteed-strike charge set by yellow and blue orbs.
     */
    static final int THUNDER_CHARGE_TICKS = 100;

    /**
     * Lightning multiplier bonus for targets inside the caster's own field once ascension is at
     * least 1.
     */
    static final float SS_FIELD_BONUS = 0.2f;

    /**
     * Applies only to lightning flagged as a thunder strike, once ascension is at least 2.
     */
    static final float SSS_THUNDER_BONUS = 0.2f;

    static final float SSS_PLUS_EXTRA = 0.15f;
    static final int SSS_PLUS_DURATION = 200;

    // 启明界等级门槛
    static final int LEAP_RED = 1;
    /**
     * Leap thresholds are compared with >=, so each unlock stays on at every higher leap.
     */
    static final int LEAP_RED_PULL = 9;
    static final int LEAP_RED_FINISHER = 18;
    static final int LEAP_THUNDER = 19;
    static final int LEAP_MARK_UP = 27;
    static final int LEAP_THUNDER_UPGRADE = 36;
    static final int LEAP_ULT_SHADOW = 37;
    static final int LEAP_ULT_REFUND = 45;
    static final int LEAP_BACKLINE = 54;
    static final float LEAP_RED_BONUS = 0.10f;
    static final float LEAP_THUNDER_BONUS = 0.10f;
    static final float LEAP_THUNDER_UPGRADE_BONUS = 0.10f;
    static final float LEAP_FINISHER_RATIO = 3.6f;
    /**
     * At 3 stacks the chance is 1.00, and nextFloat() < 1.0 always holds, so the upgraded table
     * makes full stacks a certain strike.
     */
    static final float[] MARK_CHANCE_UPGRADED = {0.50f, 0.75f, 1.00f};
    /**
     * Refund lasts 200 ticks and grants 2 energy each time the counter lands on a multiple of 20,
     * which means 180, 160 … 20, 0: 10 grants, 20 energy in all.
     */
    static final int LEAP_REFUND_DURATION = 200;
    static final int LEAP_REFUND_INTERVAL = 20;
    static final int LEAP_REFUND_ENERGY = 2;

    /**
     * Each stored lightning stack adds 5%, capped at 4 stacks, so the multiplier tops out at 1.2.
     * The stacks reset when the 80-tick timer runs out.
     */
    static final float WEAPON_LIGHTNING_STACK = 0.05f;
    static final int WEAPON_LIGHTNING_MAX = 4;
    static final int WEAPON_LIGHTNING_DURATION = 80;

    /**
     * Extra damage multiplier while the ult shadow timer runs, read by extraMultiplier.
     */
    static final float WEAPON_ULT_EXTRA = 0.10f;
    static final int WEAPON_ULT_DURATION = 200;

    // 红色技能各段挥砍的 tick
    static final int[] RED_SWINGS = { 7, 9, 13, 15, 18 };

    /**
     * Tick offsets of the yellow swing and field reveal.
     */
    static final int YELLOW_SWING = 4; static final int YELLOW_FIELD = 11;
    /**
     * BLUE_HIT sets when the spears reach full reach, BLUE_PULL when they are recalled.
     */
    static final int BLUE_HIT = 9; static final int BLUE_PULL = 21;

    // 必杀时间轴
    static final int ULT_OPEN = 11;
    /**
     * Tick of the ultimate's final burst.
     */
    static final int ULT_FINISH = 47;

    /**
     * Field radius, used both by pulseField and isInsideField as a spherical distance check.
     */
    static final double FIELD_RADIUS = 4.0;

    /**
     * Cooldown is measured in game-time ticks against the last dodge time. PERFECT_DODGE_WINDOW is
     * handed to DodgeSystem.activate.
     */
    static final long DODGE_COOLDOWN = 30;
    static final float DODGE_SPEED = 1.15f;
    static final int DODGE_IFRAMES = 12;
    static final long PERFECT_DODGE_WINDOW = 8;
    static final int HYPER_SPACE_DURATION = 60;
    static final int PERFECT_DODGE_ORB_REWARD = 2;

    /**
     * RGB colors passed to sendVfx.
     */
    static final int COLOR_LIGHTNING = 0xA8E6FF;
    static final int COLOR_RED = 0xFF4A3A;
    static final int COLOR_YELLOW = 0xFFE14A;
    static final int COLOR_BLUE = 0x4AA8FF;
    static final int COLOR_ULT = 0xE8F4FF;

    /**
     * Keyed by target UUID and static, so stacks applied by any player of this character add up on
     * the same target. Stale entries are dropped only when markStacks reads them after expiry.
     */
    private static final Map<UUID, MarkData> MARKS = new ConcurrentHashMap<>();
    /**
     * Keyed by caster UUID, so each player has at most one field and a new yellow cast replaces
     * the old one.
     */
    private static final Map<UUID, ThunderField> FIELDS = new ConcurrentHashMap<>();

    // ==================== 红色技能 ====================

    private void castRed(ServerPlayer player, SkillState state, int tier) {
        // Damage is settled at cast time on the targets found now, while the swing effects trail
        // behind over ticks 7–18.
        state.setSuperArmorTicks(RED_SUPER_ARMOR_TICKS);
        Vec3 look = player.getLookAngle().normalize();
        // 向视线方向小幅前冲
        player.setDeltaMovement(look.scale(0.75).add(0, 0.04, 0));
        player.hurtMarked = true;

        // 三段释放时按启明界等级解锁增伤、牵引与追加斩击
        int leap = SkillUtils.leap(player);
        boolean triple = tier >= 3;
        // The red leap bonus, pull and finisher all need a tier-3 cast. A tier 1 or 2 cast ignores
        // leap entirely.
        float ratioMult = (triple && leap >= LEAP_RED) ? (1f + LEAP_RED_BONUS) : 1f;
        boolean pull = triple && leap >= LEAP_RED_PULL;
        // The finisher also needs an active dawn blade, so it is available only after the ultimate
        // and before its timer runs out.
        boolean finisher = triple && leap >= LEAP_RED_FINISHER
                && state.getDawnBladeTicks() > 0;
        // Tier-3 hits go through dealLightning, so each of the five hits also adds a lightning
        // stack and refreshes its timer.
        boolean lightning = triple;

        SkillUtils.sendVfx(player, (byte) 2, player.getX(),
                player.getY() + 0.15, player.getZ(), 0f, 1.3f, 0.10f,
                0xFFFFFF, 200);

        // 各段挥砍特效
        for (int i = 0; i < RED_SWINGS.length; i++) {
            // Wave style cycles 0–3, and radius and thickness alternate between odd and even
            // swings, giving 3.0/3.35 and 0.65/0.80.
            final byte waveStyle = (byte) (i % 4);
            final float swRadius = 3.0f + (i % 2) * 0.35f;
            final float swThickness = 0.65f + (i % 2) * 0.15f;
            final int swTick = RED_SWINGS[i];
            // Each swing reads the eye and look direction when it fires, so the arcs follow the
            // player's turning after the cast.
            schedule(player, swTick, ap -> {
                Vec3 eye = ap.getEyePosition();
                Vec3 fwd = ap.getLookAngle().normalize();
                SkillUtils.sendVfx(ap, (byte) 1,
                        eye.x + fwd.x * 1.1, eye.y + fwd.y * 1.1 + 0.15, eye.z + fwd.z * 1.1,
                        0f, swRadius, swThickness, COLOR_RED, 260, waveStyle);
            });
        }

        // The last swing tick, 18, anchors the closing slash, the finisher dash and the finisher's
        // slash marks.
        final int lastSwingTick = RED_SWINGS[RED_SWINGS.length - 1];

        // 最后一段的收尾斩击特效
        schedule(player, lastSwingTick, ap -> {
            Vec3 eye = ap.getEyePosition();
            Vec3 fwd = ap.getLookAngle().normalize();
            SkillUtils.sendVfx(ap, (byte) 24,
                    eye.x + fwd.x * 0.8, eye.y + fwd.y * 0.8, eye.z + fwd.z * 0.8,
                    0f, 5.4f, 0.05f, COLOR_RED, 360, (byte) 3);
        });

        schedule(player, RED_SWINGS[0], ap ->
                ap.level().playSound(null, ap.blockPosition(),
                        SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 1.0f, 1.35f));

        schedule(player, RED_SWINGS[2], ap ->
                ap.level().playSound(null, ap.blockPosition(),
                        SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 1.1f, 1.15f));

        // 伤害一次性结算：总倍率平分到 5 段
        List<LivingEntity> targets = SkillUtils.sectorTargets(player, 3.5, 0.5);
        // Example: tier 3 at leap 1 or higher gives 1.44 * 1.1 / 5 = 0.3168 per hit, 1.584 over
        // five hits, times the red orb multiplier. Tier 1 gives 0.08 per hit.
        float perHit = RED_RATIO[tier - 1] * ratioMult / RED_HITS
                * SkillUpgradeHelper.orbMultiplier(player, SignalOrb.RED);
        for (LivingEntity target : targets) {
            for (int i = 0; i < RED_HITS; i++) {
                if (lightning) {
                    // The stack multiplier is read before each stack is added, so on a fresh state
                    // one target's five hits use 0, 1, 2, 3 and then 4 stacks.
                    dealLightning(player, target, perHit, state, false);
                } else {
                    SkillCombatHandler.dealBonusPhysical(player, target, perHit);
                }
            }
            if (pull) {
                // The pull points from the target to the player, is scaled to 0.6 and lifted by
                // 0.2, and is set after that target's damage.
                Vec3 dir = player.position().subtract(target.position()).normalize().scale(0.6).add(0, 0.2, 0);
                target.setDeltaMovement(dir);
                target.hurtMarked = true;
            }
            // Dawn blade lightning is added once per target, not once per hit.
            applyDawnBlade(player, target, state);
        }

        // 追加斩击：额外雷暴伤害 + 高速前冲
        if (finisher) {
            for (LivingEntity target : targets) {
                // The finisher ratio is applied raw, with no orb multiplier or red leap bonus.
                dealLightning(player, target, LEAP_FINISHER_RATIO, state, false);
            }
            schedule(player, lastSwingTick, ap -> {
                Vec3 dir = ap.getLookAngle().normalize();
                // The high-speed dash is deferred to tick 18 and uses the look direction at that
                // moment.
                ap.setDeltaMovement(dir.scale(2.4).add(0, 0.12, 0));
                ap.hurtMarked = true;

                Vec3 eye = ap.getEyePosition();
                SkillUtils.sendVfx(ap, (byte) 24,
                        eye.x + dir.x * 0.8, eye.y + dir.y * 0.8, eye.z + dir.z * 0.8,
                        0f, 7.0f, 0.06f, COLOR_RED, 520, (byte) 4);
                SkillUtils.sendVfx(ap, (byte) 2, ap.getX(),
                        ap.getY() + 0.1, ap.getZ(), 0f, 2.6f, 0.09f,
                        0xFFFFFF, 460);
                ap.level().playSound(null, ap.blockPosition(),
                        SoundEvents.TRIDENT_THUNDER.value(), SoundSource.PLAYERS, 0.9f, 1.2f);
            });
            // 每个目标身上依次出现 3 道斩痕
            for (LivingEntity target : targets) {
                for (int i = 0; i < 3; i++) {
                    final int idx = i;
                    // Each target gets slash marks at ticks 22, 25 and 28, angled 45° apart in yaw
                    // and 20° apart in pitch.
                    schedule(player, lastSwingTick + 4 + i * 3, ap -> {
                        // The target was captured at cast time and may have died before the mark
                        // is drawn.
                        if (!target.isAlive()) return;
                        Vec3 c = target.position().add(0, target.getBbHeight() * 0.55, 0);
                        SkillUtils.sendVfx(ap, (byte) 1,
                                c.x, c.y, c.z,
                                ap.getYRot() + 60f + idx * 45f,
                                -25f + idx * 20f,
                                1.6f, 0.42f, COLOR_RED, 280,
                                (byte) (idx % 4));
                    });
                }
            }
        }
    }

    // ==================== 黄色技能 ====================

    private void castYellow(ServerPlayer player, SkillState state, int tier) {
        Vec3 look = player.getLookAngle().normalize();
        // The field center is fixed two blocks ahead at cast time and captured by the delayed
        // effect, so the field stays put if the player moves.
        Vec3 center = player.position().add(look.scale(2.0));

        // Opening swing effect.
        schedule(player, YELLOW_SWING, ap -> {
            SkillUtils.sendVfx(ap, (byte) 22,
                    ap.getX(), ap.getY() + 0.06, ap.getZ(),
                    0f, 3.0f, 1.0f, COLOR_YELLOW, 460);
            ap.level().playSound(null, ap.blockPosition(),
                    SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 1.0f, 1.1f);
        });

        // 领域展开特效
        schedule(player, YELLOW_FIELD, ap -> {
            SkillUtils.sendVfx(ap, (byte) 25,
                    center.x, center.y + 0.05, center.z,
                    0f, 3.0f, 0.30f, 0xFF6A2A, 560,
                    (byte) 0);
            SkillUtils.sendVfx(ap, (byte) 25,
                    center.x, center.y + 0.05, center.z,
                    0f, 2.2f, 0.22f, 0xFFC83C, 520,
                    (byte) 1);
            // The larger field visual is shown from leap LEAP_THUNDER.
            if (SkillUtils.leap(ap) >= LEAP_THUNDER) {
                SkillUtils.sendVfx(ap, (byte) 26,
                        center.x, center.y + 0.05, center.z,
                        0f, 4.4f, 0.22f, 0xFFD24A, 1200);
            } else {
                SkillUtils.sendVfx(ap, (byte) 2, center.x,
                        center.y + 0.1, center.z, 0f, 2.4f, 0.12f,
                        0xFFFFFF, 340);
            }
            ap.level().playSound(null, BlockPos.containing(center),
                    SoundEvents.TRIDENT_THUNDER.value(), SoundSource.PLAYERS, 0.9f, 1.4f);
        });

        List<LivingEntity> targets = SkillUtils.sectorTargets(player, 3.0, 0.4);
        for (LivingEntity target : targets) {
            // Yellow hits are physical, add one mark each and then the dawn blade lightning.
            SkillCombatHandler.dealBonusPhysical(player, target,
                    YELLOW_RATIO[tier - 1] * SkillUpgradeHelper.orbMultiplier(player, SignalOrb.YELLOW));
            addMark(target, 1);
            applyDawnBlade(player, target, state);
        }

        // The field starts empty of pulses. onPlayerTick fires its first pulse 20 ticks later.
        ThunderField field = new ThunderField(center.x, center.y, center.z,
                FIELD_RADIUS, FIELD_DURATION[tier - 1], FIELD_RATIO[tier - 1]);
        FIELDS.put(player.getUUID(), field);
    }

    // ==================== 蓝色技能 ====================

    private void castBlue(ServerPlayer player, SkillState state, int tier) {
        Vec3 look = player.getLookAngle().normalize();
        Vec3 eye = player.getEyePosition();
        // 出手点：视角右侧偏下
        Vec3 right = look.cross(new Vec3(0, 1, 0)).normalize();
        Vec3 origin = eye
                .add(right.x * 0.4, -0.30, right.z * 0.4);
        SkillUtils.sendVfx(player, (byte) 23,
                origin.x, origin.y, origin.z, 0f, 0.75f, 0.10f, COLOR_RED, 480);

        // 三把长枪扇形刺出，随后收回
        float[] fan = {-0.38f, 0f, 0.38f};
        // Each of the three spears at yaw offsets of −0.38, 0 and 0.38 rad is drawn as five frames
        // out to 7 blocks and five frames back.
        float range = 7.0f;
        int steps = 4;
        for (float angle : fan) {
            // Direction and angles are fixed at cast time, but sendSpear re-reads the eye, so the
            // spears move with the player.
            Vec3 dir = look.yRot(angle).normalize();
            float yaw = (float) Math.toDegrees(Math.atan2(-dir.x, dir.z));
            float pitch = (float) -Math.toDegrees(Math.asin(dir.y));
            for (int i = 0; i <= steps; i++) {
                float dist = range * i / steps;
                // Outward frames: distances 0, 1.75, 3.5, 5.25 and 7 at ticks 1, 2, 4, 6 and 9
                // (integer division, with at least one tick).
                int delay = Math.max(1, BLUE_HIT * i / steps);
                schedule(player, delay, ap -> sendSpear(ap, dir, dist, yaw, pitch));
            }
            int backSpan = 8;
            for (int i = 0; i <= steps; i++) {
                float dist = range * (1f - (float) i / steps);
                // Return frames: distances 7 down to 0 at ticks 13, 15, 17, 19 and 21, ending on
                // the recall tick.
                int delay = 13 + backSpan * i / steps;
                schedule(player, delay, ap -> sendSpear(ap, dir, dist, yaw, pitch));
            }
        }

        schedule(player, BLUE_HIT, ap ->
                ap.level().playSound(null, ap.blockPosition(),
                        SoundEvents.TRIDENT_THROW.value(), SoundSource.PLAYERS, 1.0f, 1.3f));

        // Thrust damage is lightning without the blue orb multiplier, and it adds a mark and dawn
        // blade to each target found at cast time.
        List<LivingEntity> targets = SkillUtils.sectorTargets(player, 8.5, 0.62);
        for (LivingEntity target : targets) {
            dealLightning(player, target, BLUE_THRUST_RATIO[tier - 1], state, false);
            addMark(target, 1);
            applyDawnBlade(player, target, state);
        }

        // 召回：对扇形内目标再次造成伤害并拉向玩家
        schedule(player, BLUE_PULL, ap -> {
            // The recall searches the sector again from the player's position at tick 21, so it
            // can hit targets other than the thrust's. tier is captured from the cast.
            List<LivingEntity> recall = SkillUtils.sectorTargets(ap, 8.5, 0.62);
            for (LivingEntity target : recall) {
                if (!target.isAlive()) continue;
                SkillCombatHandler.dealBonusPhysical(ap, target,
                        BLUE_PULL_RATIO[tier - 1] * SkillUpgradeHelper.orbMultiplier(ap, SignalOrb.BLUE));
                // Each recalled target is pulled toward the player with speed 0.9 and a 0.25 lift.
                Vec3 pull = ap.position().subtract(target.position()).normalize().scale(0.9).add(0, 0.25, 0);
                target.setDeltaMovement(pull);
                target.hurtMarked = true;
            }
            ap.level().playSound(null, ap.blockPosition(),
                    SoundEvents.TRIDENT_THROW.value(), SoundSource.PLAYERS, 0.9f, 1.6f);
        });
    }

    /** 在视线方向 dist 处发送一帧长枪特效 */
    private void sendSpear(ServerPlayer player, Vec3 dir, float dist, float yaw, float pitch) {
        // The frame's position is the current eye plus dir times dist.
        Vec3 eye = player.getEyePosition();
        SkillUtils.sendVfx(player, (byte) 28,
                eye.x + dir.x * dist, eye.y + dir.y * dist, eye.z + dir.z * dist,
                yaw, pitch, 1.3f, 0.12f, COLOR_RED, 240, (byte) 0);
    }

    // ==================== 必杀 ====================

    @Override
    public void onUltimateKey(ServerPlayer player, SkillState state) {
        // Energy below 50 shows a status message and spends nothing.
        if (state.getEnergy() < ULT_COST) {
            player.displayClientMessage(Component.translatable("message.icy_punishing.ult_not_ready"), true);
            return;
        }
        // The ultimate deals no damage itself. Its effect comes from the timed states set below,
        // which the hit paths and damage hooks read.
        state.setEnergy(state.getEnergy() - ULT_COST);

        // 黎明之刃状态 300 ticks
        state.setDawnBladeTicks(DAWN_BLADE_DURATION);

        // Leap 37 adds the ult shadow timer (×1.1 in extraMultiplier) and leap 45 adds the energy
        // refund. At ascension 3 the dawn extra timer stacks with them to give 1.15 * 1.1 = 1.265.
        int leap = SkillUtils.leap(player);
        if (leap >= LEAP_ULT_SHADOW) state.setUltShadowTicks(WEAPON_ULT_DURATION);
        if (leap >= LEAP_ULT_REFUND) state.setUltRefundTicks(LEAP_REFUND_DURATION);

        if (SkillUtils.ascension(player) >= 3) state.setDawnExtraTicks(SSS_PLUS_DURATION);

        SkillUtils.sendVfx(player, (byte) 2, player.getX(), player.getY() + 0.4, player.getZ(),
                0f, 3.6f, 0.12f, 0xFFFFFF, 420);
        SkillUtils.sendVfxFollow(player, player.getId(), (byte) 27, 1.2f, 0.11f, COLOR_RED, 15000, (byte) 0);

        // Opening swing at ULT_OPEN. The burst at ULT_FINISH is visual and sound only.
        schedule(player, ULT_OPEN, ap -> {
            Vec3 eye = ap.getEyePosition();
            Vec3 fwd = ap.getLookAngle().normalize();
            SkillUtils.sendVfx(ap, (byte) 1,
                    eye.x + fwd.x * 1.4, eye.y + 0.2, eye.z + fwd.z * 1.4,
                    0f, 4.4f, 1.1f, COLOR_RED, 400);
            ap.level().playSound(null, ap.blockPosition(),
                    SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 1.2f, 0.9f);
        });

        // 终结爆发
        schedule(player, ULT_FINISH, ap -> {
            Vec3 eye = ap.getEyePosition();
            Vec3 dir = ap.getLookAngle().normalize();
            Vec3 hit = eye.add(dir.scale(1.6));
            SkillUtils.sendVfx(ap, (byte) 4, hit.x, hit.y, hit.z,
                    0, 5.4f, 1.5f, COLOR_RED, 620);
            SkillUtils.sendVfx(ap, (byte) 3, hit.x, hit.y, hit.z,
                    0, 4.6f, 1.4f, COLOR_LIGHTNING, 560);
            SkillUtils.sendVfx(ap, (byte) 8, ap.getX(),
                    ap.getY() + 0.3, ap.getZ(), 0, 5.0f, 1.0f, COLOR_LIGHTNING, 520);
            ap.level().playSound(null, ap.blockPosition(),
                    SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.PLAYERS, 1.0f, 1.0f);
            ap.level().playSound(null, ap.blockPosition(),
                    SoundEvents.END_PORTAL_SPAWN, SoundSource.PLAYERS, 0.5f, 1.6f);
        });

        SkillUtils.sync(player);
    }

    // ==================== 普攻 ====================

    @Override
    public void onMeleeHit(ServerPlayer player, LivingEntity target, float dealtDamage, SkillState state) {
        // Marks the player as in combat. In combat mode each hit also adds 2 energy and one random
        // orb.
        long gameTime = player.level().getGameTime();
        state.setLastCombatGameTime(gameTime);

        if (state.isCombatMode()) {
            state.addEnergy(ENERGY_PER_HIT);
            state.addOrb(SignalOrb.random(player.getRandom()));
        }

        // 普攻 1.3 倍
        SkillCombatHandler.dealBonusPhysical(player, target, NORMAL_COMBO_BONUS);

        // 有雷暴充能时必定触发雷暴攻击并消耗充能
        if (state.getThunderChargeTicks() > 0) {
            // A charge makes the strike certain, and the charge is cleared so only one hit
            // benefits.
            thunderStrike(player, target, state);
            state.setThunderChargeTicks(0);
        } else {
            // 否则按目标闪闪层数概率触发
            int marks = markStacks(target, gameTime);
            // Example: at 2 stacks the chance is 0.5 below leap 27 and 0.75 at leap 27 or higher.
            float[] chance = (SkillUtils.leap(player) >= LEAP_MARK_UP) ? MARK_CHANCE_UPGRADED : MARK_CHANCE;
            // The marks > 0 check keeps the index from becoming −1.
            if (marks > 0 && player.getRandom().nextFloat() < chance[marks - 1]) {
                thunderStrike(player, target, state);
            }
        }

        // Dawn blade lightning is added after any thunder strike, so it can use the stack that
        // strike just added.
        applyDawnBlade(player, target, state);

        SkillUtils.sync(player);
    }

    /** 黎明之刃持续期间，命中追加 25% 雷暴伤害 */
    private void applyDawnBlade(ServerPlayer player, LivingEntity target, SkillState state) {
        // Called from every damaging path, so each hit during the dawn blade adds one more
        // lightning stack.
        if (state.getDawnBladeTicks() > 0) {
            dealLightning(player, target, DAWN_BLADE_RATIO * SkillUpgradeHelper.ultMultiplier(player), state, false);
        }
    }

    private void thunderStrike(ServerPlayer player, LivingEntity target, SkillState state) {
        // The leap 19 and leap 36 bonuses multiply: 0.6 * 1.1 * 1.1 = 0.726 at leap 36. This is
        // the one path that passes thunder = true.
        int leap = SkillUtils.leap(player);
        float mult = 1f;
        if (leap >= LEAP_THUNDER) mult *= (1f + LEAP_THUNDER_BONUS);
        boolean upgraded = leap >= LEAP_THUNDER_UPGRADE;
        if (upgraded) mult *= (1f + LEAP_THUNDER_UPGRADE_BONUS);

        dealLightning(player, target, THUNDER_RATIO * mult, state, true);

        Vec3 pos = target.position();
        // Past the upgrade threshold the strike effect grows from 1.6 to 2.2 and turns white.
        float radius = upgraded ? 2.2f : 1.6f;
        int color = upgraded ? 0xFFFFFF : COLOR_LIGHTNING;
        SkillUtils.sendVfx(player, (byte) 7, pos.x, pos.y, pos.z,
                0f, radius, 0.45f, color, upgraded ? 380 : 320);
        player.level().playSound(null, target.blockPosition(),
                SoundEvents.LIGHTNING_BOLT_IMPACT, SoundSource.PLAYERS, 0.7f, 1.4f);
    }

    /**
     * Multipliers compound. With 4 stacks (1.2), a target inside the field at ascension 1 or
     * higher (×1.2) and a thunder strike at ascension 2 or higher (×1.2), the ratio is scaled by
     * 1.728. The field check uses the caster's field.
     */
    private void dealLightning(ServerPlayer player, LivingEntity target, float ratio,
                               SkillState state, boolean thunder) {
        float mult = 1f + WEAPON_LIGHTNING_STACK * state.getLightningStacks();
        int asc = SkillUtils.ascension(player);
        if (asc >= 1 && isInsideField(player, target)) mult *= (1f + SS_FIELD_BONUS);
        if (thunder && asc >= 2) mult *= (1f + SSS_THUNDER_BONUS);
        SkillCombatHandler.dealBonusLightning(player, target, ratio * mult);
        // The stack is added after the damage, so a hit benefits only from earlier hits. Each hit
        // refreshes the timer to 80 ticks.
        state.setLightningStacks(Math.min(WEAPON_LIGHTNING_MAX, state.getLightningStacks() + 1));
        state.setLightningTicks(WEAPON_LIGHTNING_DURATION);
    }

    // ==================== 伤害修正 ====================

    @Override
    public float modifyNormalAttackDamage(ServerPlayer player, SkillState state, float damage) {
        // Both the normal and skill damage hooks apply the same timer-based multiplier.
        return damage * extraMultiplier(state);
    }

    @Override
    public float modifySkillDamage(ServerPlayer player, SkillState state, float damage) {
        return damage * extraMultiplier(state);
    }

    private float extraMultiplier(SkillState state) {
        // Each factor applies only while its timer is positive: 1.15 for dawn extra and 1.10 for
        // ult shadow.
        float mult = 1f;
        if (state.getDawnExtraTicks() > 0) mult *= (1f + SSS_PLUS_EXTRA);
        if (state.getUltShadowTicks() > 0) mult *= (1f + WEAPON_ULT_EXTRA);
        return mult;
    }

    // ==================== Tick ====================

    @Override
    public void onPlayerTick(ServerPlayer player, SkillState state) {
        // dirty forces an immediate sync when a visible state ends or energy changes.
        boolean dirty = false;
        int leap = SkillUtils.leap(player);
        // 非战斗模式下达到门槛时黎明之刃不衰减
        boolean backline = leap >= LEAP_BACKLINE && !state.isCombatMode();

        // At leap 54 the dawn blade is frozen outside combat mode and resumes counting down once
        // combat mode is back on.
        if (state.getDawnBladeTicks() > 0 && !backline) {
            state.setDawnBladeTicks(state.getDawnBladeTicks() - 1);
            if (state.getDawnBladeTicks() == 0) dirty = true;
        }
        if (state.getLightningTicks() > 0) {
            state.setLightningTicks(state.getLightningTicks() - 1);
            // When the lightning timer expires, all stacks drop to 0 at once.
            if (state.getLightningTicks() == 0) { state.setLightningStacks(0); dirty = true; }
        }
        if (state.getUltShadowTicks() > 0) {
            state.setUltShadowTicks(state.getUltShadowTicks() - 1);
            if (state.getUltShadowTicks() == 0) dirty = true;
        }
        if (state.getDawnExtraTicks() > 0) {
            state.setDawnExtraTicks(state.getDawnExtraTicks() - 1);
            if (state.getDawnExtraTicks() == 0) dirty = true;
        }
        if (state.getThunderChargeTicks() > 0) {
            state.setThunderChargeTicks(state.getThunderChargeTicks() - 1);
        }
        if (state.getUltRefundTicks() > 0) {
            state.setUltRefundTicks(state.getUltRefundTicks() - 1);
            // The decrement happens before the modulo check, so the first grant comes at 180 and
            // the last at 0.
            if (state.getUltRefundTicks() % LEAP_REFUND_INTERVAL == 0) {
                state.addEnergy(LEAP_REFUND_ENERGY);
                dirty = true;
            }
        }
        if (state.getDodgeCooldownTicks() > 0) {
            state.setDodgeCooldownTicks(state.getDodgeCooldownTicks() - 1);
        }
        if (state.getSuperArmorTicks() > 0) {
            state.setSuperArmorTicks(state.getSuperArmorTicks() - 1);
        }

        // tickField reports true only on field expiry. Pulses alone do not force a sync.
        if (tickField(player, state)) dirty = true;

        // 状态变化时立即同步；计时中的状态每 5 tick 同步一次
        if (dirty) SkillUtils.sync(player);
        else if (player.level().getGameTime() % 5 == 0
                && (state.getDawnBladeTicks() > 0 || state.getLightningTicks() > 0
                || state.getUltShadowTicks() > 0 || state.getDawnExtraTicks() > 0
                || state.getDodgeCooldownTicks() > 0)) {
            SkillUtils.sync(player);
        }
    }

    /**
     * Decrements both counters before the expiry check, so a field expires on the tick its counter
     * hits 0 without pulsing that tick. It returns true only when the field is removed.
     */
    private boolean tickField(ServerPlayer player, SkillState state) {
        ThunderField field = FIELDS.get(player.getUUID());
        if (field == null) return false;
        field.ticksLeft--;
        field.pulseTicks--;
        if (field.ticksLeft <= 0) {
            FIELDS.remove(player.getUUID());
            return true;
        }
        if (field.pulseTicks <= 0) {
            // The pulse timer is reset to 20 before dealing damage, giving a pulse every 20 ticks.
            field.pulseTicks = 20;
            pulseField(player, field, state);
        }
        return false;
    }

    private void pulseField(ServerPlayer player, ThunderField field, SkillState state) {
        // The box spans from 1.5 below to 2.5 above the center. Candidates are then limited to the
        // sphere of radius 4, which drops the box corners.
        AABB box = new AABB(field.x - field.radius, field.y - 1.5, field.z - field.radius,
                field.x + field.radius, field.y + 2.5, field.z + field.radius);
        List<LivingEntity> targets = player.level().getEntitiesOfClass(LivingEntity.class, box);
        boolean any = false;
        for (LivingEntity target : targets) {
            // The caster and dead entities are skipped. Each target hit takes lightning at the
            // field's ratio and gains one mark.
            if (target == player || !target.isAlive()) continue;
            if (target.position().distanceToSqr(field.x, field.y, field.z)
                    > field.radius * field.radius) continue;
            dealLightning(player, target, field.ratio, state, false);
            addMark(target, 1);
            any = true;
        }
        // The pulse effect is shown only when at least one target was hit.
        if (any) {
            SkillUtils.sendVfx(player, (byte) 2, field.x, field.y + 0.1, field.z,
                    0f, (float) field.radius, 0.35f, COLOR_YELLOW, 300);
        }
    }

    private boolean isInsideField(ServerPlayer player, LivingEntity target) {
        // Without an active field this is false, so the field bonus in dealLightning cannot apply.
        ThunderField field = FIELDS.get(player.getUUID());
        if (field == null) return false;
        // A 3D distance check: with radius 4, a target 3 blocks out and 3 blocks up (distance² 18
        // > 16) is outside.
        return target.position().distanceToSqr(field.x, field.y, field.z)
                <= field.radius * field.radius;
    }

    // ==================== 闪闪叠层 ====================

    private void addMark(LivingEntity target, int stacks) {
        // Expired stacks count as 0 before adding, and every add refreshes the expiry to now +
        // 160. Example: 2 expired stacks plus 1 gives 1, and 3 live stacks plus 1 stays 3.
        long now = target.level().getGameTime();
        MarkData old = MARKS.get(target.getUUID());
        int base = (old != null && old.expireTime > now) ? old.stacks : 0;
        int value = Math.min(MARK_MAX, base + stacks);
        MARKS.put(target.getUUID(), new MarkData(value, now + MARK_DURATION_TICKS));
    }

    /**
     * Expired entries are removed when read. The cap mirrors addMark's.
     */
    private int markStacks(LivingEntity target, long now) {
        MarkData data = MARKS.get(target.getUUID());
        if (data == null) return 0;
        if (data.expireTime <= now) {
            MARKS.remove(target.getUUID());
            return 0;
        }
        return Math.min(MARK_MAX, data.stacks);
    }

    // ==================== 闪避 ====================

    @Override
    public void onDodgeKey(ServerPlayer player, SkillState state) {
        // Cooldown is checked against the game time of the last dodge. dodgeCooldownTicks is a
        // separate countdown that onPlayerTick decrements and syncs.
        long now = player.level().getGameTime();
        if (now - state.getLastDodgeGameTime() < DODGE_COOLDOWN) return;
        state.setLastDodgeGameTime(now);
        state.setDodgeCooldownTicks((int) DODGE_COOLDOWN);

        // 完美闪避奖励
        DodgeSystem.activate(player, PERFECT_DODGE_WINDOW, (p, src) -> {
            // The callback passed to DodgeSystem.activate grants the effect, two random orbs, a
            // sound and a sync.
            p.addEffect(new MobEffectInstance(ModEffects.HYPER_CALCULATION_SPACE,
                    HYPER_SPACE_DURATION, 0, false, false, true));
            for (int i = 0; i < PERFECT_DODGE_ORB_REWARD; i++) {
                state.addOrb(SignalOrb.random(p.getRandom()));
            }
            p.level().playSound(null, p.blockPosition(),
                    SoundEvents.AMETHYST_BLOCK_RESONATE, SoundSource.PLAYERS, 1.0f, 1.8f);
            SkillUtils.sendVfx(p, (byte) 2, p.getX(), p.getY() + 1.0, p.getZ(),
                    0f, 3.0f, 1.2f, COLOR_LIGHTNING, 420);
            SkillUtils.sync(p);
        });

        // 沿水平视线方向冲刺；视线垂直时默认朝 -Z
        Vec3 look = player.getLookAngle();
        // The dash uses only the horizontal look components, normalized. Example: look (0.6, −0.8,
        // 0) gives velocity x = 1.15, z = 0.
        double x = look.x, z = look.z;
        double len = Math.sqrt(x * x + z * z);
        // Looking straight up or down leaves no horizontal length, so the dash defaults to −Z
        // instead of dividing by zero.
        if (len < 0.0001) { x = 0; z = -1; len = 1; }
        // Vertical velocity is kept if it is already rising faster than 0.15, and otherwise set to
        // 0.15.
        player.setDeltaMovement((x / len) * DODGE_SPEED, Math.max(player.getDeltaMovement().y, 0.15),
                (z / len) * DODGE_SPEED);
        player.hurtMarked = true;

        // invulnerableTime is set directly to 12 ticks, covering the dash.
        player.invulnerableTime = DODGE_IFRAMES;
        player.level().playSound(null, player.blockPosition(),
                SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 0.8f, 1.6f);
        SkillUtils.sendVfx(player, (byte) 2, player.getX(), player.getY() + 1.0,
                player.getZ(), 0f, 1.8f, 0.30f, COLOR_LIGHTNING, 200);
    }

    // ==================== 模型卸下 ====================

    @Override
    public void onUnequip(ServerPlayer player, SkillState state) {
        // Removing the field and clearing scheduled tasks stops pending pulses, recalls, finisher
        // dashes and swing effects from running after the model is removed.
        FIELDS.remove(player.getUUID());
        SkillUtils.clearScheduled(player);
        state.setLightningStacks(0);
        state.setLightningTicks(0);
        state.setDawnBladeTicks(0);
        state.setUltShadowTicks(0);
        state.setDawnExtraTicks(0);
        state.setThunderChargeTicks(0);
        state.setUltRefundTicks(0);
        SkillUtils.sync(player);
    }

    // ==================== 内嵌类 ====================

    private static final class ThunderField {
        /**
         * Position, radius and ratio are fixed at creation. ticksLeft and pulseTicks are counted
         * down only by tickField, and the first pulse comes 20 ticks after creation.
         */
        final double x, y, z;
        final double radius;
        final float ratio;
        int ticksLeft;
        int pulseTicks = 20;
        ThunderField(double x, double y, double z, double radius, int ticksLeft, float ratio) {
            this.x = x; this.y = y; this.z = z;
            this.radius = radius; this.ticksLeft = ticksLeft; this.ratio = ratio;
        }
    }

    /** 闪闪状态：层数（最多 3 层）与过期时间点 */
    private record MarkData(int stacks, long expireTime) {}
}
