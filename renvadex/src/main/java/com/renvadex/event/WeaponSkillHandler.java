/*
 * Runs two katana passives on the server from three event hooks that share four per-player maps
 * keyed by player UUID. Damage events record each player's latest target and, when the main hand
 * holds the kyuuji katana, may roll a visual-only lightning strike plus bonus damage. The player
 * tick spawns or removes a companion blade entity depending on whether the off hand holds the
 * tianlang katana, and once per interval it hits the recorded target or the nearest Enemy. Bonus
 * hits are wrapped in SkillCombatHandler's bonus guard, which the damage hook checks first so its
 * own hits are neither recorded nor re-rolled.
 */
package com.renvadex.event;

import com.renvadex.entity.TianlangBladeEntity;
import com.renvadex.item.ObjKatanaItem;
import com.renvadex.registry.ModEntities;
import com.renvadex.skill.SkillUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Weapon passives:
 *
 * - 罪刀 (kyuuji): on melee hit, 20% chance (3s cooldown) to summon a vanilla lightning bolt at the
 *   target (visual + thunder sound) and deal 0.5x the attack value as additional damage.
 * - 天狼 (tianlang): while the 天狼 is in the offhand, a floating blade entity
 *   accompanies the player. Every 1s it strikes the player's last-hit target (or nearest enemy)
 *   for 1.0x attack.
 */
public class WeaponSkillHandler {
    /**
     * Compared against ObjKatanaItem.getModelId() by isWeapon, so these must match those strings
     * exactly.
     */
    private static final String KYUUJI = "kyuuji";
    private static final String TIANLANG = "tianlang";

    /**
     * Chance per eligible hit; nextFloat() returns a value in [0,1), so only rolls below 0.20
     * succeed.
     */
    private static final float KYUUJI_CHANCE = 0.20f;
    private static final float KYUUJI_LIGHTNING_RATIO = 0.5f;
    /**
     * Cooldown end is game time plus 60, so a strike at tick 1000 blocks further strikes until
     * tick 1060.
     */
    private static final int KYUUJI_COOLDOWN_TICKS = 60;

    /**
     * Radius in blocks; the last-target check compares squared distance against 12 * 12 = 144.
     */
    private static final double TIANLANG_RANGE = 12.0;
    /**
     * 20 ticks between blade strikes.
     */
    private static final int TIANLANG_INTERVAL_TICKS = 20;
    private static final float TIANLANG_RATIO = 1.0f;

    /**
     * Player UUID to the UUID of the entity that player last damaged, read by findTarget.
     */
    private final Map<UUID, UUID> attackTargets = new ConcurrentHashMap<>();
    /**
     * Values are the absolute game-time tick at which the cooldown ends, not the remaining ticks.
     */
    private final Map<UUID, Long> lightningCooldowns = new ConcurrentHashMap<>();
    private final Map<UUID, Long> tianlangCooldowns = new ConcurrentHashMap<>();
    /**
     * At most one stored blade per player, replaced by ensureBlade when it is missing, dead or in
     * another level.
     */
    private final Map<UUID, TianlangBladeEntity> blades = new ConcurrentHashMap<>();

    // ---- 罪刀: lightning strike on hit ----------------------------------------------------

    @SubscribeEvent
    public void onLivingDamage(LivingDamageEvent.Post event) {
        DamageSource source = event.getSource();
        // Only damage credited to a server player counts, and hitting oneself is skipped.
        if (!(source.getEntity() instanceof ServerPlayer player)) return;
        LivingEntity target = event.getEntity();
        if (target == player) return;
        // Ignore damage dealt by the bonus hits we generate ourselves.
        if (SkillCombatHandler.isBonus(player)) return;
        // The target is recorded on every non-bonus hit before the weapon check, so the tianlang
        // blade follows hits made with any main-hand item.
        attackTargets.put(player.getUUID(), target.getUUID());

        ItemStack mainHand = player.getMainHandItem();
        if (isWeapon(mainHand, KYUUJI) && target.isAlive()) {
            long now = player.level().getGameTime();
            Long cooldownEnd = lightningCooldowns.get(player.getUUID());
            // Returning here also skips the roll, so hits during cooldown neither strike nor
            // extend the cooldown.
            if (cooldownEnd != null && now < cooldownEnd) return;
            if (player.getRandom().nextFloat() >= KYUUJI_CHANCE) return;
            // The cooldown starts only after a successful roll, so a failed roll can be retried on
            // the very next hit.
            lightningCooldowns.put(player.getUUID(), now + KYUUJI_COOLDOWN_TICKS);
            strikeLightning(player, target);
        }
    }

    private void strikeLightning(ServerPlayer player, LivingEntity target) {
        ServerLevel level = player.serverLevel();
        // create can return null; the sound, effects and bonus damage below still happen in that
        // case.
        LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level);
        if (bolt != null) {
            bolt.setVisualOnly(true); // visual + thunder, no fire/real damage
            bolt.moveTo(target.getX(), target.getY(), target.getZ());
            level.addFreshEntity(bolt);
        }
        level.playSound(null, target.blockPosition(), SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.PLAYERS, 0.8f, 1.4f);
        SkillUtils.sendVfx(player, (byte) 7, target.getX(), target.getY(), target.getZ(),
                0f, 3.0f, 0.9f, 0xFFE98A, 420);
        SkillUtils.sendVfx(player, (byte) 8, target.getX(), target.getY() + 0.1, target.getZ(),
                0f, 2.6f, 0.5f, 0xFFE98A, 320);

