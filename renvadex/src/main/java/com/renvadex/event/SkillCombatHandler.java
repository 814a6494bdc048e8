/*
 * Routes a player's skill-set input and combat events to the CharacterSkillSet from
 * SkillSetRegistry.find, reading state from SkillUtils.state and sending it back through
 * SkillUtils.sync. onKey and onAttackHold take client input; event handlers scale normal attacks,
 * report hits, and block knockback or attacks during super armor and ultimate lock. The dealBonus
 * methods mark the player in BONUS_PROCESSING so the damage events they raise skip the
 * normal-attack path. The tick handler detects equip changes, runs scheduled work, enforces the
 * ultimate lock and keeps an attack-damage modifier matched to holding a set.
 */
package com.renvadex.event;

import com.icylib.damage.DamageTypeHelper;
import com.icylib.damage.IcyDamageTypes;
import com.renvadex.skill.CharacterSkillSet;
import com.renvadex.skill.SignalOrb;
import com.renvadex.skill.SkillSetRegistry;
import com.renvadex.skill.SkillState;
import com.renvadex.skill.SkillUpgradeHelper;
import com.renvadex.skill.SkillUtils;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * スキルセットの入力（戦闘モード切替・必殺技・ドッジ・オーブ消費・攻撃ホールド）と
 * 戦闘関連イベントを扱う。
 */
public class SkillCombatHandler {

    /** ボーナスダメージ処理中のプレイヤー（再入防止）。 */
    private static final Set<UUID> BONUS_PROCESSING =
            ConcurrentHashMap.newKeySet();

    /** 前ティックのスキルセット。装備変化の検出に使う。 */
    private static final Map<UUID, CharacterSkillSet> LAST_SET =
            new ConcurrentHashMap<>();

    /**
     * Identifier of the transient attack-damage modifier added while a set is held; onPlayerTick
     * looks it up by this id so it is never added twice.
     */
    private static final ResourceLocation CAPTAIN_ID =
            ResourceLocation.fromNamespaceAndPath("icy_punishing", "honglian_captain");
    /** ボーナスダメージの追加倍率。 */
    private static final float CLASS_EXTRA_BONUS = 1.2F;

    /** 戦闘モード切替の最低間隔（tick）。 */
    private static final long COMBAT_TOGGLE_COOLDOWN = 40L;

    /** クライアントからのキー入力を処理する。 */
    public static void onKey(ServerPlayer player, byte key) {
        CharacterSkillSet set = SkillSetRegistry.find(player);
        if (set == null) return;
        SkillState state = SkillUtils.state(player);
        // During ultimate lock every key, including the combat toggle, is ignored.
        if (state.getUltLockTicks() > 0) return;

        switch (key) {
            case 0 -> {
                long now = player.level().getGameTime();
                // Toggles are rate-limited by game time: after a toggle at tick 1000 the next one
                // is accepted from tick 1040.
                if (now < state.getCombatCooldownUntil()) return;
                boolean entering = !state.isCombatMode();
                state.setCombatMode(entering);
                state.setCombatCooldownUntil(now + COMBAT_TOGGLE_COOLDOWN);
                // 戦闘モード突入時にオーブを3つ付与する。
                if (entering) {
                    for (int i = 0; i < 3; i++) state.addOrb(SignalOrb.random(player.getRandom()));
                }
                SkillUtils.sync(player);
            }
            case 1 -> {
                if (state.isCombatMode()) set.onUltimateKey(player, state);
            }
            case 10 -> {
                if (state.isCombatMode()) set.onDodgeKey(player, state);
            }
            // Key 5 consumes slot 3; byte values outside 2 to 9, including negative ones, match
            // nothing and are ignored.
            default -> {
                // 2〜9: オーブ消費（スロット番号 = key - 2）
                if (key >= 2
                        && key <= 9
                        && state.isCombatMode()) {
                    set.onOrbConsumeKey(player, key - 2, state);
                }
            }
        }
    }

    /** 攻撃ホールド状態の変化を処理する。 */
    public static void onAttackHold(ServerPlayer player, boolean pressed) {
        CharacterSkillSet set = SkillSetRegistry.find(player);
        if (set == null) return;
        SkillState state = SkillUtils.state(player);
        // Only presses are gated by combat mode; a release is always forwarded, so a hold begun in
        // combat mode can still end after leaving it.
        if (!state.isCombatMode() && pressed) return;
        set.onAttackHold(player, state, pressed);
        SkillUtils.sync(player);
    }

