/*
 * Builds a sorted list of pose keyframes for an ultimate attack once, when the class loads, and
 * blends between them on request. build() adds an opening pose, then five keys for each slash
 * timed around its fire tick in seconds, then fixed charge, finisher and recovery keys. sample()
 * finds the two keys around a time by binary search and blends them. Key times must stay in
 * ascending order for that search to work.
 */
package com.renvadex.skill.hongying;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Mth;

/**
 * Pose timeline for Hong Ying's ultimate: a run of ten slashes, a charge and a finisher,
 * stored as keyframes and sampled by time in seconds.
 */
public final class UltTimeline {

    /**
     * Matches the time of the final rest key that build() adds.
     */
    public static final float LENGTH = 5.25F;

    /** Fire tick of each slash. */
    public static final int[] SLASH_TICKS = {14, 20, 26, 32, 38, 44, 50, 56, 62, 68};
    /** Pose family per slash. */
    public static final int[] SLASH_KINDS = {0, 1, 0, 1, 2, 0, 1, 0, 1, 2};

    /** Start of the charge. */
    public static final int CHARGE_TICK = 70;
    /** Tick of the finisher. */
    public static final int FINISH_TICK = 84;
    public static final int END_TICK = 104;

    public static final double BEND = 0.25;

    public static final double HALF_ANGLE = 68.0;

    public static final double[] SWEEP_ANGLE = {42.0, -42.0, 86.0, 0.0};

    // Per-kind arm poses as {rz, rx}.
    private static final float[][][] POSES = {
            {{52, 6}, {-30, -62}, {-118, -28}},    // [wind, mid, hit]
            {{118, -28}, {30, -62}, {-52, 8}},
            {{62, 26}, {84, -30}, {104, -78}}
    };
    //       wind, mid,   hit    (body angle per kind)
    private static final float[][] BODY = {
            {20, 2, -22}, {20, 2, -22}, {-8, 8, 26}
    };

    /**
     * t is in seconds; rz and rx come from the POSES arm angles and body from the BODY angles.
     */
    public record Key(float t, float rz, float rx, float crouch, float head, float body) {}

    private static final List<Key> KEYS = build();

    private UltTimeline() {}

    private static List<Key> build() {
        List<Key> keys = new ArrayList<>();
        keys.add(new Key(0f, 0f, 0f, 0f, 0f, 0f));
        keys.add(new Key(0.3f, 44f, 8f, 2.2f, 12f, 18f));
        for (int i = 0; i < SLASH_TICKS.length; i++) {
            // Ticks run at 20 per second, so tick 14 gives 0.7 s and keys at 0.5, 0.58, 0.66, 0.7
            // and 0.76. Slashes are 0.3 s apart, so the next wind-up at 0.8 still comes after this
            // follow-through.
            float fire = SLASH_TICKS[i] / 20F;
            int kind = SLASH_KINDS[i];
            float[] wind = POSES[kind][0];
            float[] mid = POSES[kind][1];
            float[] hit = POSES[kind][2];
            float[] body = BODY[kind];
            keys.add(new Key(fire - 0.20f, wind[0], wind[1], 2.0f, 10f, body[0])); // wind-up
            keys.add(new Key(fire - 0.12f, mid[0], mid[1], 2.3f, 6f, body[1])); // swing out
            // just before contact: 65% of the way from mid to hit
            keys.add(new Key(fire - 0.04f, Mth.lerp(0.65f, mid[0], hit[0]),
                    Mth.lerp(0.65f, mid[1], hit[1]), 2.6f, 2f, Mth.lerp(0.65f, body[1], body[2])));
            // The follow-through after the hit goes 12% further along the mid-to-hit direction.
            // For kind 0, rz is -118 + (-118 - -30) * 0.12 = -128.56.
            keys.add(new Key(fire, hit[0], hit[1], 2.9f, -4f, body[2])); // hit
            // small follow-through past the hit
            keys.add(new Key(fire + 0.06f, hit[0] + (hit[0] - mid[0]) * 0.12f,
                    hit[1] + (hit[1] - mid[1]) * 0.12f, 2.7f, 0f,
                    body[2] + (body[2] - body[1]) * 0.12f));
        }
        // charge transition + charge
        keys.add(new Key(3.58f, -18f, -92f, 2.8f, -4f, -34f));
        keys.add(new Key(3.95f, -24f, -96f, 2.8f, -6f, -38f));
        // finisher
        keys.add(new Key(4.02f, -108f, -62f, 2.2f, 2f, -50f));
        keys.add(new Key(4.20f, 82f, -14f, 1.0f, -10f, 45f));
        keys.add(new Key(4.34f, 92f, -8f, 0.8f, -6f, 52f));
        // recovery back to rest
        keys.add(new Key(4.66f, 88f, -6f, 0.8f, -4f, 50f));
        keys.add(new Key(4.92f, 12f, 2f, 0.6f, 6f, 12f));
        keys.add(new Key(LENGTH, 0f, 0f, 0f, 0f, 0f));
        return keys;
    }

    /** Slash index -> fire time (seconds). */
    public static float slashTime(int index) {
        // The index wraps modulo ten and must not be negative, so index 12 gives tick 26, or 1.3
        // s.
        return SLASH_TICKS[index % SLASH_TICKS.length] / 20F;
    }

    public static int slashKind(int index) {
        return SLASH_KINDS[index % SLASH_KINDS.length];
    }

    public static Key sample(float t) {
        Key first = KEYS.get(0);
        // Times outside 0 to 5.25 return the end key itself, with that key's own t rather than the
        // requested time.
        if (t <= first.t) return first;
        Key last = KEYS.get(KEYS.size() - 1);
        if (t >= last.t) return last;
        // binary search for the keys surrounding t
        int lo = 0, hi = KEYS.size() - 1;
        // Keeps KEYS[lo].t <= t < KEYS[hi].t and stops when lo and hi are next to each other.
        while (lo + 1 < hi) {
            int mid = (lo + hi) >>> 1;
            if (KEYS.get(mid).t <= t) lo = mid;
            else hi = mid;
        }
        Key a = KEYS.get(lo), b = KEYS.get(hi);
        float span = b.t - a.t;
        // Guards against dividing by a zero span.
        float k = span <= 1e-6F ? 1f : (t - a.t) / span;
        // the body lags with a fifth-power ease; everything else is linear
        float hard = k * k * k * k * k;
        return new Key(t,
                Mth.lerp(k, a.rz, b.rz), Mth.lerp(k, a.rx, b.rx),
                Mth.lerp(k, a.crouch, b.crouch), Mth.lerp(k, a.head, b.head),
                Mth.lerp(hard, a.body, b.body));
    }
}
