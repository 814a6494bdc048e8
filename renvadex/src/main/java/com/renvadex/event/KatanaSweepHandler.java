/*
 * Performs an area swing attack for a player holding ObjKatanaItem in the main hand. onSwing reads
 * and then resets the attack charge, asks collectTargets for every living entity the swept blade
 * reaches, and hurts and knocks back each one with charge-scaled damage before playing a sound.
 * collectTargets builds a look-aligned frame (forward, right, up) and a hand position, narrows
 * entities with one box query, and passes each inflated hitbox to touchesBladeArc, which tests
 * sampled blade segments spread sideways by rotateY.
 */
package com.renvadex.event;

import com.renvadex.item.ObjKatanaItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 太刀をメインハンドに持ってスイングした際の範囲攻撃。
 * 手元から前方へ弧状に振る刀身線（左右3列）をサンプリングし、触れた生物へ
 * 攻撃クールダウンに応じたダメージと前方へのノックバックを与える。
 */
public final class KatanaSweepHandler {

    private KatanaSweepHandler() {}

    private static final double BLADE_LENGTH         = 3.0;   // 刀身の長さ
    private static final double BLADE_RADIUS         = 0.35;  // 刀身の当たり判定の太さ（対象AABBの膨張量）
    private static final double HAND_FORWARD         = 0.35;  // 手元の視線前方へのオフセット
    private static final double HAND_SIDE            = 0.35;  // 手元の右方向へのオフセット
    private static final double HAND_DROP            = 0.15;  // 手元の視線から下へのオフセット
    private static final double ARC_START_DEG        = 65.0;  // 弧の開始角（上向き）
    private static final double ARC_END_DEG          = -55.0; // 弧の終了角（下向き）
    private static final int    ARC_STEPS            = 9;     // 弧に沿ったサンプル本数（両端を含む）
    private static final double[] LATERAL_DEG        = {-15.0, 0.0, 15.0}; // 左右3列の開き角度

    public static void onSwing(ServerPlayer player) {
        // The weapon check comes first, so swings with any other item cost nothing and leave the
        // attack charge untouched.
        if (!(player.getMainHandItem().getItem() instanceof ObjKatanaItem)) return;
        if (!player.isAlive() || player.isSpectator() || player.isUsingItem()) return;

        // 攻撃クールダウンの充填率を取得してからタイマーをリセットする。
        float cooldown = player.getAttackStrengthScale(0.5F);
        // Resetting here, before any target search, means even a swing that hits nothing empties
        // the charge, so rapid swinging keeps damage near the 20% floor.
        player.resetAttackStrengthTicker();

        List<LivingEntity> targets = collectTargets(player);
        if (targets.isEmpty()) return;

        // 充填率に応じてダメージを減衰させる（バニラの近接攻撃と同じ式）。
        float baseDamage = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);
        // Charge 1.0 gives full base damage; charge 0.5 gives 0.2 + 0.25 * 0.8 = 0.4, so 10 attack
        // becomes 4.
        float damage = baseDamage * (0.2F + cooldown * cooldown * 0.8F);
        float yawRad = player.getYRot() * Mth.DEG_TO_RAD;
        boolean anyHit = false;
        for (LivingEntity target : targets) {
            // When hurt returns false, for example during the target's invulnerability frames, no
            // knockback or last-hurt record is applied to that target.
            if (target.hurt(player.damageSources().playerAttack(player), damage)) {
                anyHit = true;
                // ノックバック方向はプレイヤーの向きを基準にする。
                target.knockback(0.2, Mth.sin(yawRad), -Mth.cos(yawRad));
                player.setLastHurtMob(target);
            }
        }
        if (!anyHit) return;

