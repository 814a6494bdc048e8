/*
 * Hands out progression items on the server: experience containers when a player kill drops
 * experience, nut packs when a player-caused death involves an armored entity, and skill points
 * when the player's level crosses new milestones. Each handler first checks its own config switch,
 * picks a tier from config thresholds, and routes the reward through give, which fills the
 * inventory or drops what is left. Milestone progress lives in the player's SkillState and is
 * synced after each grant.
 */
package com.renvadex.event;

import com.renvadex.config.RenvaDexConfig;
import com.renvadex.registry.ModItems;
import com.renvadex.skill.SkillState;
import com.renvadex.skill.SkillUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ProgressionDropHandler {

    @SubscribeEvent
    public void onExperienceDrop(LivingExperienceDropEvent event) {
        if (!RenvaDexConfig.ENABLE_EXP_CONTAINER_DROP.get()) return;
        if (!(event.getAttackingPlayer() instanceof ServerPlayer player)) return;

        int xp = event.getDroppedExperience();
        if (xp <= 0) return;

        // Larger drops are likelier: with a divisor of 100, 25 xp gives 0.25, and 100 or more xp
        // is capped at 1.0 so it always passes.
        double chance = Math.min(1.0, xp / (double) RenvaDexConfig.EXP_CONTAINER_CHANCE_DIVISOR.get());
        if (player.getRandom().nextDouble() > chance) return;

        Item item;
        // Tiers are tested from largest down, so the first threshold reached wins; the thresholds
        // must ascend from medium to xlarge for every tier to be reachable.
        if (xp >= RenvaDexConfig.EXP_CONTAINER_XLARGE_XP.get()) {
            item = ModItems.EXP_CONTAINER_XLARGE.get();
        } else if (xp >= RenvaDexConfig.EXP_CONTAINER_LARGE_XP.get()) {
            item = ModItems.EXP_CONTAINER_LARGE.get();
        } else if (xp >= RenvaDexConfig.EXP_CONTAINER_MEDIUM_XP.get()) {
            item = ModItems.EXP_CONTAINER_MEDIUM.get();
        } else {
            item = ModItems.EXP_CONTAINER_SMALL.get();
        }
        // Each full 400 xp adds one container: 900 xp gives 1 + 2 = 3, then the configured maximum
        // caps it.
        int count = Math.min(RenvaDexConfig.EXP_CONTAINER_MAX_COUNT.get(),
                1 + (xp / 400));
        give(player, item, count);
    }

    @SubscribeEvent
    public void onDeath(LivingDeathEvent event) {
        if (!RenvaDexConfig.ENABLE_NUT_PACK_DROP.get()) return;
        // getEntity is the responsible entity, so kills made with a player's projectile also
        // count.
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;
        LivingEntity dead = event.getEntity();
        int armor = dead.getArmorValue();
        if (armor <= 0) return;

        Item item;
        double dropChance;
        if (armor >= RenvaDexConfig.NUT_PACK_XXLARGE_ARMOR.get()) {
            item = ModItems.NUT_PACK_XXLARGE.get();
            dropChance = RenvaDexConfig.NUT_PACK_XXLARGE_CHANCE.get();
        } else if (armor >= RenvaDexConfig.NUT_PACK_XLARGE_ARMOR.get()) {
            item = ModItems.NUT_PACK_XLARGE.get();
            dropChance = RenvaDexConfig.NUT_PACK_XLARGE_CHANCE.get();
        } else if (armor >= RenvaDexConfig.NUT_PACK_LARGE_ARMOR.get()) {
            item = ModItems.NUT_PACK_LARGE.get();
            dropChance = RenvaDexConfig.NUT_PACK_LARGE_CHANCE.get();
        } else if (armor >= RenvaDexConfig.NUT_PACK_MEDIUM_ARMOR.get()) {
            item = ModItems.NUT_PACK_MEDIUM.get();
            dropChance = RenvaDexConfig.NUT_PACK_MEDIUM_CHANCE.get();
        } else {
            item = ModItems.NUT_PACK_SMALL.get();
            dropChance = RenvaDexConfig.NUT_PACK_SMALL_CHANCE.get();
        }

        // Unlike the xp drop, the roll happens after the tier is picked because each tier has its
        // own chance; a chance of 1.0 or more always drops.
        if (player.getRandom().nextDouble() > dropChance) return;
        give(player, item, 1);
    }

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        if (!RenvaDexConfig.ENABLE_SKILL_POINT_MILESTONE.get()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.tickCount % 20 != 0) return;

        SkillState state = SkillUtils.state(player);
        // Integer division: with a step of 5, level 17 is milestone 3, and if 1 was stored, 2
        // points are given. The stored milestone never decreases here, so losing levels and
        // regaining them grants nothing again.
        int milestone = player.experienceLevel / RenvaDexConfig.SKILL_POINT_LEVEL_STEP.get();
        if (milestone <= state.getSkillMilestone()) return;

        int gained = milestone - state.getSkillMilestone();
        state.setSkillMilestone(milestone);
        give(player, ModItems.SKILL_POINT.get(), gained);
        SkillUtils.sync(player);
    }

    private static void give(ServerPlayer player, Item item, int count) {
        if (count <= 0) return;
        ItemStack stack = new ItemStack(item, count);
        // When the stack does not fully fit, whatever remains in it is dropped at the player's
        // feet; after a successful add, broadcastChanges pushes the change to the client.
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        } else {
            player.containerMenu.broadcastChanges();
        }
    }
}