        // 0.5x attack; the bonus guard keeps this hit from re-triggering the handler.
        boolean guard = SkillCombatHandler.beginBonus(player);
        try {
            // Half of SkillUtils.attackOf(player), e.g. 8.0 attack gives 4.0, dealt as a player
            // attack so it is credited to the player. The hit that triggered it has just made the
            // target invulnerable, so that is reset first or the smaller bonus would be refused.
            target.invulnerableTime = 0;
            target.hurt(player.damageSources().playerAttack(player), SkillUtils.attackOf(player) * KYUUJI_LIGHTNING_RATIO);
        } finally {
            // endBonus runs only when beginBonus returned true, and the finally block makes it run
            // even if hurt throws.
            if (guard) SkillCombatHandler.endBonus(player);
        }
    }

    // ---- 天狼: floating blade entity striking the last-hit target every second ------------

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        boolean hasTianlang = isWeapon(player.getOffhandItem(), TIANLANG);
        // Without tianlang in the off hand, the blade is discarded and the cooldown dropped, so
        // re-equipping strikes on the first tick a target exists.
        if (!hasTianlang) {
            removeBlade(player);
            tianlangCooldowns.remove(player.getUUID());
            return;
        }

        // The blade is kept up every tick, even while the strike is on cooldown or no target
        // exists.
        ensureBlade(player);

        long now = player.level().getGameTime();
        Long cooldownEnd = tianlangCooldowns.get(player.getUUID());
        if (cooldownEnd != null && now < cooldownEnd) return;

        LivingEntity target = findTarget(player);
        // No cooldown is set when nothing is in range, so the strike fires as soon as a target
        // appears.
        if (target == null) return;

        tianlangCooldowns.put(player.getUUID(), now + TIANLANG_INTERVAL_TICKS);
        sendBladeSlash(player, target);
        boolean guard = SkillCombatHandler.beginBonus(player);
        try {
            target.hurt(player.damageSources().playerAttack(player), SkillUtils.attackOf(player) * TIANLANG_RATIO);
        } finally {
            if (guard) SkillCombatHandler.endBonus(player);
        }
    }

    /**
     * Spawns a new blade when none is stored, the stored one is dead, or the player is now in
     * another level, and overwrites the map entry. The blade shows a copy of the off-hand stack
     * taken at spawn time.
     */
    private void ensureBlade(ServerPlayer player) {
        TianlangBladeEntity blade = blades.get(player.getUUID());
        if (blade != null && blade.isAlive() && blade.level() == player.level()) return;

        TianlangBladeEntity spawned = new TianlangBladeEntity(ModEntities.TIANLANG_BLADE.get(), player.serverLevel());
        spawned.setOwnerId(player.getUUID());
        spawned.setOwnerEntityId(player.getId());
        spawned.setDisplayStack(player.getOffhandItem().copy());
        spawned.moveTo(player.position());
        player.serverLevel().addFreshEntity(spawned);
        blades.put(player.getUUID(), spawned);
    }

    private void removeBlade(ServerPlayer player) {
        TianlangBladeEntity blade = blades.remove(player.getUUID());
        if (blade != null) blade.discard();
    }

    /**
     * Prefers the recorded last target if it still exists in this server level, is alive, is not
     * the player and is within 144 squared blocks; that target need not be an Enemy. Otherwise it
     * scans for the closest living Enemy, and returns null when neither is found.
     */
    private LivingEntity findTarget(ServerPlayer player) {
        UUID lastTarget = attackTargets.get(player.getUUID());
        if (lastTarget != null) {
            Entity entity = player.serverLevel().getEntity(lastTarget);
            if (entity instanceof LivingEntity living && living.isAlive() && living != player
                    && player.distanceToSqr(living) <= TIANLANG_RANGE * TIANLANG_RANGE) {
                return living;
            }
        }

        // The box grows the player's bounding box by 12 on every side, so fallback candidates are
        // limited by this box, not by the 12-block sphere used above.
        AABB box = player.getBoundingBox().inflate(TIANLANG_RANGE);
        LivingEntity nearest = null;
        // Squared distances order the same as real distances, and ties keep the first entity
        // found.
        double nearestDistance = Double.MAX_VALUE;
        for (LivingEntity entity : player.level().getEntitiesOfClass(LivingEntity.class, box)) {
            if (entity == player || !entity.isAlive() || !(entity instanceof Enemy)) continue;
            double distance = player.distanceToSqr(entity);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = entity;
            }
        }
        return nearest;
    }

    private void sendBladeSlash(ServerPlayer player, LivingEntity target) {
        SkillUtils.sendVfx(player, (byte) 1, target.getX(), target.getY(0.6), target.getZ(),
                0f, 2.2f, 0.9f, 0xFFF2A8, 200);
        SkillUtils.sendVfx(player, (byte) 5, target.getX(), target.getY(0.6), target.getZ(),
                0f, 1.2f, 0.35f, 0xFFD24A, 220);
        player.level().playSound(null, target.blockPosition(), SoundEvents.TRIDENT_THROW.value(),
                SoundSource.PLAYERS, 0.6f, 1.6f);
    }

    /**
     * Any item that is not an ObjKatanaItem, including an empty stack, yields false.
     */
    private static boolean isWeapon(ItemStack stack, String modelId) {
        return stack.getItem() instanceof ObjKatanaItem katana && modelId.equals(katana.getModelId());
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Clears the player from all four maps, so no cooldown, target or blade carries over to
        // the next login.
        UUID id = event.getEntity().getUUID();
        attackTargets.remove(id);
        lightningCooldowns.remove(id);
        tianlangCooldowns.remove(id);
        TianlangBladeEntity blade = blades.remove(id);
        if (blade != null) blade.discard();
    }
}
