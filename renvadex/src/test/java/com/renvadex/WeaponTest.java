/*
 * Tests the katana weapons inside a PlayerScene world: held-weapon attribute bonuses, the upgrade
 * menu's level, breakthrough, ascension and skill spending, leap chips, tooltips, melee sweeps,
 * the Tianlang floating blade, Kyuuji lightning and OBJ model rendering. Tests set things up
 * through the scene's helpers (hold, ticks, zombie, tooltip) and through the player, the local
 * player and the level. They then check attribute values, data stored on the stacks, mob health
 * and movement, sent payloads and rendered vertices. closeMenu runs after every test, so an
 * upgrade menu or screen opened by one test is gone before the next one starts. The expected
 * numbers are fixed values for these particular items.
 */
package com.renvadex;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icylib.init.ModAttributes;
import com.icylib.menu.UpgradeMenu;
import com.icylib.upgrade.UpgradeUIHelper;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.renvadex.client.obj.ObjKatanaRenderer;
import com.renvadex.entity.TianlangBladeEntity;
import com.renvadex.item.ObjKatanaItem;
import com.renvadex.network.ServerboundKatanaSwingPayload;
import com.renvadex.registry.ModEntities;
import com.renvadex.registry.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WeaponTest extends PlayerScene {

    /**
     * Closes the player's upgrade menu and clears the client screen after each test, so a menu
     * left open by menuOn or by j17 cannot become the target of a later test.
     */
    @AfterEach
    void closeMenu() {
        UpgradeUIHelper.closeMenu(player);
        Minecraft.getInstance().setScreen(null);
    }

    private static ItemStack stack(Item item, int count) {
        return new ItemStack(item, count);
    }

    /**
     * Holds the weapon and puts every material stack into the inventory before the menu opens. The
     * menu that comes back is the one the tests call upgrade, breakthrough, ascend and
     * upgradeSkill on.
     */
    private UpgradeMenu menuOn(ItemStack weapon, ItemStack... materials) {
        hold(weapon);
        for (ItemStack m : materials) player.getInventory().add(m);
        return UpgradeUIHelper.openUpgradeMenu(player);
    }

    /**
     * Compares the entity type with the registered blade type rather than testing the Java class,
     * and scans the whole level. The size of the list therefore counts every blade alive in the
     * level, not only the player's.
     */
    private List<Entity> blades() {
        return level.getAllEntities().stream().filter(e -> e.getType() == ModEntities.TIANLANG_BLADE.get()).toList();
    }

    /**
     * Counts all katana swing payloads delivered so far, including those from earlier steps.
     * Callers compare the count before and after an action rather than rely on an absolute value.
     */
    private long swings() {
        return PacketDistributor.DELIVERED.stream().filter(d -> d.payload() instanceof ServerboundKatanaSwingPayload).count();
    }

    @Test
    void j11_upgradeLevelSetsHandAttackAndCrit() {
        // Attack and crit are read as baselines here, and every later check adds to them. The
        // bonuses are asserted only after a tick, which is when the held weapon's contribution
        // shows up in the attribute values.
        ticks(1);
        double attack0 = player.getAttributeValue(Attributes.ATTACK_DAMAGE);
        double crit0 = player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_CHANCE);
        ItemStack tachi = stack(ModItems.TACHI.get(), 1);
        hold(tachi);
        ticks(1);
        assertEquals(attack0 + 32, player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
        assertEquals(crit0 + 14, player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_CHANCE), 1e-6);

        ObjKatanaItem katana = (ObjKatanaItem) tachi.getItem();
        for (int i = 0; i < 5; i++) assertTrue(katana.tryUpgrade(player.getMainHandItem(), player));
        ticks(1);
        // Five upgrades add 2.5 to both values, so 0.5 per level: attack goes from +32 to +34.5
        // and crit from +14 to +16.5.
        assertEquals(attack0 + 34.5, player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
        assertEquals(crit0 + 16.5, player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_CHANCE), 1e-6);

        // The off hand is checked both ways. Holding Tianlang there must not add attack, and
        // emptying the off hand again must not remove the main hand's bonus.
        player.setItemInHand(InteractionHand.OFF_HAND, stack(ModItems.TIANLANG.get(), 1));
        ticks(1);
        assertEquals(attack0 + 34.5, player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6, "off hand adds nothing");
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        ticks(1);
        assertEquals(attack0 + 34.5, player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6, "main hand's bonus kept");
        assertEquals(crit0 + 16.5, player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_CHANCE), 1e-6);
    }

    @Test
    void j12_menuLevelsBreaksThroughAscendsAndRaisesSkills() {
        // The stacks given are exactly what the whole run costs, because the combined count of all
        // five items must be zero at the end.
        UpgradeMenu menu = menuOn(stack(ModItems.YINGDA.get(), 1),
                stack(ModItems.WEAPON_MATERIAL_4.get(), 20), stack(ModItems.WEAPON_BREAKTHROUGH_CORE_LOW.get(), 8),
                stack(ModItems.NUT.get(), 10), stack(ModItems.INVERSE_FRAGMENT_DAWN.get(), 1),
                stack(ModItems.SKILL_POINT.get(), 17));
        ItemStack sword = player.getMainHandItem();
        ObjKatanaItem katana = (ObjKatanaItem) sword.getItem();

        for (int i = 0; i < 10; i++) assertTrue(menu.upgrade());
        assertEquals(10, katana.getUpgradeStats(sword).orElseThrow().level);
        // Attack rises linearly from 48 at level 0 to 445 at the level cap of 45 (the 48-445 range
        // in j14). At level 10 that gives 48 + 397 × 10 / 45 ≈ 136.22.
        assertEquals(48 + 397 * 10 / 45.0, katana.getAttack(sword), 1e-6);
        // A breakthrough moves the stage from 1 to 2 and resets the level to 0. That is why the
        // level is checked again right after it.
        assertTrue(menu.breakthrough());
        assertEquals(2, katana.getUpgradeStats(sword).orElseThrow().stage);
        assertEquals(0, katana.getUpgradeStats(sword).orElseThrow().level);
        assertTrue(menu.ascend());
        assertEquals(1, katana.getAscension(sword));
        for (int i = 0; i < 17; i++) assertTrue(menu.upgradeSkill(0));
        assertEquals(0, player.getInventory().countItem(ModItems.WEAPON_MATERIAL_4.get())
                + player.getInventory().countItem(ModItems.NUT.get())
                + player.getInventory().countItem(ModItems.WEAPON_BREAKTHROUGH_CORE_LOW.get())
                + player.getInventory().countItem(ModItems.INVERSE_FRAGMENT_DAWN.get())
                + player.getInventory().countItem(ModItems.SKILL_POINT.get()));

        // Skill 0 starts at level 1, so 17 upgrades reach 18. Its multiplier is 1.0 at level 18,
        // while skill 1, which was never raised, stays at 0.5.
        assertEquals(18, katana.getSkillLevel(sword, 0));
        assertEquals(1.0f, katana.skillMultiplier(sword, 0), 1e-6);
        assertEquals(0.5f, katana.skillMultiplier(sword, 1), 1e-6);
        // The description scales the per-hit percentages with the skill level. Level 18 shows
        // exactly twice the level 1 values (40 against 20, 144 against 72), matching the 1.0 and
        // 0.5 multipliers.
        assertEquals("Five-hit combo dealing 40% / 80% / 144% per hit for 1 / 2 / 3 orbs", katana.skillDesc(0, 18));
        assertEquals("Five-hit combo dealing 20% / 40% / 72% per hit for 1 / 2 / 3 orbs", katana.skillDesc(0, 1));
    }

    @Test
    void j13_chipInOffHandRaisesLeap() {
        // Each sword is paired with its own chip: Yingda with the dawn chip, Hongying with the
        // Hongying chip. Using the sword with two chips in the off hand must consume exactly one,
        // raise leap from 0 to 1 and show the confirmation message.
        for (var pair : List.of(List.of(ModItems.YINGDA.get(), ModItems.ASCENSION_CHIP_DAWN.get()),
                List.of(ModItems.HONGYING.get(), ModItems.ASCENSION_CHIP_HONGYING.get()))) {
            hold(stack(pair.get(0), 1));
            player.setItemInHand(InteractionHand.OFF_HAND, stack(pair.get(1), 2));
            ItemStack sword = player.getMainHandItem();
            player.gameMode.useItem(player, level, sword, InteractionHand.MAIN_HAND);
            assertEquals(1, ((ObjKatanaItem) sword.getItem()).getLeap(player.getMainHandItem()));
            assertEquals(1, player.getOffhandItem().getCount());
            assertEquals("Leap raised to 1", player.displayedMessages.get(player.displayedMessages.size() - 1).getString());
        }
    }

    @Test
    void j14_tooltipShowsRankAscensionLeapAndStats() {
        ItemStack sword = stack(ModItems.YINGDA.get(), 1);
        ObjKatanaItem katana = (ObjKatanaItem) sword.getItem();
        // Ascension 2 is expected to show as "SSS", leap 3 as "3/54", and five upgrades as "Level:
        // 5/10" in stage 1 of 5.
        katana.setAscension(sword, 2);
        katana.setLeap(sword, 3);
        for (int i = 0; i < 5; i++) katana.tryUpgrade(sword, player);

        List<String> lines = tooltip(sword);
        // The stat lines follow the level formula with rounding. Attack 48 + 397 × 5 / 45 ≈ 92.1
        // shows as 92, and crit 23 + 203 × 5 / 45 ≈ 45.6 shows as 46.
        assertTrue(lines.containsAll(List.of("⭐⭐⭐⭐⭐⭐", "Ascension: SSS", "Leap: 3/54", "Press Z to toggle combat mode",
                "Type: Tachi  Level cap: 45", "Attack: 92 (48-445)", "Crit: 46 (23-226)", "Stage: 1/5", "Level: 5/10")),
                lines.toString());
        // No tooltip line may still contain the icy_punishing. key prefix, which means every line
        // was resolved to text.
        assertTrue(lines.stream().noneMatch(l -> l.contains("icy_punishing.")), lines.toString());
    }

    @Test
    void j15_attackClickSweepsMobsInFrontOnly() {
        hold(stack(ModItems.TACHI.get(), 1));
        // Two zombies stand in front of the player, one of them off to the side at x -0.7, and one
        // stands behind at z -2.5. The click must hit only the two in front.
        Zombie front = zombie(100, 0, 0, 2);
        Zombie frontSide = zombie(100, -0.7, 0, 3);
        Zombie behind = zombie(100, 0, 0, -2.5);
        ticks(20);
        float damage = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);

        Minecraft.getInstance().options.keyAttack.click();
        ticks(1);
        for (Zombie hit : List.of(front, frontSide)) {
            // Each mob in front loses exactly the player's attack damage from one click and gets a
            // positive z velocity. The mob behind keeps its full health and zero movement.
            assertEquals(100 - damage, hit.getHealth(), 1e-3);
            assertTrue(hit.getDeltaMovement().z > 0, "knocked forward");
        }
        assertEquals(100, behind.getHealth());
        assertEquals(Vec3.ZERO, behind.getDeltaMovement());
    }

    @Test
    void j16_tianlangBladeFollowsAndStrikesKyuujiCallsLightning() {
        Zombie near = zombie(100, 3, 0, 0);
        player.setItemInHand(InteractionHand.OFF_HAND, stack(ModItems.TIANLANG.get(), 1));
        ticks(10);
        // Ten ticks after Tianlang goes into the off hand there is exactly one blade. It hovers
        // about (0.9, 2.3, -1.4) from the player at the origin, and it has already struck the
        // zombie 3 blocks away once for the player's attack damage.
        assertEquals(1, blades().size());
        TianlangBladeEntity blade = (TianlangBladeEntity) blades().get(0);
        assertTrue(blade.position().distanceTo(new Vec3(0.9, 2.3, -1.4)) < 0.15, blade.position().toString());
        assertEquals(100 - player.getAttributeValue(Attributes.ATTACK_DAMAGE), near.getHealth(), 1e-3);
        player.moveTo(40, 0, 40);
        ticks(10);
        // After the player moves to (40, 0, 40), the blade keeps the same offset: 40 + 0.9, 2.3
        // and 40 - 1.4. The tolerance of 0.15 allows for movement still in progress.
        assertTrue(blade.position().distanceTo(new Vec3(40.9, 2.3, 38.6)) < 0.15, blade.position().toString());
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        ticks(1);
        // Emptying the off hand removes the blade within a single tick.
        assertTrue(blades().isEmpty());

        Zombie struck = zombie(200, 40, 0, 42);
        hold(stack(ModItems.KYUUJI.get(), 1));
        ticks(20);
        float attack = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);
        player.getRandom().setSeed(3); // after the crit chance roll, Kyuuji's roll 0.071 < 0.2
        player.attack(struck);
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof LightningBolt));
        // Along with the lightning bolt, the struck zombie loses 1.5 times the attack value. The
        // fixed seed makes that outcome repeatable.
        assertEquals(200 - attack * 1.5f, struck.getHealth(), 1e-3);
    }

    @Test
    void j17_humanityStandsHereOpensUpgradeMenu() {
        ItemStack key = stack(ModItems.HUMANITY_STANDS_HERE.get(), 1);
        hold(key);
        player.setItemInHand(InteractionHand.OFF_HAND, stack(ModItems.TACHI.get(), 1));
        // Using the key item in the main hand opens the menu on the off-hand tachi. assertSame
        // requires the very stack instance in the off hand, not an equal copy.
        player.gameMode.useItem(player, level, key, InteractionHand.MAIN_HAND);
        UpgradeMenu menu = UpgradeUIHelper.getOpenMenu(player);
        assertNotNull(menu);
        assertSame(player.getOffhandItem(), menu.getTarget());
    }

    @Test
    void j30_everyObjItemAndTianlangBladeRender() {
        Minecraft mc = Minecraft.getInstance();
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        // Exactly 35 items register client item extensions. Each is rendered in four display
        // contexts at full packed light 0xF000F0, and none may throw.
        assertEquals(35, mc.itemExtensions.size());
        for (Item item : mc.itemExtensions.keySet()) {
            for (ItemDisplayContext ctx : List.of(ItemDisplayContext.GUI, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND,
                    ItemDisplayContext.THIRD_PERSON_LEFT_HAND, ItemDisplayContext.FIXED)) {
                assertDoesNotThrow(() -> IClientItemExtensions.of(item).getCustomRenderer().renderByItem(new ItemStack(item), ctx,
                        new PoseStack(), buffers, 0xF000F0, OverlayTexture.NO_OVERLAY), item + " " + ctx);
            }
        }
        TianlangBladeEntity blade = new TianlangBladeEntity(ModEntities.TIANLANG_BLADE.get(), GAME.clientLevel);
        blade.setDisplayStack(stack(ModItems.TIANLANG.get(), 1));
        blade.setOwnerEntityId(local.getId());
        GAME.clientLevel.addFreshEntity(blade);
        assertDoesNotThrow(() -> mc.getEntityRenderer(blade).render(blade, 0, 0, new PoseStack(), buffers, 0xF000F0));
        // the blade floats at the same distance from its spot behind the owner whatever the entity's yaw
        local.setYRot(0);
        // With the owner's yaw at 0 and the blade on the owner's position, the reference point
        // (0.9, -1.4) is the same offset j16 checks in the world.
        blade.setPos(local.getX(), local.getY(), local.getZ());
        List<Double> reach = new java.util.ArrayList<>();
        for (float yaw : new float[] {0, 90}) {
            // The buffer is cleared before each render, so the averages below cover only the
            // vertices of that one render.
            buffers.clear();
            mc.getEntityRenderer(blade).render(blade, yaw, 1, new PoseStack(), buffers, 0xF000F0);
            List<BufferBuilder.Vertex> all = buffers.vertices.values().stream().flatMap(List::stream).toList();
            // The reach is the horizontal distance from the mean vertex x and z to the reference
            // point. The test needs it to be equal, within 1e-3, for yaw 0 and yaw 90.
            reach.add(Math.hypot(all.stream().mapToDouble(v -> v.x).average().orElseThrow() - 0.9,
                    all.stream().mapToDouble(v -> v.z).average().orElseThrow() + 1.4));
        }
        assertEquals(reach.get(0), reach.get(1), 1e-3);
    }

    @Test
    void objParserAndRendererDrawQuadsTrianglesAndSkipTheIconGroup() {
        MultiBufferSource.BufferSource buffers = Minecraft.getInstance().renderBuffers().bufferSource();
        buffers.clear();
        new ObjKatanaRenderer(ResourceLocation.fromNamespaceAndPath("tw_weapon_test", "obj/quad.obj"),
                ResourceLocation.fromNamespaceAndPath("tw_weapon_test", "obj/quad.png"))
                .renderByItem(ItemStack.EMPTY, ItemDisplayContext.FIXED, new PoseStack(), buffers, 0xA0, OverlayTexture.NO_OVERLAY);
        List<BufferBuilder.Vertex> all = buffers.vertices.values().stream().flatMap(List::stream).toList();
        // The model yields eight vertices in two groups of four, told apart by light. One group is
        // drawn with the 0xA0 light passed in, the other at full brightness 0xF000F0.
        assertEquals(8, all.size());
        List<BufferBuilder.Vertex> quad = all.stream().filter(v -> v.light == 0xA0).toList();
        List<BufferBuilder.Vertex> lit = all.stream().filter(v -> v.light == 0xF000F0).toList();
        assertEquals(4, quad.size());
        assertEquals(4, lit.size());

        float s = 0.01011378f;
        // Only the third vertex of the 0xA0 quad is checked in full: position, texture coordinates
        // (1, 0.75) and a normal pointing straight down the y axis.
        BufferBuilder.Vertex v3 = quad.get(2);
        assertEquals(0.5f + 20 * s, v3.x, 1e-5);
        assertEquals(0.51f - 10 * s, v3.y, 1e-5);
        assertEquals(0.5f, v3.z, 1e-5);
        assertEquals(1f, v3.u, 1e-6);
        assertEquals(0.75f, v3.v, 1e-6);
        assertEquals(-1f, v3.ny, 1e-5);
        assertEquals(0f, v3.nx, 1e-5);
        // In the full-bright group the fourth vertex repeats the third's position. That is how a
        // three-vertex face fills a four-vertex quad.
        assertEquals(lit.get(2).x, lit.get(3).x);
        assertEquals(lit.get(2).y, lit.get(3).y);
    }

    @Test
    void upgradeBreakthroughAndAscensionRefuseAtLimitsOrWithoutMaterials() {
        UpgradeMenu menu = menuOn(stack(ModItems.TACHI.get(), 1));
        ItemStack tachi = player.getMainHandItem();
        ObjKatanaItem katana = (ObjKatanaItem) tachi.getItem();
        // With nothing in the inventory, both upgrade and ascend must be refused.
        assertFalse(menu.upgrade());
        assertFalse(menu.ascend());
        player.getInventory().add(stack(ModItems.WEAPON_MATERIAL_2.get(), 11));
        player.getInventory().add(stack(ModItems.WEAPON_BREAKTHROUGH_CORE_LOW.get(), 1));
        player.getInventory().add(stack(ModItems.WEAPON_BREAKTHROUGH_CORE_HIGH.get(), 3));
        for (int i = 0; i < 10; i++) assertTrue(menu.upgrade());
        assertFalse(menu.upgrade());
        assertFalse(menu.breakthrough());
        assertEquals(10, katana.getUpgradeStats(tachi).orElseThrow().level);
        // Eleven of the second weapon material pay for ten upgrades and leave one, so each level
        // costs one. The eleventh upgrade is refused at level 10, and a breakthrough is refused
        // here even with a low core held.
        assertEquals(1, player.getInventory().countItem(ModItems.WEAPON_MATERIAL_2.get()));
        for (int i = 0; i < 3; i++) assertTrue(menu.ascend());
        // Three ascends succeed and the fourth is refused at ascension 3, while one high core is
        // still in the inventory.
        assertFalse(menu.ascend());
        assertEquals(3, katana.getAscension(tachi));
        assertEquals(1, player.getInventory().countItem(ModItems.WEAPON_BREAKTHROUGH_CORE_HIGH.get()));

        // The menu is switched to a new Hugotou stack. Later checks read menu.getTarget(), because
        // that stack never enters the player's hands.
        menu.setTarget(stack(ModItems.HUGOTOU.get(), 1));
        player.getInventory().add(stack(ModItems.WEAPON_MATERIAL_2.get(), 19));
        for (int i = 0; i < 10; i++) assertTrue(menu.upgrade());
        assertFalse(menu.breakthrough());
        // After ten more upgrades the Hugotou's breakthrough is refused, so it stays in stage 1.
        assertEquals(1, katana.getUpgradeStats(menu.getTarget()).orElseThrow().stage);
    }

    @Test
    void leapStopsAt54AndTakesOnlyItsOwnChip() {
        hold(stack(ModItems.YINGDA.get(), 1));
        ItemStack sword = player.getMainHandItem();
        ObjKatanaItem katana = (ObjKatanaItem) sword.getItem();
        player.setItemInHand(InteractionHand.OFF_HAND, stack(ModItems.ASCENSION_CHIP_HONGYING.get(), 3));
        // A Hongying chip does nothing for Yingda: leap stays 0 and all three chips remain.
        player.gameMode.useItem(player, level, sword, InteractionHand.MAIN_HAND);
        assertEquals(0, katana.getLeap(sword));
        assertEquals(3, player.getOffhandItem().getCount());

        player.setItemInHand(InteractionHand.OFF_HAND, stack(ModItems.ASCENSION_CHIP_DAWN.get(), 3));
        katana.setLeap(sword, 53);
        player.gameMode.useItem(player, level, sword, InteractionHand.MAIN_HAND);
        player.gameMode.useItem(player, level, sword, InteractionHand.MAIN_HAND);
        // From leap 53 the first use reaches 54 and spends one chip. The second use is refused at
        // the maximum without spending a chip, so two chips remain and the last message reports
        // the cap.
        assertEquals(54, katana.getLeap(sword));
        assertEquals(2, player.getOffhandItem().getCount());
        assertEquals("Leap is already at the maximum (54)",
                player.displayedMessages.get(player.displayedMessages.size() - 1).getString());
    }

    @Test
    void swingWithoutKatanaDoesNothing() {
        Zombie front = zombie(100, 0, 0, 2);
        ticks(20);
        long before = swings();
        Minecraft.getInstance().options.keyAttack.click();
        ticks(1);
        assertEquals(before, swings());
        // The tachi goes into local's main hand, not player's. The click then sends exactly one
        // swing payload, yet the zombie in front keeps all 100 health.
        local.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.TACHI.get(), 1));
        Minecraft.getInstance().options.keyAttack.click();
        ticks(1);
        assertEquals(before + 1, swings());
        assertEquals(100, front.getHealth());
    }
}
