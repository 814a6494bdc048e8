/*
 * Static helpers that server-side skill code uses around the per-player SkillState attachment.
 * sendState packs that state into one payload for the owning player. sectorTargets picks living
 * entities in a forward cone. Delayed actions wait in a per-UUID queue and run only when
 * tickScheduled is called for that player; clearScheduled drops whatever is still pending. The
 * broadcast methods send ult and VFX payloads to every player in the same level within 64 blocks.
 */
package com.renvadex.skill;

import com.renvadex.item.ObjKatanaItem;
import com.renvadex.network.ClientboundSkillStatePayload;
import com.renvadex.registry.ModAttachments;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

/** 技能通用工具：附件读取、状态同步、范围选取、攻击读取、延迟执行 */
public final class SkillUtils {

    private SkillUtils() {}

    public static SkillState state(ServerPlayer player) {
        return player.getData(ModAttachments.SKILL_STATE);
    }

    /** 下发当前技能状态；找到角色技能集时视为技能键按住 */
    public static void sync(ServerPlayer player) {
        // Here "holding" is not read from key input: it is true whenever SkillSetRegistry.find
        // returns a skill set for the player.
        sendState(player, SkillSetRegistry.find(player) != null);
    }

    /** 下发状态并显式指定技能键是否按住 */
    public static void syncHolding(ServerPlayer player, boolean holding) {
        sendState(player, holding);
    }

    /**
     * Fields are passed positionally, so this argument order must match the
     * ClientboundSkillStatePayload constructor exactly.
     */
    private static void sendState(ServerPlayer player, boolean holding) {
        SkillState state = state(player);
        List<SignalOrb> orbs = state.getOrbs();
        byte[] ids = new byte[orbs.size()];
        // The byte cast keeps only the low 8 bits of each orb id, so an id of 300 would arrive as
        // 44.
        for (int i = 0; i < orbs.size(); i++) ids[i] = (byte) orbs.get(i).id;
        CharacterSkillSet set = SkillSetRegistry.find(player);
        // If no skill set is found, the client is sent an ultimate cost of 100.
        int ultCost = set != null ? set.ultimateEnergyCost() : 100;
        PacketDistributor.sendToPlayer(player, new ClientboundSkillStatePayload(ids, state.getEnergy(), state.getBurstTicks(), state.getFireBuffTicks(), holding, state.isCombatMode(), state.getRageStacks(), state.getRageTicks(), state.getDodgeCooldownTicks(), state.getDawnBladeTicks(), state.getLightningStacks(), state.getLightningTicks(), state.getUltShadowTicks(), state.getDawnExtraTicks(), ultCost, state.getSwordAuraTicks(), state.getSwordStacks(), state.getEnhanceTicks(), state.getEnhanceTier(), state.getCrimsonTicks(), state.getOrbBuffStacks(), state.getUltSwordTicks()));
    }

    /**
     * Returns 0 for an empty hand or any item that is not an ObjKatanaItem, so callers cannot tell
     * "no katana" apart from a katana at 0.
     */
    public static int ascension(ServerPlayer player) {
        var stack = player.getMainHandItem();
        if (stack.getItem() instanceof ObjKatanaItem katana) return katana.getAscension(stack);
        return 0;
    }

    /** 主手刀身已点出的弹跳段数 */
    public static int leap(ServerPlayer player) {
        var stack = player.getMainHandItem();
        if (stack.getItem() instanceof ObjKatanaItem katana) return katana.getLeap(stack);
        return 0;
    }

    /** 取前方扇形命中目标：range 距离内、方向与视线点积 >= minDot */
    public static List<LivingEntity> sectorTargets(ServerPlayer player, double range, double minDot) {
        // minDot is the cosine of the half-angle of the cone; for example, minDot 0.5 keeps
        // targets within 60 degrees of the view direction, and 0 keeps the whole front half.
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle().normalize();
        // The inflated box only gathers candidates; its corners reach past range, so the exact
        // distance is checked again below.
        AABB box = player.getBoundingBox().inflate(range);
        List<LivingEntity> result = new ArrayList<>();
        for (LivingEntity entity : player.level().getEntitiesOfClass(LivingEntity.class, box)) {
            if (entity == player || !entity.isAlive()) continue;
            // Aims at the entity's mid-height, measured from the player's eye rather than the
            // feet.
            Vec3 to = entity.position().add(0, entity.getBbHeight() * 0.5, 0).subtract(eye);
            double dist = to.length();
            // The tiny lower bound skips a target sitting at the eye point, where normalize would
            // have no usable direction.
            if (dist > range || dist < 0.0001) continue;
            Vec3 dir = to.normalize();
            if (dir.dot(look) >= minDot) result.add(entity);
        }
        return result;
    }

    public static float attackOf(ServerPlayer player) {
        // The attribute value includes modifiers, such as those from the held weapon.
        return (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);
    }

    private record Scheduled(long due, Consumer<ServerPlayer> action) {}

    /**
     * Entries are keyed by UUID and removed once their queue empties. Both the map and the queues
     * are concurrent.
     */
    private static final java.util.Map<java.util.UUID, java.util.Queue<Scheduled>> SCHEDULED = new java.util.concurrent.ConcurrentHashMap<>();