    /** ボーナスダメージ処理を開始する。既に処理中なら false を返す。 */
    public static boolean beginBonus(ServerPlayer player) {
        // Set.add returns false when the UUID is already present, which is how a nested call is
        // detected; every true result must be paired with endBonus, as the dealBonus methods do in
        // finally.
        return BONUS_PROCESSING.add(player.getUUID());
    }
    public static void endBonus(ServerPlayer player) {
        BONUS_PROCESSING.remove(player.getUUID());
    }

    /** ボーナスダメージ処理中かどうかを返す。 */
    public static boolean isBonus(ServerPlayer player) {
        return BONUS_PROCESSING.contains(player.getUUID());
    }

    /**
     * スキルのボーナスダメージをプレイヤー攻撃タイプで与える。
     * 処理中は再入しない。
     */
    public static void dealBonusPhysical(ServerPlayer player, LivingEntity target, float mul) {
        // A second bonus call for the same player while the player is marked returns without
        // dealing damage.
        if (!BONUS_PROCESSING.add(player.getUUID())) return;
        try {
            // 攻撃力×係数×追加倍率に、スキルセットの補正とSkillUpgradeHelperの倍率を掛ける。
            float dmg = SkillUtils.attackOf(player) * mul * CLASS_EXTRA_BONUS;
            CharacterSkillSet set = SkillSetRegistry.find(player);
            if (set != null) dmg = set.modifySkillDamage(player, SkillUtils.state(player), dmg);
            dmg *= SkillUpgradeHelper.leapMultiplier(player);
            target.invulnerableTime = 0; // a bonus hit is not cut by the previous hit's cooldown
            // This playerAttack hit raises the damage events below, which see the UUID in
            // BONUS_PROCESSING and leave it alone.
            target.hurt(player.damageSources().playerAttack(player), dmg);
        } finally {
            // Clearing in finally keeps the mark from staying set if hurt throws, which would make
            // every later normal attack skip the skill handlers.
            BONUS_PROCESSING.remove(player.getUUID());
        }
    }

    /** スキルのボーナスダメージを火属性タイプで与える（取得できなければ炎上ダメージ）。 */
    public static void dealBonusFire(ServerPlayer player, LivingEntity target, float mul) {
        if (!BONUS_PROCESSING.add(player.getUUID())) return;
        try {
            float dmg = SkillUtils.attackOf(player) * mul * CLASS_EXTRA_BONUS;
            CharacterSkillSet set = SkillSetRegistry.find(player);
            if (set != null) dmg = set.modifySkillDamage(player, SkillUtils.state(player), dmg);
            dmg *= SkillUpgradeHelper.leapMultiplier(player);
            DamageSource src =
                    DamageTypeHelper.createDamageSource(
                            player, IcyDamageTypes.FIRE);
            target.invulnerableTime = 0; // a bonus hit is not cut by the previous hit's cooldown
            // A null source from DamageTypeHelper falls back to vanilla on-fire damage, which
            // carries no attacker.
            target.hurt(src != null ? src : player.damageSources().onFire(), dmg);
        } finally {
            BONUS_PROCESSING.remove(player.getUUID());
        }
    }

    /** スキルのボーナスダメージを雷属性タイプで与える（取得できなければ落雷ダメージ）。 */
    public static void dealBonusLightning(ServerPlayer player, LivingEntity target, float mul) {
        if (!BONUS_PROCESSING.add(player.getUUID())) return;
        try {
            float dmg = SkillUtils.attackOf(player) * mul * CLASS_EXTRA_BONUS;
            CharacterSkillSet set = SkillSetRegistry.find(player);
            if (set != null) dmg = set.modifySkillDamage(player, SkillUtils.state(player), dmg);
            dmg *= SkillUpgradeHelper.leapMultiplier(player);
            DamageSource src =
                    DamageTypeHelper.createDamageSource(
                            player, IcyDamageTypes.LIGHT);
            target.invulnerableTime = 0; // a bonus hit is not cut by the previous hit's cooldown
            // Same fallback as the fire variant, using lightning bolt damage.
            target.hurt(src != null ? src : player.damageSources().lightningBolt(), dmg);
        } finally {
            BONUS_PROCESSING.remove(player.getUUID());
        }
    }

    /** 通常攻撃の命中をスキルセットへ通知する（ボーナスダメージ処理中は除外）。 */
    @SubscribeEvent
    public void onMeleeDamage(LivingDamageEvent.Post event) {
        DamageSource src = event.getSource();
        if (!(src.getEntity() instanceof ServerPlayer player)) return;
        // Skipping while bonus damage is in progress keeps skill damage from counting as a melee
        // hit and calling onMeleeHit again.
        if (BONUS_PROCESSING.contains(player.getUUID())) return;
        // プレイヤーの通常攻撃によるダメージのみ対象
        if (!src.is(DamageTypes.PLAYER_ATTACK)) return;

        CharacterSkillSet set = SkillSetRegistry.find(player);
        if (set == null) return;
        LivingEntity target = event.getEntity();
        // The Post event supplies the damage actually applied after reductions.
        set.onMeleeHit(player, target, event.getNewDamage(), SkillUtils.state(player));
    }