        // The sound choice counts every collected target, including ones whose hurt call returned
        // false.
        if (targets.size() > 1) {
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 1.0F, 1.0F);
            // 複数命中時はスイープのパーティクルを表示する。
            player.sweepAttack();
        } else {
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.PLAYER_ATTACK_STRONG, SoundSource.PLAYERS, 1.0F, 1.0F);
        }
        player.causeFoodExhaustion(0.1F);
    }

    private static List<LivingEntity> collectTargets(ServerPlayer player) {
        Vec3 eye = player.getEyePosition();
        Vec3 f = player.getLookAngle();
        // 視線とY軸から右軸を組む（視線が真上/真下でY軸と平行な場合はX軸で代用する）。
        Vec3 r = f.cross(new Vec3(0.0, 1.0, 0.0));
        // A look vector almost parallel to the Y axis gives a near-zero cross product that cannot
        // be normalized, so a fixed X axis is used as right instead.
        if (r.lengthSqr() < 1.0e-6) r = new Vec3(1.0, 0.0, 0.0);
        else                        r = r.normalize();
        Vec3 u = r.cross(f).normalize(); // 視線に直交する上方向軸

        // 手元位置（視線の少し右下）を刀身の起点とする。
        Vec3 hand = eye.add(f.scale(HAND_FORWARD)).add(r.scale(HAND_SIDE)).subtract(u.scale(HAND_DROP));
        double reach = 3.7; // 刀身長＋余裕

        // 弧全体を囲う粗判定用AABB（続く精密判定の対象絞り込み）
        AABB broadphase = new AABB(hand, hand).inflate(reach + 1.0);

        List<LivingEntity> candidates = player.level().getEntitiesOfClass(LivingEntity.class, broadphase, e ->
                e != player && e.isAlive() && !e.isSpectator() && e.isAttackable()
                && !player.isAlliedTo(e)
                && !(e instanceof ArmorStand stand && stand.isMarker())   // マーカーのアーマースタンドは除外
        );

        List<LivingEntity> result = new ArrayList<>();
        for (LivingEntity e : candidates) {
            AABB box = e.getBoundingBox().inflate(BLADE_RADIUS);
            if (touchesBladeArc(box, hand, f, u)) result.add(e);
        }
        return result;
    }

    /** 上向きから下向きへの弧に沿って左右3列の刀身線をサンプリングし、いずれかが対象AABBに触れるかを返す。 */
    private static boolean touchesBladeArc(AABB box, Vec3 hand, Vec3 f, Vec3 u) {
        // This lets a target pressed right against the player be hit without relying on segments
        // that start inside its box.
        if (box.contains(hand)) return true; // 手元が既にAABB内にある場合はヒット扱い
        for (int i = 0; i < ARC_STEPS; i++) {
            // With 9 steps the angle moves by -120 / 8 = -15 degrees each step: 65, 50, 35, 20, 5,
            // -10, -25, -40, -55, so both ends are sampled.
            double deg = ARC_START_DEG + (ARC_END_DEG - ARC_START_DEG) * i / (ARC_STEPS - 1);
            double rad = Math.toRadians(deg);
            Vec3 basePitch = f.scale(Math.cos(rad)).add(u.scale(Math.sin(rad))); // 視線と上方向軸で張る面内の方向
            for (double lat : LATERAL_DEG) {
                Vec3 dir = rotateY(basePitch, lat);
                Vec3 tip = hand.add(dir.scale(BLADE_LENGTH));
                // Up to 9 × 3 = 27 segments are tested, stopping at the first one that crosses the
                // box.
                if (box.clip(hand, tip).isPresent()) return true;
            }
        }
        return false;
    }

    /** 世界上軸まわり（+X→-Z方向が正）にvをdegだけ回して正規化する。 */
    private static Vec3 rotateY(Vec3 v, double deg) {
        double rad = Math.toRadians(deg);
        double cos = Math.cos(rad), sin = Math.sin(rad);
        // The rotation is about the world Y axis and keeps y unchanged, so when the player looks
        // steeply up or down the side columns spread horizontally rather than within the blade's
        // plane.
        return new Vec3(v.x * cos + v.z * sin, v.y, -v.x * sin + v.z * cos).normalize();
    }
}
