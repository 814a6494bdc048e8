/*
 * Exercises the katana skill system end to end: keys pressed on the client, the server-side
 * SkillState they change, damage dealt to a spawned zombie, and the state synced back into
 * ClientSkillCache. Most tests enter combat mode with a katana, set orbs or energy directly on the
 * server state, press a key for one tick, then compare the zombie's health against the player's
 * attack damage times the multipliers named in the comments and BONUS. The client cache and
 * delivered packets are reset before each test. After each test the katana is put away and every
 * tracked key is released and drained of queued clicks, so no press leaks into the next test. The
 * last two tests round-trip the NBT codec and the network payload codec.
 */
package com.renvadex;

import static com.renvadex.skill.SignalOrb.BLUE;
import static com.renvadex.skill.SignalOrb.RED;
import static com.renvadex.skill.SignalOrb.SWORD;
import static com.renvadex.skill.SignalOrb.YELLOW;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvadex.client.ClientSkillCache;
import com.renvadex.client.SkillKeyMappings;
import com.renvadex.item.ObjKatanaItem;
import com.renvadex.network.ClientboundSkillStatePayload;
import com.renvadex.network.ServerboundKatanaHoldPayload;
import com.renvadex.registry.ModEffects;
import com.renvadex.registry.ModItems;
import com.renvadex.skill.SignalOrb;
import com.renvadex.skill.SkillState;
import com.renvadex.skill.SkillUtils;

