/*
 * Holds the skill effects that are active on the client. add turns each server payload into an Fx
 * stamped with the local nanoTime and a lifetime converted from milliseconds; renderers read
 * copies through snapshot, and prune removes entries that have outlived their lifetime. The
 * copy-on-write list lets iteration run alongside these updates.
 */
package com.renvadex.client;

import com.renvadex.network.ClientboundSkillVfxPayload;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.phys.Vec3;

/**
 * 技能特效的客户端登记表：服务端下发描述符，客户端记录出生时间与寿命，
 * 渲染端按进度取快照绘制，过期条目由 {@link #prune(long)} 清除。
 */
public final class SkillVfxClient {
    public record Fx(byte shape, byte style, Vec3 pos, float yaw, float pitch, float radius, float thickness,
                     int color, long birthNanos, long durationNanos, int followId) {
        public float progress(long now) {
            // Example: 250 ms into a 1000 ms lifetime gives 0.25, and past the end the value stays
            // at 1.
            return Math.min(1f, (now - birthNanos) / (float) durationNanos);
        }
    }

    private static final List<Fx> ACTIVE = new CopyOnWriteArrayList<>();

    private SkillVfxClient() {
    }

    public static void add(ClientboundSkillVfxPayload p) {
        ACTIVE.add(new Fx(p.shape(), p.style(), new Vec3(p.x(), p.y(), p.z()),
                p.yaw(), p.pitch(), p.radius(), p.thickness(), p.color(),
                System.nanoTime(), p.lifeMillis() * 1_000_000L, p.followId()));
    }

    public static void prune(long now) {
        // The strict comparison keeps an entry whose age exactly equals its lifetime.
        ACTIVE.removeIf(f -> now - f.birthNanos() > f.durationNanos());
    }

    public static List<Fx> snapshot() {
        return List.copyOf(ACTIVE);
    }

    /** 把大招轨迹（shape 20）原地改成新颜色，寿命不重置 */
    public static void recolorUltTrails(int color) {
        for (int i = 0; i < ACTIVE.size(); i++) {
            Fx f = ACTIVE.get(i);
            if (f.shape() != SkillVfxRenderer.SHAPE_ULT_TRAIL || f.color() == color) continue;
            // Records are immutable, so a copy with the new color replaces the entry at the same
            // index and keeps its birth time.
            ACTIVE.set(i, new Fx(f.shape(), f.style(), f.pos(), f.yaw(), f.pitch(), f.radius(),
                    f.thickness(), color, f.birthNanos(), f.durationNanos(), f.followId()));
        }
    }

    /** 清除所有大招轨迹（shape 20） */
    public static void clearUltTrails() {
        ACTIVE.removeIf(f -> f.shape() == SkillVfxRenderer.SHAPE_ULT_TRAIL);
    }
}
