/*
 * Gives non-player mobs a chance to drop one random awareness item when they die, with the odds
 * and the tiers offered depending on the mob's maximum health. On the first death event that gets
 * past the config switch, five static item pools are filled once. Each death then walks down from
 * the highest health threshold the mob meets, rolling each tier's configured chance in turn. The
 * first roll that succeeds picks one item uniformly from that tier's pool, gives it random stats
 * if it is an AwarenessItem, and spawns it where the mob died. The pools, the guard flag and one
 * Random are static, so every instance of the handler shares them.
 */
package com.renvadex.event;

import com.renvadex.config.RenvaDexConfig;
import com.renvadex.core.AwarenessItem;
import com.renvadex.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public class AwarenessDropHandler {

    /**
     * One generator is shared by every chance roll and every pick from a pool, so each nextDouble
     * call below is a fresh, independent draw.
     */
    private static final Random RANDOM = new Random();

    /**
     * Tier pools, filled in fixed order by initAwarenesses. Once filled they hold 6, 12, 36, 48
     * and 30 items for two to six stars. A pick is uniform within a pool, so a pool with more
     * characters gives each single item lower odds.
     */
    private static final List<Item> TWO_STAR_AWARENESSES = new ArrayList<>();
    private static final List<Item> THREE_STAR_AWARENESSES = new ArrayList<>();
    private static final List<Item> FOUR_STAR_AWARENESSES = new ArrayList<>();
    private static final List<Item> FIVE_STAR_AWARENESSES = new ArrayList<>();
    private static final List<Item> SIX_STAR_AWARENESSES = new ArrayList<>();

    /**
     * Stays false until every pool has been filled, which keeps later calls from appending the
     * same items again and doubling their share of a pool.
     */
    private static boolean initialized = false;

    /**
     * Reads each item from its ModItems holder with get(). Doing this on the first death event
     * instead of in a static initializer means the holders are read only once the game is already
     * running.
     */
    private static void initAwarenesses() {
        // Every death after the first returns here, so the lists are built once and then only
        // read.
        if (initialized) return;

        // 2星觉醒 - Mernie
        TWO_STAR_AWARENESSES.add(ModItems.MERNIE_AWARENESS_1.get());
        // Each character adds its six items in order 1 to 6. An item's index in a pool is
        // therefore its character's position in the list times six, plus its number minus one.
        TWO_STAR_AWARENESSES.add(ModItems.MERNIE_AWARENESS_2.get());
        TWO_STAR_AWARENESSES.add(ModItems.MERNIE_AWARENESS_3.get());
        TWO_STAR_AWARENESSES.add(ModItems.MERNIE_AWARENESS_4.get());
        TWO_STAR_AWARENESSES.add(ModItems.MERNIE_AWARENESS_5.get());
        TWO_STAR_AWARENESSES.add(ModItems.MERNIE_AWARENESS_6.get());

        // 3星觉醒 - Pavty + Pamelie
        THREE_STAR_AWARENESSES.add(ModItems.PAVTY_AWARENESS_1.get());
        // The three-star pool holds Pavty at indices 0 to 5 and Pamelie at 6 to 11.
        THREE_STAR_AWARENESSES.add(ModItems.PAVTY_AWARENESS_2.get());
        THREE_STAR_AWARENESSES.add(ModItems.PAVTY_AWARENESS_3.get());
        THREE_STAR_AWARENESSES.add(ModItems.PAVTY_AWARENESS_4.get());
        THREE_STAR_AWARENESSES.add(ModItems.PAVTY_AWARENESS_5.get());
        THREE_STAR_AWARENESSES.add(ModItems.PAVTY_AWARENESS_6.get());
        THREE_STAR_AWARENESSES.add(ModItems.PAMELIE_AWARENESS_1.get());
        THREE_STAR_AWARENESSES.add(ModItems.PAMELIE_AWARENESS_2.get());
        THREE_STAR_AWARENESSES.add(ModItems.PAMELIE_AWARENESS_3.get());
        THREE_STAR_AWARENESSES.add(ModItems.PAMELIE_AWARENESS_4.get());
        THREE_STAR_AWARENESSES.add(ModItems.PAMELIE_AWARENESS_5.get());
        THREE_STAR_AWARENESSES.add(ModItems.PAMELIE_AWARENESS_6.get());

        // 4星觉醒 - Curie Cohet + Cunningham + Alice + Edison + Archimedes + Nimitz
        FOUR_STAR_AWARENESSES.add(ModItems.CURIE_COHET_AWARENESS_1.get());
        FOUR_STAR_AWARENESSES.add(ModItems.CURIE_COHET_AWARENESS_2.get());
        FOUR_STAR_AWARENESSES.add(ModItems.CURIE_COHET_AWARENESS_3.get());
        FOUR_STAR_AWARENESSES.add(ModItems.CURIE_COHET_AWARENESS_4.get());
        FOUR_STAR_AWARENESSES.add(ModItems.CURIE_COHET_AWARENESS_5.get());
        FOUR_STAR_AWARENESSES.add(ModItems.CURIE_COHET_AWARENESS_6.get());
        FOUR_STAR_AWARENESSES.add(ModItems.CUNNINGHAM_AWARENESS_1.get());
        FOUR_STAR_AWARENESSES.add(ModItems.CUNNINGHAM_AWARENESS_2.get());
        FOUR_STAR_AWARENESSES.add(ModItems.CUNNINGHAM_AWARENESS_3.get());
        FOUR_STAR_AWARENESSES.add(ModItems.CUNNINGHAM_AWARENESS_4.get());
        FOUR_STAR_AWARENESSES.add(ModItems.CUNNINGHAM_AWARENESS_5.get());
        FOUR_STAR_AWARENESSES.add(ModItems.CUNNINGHAM_AWARENESS_6.get());
        FOUR_STAR_AWARENESSES.add(ModItems.ALICE_AWARENESS_1.get());
        FOUR_STAR_AWARENESSES.add(ModItems.ALICE_AWARENESS_2.get());
        FOUR_STAR_AWARENESSES.add(ModItems.ALICE_AWARENESS_3.get());
        FOUR_STAR_AWARENESSES.add(ModItems.ALICE_AWARENESS_4.get());
        FOUR_STAR_AWARENESSES.add(ModItems.ALICE_AWARENESS_5.get());
        FOUR_STAR_AWARENESSES.add(ModItems.ALICE_AWARENESS_6.get());
        FOUR_STAR_AWARENESSES.add(ModItems.EDISON_AWARENESS_1.get());
        FOUR_STAR_AWARENESSES.add(ModItems.EDISON_AWARENESS_2.get());
        FOUR_STAR_AWARENESSES.add(ModItems.EDISON_AWARENESS_3.get());
        FOUR_STAR_AWARENESSES.add(ModItems.EDISON_AWARENESS_4.get());
        FOUR_STAR_AWARENESSES.add(ModItems.EDISON_AWARENESS_5.get());
        FOUR_STAR_AWARENESSES.add(ModItems.EDISON_AWARENESS_6.get());
        FOUR_STAR_AWARENESSES.add(ModItems.ARCHIMEDES_AWARENESS_1.get());
        FOUR_STAR_AWARENESSES.add(ModItems.ARCHIMEDES_AWARENESS_2.get());
        FOUR_STAR_AWARENESSES.add(ModItems.ARCHIMEDES_AWARENESS_3.get());
        FOUR_STAR_AWARENESSES.add(ModItems.ARCHIMEDES_AWARENESS_4.get());
        FOUR_STAR_AWARENESSES.add(ModItems.ARCHIMEDES_AWARENESS_5.get());
        FOUR_STAR_AWARENESSES.add(ModItems.ARCHIMEDES_AWARENESS_6.get());
        FOUR_STAR_AWARENESSES.add(ModItems.NIMITZ_AWARENESS_1.get());
        FOUR_STAR_AWARENESSES.add(ModItems.NIMITZ_AWARENESS_2.get());
        FOUR_STAR_AWARENESSES.add(ModItems.NIMITZ_AWARENESS_3.get());
        FOUR_STAR_AWARENESSES.add(ModItems.NIMITZ_AWARENESS_4.get());
        FOUR_STAR_AWARENESSES.add(ModItems.NIMITZ_AWARENESS_5.get());
        FOUR_STAR_AWARENESSES.add(ModItems.NIMITZ_AWARENESS_6.get());

        // 5星觉醒 - Aifu + Aike + Voltaire + Goroda + Richelieu + Samanda + Mozart + Boudica
        FIVE_STAR_AWARENESSES.add(ModItems.AIFU_AWARENESS_1.get());
        FIVE_STAR_AWARENESSES.add(ModItems.AIFU_AWARENESS_2.get());
        FIVE_STAR_AWARENESSES.add(ModItems.AIFU_AWARENESS_3.get());
        FIVE_STAR_AWARENESSES.add(ModItems.AIFU_AWARENESS_4.get());
        FIVE_STAR_AWARENESSES.add(ModItems.AIFU_AWARENESS_5.get());
        FIVE_STAR_AWARENESSES.add(ModItems.AIFU_AWARENESS_6.get());
        FIVE_STAR_AWARENESSES.add(ModItems.AIKE_AWARENESS_1.get());
        FIVE_STAR_AWARENESSES.add(ModItems.AIKE_AWARENESS_2.get());
        FIVE_STAR_AWARENESSES.add(ModItems.AIKE_AWARENESS_3.get());
        FIVE_STAR_AWARENESSES.add(ModItems.AIKE_AWARENESS_4.get());
        FIVE_STAR_AWARENESSES.add(ModItems.AIKE_AWARENESS_5.get());
        FIVE_STAR_AWARENESSES.add(ModItems.AIKE_AWARENESS_6.get());
        FIVE_STAR_AWARENESSES.add(ModItems.VOLTAIRE_AWARENESS_1.get());
        FIVE_STAR_AWARENESSES.add(ModItems.VOLTAIRE_AWARENESS_2.get());
        FIVE_STAR_AWARENESSES.add(ModItems.VOLTAIRE_AWARENESS_3.get());
        FIVE_STAR_AWARENESSES.add(ModItems.VOLTAIRE_AWARENESS_4.get());
        FIVE_STAR_AWARENESSES.add(ModItems.VOLTAIRE_AWARENESS_5.get());
        FIVE_STAR_AWARENESSES.add(ModItems.VOLTAIRE_AWARENESS_6.get());
        FIVE_STAR_AWARENESSES.add(ModItems.GORODA_AWARENESS_1.get());
        FIVE_STAR_AWARENESSES.add(ModItems.GORODA_AWARENESS_2.get());
        FIVE_STAR_AWARENESSES.add(ModItems.GORODA_AWARENESS_3.get());
        FIVE_STAR_AWARENESSES.add(ModItems.GORODA_AWARENESS_4.get());
        FIVE_STAR_AWARENESSES.add(ModItems.GORODA_AWARENESS_5.get());
        FIVE_STAR_AWARENESSES.add(ModItems.GORODA_AWARENESS_6.get());
        FIVE_STAR_AWARENESSES.add(ModItems.RICHELIEU_AWARENESS_1.get());
        FIVE_STAR_AWARENESSES.add(ModItems.RICHELIEU_AWARENESS_2.get());
        FIVE_STAR_AWARENESSES.add(ModItems.RICHELIEU_AWARENESS_3.get());
        FIVE_STAR_AWARENESSES.add(ModItems.RICHELIEU_AWARENESS_4.get());
        FIVE_STAR_AWARENESSES.add(ModItems.RICHELIEU_AWARENESS_5.get());
        FIVE_STAR_AWARENESSES.add(ModItems.RICHELIEU_AWARENESS_6.get());
        FIVE_STAR_AWARENESSES.add(ModItems.SAMANDA_AWARENESS_1.get());
        FIVE_STAR_AWARENESSES.add(ModItems.SAMANDA_AWARENESS_2.get());
        FIVE_STAR_AWARENESSES.add(ModItems.SAMANDA_AWARENESS_3.get());
        FIVE_STAR_AWARENESSES.add(ModItems.SAMANDA_AWARENESS_4.get());
        FIVE_STAR_AWARENESSES.add(ModItems.SAMANDA_AWARENESS_5.get());
        FIVE_STAR_AWARENESSES.add(ModItems.SAMANDA_AWARENESS_6.get());
        FIVE_STAR_AWARENESSES.add(ModItems.MOZART_AWARENESS_1.get());
        FIVE_STAR_AWARENESSES.add(ModItems.MOZART_AWARENESS_2.get());
        FIVE_STAR_AWARENESSES.add(ModItems.MOZART_AWARENESS_3.get());
        FIVE_STAR_AWARENESSES.add(ModItems.MOZART_AWARENESS_4.get());
        FIVE_STAR_AWARENESSES.add(ModItems.MOZART_AWARENESS_5.get());
        FIVE_STAR_AWARENESSES.add(ModItems.MOZART_AWARENESS_6.get());
        FIVE_STAR_AWARENESSES.add(ModItems.BOUDICA_AWARENESS_1.get());
        FIVE_STAR_AWARENESSES.add(ModItems.BOUDICA_AWARENESS_2.get());
        FIVE_STAR_AWARENESSES.add(ModItems.BOUDICA_AWARENESS_3.get());
        FIVE_STAR_AWARENESSES.add(ModItems.BOUDICA_AWARENESS_4.get());
        FIVE_STAR_AWARENESSES.add(ModItems.BOUDICA_AWARENESS_5.get());
        FIVE_STAR_AWARENESSES.add(ModItems.BOUDICA_AWARENESS_6.get());

        // 6星觉醒 - Einsteinna + Kantlina + Shakespeare + Heisenberg + Darwin
        SIX_STAR_AWARENESSES.add(ModItems.EINSTEINNA_AWARENESS_1.get());
        // The six-star pool has five characters, so 30 items, and each one has a 1 in 30 chance
        // once the six-star roll has succeeded.
        SIX_STAR_AWARENESSES.add(ModItems.EINSTEINNA_AWARENESS_2.get());
        SIX_STAR_AWARENESSES.add(ModItems.EINSTEINNA_AWARENESS_3.get());
        SIX_STAR_AWARENESSES.add(ModItems.EINSTEINNA_AWARENESS_4.get());
        SIX_STAR_AWARENESSES.add(ModItems.EINSTEINNA_AWARENESS_5.get());
        SIX_STAR_AWARENESSES.add(ModItems.EINSTEINNA_AWARENESS_6.get());
        SIX_STAR_AWARENESSES.add(ModItems.KANTLINA_AWARENESS_1.get());
        SIX_STAR_AWARENESSES.add(ModItems.KANTLINA_AWARENESS_2.get());
        SIX_STAR_AWARENESSES.add(ModItems.KANTLINA_AWARENESS_3.get());
        SIX_STAR_AWARENESSES.add(ModItems.KANTLINA_AWARENESS_4.get());
        SIX_STAR_AWARENESSES.add(ModItems.KANTLINA_AWARENESS_5.get());
        SIX_STAR_AWARENESSES.add(ModItems.KANTLINA_AWARENESS_6.get());
        SIX_STAR_AWARENESSES.add(ModItems.SHAKESPEARE_AWARENESS_1.get());
        SIX_STAR_AWARENESSES.add(ModItems.SHAKESPEARE_AWARENESS_2.get());
        SIX_STAR_AWARENESSES.add(ModItems.SHAKESPEARE_AWARENESS_3.get());
        SIX_STAR_AWARENESSES.add(ModItems.SHAKESPEARE_AWARENESS_4.get());
        SIX_STAR_AWARENESSES.add(ModItems.SHAKESPEARE_AWARENESS_5.get());
        SIX_STAR_AWARENESSES.add(ModItems.SHAKESPEARE_AWARENESS_6.get());
        SIX_STAR_AWARENESSES.add(ModItems.HEISENBERG_AWARENESS_1.get());
        SIX_STAR_AWARENESSES.add(ModItems.HEISENBERG_AWARENESS_2.get());
        SIX_STAR_AWARENESSES.add(ModItems.HEISENBERG_AWARENESS_3.get());
        SIX_STAR_AWARENESSES.add(ModItems.HEISENBERG_AWARENESS_4.get());
        SIX_STAR_AWARENESSES.add(ModItems.HEISENBERG_AWARENESS_5.get());
        SIX_STAR_AWARENESSES.add(ModItems.HEISENBERG_AWARENESS_6.get());
        SIX_STAR_AWARENESSES.add(ModItems.DARWIN_AWARENESS_1.get());
        SIX_STAR_AWARENESSES.add(ModItems.DARWIN_AWARENESS_2.get());
        SIX_STAR_AWARENESSES.add(ModItems.DARWIN_AWARENESS_3.get());
        SIX_STAR_AWARENESSES.add(ModItems.DARWIN_AWARENESS_4.get());
        SIX_STAR_AWARENESSES.add(ModItems.DARWIN_AWARENESS_5.get());
        SIX_STAR_AWARENESSES.add(ModItems.DARWIN_AWARENESS_6.get());

        // Set only after the last add, so the flag is true only when all five pools are complete.
        initialized = true;
    }

    /**
     * Runs on every living entity death. It ends with at most one item dropped, because every
     * successful roll returns straight away.
     */
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        // The config switch is checked before initAwarenesses, so while mob drops are disabled the
        // pools are never built.
        if (RenvaDexConfig.DISABLE_MOB_DROP.get()) return;

        // Must come before any roll, because dropRandomAwareness reads these lists and would find
        // them empty without it.
        initAwarenesses();

        LivingEntity entity = event.getEntity();
        // Players never drop awareness items. Only other living entities go through the rolls.
        if (entity instanceof Player) return;

        // The tier depends on maximum health, a fixed stat of the mob, so the same mob type always
        // faces the same set of rolls.
        double maxHealth = entity.getMaxHealth();

        // Tiers are checked in turn; a mob that misses every roll of a higher tier rolls again in the lower ones
        if (maxHealth >= RenvaDexConfig.SIX_STAR_DROP_HEALTH.get()) {
            // nextDouble returns a value in [0, 1), so a chance of 0 never succeeds and a chance
            // of 1 or more always does. With six-star chance 0.01 and five-star chance 0.05, the
            // first five-star roll here lands with probability 0.99 × 0.05 = 0.0495.
            if (RANDOM.nextDouble() < RenvaDexConfig.SIX_STAR_DROP_CHANCE.get()) {
                dropRandomAwareness(entity, SIX_STAR_AWARENESSES);
                // Returning here stops the lower tiers from rolling, so a mob never drops two
                // items.
                return;
            }
            if (RANDOM.nextDouble() < RenvaDexConfig.FIVE_STAR_DROP_CHANCE.get()) {
                dropRandomAwareness(entity, FIVE_STAR_AWARENESSES);
                return;
            }
            if (RANDOM.nextDouble() < RenvaDexConfig.FOUR_STAR_DROP_CHANCE.get()) {
                dropRandomAwareness(entity, FOUR_STAR_AWARENESSES);
                return;
            }
            if (RANDOM.nextDouble() < RenvaDexConfig.THREE_STAR_DROP_CHANCE.get()) {
                dropRandomAwareness(entity, THREE_STAR_AWARENESSES);
                return;
            }
            if (RANDOM.nextDouble() < RenvaDexConfig.TWO_STAR_DROP_CHANCE.get()) {
                dropRandomAwareness(entity, TWO_STAR_AWARENESSES);
                return;
            }
        }
        // Each threshold is compared on its own, with no else. A mob that met the six-star
        // threshold and missed all five rolls above rolls again here if it also meets this one.
        // Its total odds are then higher than one pass of rolls would give.
        if (maxHealth >= RenvaDexConfig.FIVE_STAR_DROP_HEALTH.get()) {
            if (RANDOM.nextDouble() < RenvaDexConfig.FIVE_STAR_DROP_CHANCE.get()) {
                dropRandomAwareness(entity, FIVE_STAR_AWARENESSES);
                return;
            }
            if (RANDOM.nextDouble() < RenvaDexConfig.FOUR_STAR_DROP_CHANCE.get()) {
                dropRandomAwareness(entity, FOUR_STAR_AWARENESSES);
                return;
            }
            if (RANDOM.nextDouble() < RenvaDexConfig.THREE_STAR_DROP_CHANCE.get()) {
                dropRandomAwareness(entity, THREE_STAR_AWARENESSES);
                return;
            }
            if (RANDOM.nextDouble() < RenvaDexConfig.TWO_STAR_DROP_CHANCE.get()) {
                dropRandomAwareness(entity, TWO_STAR_AWARENESSES);
                return;
            }
        }
        // Same pattern for four-star mobs: one roll each for four, three and two stars, and the
        // earlier blocks may already have rolled these tiers.
        if (maxHealth >= RenvaDexConfig.FOUR_STAR_DROP_HEALTH.get()) {
            if (RANDOM.nextDouble() < RenvaDexConfig.FOUR_STAR_DROP_CHANCE.get()) {
                dropRandomAwareness(entity, FOUR_STAR_AWARENESSES);
                return;
            }
            if (RANDOM.nextDouble() < RenvaDexConfig.THREE_STAR_DROP_CHANCE.get()) {
                dropRandomAwareness(entity, THREE_STAR_AWARENESSES);
                return;
            }
            if (RANDOM.nextDouble() < RenvaDexConfig.TWO_STAR_DROP_CHANCE.get()) {
                dropRandomAwareness(entity, TWO_STAR_AWARENESSES);
                return;
            }
        }
        // A mob that meets only the three-star threshold rolls three-star first, then two-star,
        // then falls through to the last block.
        if (maxHealth >= RenvaDexConfig.THREE_STAR_DROP_HEALTH.get()) {
            if (RANDOM.nextDouble() < RenvaDexConfig.THREE_STAR_DROP_CHANCE.get()) {
                dropRandomAwareness(entity, THREE_STAR_AWARENESSES);
                return;
            }
            if (RANDOM.nextDouble() < RenvaDexConfig.TWO_STAR_DROP_CHANCE.get()) {
                dropRandomAwareness(entity, TWO_STAR_AWARENESSES);
                return;
            }
        }
        // Last chance for a drop. If this roll misses too, or the mob meets none of the
        // thresholds, the method ends with nothing spawned.
        if (maxHealth >= RenvaDexConfig.TWO_STAR_DROP_HEALTH.get()) {
            if (RANDOM.nextDouble() < RenvaDexConfig.TWO_STAR_DROP_CHANCE.get()) {
                dropRandomAwareness(entity, TWO_STAR_AWARENESSES);
                return;
            }
        }
    }

    /**
     * Turns a chosen tier into one spawned item by picking uniformly from the given pool.
     */
    private void dropRandomAwareness(LivingEntity entity, List<Item> awarenesses) {
        // Without this guard, nextInt(0) below would throw IllegalArgumentException for an empty
        // pool.
        if (awarenesses.isEmpty()) return;

        // nextInt(size) gives an index from 0 to size − 1. For the 12-item three-star pool, index
        // 7 picks PAMELIE_AWARENESS_2, because Pamelie starts at index 6.
        Item randomItem = awarenesses.get(RANDOM.nextInt(awarenesses.size()));
        // The stack is created with a count of one.
        ItemStack stack = new ItemStack(randomItem);

        // Only items whose class is AwarenessItem get random stats. Any other item in a pool would
        // drop as a plain stack.
        if (randomItem instanceof AwarenessItem awarenessItem) {
            awarenessItem.initRandomStats(stack);
        }

        // Spawns the stack as an item entity at the dead mob's position. This happens inside the
        // death event, so the item appears alongside the mob's normal drops.
        entity.spawnAtLocation(stack);
    }
}