    /** 服务端延迟执行：delayTicks 后触发 action */
    public static void schedule(ServerPlayer player, int delayTicks, Consumer<ServerPlayer> action) {
        // due is an absolute game time. At time 1000 with delayTicks 5, due is 1005, and the
        // action runs on the first tickScheduled call at time 1005 or later.
        long due = player.level().getGameTime() + delayTicks;
        SCHEDULED.computeIfAbsent(player.getUUID(), k -> new java.util.concurrent.ConcurrentLinkedQueue<>())
                .add(new Scheduled(due, action));
    }

    /** 执行到期任务，未到期的放回队列 */
    public static void tickScheduled(ServerPlayer player) {
        java.util.Queue<Scheduled> queue = SCHEDULED.get(player.getUUID());
        if (queue == null) return;
        long now = player.level().getGameTime();
        List<Scheduled> pending = new ArrayList<>();
        Scheduled action;
        // The whole queue is drained before pending items are put back. An action scheduled from
        // inside a running action is polled in this same pass, so with delay 0 it runs
        // immediately.
        while ((action = queue.poll()) != null) {
            if (action.due() <= now) {
                // A due action for a dead or removed player is dropped, not retried.
                if (!player.isRemoved() && player.isAlive()) action.action().accept(player);
            } else {
                pending.add(action);
            }
        }
        pending.forEach(queue::add);
        // Removing the empty queue keeps the map from holding one entry for every player who ever
        // scheduled something.
        if (queue.isEmpty()) SCHEDULED.remove(player.getUUID());
    }

    /** 清理玩家的延迟任务 */
    public static void clearScheduled(ServerPlayer player) {
        SCHEDULED.remove(player.getUUID());
    }

    /** 通知 64 格内的玩家大招开始 */
    public static void sendUltStart(ServerPlayer player, int durationTicks) {
        var payload = new com.renvadex.network.ClientboundUltStartPayload(player.getUUID(), durationTicks);
        // 4096 is 64 squared, compared against the squared distance. Only players in the same
        // level are checked.
        for (ServerPlayer other : player.serverLevel().players()) {
            if (other.distanceToSqr(player) < 4096) {
                PacketDistributor.sendToPlayer(other, payload);
            }
        }
    }

    /** 通知 64 格内的玩家触发大招残影轨迹 */
    public static void sendUltTrail(ServerPlayer player, byte action) {
        var payload = new com.renvadex.network.ClientboundUltTrailPayload(action);
        for (ServerPlayer other : player.serverLevel().players()) {
            if (other.distanceToSqr(player) < 4096) {
                PacketDistributor.sendToPlayer(other, payload);
            }
        }
    }

    /** 下发世界空间刀光/波纹，朝向取玩家视角（俯仰加 pitchOffset），style 为 0 */
    public static void sendVfx(ServerPlayer player, byte shape, double x, double y, double z,
                               float pitchOffset, float radius, float thickness, int color, int lifeMillis) {
        // The eleven arguments ending in a byte resolve to the pitchOffset overload below, not the
        // one taking explicit yaw and pitch.
        sendVfx(player, shape, x, y, z, pitchOffset, radius, thickness, color, lifeMillis, (byte) 0);
    }

    /** 下发世界空间刀光/法阵，yaw/pitch 显式指定朝向 */
    public static void sendVfx(ServerPlayer player, byte shape, double x, double y, double z,
                               float yaw, float pitch, float radius, float thickness, int color, int lifeMillis, byte style) {
        var payload = new com.renvadex.network.ClientboundSkillVfxPayload(shape, style,
                (float) x, (float) y, (float) z, yaw, pitch, radius, thickness, color, lifeMillis, 0);
        for (ServerPlayer other : player.serverLevel().players()) {
            // Range is measured from the effect position, not from the player.
            if (other.distanceToSqr(x, y, z) < 4096) {
                PacketDistributor.sendToPlayer(other, payload);
            }
        }
    }

    /** 下发世界空间刀光/波纹，朝向取玩家视角（俯仰加 pitchOffset） */
    public static void sendVfx(ServerPlayer player, byte shape, double x, double y, double z,
                               float pitchOffset, float radius, float thickness, int color, int lifeMillis, byte style) {
        // The player's current pitch plus pitchOffset gives the effect's pitch. Yaw is copied
        // unchanged.
        var payload = new com.renvadex.network.ClientboundSkillVfxPayload(shape, style,
                (float) x, (float) y, (float) z, player.getYRot(), player.getXRot() + pitchOffset, radius, thickness, color, lifeMillis, 0);
        for (ServerPlayer other : player.serverLevel().players()) {
            if (other.distanceToSqr(x, y, z) < 4096) {
                PacketDistributor.sendToPlayer(other, payload);
            }
        }
    }

    /**
     * 下发跟随实体移动的特效，followId 为被跟随实体的 id，初始位置与朝向取玩家当前值。
     */
    public static void sendVfxFollow(ServerPlayer player, int followId, byte shape, float radius,
                                     float thickness, int color, int lifeMillis, byte style) {
        // followId goes in the final field, where the other sendVfx overloads always pass 0.
        var payload = new com.renvadex.network.ClientboundSkillVfxPayload(shape, style,
                (float) player.getX(), (float) player.getY(), (float) player.getZ(),
                player.getYRot(), player.getXRot(), radius, thickness, color, lifeMillis, followId);
        for (ServerPlayer other : player.serverLevel().players()) {
            // Unlike the positional VFX, range here is measured from the player.
            if (other.distanceToSqr(player) < 4096) {
                PacketDistributor.sendToPlayer(other, payload);
            }
        }
    }
}
