/*
 * Checks awareness pieces through their gameplay paths: the drops from a killed mob, the upgrade
 * menu opened by right-clicking a piece, and the recycle crafting recipe. Each test sets config
 * values or inventory contents on the shared level and player from PlayerScene, acts through a
 * small helper, and then reads rank, stats or recipe output back from the resulting stacks. Drop
 * tests call restoreConfig before each new config block so that chances from one scenario don't
 * carry into the next.
 */
package com.renvadex;

import static com.renvadex.AwarenessTest.piece;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icylib.menu.UpgradeMenu;
import com.icylib.upgrade.AwarenessUpgradeStats;
import com.icylib.upgrade.UpgradeUIHelper;
import com.renvadex.core.AwarenessItem;
import com.renvadex.recipe.AwarenessRecycleRecipe;
import com.renvadex.recipe.ModRecipes;
import com.renvadex.registry.ModItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;

import org.junit.jupiter.api.Test;

class AwarenessUpgradeTest extends PlayerScene {
    /** The awareness pieces a mob of the given health drops when the player kills it. */
    List<ItemStack> awarenessDrops(double health) {
        // Removes every item entity within 64 blocks first, so the drops counted below come only
        // from this kill and not from an earlier call.
        for (ItemEntity e : level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(64))) level.removeEntity(e);
        Zombie z = zombie(health, player.getX() + 2, player.getY(), player.getZ());
        // Deals one point more than the spawned health in a single player attack, so the drop
        // logic runs as for a player kill.
        z.hurt(player.damageSources().playerAttack(player), (float) health + 1);
        // Only stacks within 4 blocks of the zombie whose item is an AwarenessItem are kept, so
        // other loot is ignored.
        return level.getEntitiesOfClass(ItemEntity.class, z.getBoundingBox().inflate(4)).stream()
                .map(ItemEntity::getItem).filter(s -> s.getItem() instanceof AwarenessItem).toList();
    }

    /**
     * Throws ClassCastException if the stack is not an awareness piece.
     */
    static int rank(ItemStack stack) {
        return ((AwarenessItem) stack.getItem()).getRank();
    }

    /**
     * Returns whatever menu UpgradeUIHelper reports as open for the player after the use call,
     * which may be null if none opened.
     */
    UpgradeMenu rightClick(ItemStack stack) {
        hold(stack);
        stack.getItem().use(level, player, InteractionHand.MAIN_HAND);
        return UpgradeUIHelper.getOpenMenu(player);
    }

    static AwarenessUpgradeStats stats(ItemStack stack) {
        // orElseThrow fails the test with NoSuchElementException when the stack carries no upgrade
        // stats.
        return ((AwarenessItem) stack.getItem()).getUpgradeStats(stack).orElseThrow();
    }

    @Test
    void j06_killedMobDropsAwarenessOfItsHealthTier() {
        // A chance of 1.0 makes the 2-star roll certain, so exactly one piece is expected from a
        // 100-health mob.
        config("twoStarDropChance", "1.0");
        List<ItemStack> drops = awarenessDrops(100);
        assertEquals(1, drops.size());
        assertEquals(2, rank(drops.get(0)));
        AwarenessItem item = (AwarenessItem) drops.get(0).getItem();
        // Passes if either stat holds the checked value, which shows the drop got stats at all.
        assertTrue(item.getHealth(drops.get(0)) == 52 || item.getAttack(drops.get(0)) == 4, "stats set on the drop");
    }

    @Test
    void j06_tiersFallThroughAndTheSwitchStopsDrops() throws Exception {
        config("twoStarDropChance", "1.0", "threeStarDropChance", "1.0", "fourStarDropChance", "1.0",
                "fiveStarDropChance", "1.0", "sixStarDropChance", "1.0", "sixStarDropHealth", "800.0");
        // At 99 health no tier applies, even with every chance set to 1.0.
        assertEquals(0, awarenessDrops(99).size(), "below every tier");
        assertEquals(6, rank(awarenessDrops(800).get(0)));
        // At 500 health the roll lands on rank 3, even though the higher-star chances are also
        // 1.0.
        assertEquals(3, rank(awarenessDrops(500).get(0)));
        restoreConfig();
        config("twoStarDropChance", "1.0", "threeStarDropChance", "0.0", "fourStarDropChance", "0.0");
        // At 1000 health the 4-star and 3-star chances are 0.0, so both rolls miss and the drop
        // falls through to the certain 2-star roll.
        assertEquals(2, rank(awarenessDrops(1000).get(0)), "missed 4- and 3-star rolls fall to 2-star");
        restoreConfig();
        // The switch wins over a certain 2-star chance, so no piece drops.
        config("disableMobDrop", "true", "twoStarDropChance", "1.0");
        assertEquals(0, awarenessDrops(100).size());
    }

    @Test
    void j07_rightClickOpensMenuForLevelUpBreakthroughAndConversion() {
        ItemStack stack = piece("pavty", 1);
        UpgradeMenu menu = rightClick(stack);
        assertNotNull(menu);
        assertSame(stack, menu.getTarget());
        player.getInventory().add(new ItemStack(ModItems.EXP_CONTAINER_LARGE.get()));
        for (int i = 0; i < 10; i++) assertTrue(menu.upgrade(), "level " + (i + 1));
        assertEquals(10, stats(stack).level);
        // Level n costs 150 * n exp, and 1 + 2 + ... + 10 = 55, so ten levels spend 8250 and leave
        // 11750 of the 20000 the test expects the large container to hold.
        assertEquals(20000 - 150 * 55, stats(stack).exp);
        // 10 * 299 / 25.0 = 119.6 rounds to 120, so the expected health is 76 + 120 = 196.
        assertEquals(76 + Math.round(10 * 299 / 25.0), ((AwarenessItem) stack.getItem()).getHealth(stack));
        assertFalse(menu.breakthrough(), "no materials");
        player.getInventory().add(new ItemStack(ModItems.NUT.get(), 4));
        player.getInventory().add(new ItemStack(ModItems.AWARENESS_CIRCUIT_LOW.get(), 1));
        // Four nuts and one low circuit are exactly enough; the asserts below show all of them
        // used up and the level reset to 0 at stage 2.
        assertTrue(menu.breakthrough());
        assertEquals(2, stats(stack).stage);
        assertEquals(0, stats(stack).level);
        assertEquals(0, player.getInventory().countItem(ModItems.NUT.get()));
        assertEquals(0, player.getInventory().countItem(ModItems.AWARENESS_CIRCUIT_LOW.get()));
        int exp = stats(stack).exp;
        player.getInventory().add(piece("pavty", 2));
        assertTrue(menu.convert(player.getInventory().findSlotMatchingItem(piece("pavty", 2))));
        // Feeding a second piece to the menu adds 100 * 3 * 3 = 900 exp on top of what was left.
        assertEquals(exp + 100 * 3 * 3, stats(stack).exp);
    }

    @Test
    void j07_upgradeStopsAtMaxLevelAndLastStage() {
        ItemStack stack = piece("mernie", 1);
        UpgradeMenu menu = rightClick(stack);
        // The player holds no exp containers yet, so the first upgrade is refused.
        assertFalse(menu.upgrade(), "no exp");
        player.getInventory().add(new ItemStack(ModItems.EXP_CONTAINER_MEDIUM.get(), 2));
        for (int i = 0; i < 10; i++) assertTrue(menu.upgrade());
        // At level 10 health reaches 82, the top of its range.
        assertEquals(82, ((AwarenessItem) stack.getItem()).getHealth(stack), "top of the 52-82 range");
        assertEquals(3, ((AwarenessItem) stack.getItem()).getCriticalStrike(stack));
        assertFalse(menu.upgrade(), "max level");
        // Breakthrough is refused because this rank has only one stage, so level and stage stay at
        // 10 and 1.
        assertFalse(menu.breakthrough(), "rank 2 has a single stage");
        assertEquals(10, stats(stack).level);
        assertEquals(1, stats(stack).stage);
    }

    static AwarenessRecycleRecipe recipe() {
        // The cast is unchecked: the test relies on the registered serializer being a
        // SimpleCraftingRecipeSerializer, and create builds a fresh recipe in the MISC category.
        return ((SimpleCraftingRecipeSerializer<AwarenessRecycleRecipe>) ModRecipes.AWARENESS_RECYCLE.get())
                .create(CraftingBookCategory.MISC);
    }

    static CraftingInput grid(ItemStack... stacks) {
        // Every slot starts as ItemStack.EMPTY, so unused cells count as empty and not null.
        List<ItemStack> items = new ArrayList<>(Collections.nCopies(9, ItemStack.EMPTY));
        // Stacks go to indices 0, 4 and 8, the diagonal of the 3x3 grid; a fourth stack would
        // index 12 and throw IndexOutOfBoundsException.
        for (int i = 0; i < stacks.length; i++) items.set(i * 4, stacks[i]);
        return CraftingInput.of(3, 3, items);
    }

    @Test
    void j10_singleAwarenessRecyclesIntoMaterialOfItsRank() {
        CraftingInput input = grid(piece("edison", 3));
        assertTrue(recipe().matches(input, level));
        ItemStack out = recipe().assemble(input, null);
        assertSame(ModItems.AWARENESS_MATERIAL_4.get(), out.getItem());
        assertEquals(1, out.getCount());
    }

    @Test
    void j10_recipeRefusesOtherGridsAndHighRanksGiveTwo() {
        AwarenessRecycleRecipe r = recipe();
        assertFalse(r.matches(grid(), level), "empty grid");
        // With nothing to recycle, assemble returns an empty stack instead of throwing.
        assertTrue(r.assemble(grid(), null).isEmpty());
        assertFalse(r.matches(grid(piece("edison", 3), piece("edison", 4)), level), "two awarenesses");
        assertFalse(r.matches(grid(piece("edison", 3), new ItemStack(ModItems.NUT.get())), level), "awareness and another item");
        // This piece yields two of material 4, where the edison piece above yields one.
        ItemStack six = r.assemble(grid(piece("kantlina", 1)), null);
        assertSame(ModItems.AWARENESS_MATERIAL_4.get(), six.getItem());
        assertEquals(2, six.getCount());
        assertSame(ModItems.AWARENESS_MATERIAL_2.get(), r.assemble(grid(piece("mernie", 1)), null).getItem());
    }
}