    /** スーパーアーマー中は被ノックバックをキャンセル。 */
    @SubscribeEvent
    public void onKnockback(LivingKnockBackEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (SkillUtils.state(player).getSuperArmorTicks() > 0) event.setCanceled(true);
    }

    /** 必殺技ロック中は攻撃をキャンセル。 */
    @SubscribeEvent
    public void onAttackEntity(AttackEntityEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (SkillUtils.state(player).getUltLockTicks() > 0) event.setCanceled(true);
    }

    /** 必殺技ロック中はブロックの左クリックをキャンセル。 */
    @SubscribeEvent
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (SkillUtils.state(player).getUltLockTicks() > 0) event.setCanceled(true);
    }

    /**
     * 通常攻撃のダメージをスキルセットで補正する。
     * ボーナスダメージ処理中は補正しない。
     */
    @SubscribeEvent
    public void onIncomingDamage(LivingIncomingDamageEvent event) {
        DamageSource src = event.getSource();
        if (!(src.getEntity() instanceof ServerPlayer player)) return;
        if (BONUS_PROCESSING.contains(player.getUUID())) return;
        if (!src.is(DamageTypes.PLAYER_ATTACK)) return;

        CharacterSkillSet set = SkillSetRegistry.find(player);
        if (set == null) return;
        SkillState state = SkillUtils.state(player);

        DamageContainer container = event.getContainer();
        float dmg = container.getNewDamage();
        // 昇華3以上では通常攻撃の追加倍率を補正前に掛ける
        if (SkillUtils.ascension(player) >= 3) dmg *= 1.0F + set.sssPlusNormalBonus();
        container.setNewDamage(set.modifyNormalAttackDamage(player, state, dmg));
    }

    /**
     * 装備変化の検出、予約処理、必殺技ロックの維持、スキルセットのtick、
     * 攻撃力補正の付け外しを行う。
     */
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // 装備変化検出
        CharacterSkillSet set = SkillSetRegistry.find(player);
        boolean holding = set != null;
        // Map.put and remove both return the previous entry, so one call records this tick's set
        // and yields last tick's; swapping one set for another leaves both non-null and does not
        // count as a change.
        CharacterSkillSet prevSet = holding ? LAST_SET.put(player.getUUID(), set) : LAST_SET.remove(player.getUUID());
        boolean wasHolding = prevSet != null;
        if (holding != wasHolding) {
            // prevSet is always non-null here when holding is false, since the two states differ.
            if (!holding && prevSet != null) {
                // 装備解除時の処理
                prevSet.onUnequip(player, SkillUtils.state(player));
            }
            SkillState state = SkillUtils.state(player);
            // スキルセットを外したら戦闘モードも解除する
            if (!holding && state.isCombatMode()) state.setCombatMode(false);
            SkillUtils.sync(player);
        }

        // Scheduled work runs every tick, before the lock handling and the set's own tick.
        SkillUtils.tickScheduled(player);

        // 必殺技ロック中: 位置と移動を固定し、攻撃クールダウンをリセットし続ける。
        SkillState state = SkillUtils.state(player);
        if (state.getUltLockTicks() > 0) {
            state.tickUltLock();
            // Teleporting back to the stored coordinates every tick undoes any movement since the
            // last tick; hurtMarked makes the server send the zeroed velocity to the client.
            player.teleportTo(state.getUltLockX(), state.getUltLockY(), state.getUltLockZ());
            player.setDeltaMovement(net.minecraft.world.phys.Vec3.ZERO);
            player.setSprinting(false);
            // Resetting the attack charge every locked tick means the first swing after the lock
            // starts from a low charge.
            player.resetAttackStrengthTicker();
            player.hurtMarked = true;
        }

        if (set != null) {
            set.onPlayerTick(player, SkillUtils.state(player));
        }

        // スキルセット装備中は攻撃力+10%。
        AttributeInstance attack = player.getAttribute(Attributes.ATTACK_DAMAGE);
        // ADD_MULTIPLIED_TOTAL multiplies the final value by 1.10, so 10 attack damage becomes 11.
        // Being transient, the modifier is not saved and is re-added on the first tick after
        // loading while a set is held.
        if (attack != null) {
            boolean has = attack.getModifier(CAPTAIN_ID) != null;
            if (holding && !has) {
                attack.addTransientModifier(new AttributeModifier(
                        CAPTAIN_ID, 0.10, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
            } else if (!holding && has) {
                attack.removeModifier(CAPTAIN_ID);
            }
        }
    }
}
