/*
 * Drives a client-side player pose for a timed sequence. start records a per-player nanosecond
 * start time, and on every render currentKey turns the elapsed seconds into a keyframe from
 * UltTimeline.sample. onRenderPlayerPre yaws the whole pose stack by the key's body angle. apply
 * overwrites the arm, leg, head and body rotations and offsets on the humanoid model, then mirrors
 * them onto the overlay parts. An entry ends when stop removes it or when currentKey finds its
 * time past the cutoff.
 */
package com.renvadex.client.ult;

import com.renvadex.skill.hongying.UltTimeline;
import com.renvadex.skill.hongying.UltTimeline.Key;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

public final class UltPlayerAnimation {
    private static final float LOOK_COMPENSATION = 0.45f;
    private static final float LOOK_LIMIT = 35.0f;
    /**
     * Keyed by player UUID; calling start again for the same player overwrites the entry and
     * restarts the clock.
     */
    private static final Map<UUID, Long> START_NANOS = new HashMap<>();

    private UltPlayerAnimation() {
    }

    public static void start(UUID playerId, int durationTicks) {
        START_NANOS.put(playerId, System.nanoTime());
    }

    public static void stop(UUID playerId) {
        START_NANOS.remove(playerId);
    }

    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        Key key = currentKey(player);
        // Body angles under 0.05 degrees in magnitude are skipped, so near-zero keys leave the
        // pose stack untouched.
        if (key == null || Math.abs(key.body()) < 0.05f) {
            return;
        }
        event.getPoseStack().mulPose(Axis.YP.rotationDegrees(key.body()));
    }

    public static void apply(HumanoidModel<?> model, Player player) {
        Key key = currentKey(player);
        if (key == null) {
            return;
        }
        float crouch = key.crouch();
        model.rightArm.xRot = key.rx() * Mth.DEG_TO_RAD;
        model.rightArm.yRot = 0.0f;
        model.rightArm.zRot = key.rz() * Mth.DEG_TO_RAD;
        model.rightArm.y = 2.0f + crouch;
        model.leftArm.y = 2.0f + crouch;

        float legX = crouch * 8.0f;
        model.rightLeg.xRot = legX * Mth.DEG_TO_RAD;
        model.leftLeg.xRot = legX * Mth.DEG_TO_RAD;

        // Pitch is clamped to ±35 degrees and then scaled by 0.45, and the result tilts both body
        // and head; a pitch of 60 clamps to 35, giving 15.75 degrees.
        float look = Mth.clamp(player.getXRot(), -LOOK_LIMIT, LOOK_LIMIT) * LOOK_COMPENSATION;
        model.body.xRot = look * Mth.DEG_TO_RAD;
        model.head.xRot = (key.head() + look) * Mth.DEG_TO_RAD;
        model.head.yRot = 0.0f;
        model.head.y = crouch;
        model.body.y = crouch;

        // Overlay layers are copied only after the base parts are set, so they follow the new
        // pose; copying earlier would leave them on the old one.
        model.hat.copyFrom(model.head);
        if (model instanceof PlayerModel<?> playerModel) {
            playerModel.jacket.copyFrom(playerModel.body);
            playerModel.leftSleeve.copyFrom(playerModel.leftArm);
            playerModel.rightSleeve.copyFrom(playerModel.rightArm);
            playerModel.leftPants.copyFrom(playerModel.leftLeg);
            playerModel.rightPants.copyFrom(playerModel.rightLeg);
        }
    }

    private static Key currentKey(Player player) {
        Long start = START_NANOS.get(player.getUUID());
        if (start == null) {
            return null;
        }
        // Elapsed seconds since start; past 5.25 the entry is removed, so this and later frames
        // return null and the model renders unmodified.
        float t = (System.nanoTime() - start) / 1_000_000_000.0f;
        if (t > UltTimeline.LENGTH) {
            START_NANOS.remove(player.getUUID());
            return null;
        }
        return UltTimeline.sample(t);
    }
}