import java.lang.reflect.RecordComponent;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SkillTest extends PlayerScene {
    /**
     * Every cast-damage assertion multiplies by this, while the normal-attack check in j22 does
     * not, so a change to the handler's bonus must be mirrored here.
     */
    private static final float BONUS = 1.2F; // SkillCombatHandler.CLASS_EXTRA_BONUS

    @BeforeEach
    void freshClientCache() {
        // a freshly joined client has had no skill state from the server yet
        ClientSkillCache.holdingSkillWeapon = false;
        ClientSkillCache.combatMode = false;
        // Cleared so the packet check in j23 only sees packets sent during the current test.
        PacketDistributor.DELIVERED.clear();
    }

    @AfterEach
    void putKatanaAwayAndReleaseKeys() {
        Minecraft.getInstance().options.keyAttack.setDown(false);
        hold(ItemStack.EMPTY);
        ticks(2);
        for (KeyMapping k : keys()) {
            k.setDown(false);
            // consumeClick returns true once per queued click; draining the queue stops a click
            // left from one test being handled at the start of the next.
            while (k.consumeClick()) { }
        }
        ClientSkillCache.holdingSkillWeapon = false;
        ClientSkillCache.combatMode = false;
    }

    private static List<KeyMapping> keys() {
        var o = Minecraft.getInstance().options;
        // Every key a test may press: the two skill keys, Shift for dodge, attack for katana
        // holds, and the hotbar keys that select orbs.
        List<KeyMapping> all = new java.util.ArrayList<>(List.of(SkillKeyMappings.COMBAT, SkillKeyMappings.ULT, o.keyShift, o.keyAttack));
        all.addAll(List.of(o.keyHotbarSlots));
        return all;
    }

    private static KeyMapping hotbar(int i) {
        return Minecraft.getInstance().options.keyHotbarSlots[i];
    }

    private static ItemStack katana(net.neoforged.neoforge.registries.DeferredHolder<net.minecraft.world.item.Item, net.minecraft.world.item.Item> item) {
        return new ItemStack(item.get());
    }

    private SkillState state() {
        return SkillUtils.state(player);
    }

    /**
     * Replaces the orb list in place on the server-side state, so a test can start from an exact
     * orb order.
     */
    private void setOrbs(SignalOrb... orbs) {
        state().getOrbs().clear();
        state().getOrbs().addAll(List.of(orbs));
    }

    /**
     * Read after the katana is held, so expected damage uses the attack value in effect while it
     * is in hand.
     */
    private float attack() {
        return (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);
    }

    @Test
    void j18_combatKeyTogglesCombatModeWithThreeOrbsAndSyncsIt() {
        hold(katana(ModItems.HONGLIAN));
        // One tick lets the server see the katana and sync holdingSkillWeapon to the client before
        // the combat key is tried.
        ticks(1);
        assertTrue(ClientSkillCache.holdingSkillWeapon);
        press(SkillKeyMappings.COMBAT);
        assertTrue(state().isCombatMode());
        // Entering combat mode grants three orbs, and the client snapshot must match them in
        // order.
        assertEquals(3, state().getOrbs().size());
        assertTrue(ClientSkillCache.combatMode);
        assertEquals(state().getOrbs(), ClientSkillCache.orbsSnapshot());
    }

    @Test
    void j19_orbKeyConsumesTheRunAndCastsThatColour() {
        enterCombat(katana(ModItems.HONGLIAN));
        Zombie z = zombie(1000, 0, 0, 2);
        // The leading run of two yellows is taken and the blue is left; with energy at 0, the 16
        // gained shows 8 per yellow orb, as the lone-yellow case later confirms.
        setOrbs(YELLOW, YELLOW, BLUE);
        state().setEnergy(0);
        float atk = attack();
        // With atk 10 this expects 1000 - 10 × 3.0 × 0.5 × 1.2 = 982 health left on the zombie two
        // blocks ahead.
        press(hotbar(0));
        assertEquals(List.of(BLUE), state().getOrbs());
        assertEquals(16, state().getEnergy());
        // level-2 yellow (300%) at skill level 1 (x0.5)
        assertEquals(1000 - atk * 3.0F * 0.5F * BONUS, z.getHealth(), 0.01);
        assertEquals(List.of(BLUE), ClientSkillCache.orbsSnapshot());
    }

    @Test
    void j20_ultKeyCastsHonglianUltimateAsItsTextShows() {
        enterCombat(katana(ModItems.HONGLIAN));
        Zombie z = zombie(1000, 0, 0, 2);
        // 100 is exactly Honglian's ultimate cost, as the refusal test at 99 shows, so energy ends
        // at 0.
        state().setEnergy(100);
        float atk = attack();
        press(SkillKeyMappings.ULT);
        assertEquals(0, state().getEnergy());
        // 30 ticks let all six hits land; with atk 10 the expected loss is 10 × (7 + 10) × 0.5 ×
        // 1.2 = 102.
        ticks(30);
        // five slashes of 140% and a final strike of 1000%, at skill level 1 (x0.5)
        assertEquals(1000 - atk * (5 * 1.4F + 10F) * 0.5F * BONUS, z.getHealth(), 0.05);
    }

    @Test
    void j21_dodgeKeyOpensAPerfectDodgeWindowAndRewardsADodgedHit() {
        enterCombat(katana(ModItems.HONGLIAN));
        Zombie z = zombie(20, 0, 0, 2);
        // With no orbs, the two counted after the dodge can only come from the dodge reward.
        setOrbs();
        press(Minecraft.getInstance().options.keyShift);
        float health = player.getHealth();
        // The hit lands inside the window opened by the Shift press, so hurt returns false and
        // health is unchanged.
        assertFalse(player.hurt(level.damageSources().mobAttack(z), 4));
        assertEquals(health, player.getHealth());
        assertEquals(2, state().getOrbs().size());
        assertTrue(player.hasEffect(ModEffects.HYPER_CALCULATION_SPACE));
        assertEquals(2, ClientSkillCache.orbsSnapshot().size());
        // Holding Shift afterwards must not set the client's sneak flag while in combat mode.
        Minecraft.getInstance().options.keyShift.setDown(true);
        ticks(1);
        assertFalse(local.isShiftKeyDown(), "Shift held in combat mode does not sneak");
    }

    @Test
    void honglianBurstLendsOneProjectionAndLosesNoOffhandItem() {
        enterCombat(katana(ModItems.HONGLIAN));
        ItemStack offhand = katana(ModItems.TACHI);
        // A real item in the off hand, which must be back there when the burst ends.
        player.setItemInHand(InteractionHand.OFF_HAND, offhand);
        setOrbs(RED, RED, RED);
        press(hotbar(0));
        // Three reds on the first hotbar key start a burst, which lends a projection into the off
        // hand.
        assertTrue(state().getBurstTicks() > 0);
        // the projection moved into the inventory is taken back before a fresh one is lent
        player.getInventory().items.set(5, player.getOffhandItem());
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        ticks(1);
        // Two Honglians means the main-hand katana plus one lent projection; a third would mean
        // the copy moved into slot 5 was kept.
        assertEquals(2, player.getInventory().countItem(ModItems.HONGLIAN.get()));
        // burst ends with a real item in the off hand and the inventory full: that item drops
        for (int i = 0; i < 36; i++) if (player.getInventory().items.get(i).isEmpty()) player.getInventory().items.set(i, katana(ModItems.YINGDA));
        ItemStack held = katana(ModItems.HONGYING);
        player.setItemInHand(InteractionHand.OFF_HAND, held);
        // A burst with one tick left ends on the next tick.
        state().setBurstTicks(1);
        ticks(1);
        // The original Tachi is back in the off hand, and the Hongying that stood in for it lies
        // in the level as an item entity.
        assertTrue(ItemStack.matches(offhand, player.getOffhandItem()));
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity item && item.getItem().is(ModItems.HONGYING.get())));
        player.getInventory().items.replaceAll(s -> ItemStack.EMPTY);
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
    }

    @Test
    void j22_meleeHitInCombatModeGainsEnergyAndOrbAndAppliesTheNormalAttackModifier() {
        enterCombat(katana(ModItems.HONGLIAN));
        Zombie z = zombie(1000, 0, 0, 2);
        setOrbs();
        state().setEnergy(0);
        // 20 ticks pass before the hit so the attack is not weakened by the attack cooldown that
        // follows switching items.
        ticks(20);
        float atk = attack();
        // With atk 10 the zombie loses 11: only the 10% rage bonus applies, with no BONUS and no
        // skill-level factor.
        player.attack(z);
        // Honglian's rage passive: normal attacks +10% (+5% per stack, none yet)
        assertEquals(1000 - atk * 1.1F, z.getHealth(), 0.01);
        assertEquals(2, state().getEnergy());
        assertEquals(1, state().getOrbs().size());
        assertEquals(1, state().getRageStacks());
    }

    @Test
    void j23_holdingAttackFiresHongyingRushSlash() {
        ItemStack hongying = katana(ModItems.HONGYING);
        ((ObjKatanaItem) hongying.getItem()).setLeap(hongying, 1);
        enterCombat(hongying);
        Zombie z = zombie(1000, 0, 0, 2);
        // One sword stack, which the rush slash must spend.
        state().setSwordStacks(1);
        float atk = attack();
        KeyMapping attackKey = Minecraft.getInstance().options.keyAttack;
        // Holding attack for one tick must send a pressed hold payload to the server, recorded in
        // DELIVERED.
        attackKey.setDown(true);
        ticks(1);
        assertTrue(PacketDistributor.DELIVERED.stream().anyMatch(d -> d.toServer()
                && d.payload() instanceof ServerboundKatanaHoldPayload h && h.pressed()));
        float before = z.getHealth();
        // Clearing invulnerableTime lets the slash's damage land even if an earlier hit set the
        // timer.
        z.invulnerableTime = 0;
        // The stack is still there after 9 more ticks and gone after the 10th, when the slash hits
        // for 300% × BONUS, which is 36 with atk 10.
        ticks(9);
        assertEquals(1, state().getSwordStacks());
        ticks(1);
        assertEquals(0, state().getSwordStacks());
        assertEquals(before - atk * 3.0F * BONUS, z.getHealth(), 0.01);
    }

    @Test
    void j24_skillStateSurvivesDeathSoRegainedLevelsGiveNoNewSkillPoints() {
        // Under the default config, level 20 yields two skill points.
        player.experienceLevel = 20;
        ticks(20);
        assertEquals(2, player.getInventory().countItem(ModItems.SKILL_POINT.get()));
        player.hurt(player.damageSources().generic(), 1000);
        assertTrue(player.isDeadOrDying());
        // respawn returns a new ServerPlayer, so the field is replaced; the carried-over skill
        // state must remember the granted milestones, so reaching level 20 again yields none.
        player = GAME.server.getPlayerList().respawn(player, false);
        player.experienceLevel = 20;
        ticks(40);
        assertEquals(0, player.getInventory().countItem(ModItems.SKILL_POINT.get()));
    }

    @Test
    void hongyingDodgeCooldownCountsDownToZero() {
        enterCombat(katana(ModItems.HONGYING));
        // With Hongying a Shift press starts a 9-tick dodge cooldown, which falls by one each tick
        // to reach 0 exactly 9 ticks later.
        press(Minecraft.getInstance().options.keyShift);
        assertEquals(9, state().getDodgeCooldownTicks());
        ticks(9);
        assertEquals(0, state().getDodgeCooldownTicks());
    }

    @Test
    void skillLevelScalesCastDamageInTheRatioTheSkillTextShows() {
        ObjKatanaItem item = (ObjKatanaItem) ModItems.HONGLIAN.get();
        ItemStack low = new ItemStack(item);
        ItemStack high = new ItemStack(item);
        // The same skill at level 1 on one stack and level 18 on the other.
        item.setSkillLevel(low, 1, 1);
        item.setSkillLevel(high, 1, 18);
        enterCombat(low);
        Zombie z = zombie(1000, 0, 0, 2);
        float lowDamage = yellowCastDamage(low, z);
        float highDamage = yellowCastDamage(high, z);
        // The ratio of the first percentages in the two skill texts must be 0.5, and the measured
        // damage ratio must equal it, so text and damage scale together.
        double shown = firstPercent(item.skillDesc(1, 1)) / firstPercent(item.skillDesc(1, 18));
        assertEquals(0.5, shown, 1e-6);
        assertEquals(shown, lowDamage / highDamage, 1e-4);
    }

    /**
     * Switches weapon, restores the shared zombie to 1000 health, casts one yellow orb and returns
     * the health lost.
     */
    private float yellowCastDamage(ItemStack weapon, Zombie z) {
        hold(weapon);
        ticks(1);
        z.setHealth(1000);
        z.invulnerableTime = 0;
        setOrbs(YELLOW);
        press(hotbar(0));
        return 1000 - z.getHealth();
    }

    private static double firstPercent(String text) {
        // Takes the first number written before a percent sign, so "deals 150% damage" gives 150.
        Matcher m = Pattern.compile("([0-9.]+)%").matcher(text);
        assertTrue(m.find(), text);
        return Double.parseDouble(m.group(1));
    }

    @Test
    void orbKeysConsumeOnlyTheSameColourRunWithinTheHotbar() {
        enterCombat(katana(ModItems.HONGLIAN));
        setOrbs(RED, YELLOW, YELLOW, YELLOW, YELLOW, BLUE);
        // The third hotbar key points inside a run of four yellows; three of them are removed,
        // leaving RED, YELLOW, BLUE.
        press(hotbar(2));
        assertEquals(List.of(RED, YELLOW, BLUE), state().getOrbs()); // at most 3 of the run of 4
        setOrbs(RED, YELLOW, RED, YELLOW, RED, YELLOW, RED, BLUE, BLUE, BLUE);
        // The eighth hotbar key selects the first of three blues at the end of a ten-orb list;
        // only one blue leaves the list.
        press(hotbar(7));
        assertEquals(List.of(RED, YELLOW, RED, YELLOW, RED, YELLOW, RED, BLUE, BLUE), state().getOrbs());
        state().setEnergy(0);
        press(hotbar(1)); // a lone yellow: one orb
        assertEquals(8, state().getEnergy());
        setOrbs(BLUE);
        press(hotbar(3)); // an empty slot
        assertEquals(List.of(BLUE), state().getOrbs());
        hold(katana(ModItems.HONGYING));
        ticks(1);
        setOrbs(SWORD, SWORD, SWORD);
        press(hotbar(0)); // Hongying's sword orbs go one at a time
        assertEquals(List.of(SWORD, SWORD), state().getOrbs());
    }

    @Test
    void combatKeyIsRefusedForFortyTicksAfterAToggle() {
        enterCombat(katana(ModItems.HONGLIAN));
        press(SkillKeyMappings.COMBAT);
        assertTrue(state().isCombatMode());
        // Counting from the entering press, the press below falls on the 39th tick and is refused,
        // and the next falls on the 40th and is accepted.
        ticks(37);
        press(SkillKeyMappings.COMBAT);
        assertTrue(state().isCombatMode());
        press(SkillKeyMappings.COMBAT);
        assertFalse(state().isCombatMode());
        assertFalse(ClientSkillCache.combatMode);
        assertEquals(3, state().getOrbs().size()); // leaving grants nothing
    }

    @Test
    void skillKeysOutsideCombatModeDoNothing() {
        hold(katana(ModItems.HONGLIAN));
        ticks(1);
        setOrbs(YELLOW);
        state().setEnergy(100);
        // Hotbar, ult and Shift presses with the katana held but out of combat must leave orbs,
        // energy, messages and dodge time untouched.
        press(hotbar(0));
        press(SkillKeyMappings.ULT);
        press(Minecraft.getInstance().options.keyShift);
        ticks(1);
        assertEquals(List.of(YELLOW), state().getOrbs());
        assertEquals(100, state().getEnergy());
        assertTrue(player.displayedMessages.isEmpty());
        assertEquals(SkillState.NO_TIME, state().getLastDodgeGameTime());
        // Entering combat after the Shift press shows that press was dropped, not queued for
        // later.
        press(SkillKeyMappings.COMBAT);
        ticks(1);
        assertTrue(state().isCombatMode());
        assertEquals(SkillState.NO_TIME, state().getLastDodgeGameTime(), "the Shift press from before fires no dodge");
    }

    @Test
    void ultimateIsRefusedWithAMessageWhenEnergyIsShort() {
        record Case(net.neoforged.neoforge.registries.DeferredHolder<net.minecraft.world.item.Item, net.minecraft.world.item.Item> item, int cost) { }
        enterCombat(katana(ModItems.HONGLIAN));
        // Each katana's ultimate cost; energy one short must be left unchanged and give exactly
        // one refusal message.
        for (Case c : List.of(new Case(ModItems.HONGLIAN, 100), new Case(ModItems.HONGYING, 85), new Case(ModItems.YINGDA, 50))) {
            hold(katana(c.item()));
            ticks(1);
            // Cleared per case so each check sees only this press's message.
            player.displayedMessages.clear();
            state().setEnergy(c.cost() - 1);
            press(SkillKeyMappings.ULT);
            assertEquals(c.cost() - 1, state().getEnergy(), c.item().getId().toString());
            assertEquals(List.of("Not enough energy for the ultimate"),
                    player.displayedMessages.stream().map(m -> m.getString()).toList());
        }
    }

    @Test
    void superArmourStopsKnockbackAndTheUltLockBlocksAttacksAndKeys() {
        enterCombat(katana(ModItems.HONGYING));
        Zombie z = zombie(1000, 0, 0, 2);
        // While super armour ticks remain, a mob hit leaves delta movement at zero, so no
        // knockback.
        state().setSuperArmorTicks(5);
        player.hurt(level.damageSources().mobAttack(z), 1);
        assertEquals(Vec3.ZERO, player.getDeltaMovement());
        state().setEnergy(85);
        // 85 is Hongying's cost, so the ultimate fires and sets the ult lock.
        press(SkillKeyMappings.ULT);
        assertTrue(state().getUltLockTicks() > 0);
        // 40 ticks later the lock still blocks a direct attack, leaving health unchanged, and a
        // combat key press, leaving combat mode on.
        ticks(40);
        float health = z.getHealth();
        z.invulnerableTime = 0;
        player.attack(z);
        assertEquals(health, z.getHealth());
        press(SkillKeyMappings.COMBAT);
        assertTrue(state().isCombatMode());
    }

    @Test
    void skillStateCodecKeepsTheFieldsAndDefaultsMissingTimes() {
        SkillState s = new SkillState();
        s.getOrbs().addAll(List.of(RED, SWORD, BLUE));
        s.setEnergy(57);
        s.setCombatMode(true);
        s.setLastDodgeGameTime(1234);
        s.setFireRatio(0.15F);
        s.setSwordStacks(2);
        s.setSkillMilestone(3);
        s.setDeployEnergyGranted(true);
        s.setAuraOrbReadyTime(999);
        // Encode then decode; comparing the saved tags means every field set above must survive.
        SkillState back = SkillState.CODEC.decode(SkillState.CODEC.encode(s));
        assertEquals(s.save(), back.save());
        assertEquals(List.of(RED, SWORD, BLUE), back.getOrbs());
        assertEquals(1234, back.getLastDodgeGameTime());
        // An empty tag decodes with last combat time NO_TIME rather than 0.
        assertEquals(SkillState.NO_TIME, SkillState.CODEC.decode(new CompoundTag()).getLastCombatGameTime());
    }

    @Test
    void skillStatePayloadCodecKeepsEveryField() throws Exception {
        // Each numeric argument is distinct, so a swap between two fields changes some component.
        ClientboundSkillStatePayload p = new ClientboundSkillStatePayload(new byte[] {0, 3, 2}, 1, 2, 3, true, false,
                4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        ClientboundSkillStatePayload.STREAM_CODEC.encode(buf, p);
        ClientboundSkillStatePayload back = ClientboundSkillStatePayload.STREAM_CODEC.decode(buf);
        // No readable bytes left means decode consumed exactly what encode wrote.
        assertFalse(buf.isReadable());
        for (RecordComponent c : ClientboundSkillStatePayload.class.getRecordComponents()) {
            // deepEquals compares the byte array component by content rather than by reference.
            assertTrue(Objects.deepEquals(c.getAccessor().invoke(p), c.getAccessor().invoke(back)), c.getName());
        }
        ClientSkillCache.update(back);
        assertEquals(List.of(RED, SWORD, BLUE), ClientSkillCache.orbsSnapshot());
        // These values pin down which payload field feeds each cache getter.
        assertEquals(6, ClientSkillCache.dodgeCooldownTicks());
        assertEquals(12, ClientSkillCache.ultEnergyCost());
        assertEquals(19, ClientSkillCache.ultSwordTicks());
    }
}
