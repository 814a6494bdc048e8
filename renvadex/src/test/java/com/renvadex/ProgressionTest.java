/*
 * Checks the mod's kill drops and level milestones by driving a joined player through kills and
 * level changes, then counting items in the player's inventory. Each test first rewrites config
 * keys through the inherited config helper, which restores the file after the test. The tests set
 * chances to 1.0 and the container divisor to 1, then expect exact counts. Kills go through kill,
 * which spawns a zombie with a chosen experience reward and armour and hurts it with a player
 * attack source. Milestone checks set experienceLevel directly and run ticks so the server-side
 * check can grant skill points.
 */
package com.renvadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvadex.registry.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.junit.jupiter.api.Test;

class ProgressionTest extends PlayerScene {
    /**
     * A separate entity type lets XpZombie instances come from create(level); it keeps the monster
     * category and size of the base class's zombie type.
     */
    private static final EntityType<XpZombie> XP_ZOMBIE = EntityType.Builder.<XpZombie>of(XpZombie::new, MobCategory.MONSTER)
            .sized(0.6F, 1.95F).build("xp_zombie");

    /** A zombie whose kill drops the given experience. */
    static class XpZombie extends Zombie {
        XpZombie(EntityType<? extends Zombie> type, Level level) {
            super(type, level);
        }

        /**
         * Overwrites the experience reward that the Zombie constructor sets to 5, so each kill can
         * drop a chosen amount.
         */
        void xp(int amount) {
            xpReward = amount;
        }
    }

    /** The player kills a zombie that gives xp experience and has the given armour. */
    private void kill(int xp, int armor) {
        XpZombie mob = XP_ZOMBIE.create(level);
        mob.xp(xp);
        mob.getAttribute(Attributes.ARMOR).setBaseValue(armor);
        mob.moveTo(1, 0, 0);
        level.addFreshEntity(mob);
        // The damage comes from a playerAttack source, so the kill is credited to the player; the
        // tests then find the drops in the player's inventory, not as entities in the world.
        mob.hurt(player.damageSources().playerAttack(player), 1000);
    }

    private int count(DeferredHolder<Item, Item> item) {
        return player.getInventory().countItem(item.get());
    }

    @Test
    void j28_killsAndLevelMilestonesGiveProgressionItems() {
        // With divisor 1 and large-pack chance 1.0, one kill must yield exactly one container and
        // one large nut pack; skill points come every 5 levels.
        config("expContainerChanceDivisor", "1", "nutPackLargeChance", "1.0", "skillPointLevelStep", "5");
        Zombie mob = zombie(20, 1, 0, 0);
        mob.getAttribute(Attributes.ARMOR).setBaseValue(12);
        mob.hurt(player.damageSources().playerAttack(player), 100);
        assertEquals(1, count(ModItems.EXP_CONTAINER_SMALL));
        assertEquals(1, count(ModItems.NUT_PACK_LARGE));

        // Level 12 has crossed the milestones at 5 and 10, so two skill points are expected once
        // 20 server ticks have run.
        player.experienceLevel = 12;
        ticks(20);
        assertEquals(2, count(ModItems.SKILL_POINT));
    }

    @Test
    void expContainerSizeAndCountFollowTheKillsXp() {
        config("expContainerChanceDivisor", "1");
        // These experience rewards sit on either side of the container sizes; the asserted totals
        // are summed over all five kills, not one per kill.
        kill(9, 0);
        kill(10, 0);
        kill(59, 0);
        kill(900, 0);
        kill(2000, 0);
        assertEquals(1, count(ModItems.EXP_CONTAINER_SMALL));
        assertEquals(1, count(ModItems.EXP_CONTAINER_MEDIUM));
        assertEquals(1, count(ModItems.EXP_CONTAINER_LARGE));
        assertEquals(3 + 3, count(ModItems.EXP_CONTAINER_XLARGE));
    }

    @Test
    void nutPackSizeFollowsArmourAndNeedsAnArmouredPlayerKill() {
        // Containers are switched off, so every stack left in the inventory must be a nut pack.
        config("nutPackSmallChance", "1.0", "nutPackMediumChance", "1.0", "nutPackXXLargeChance", "1.0",
                "enableExpContainerDrop", "false");
        // Four kills with the same experience but armour 0, 4, 5 and 30 must give one small, one
        // medium and one XXLarge pack in total.
        kill(5, 0);
        kill(5, 4);
        kill(5, 5);
        kill(5, 30);
        LivingEntity stranger = zombie(20, 2, 0, 0);
        stranger.getAttribute(Attributes.ARMOR).setBaseValue(30);
        // Killed by a generic source rather than the player, so despite armour 30 this zombie adds
        // nothing; the final count of 3 non-empty stacks checks that.
        stranger.hurt(level.damageSources().generic(), 100);
        assertEquals(1, count(ModItems.NUT_PACK_SMALL));
        assertEquals(1, count(ModItems.NUT_PACK_MEDIUM));
        assertEquals(1, count(ModItems.NUT_PACK_XXLARGE));
        assertEquals(3, player.getInventory().items.stream().filter(s -> !s.isEmpty()).count());
    }

    @Test
    void switchedOffDropsGiveNothingAndMilestonesAreGrantedOnce() {
        // Every drop source is disabled while the chances that would make them certain stay set,
        // so an empty inventory shows the switches take precedence.
        config("expContainerChanceDivisor", "1", "nutPackLargeChance", "1.0", "skillPointLevelStep", "5",
                "enableExpContainerDrop", "false", "enableNutPackDrop", "false", "enableSkillPointMilestone", "false");
        kill(100, 12);
        player.experienceLevel = 12;
        ticks(20);
        assertTrue(player.getInventory().items.stream().allMatch(s -> s.isEmpty()));

        // Turning milestones back on at level 12 grants both missed milestones on the following
        // ticks.
        config("enableSkillPointMilestone", "true");
        ticks(20);
        assertEquals(2, count(ModItems.SKILL_POINT));
        // Dropping to 3 and climbing to 14 passes 5 and 10 again, yet the count stays at 2, so
        // each milestone is granted at most once; only reaching 15 adds a third.
        player.experienceLevel = 3;
        ticks(20);
        player.experienceLevel = 14;
        ticks(20);
        assertEquals(2, count(ModItems.SKILL_POINT));
        player.experienceLevel = 15;
        ticks(20);
        assertEquals(3, count(ModItems.SKILL_POINT));
    }
}
