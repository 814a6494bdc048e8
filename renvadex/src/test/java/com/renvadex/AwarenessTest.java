/*
 * Tests awareness pieces, which are items placed in curios slots named "awareness_1" to
 * "awareness_6" or held in a hand. It checks that their base stats come and go with the item, that
 * set bonuses follow the piece count, and that distance-, crit- and heal-triggered effects apply
 * and expire on their tick timers. It also checks tooltip text and portraits. The player, level,
 * zombies, tick stepping and tooltip lines come from PlayerScene. Several tests read the static
 * maps in AwarenessEffectHandler directly, so the handler's keys and tick counts are part of what
 * is tested.
 */
package com.renvadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icylib.client.TooltipPortraitRenderer;
import com.icylib.damage.DamageTypeHelper;
import com.icylib.damage.IcyDamageTypes;
import com.icylib.init.ModAttributes;
import com.renvadex.core.AwarenessItem;
import com.renvadex.event.AwarenessEffectHandler;
import com.renvadex.registry.ModEffects;
import com.renvadex.registry.ModItems;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

class AwarenessTest extends PlayerScene {

    /**
     * Looks a piece up by registry id in the icy_punishing namespace, built as
     * "<set>_awareness_<n>"; for example, piece("edison", 1) resolves "edison_awareness_1". The
     * number n is also the slot number used by wear and takeOff.
     */
    static ItemStack piece(String set, int n) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("icy_punishing", set + "_awareness_" + n));
        return new ItemStack(item);
    }

    /**
     * orElseThrow makes a test fail at once if the player has no curios inventory, instead of
     * letting it go on with a null handler.
     */
    ICuriosItemHandler curios() {
        return CuriosApi.getCuriosInventory(player).orElseThrow();
    }

    void wear(String set, int... pieces) {
        // Each piece n goes into index 0 of slot "awareness_n", and the setStack result is
        // asserted, so a piece the slot refuses fails the test.
        for (int n : pieces) assertTrue(curios().setStack("awareness_" + n, 0, piece(set, n)));
    }

    boolean hasModifier(Holder<Attribute> attribute, String id) {
        // Set bonuses are found by their modifier id, such as "mernie_4pc", in the icy_punishing
        // namespace.
        return player.getAttribute(attribute).getModifier(ResourceLocation.fromNamespaceAndPath("icy_punishing", id)) != null;
    }

    double attack() {
        return player.getAttributeValue(Attributes.ATTACK_DAMAGE);
    }

    /** Health a zombie loses from one hit of the given amount dealt by the player. */
    float hitFromPlayer(Zombie z, float amount) {
        // The result is health before minus health after, so it already includes every bonus or
        // reduction the worn sets add to the raw amount. Resetting invulnerableTime first stops
        // invulnerability frames from an earlier hit in the same tick from swallowing this one.
        float before = z.getHealth();
        z.invulnerableTime = 0;
        z.hurt(player.damageSources().playerAttack(player), amount);
        return before - z.getHealth();
    }

    /** A vanilla critical hit: the player falling, with a full attack charge. */
    void vanillaCrit(Zombie target) {
        // Ten ticks let the attack charge refill, and a positive fall distance while off the
        // ground is the falling condition vanilla checks for a critical hit.
        ticks(10);
        target.invulnerableTime = 0;
        player.fallDistance = 1;
        player.setOnGround(false);
        player.attack(target);
    }

    void takeOff(int... pieces) {
        // Unlike wear, the setStack result is not checked here.
        for (int n : pieces) curios().setStack("awareness_" + n, 0, ItemStack.EMPTY);
    }

    @Test
    void j02_wornPiecesGrantBaseStatsUntilTakenOff() {
        // Baselines are taken before anything is worn, so every assertion compares a delta and
        // does not depend on the scene's starting stats.
        double health = player.getMaxHealth(), crit = player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_CHANCE);
        double atk = attack(), def = player.getAttributeValue(ModAttributes.DEFENSE);
        wear("mernie", 1);
        wear("pavty", 4);
        // The expected deltas are the two pieces' stats added together: +52 health, +2 crit
        // chance, +6 attack and +11 defense.
        assertEquals(health + 52, player.getMaxHealth(), 1e-6);
        assertEquals(crit + 2, player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_CHANCE), 1e-6);
        assertEquals(atk + 6, attack(), 1e-6);
        assertEquals(def + 11, player.getAttributeValue(ModAttributes.DEFENSE), 1e-6);
        // Emptying both slots must take every one of those modifiers off again.
        curios().setStack("awareness_1", 0, ItemStack.EMPTY);
        curios().setStack("awareness_4", 0, ItemStack.EMPTY);
        assertEquals(health, player.getMaxHealth(), 1e-6);
        assertEquals(crit, player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_CHANCE), 1e-6);
        assertEquals(atk, attack(), 1e-6);
        assertEquals(def, player.getAttributeValue(ModAttributes.DEFENSE), 1e-6);
    }

    @Test
    void j03_setBonusesFollowThePieceCount() {
        double health = player.getMaxHealth(), atk = attack();
        wear("mernie", 1);
        // A single piece meets no set bonus, so attack must not change.
        assertEquals(atk, attack(), 1e-6);
        wear("mernie", 2);
        assertEquals(atk + 10, attack(), 1e-6);
        // With four mernie pieces the test expects base + 3 × 52 + 50 = base + 206 health and base
        // + 10 + 4 = base + 14 attack.
        assertEquals(health + 2 * 52, player.getMaxHealth(), 1e-6);
        wear("mernie", 3, 4);
        assertEquals(atk + 10 + 4, attack(), 1e-6);
        assertEquals(health + 3 * 52 + 50, player.getMaxHealth(), 1e-6);
    }

    @Test
    void j03_takingPiecesOffKeepsTheBonusesTheRestMeet() {
        wear("mernie", 1, 2, 3, 4, 5, 6);
        // Going from six pieces to five must leave the 4-piece bonus in place; only when two
        // pieces remain is it removed, while the 2-piece bonus stays.
        curios().setStack("awareness_6", 0, ItemStack.EMPTY);
        assertTrue(hasModifier(Attributes.MAX_HEALTH, "mernie_4pc"), "five pieces keep the 4-piece bonus");
        curios().setStack("awareness_5", 0, ItemStack.EMPTY);
        curios().setStack("awareness_4", 0, ItemStack.EMPTY);
        curios().setStack("awareness_3", 0, ItemStack.EMPTY);
        assertFalse(hasModifier(Attributes.MAX_HEALTH, "mernie_4pc"));
        assertTrue(hasModifier(Attributes.ATTACK_DAMAGE, "mernie_2pc"), "two pieces keep the 2-piece bonus");
    }

    @Test
    void j03_proximitySetsChangeDamageByDistance() {
        // The near zombie stands 1.5 blocks away and the far one 6 blocks away, which puts them on
        // opposite sides of both the 2-block and 3-block limits checked below. Their 1000 health
        // keeps every test hit from killing them.
        double x = player.getX(), y = player.getY(), z = player.getZ();
        Zombie near = zombie(1000, x + 1.5, y, z);
        Zombie far = zombie(1000, x + 6, y, z);
        wear("pavty", 1, 2);
        assertEquals(10.3F, hitFromPlayer(near, 10), 1e-3, "pavty 2pc: melee hits +3%");
        assertEquals(10.0F, hitFromPlayer(far, 10), 1e-3, "pavty 2pc: no bonus beyond 2 blocks");
        wear("pavty", 3, 4);
        float before = player.getHealth();
        player.invulnerableTime = 0;
        // The damage source names the near zombie as the attacker, which is what the 4-piece
        // distance check looks at: 10 × 0.97 = 9.7.
        player.hurt(near.damageSources().mobAttack(near), 10);
        assertEquals(9.7F, before - player.getHealth(), 1e-3, "pavty 4pc: 3% less from a near attacker");
        // The pavty pieces come off first so their near-range bonus cannot mix with the pamelie
        // checks.
        takeOff(1, 2, 3, 4);
        wear("pamelie", 1, 2);
        assertEquals(10.3F, hitFromPlayer(far, 10), 1e-3, "pamelie 2pc: ranged hits beyond 3 blocks +3%");
        assertEquals(10.0F, hitFromPlayer(near, 10), 1e-3, "pamelie 2pc: no bonus within 3 blocks");
    }

    @Test
    void j04_edisonCritRaisesCritDamageAndLaterHits() {
        wear("edison", 1, 2, 3, 4);
        double critAdd = player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_MULTIPLIER_ADD);
        Zombie target = zombie(1000, player.getX() + 1, player.getY(), player.getZ());
        vanillaCrit(target);
        // The crit is expected to deal 10 × 1.5 × 1.05 = 15.75, leaving 984.25 health.
        assertEquals(1000 - 10 * 1.5F * 1.05F, target.getHealth(), 1e-3);
        assertEquals(critAdd + 0.05, player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_MULTIPLIER_ADD), 1e-9);
        assertEquals(10.5F, hitFromPlayer(target, 10), 1e-3, "within 5 s of the crit");
        // A hundred ticks are 5 s at 20 ticks per second, which ends the edison bonus.
        ticks(100);
        assertEquals(10.0F, hitFromPlayer(target, 10), 1e-3, "bonus over after 5 s");
    }

    @Test
    void j04_critStacksGrowWhileWornAndGoWithTheSet() {
        Zombie target = zombie(1000, player.getX() + 1, player.getY(), player.getZ());
        double critAdd = player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_MULTIPLIER_ADD);
        wear("edison", 1, 2, 3);
        // Each crit adds 0.05 to the additive crit multiplier, so two crits give +0.10.
        vanillaCrit(target);
        vanillaCrit(target);
        assertEquals(critAdd + 0.10, player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_MULTIPLIER_ADD), 1e-9);
        takeOff(3);
        assertEquals(critAdd + 0.10, player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_MULTIPLIER_ADD), 1e-9, "two pieces keep the stacks");
        takeOff(1, 2);
        assertEquals(critAdd, player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_MULTIPLIER_ADD), 1e-9);

        double mult = player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_MULTIPLIER_MULTIPLY);
        wear("nimitiz", 1, 2, 3, 4);
        vanillaCrit(target);
        vanillaCrit(target);
        assertEquals(mult * 1.05 * 1.05, player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_MULTIPLIER_MULTIPLY), 1e-9);
        // Dropping from four nimitiz pieces to three must remove the multiplicative stacks, 1.05 ×
        // 1.05 = 1.1025, at once.
        takeOff(4);
        assertEquals(mult, player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_MULTIPLIER_MULTIPLY), 1e-9);
    }

    @Test
    void j04_critSetsCountOnlyCritsAndHannaRearmsAfterItsCooldown() {
        Zombie target = zombie(1000, player.getX() + 1, player.getY(), player.getZ());
        wear("darwin", 1, 2);
        // The darwin set is observed only through darwinCritStacks, which is keyed by the player.
        AttributeInstance critChance = player.getAttribute(ModAttributes.CRITICAL_STRIKE_CHANCE);
        critChance.setBaseValue(-critChance.getValue()); // cancels the pieces' crit chance
        ticks(10);
        player.attack(target);
        assertFalse(AwarenessEffectHandler.darwinCritStacks.containsKey(player), "crit chance 0: a plain hit is no crit");
        // A base of 100 makes an ordinary, non-falling hit a crit, so the second attack must add a
        // darwin entry.
        critChance.setBaseValue(100);
        ticks(10);
        player.attack(target);
        assertTrue(AwarenessEffectHandler.darwinCritStacks.containsKey(player), "crit chance 100: an ordinary hit crits");
        takeOff(1, 2);

        wear("hanna", 1, 2, 3, 4);
        ticks(10);
        player.attack(target);
        assertTrue(player.hasEffect(ModEffects.HYPER_CALCULATION_SPACE));
        player.removeEffect(ModEffects.HYPER_CALCULATION_SPACE);
        // Twelve hundred ticks are 60 s; the test only needs hanna's cooldown to be over by then.
        ticks(1200);
        player.attack(target);
        assertTrue(player.hasEffect(ModEffects.HYPER_CALCULATION_SPACE), "hanna 4pc: ready again after its cooldown");
    }

    @Test
    void j04_mobDebuffsEndWithTheirTimer() {
        Zombie target = zombie(1000, player.getX() + 1, player.getY(), player.getZ());
        // Debuffs change the target's attribute base values directly, so each check reads
        // getBaseValue, and the restored values are 100 for defense and 1.0 for each resistance.
        target.getAttribute(ModAttributes.DEFENSE).setBaseValue(100);
        wear("voltaire", 1, 2, 3, 4);
        wear("goroda", 5, 6);
        GAME.joinPlayer("second"); // a second player online does not speed the timers up
        hitFromPlayer(target, 1);
        assertEquals(90, target.getAttribute(ModAttributes.DEFENSE).getBaseValue(), 1e-9, "voltaire 2pc: defense -10%");
        assertEquals(0.94, target.getAttribute(ModAttributes.ELEMENTAL_RESISTANCE).getBaseValue(), 1e-9, "goroda 2pc: -0.06");
        // Three mob hits on the player are expected to leave two layers of 0.15, so universal
        // resistance drops from 1.0 to 0.7.
        for (int i = 0; i < 3; i++) {
            player.invulnerableTime = 0;
            player.hurt(level.damageSources().mobAttack(target), 1);
        }
        assertEquals(0.7, target.getAttribute(ModAttributes.UNIVERSAL_RESISTANCE).getBaseValue(), 1e-9, "voltaire 4pc: two layers of 0.15");
        // At 99 ticks the goroda debuff is still on; one more tick makes 100 ticks, or 5 s, and
        // restores it.
        ticks(99);
        assertEquals(0.94, target.getAttribute(ModAttributes.ELEMENTAL_RESISTANCE).getBaseValue(), 1e-9);
        ticks(1);
        assertEquals(1.0, target.getAttribute(ModAttributes.ELEMENTAL_RESISTANCE).getBaseValue(), 1e-9, "after 5 s");
        // Forty more ticks make 140 ticks, or 7 s, since the hits, by which the voltaire debuffs
        // must be gone.
        ticks(40);
        assertEquals(100, target.getAttribute(ModAttributes.DEFENSE).getBaseValue(), 1e-9, "after the 7 s the last hit set");
        assertEquals(1.0, target.getAttribute(ModAttributes.UNIVERSAL_RESISTANCE).getBaseValue(), 1e-9);
        takeOff(1, 2, 3, 4, 5, 6);

        wear("catherine", 1, 2);
        vanillaCrit(target);
        assertEquals(0.8, target.getAttribute(ModAttributes.PHYSICAL_RESISTANCE).getBaseValue(), 1e-9, "catherine 2pc: -0.2");
        // Moving the player 40 blocks away checks that the timer still restores the target's value
        // when the player is far from it.
        player.setPos(player.getX() + 40, player.getY(), player.getZ());
        ticks(160);
        assertEquals(1.0, target.getAttribute(ModAttributes.PHYSICAL_RESISTANCE).getBaseValue(), 1e-9, "restored 40 blocks away");
        takeOff(1, 2);

        wear("einsteinna", 1, 2);
        target.invulnerableTime = 0;
        // The source is fire damage from the player, which is what triggers the einsteinna 2-piece
        // debuff; 160 ticks, or 8 s, later it must be restored.
        target.hurt(DamageTypeHelper.createDamageSource(player, IcyDamageTypes.FIRE), 1);
        assertEquals(0.85, target.getAttribute(ModAttributes.FIRE_RESISTANCE).getBaseValue(), 1e-9, "einsteinna 2pc: -0.15");
        ticks(160);
        assertEquals(1.0, target.getAttribute(ModAttributes.FIRE_RESISTANCE).getBaseValue(), 1e-9);
    }

    @Test
    void j04_aliceTwoPieceRaisesHealing() {
        wear("alice", 1, 2);
        player.setHealth(10);
        player.heal(4);
        // A 4-point heal raised by 15% gives 4.6, so 10 health becomes 14.6.
        assertEquals(14.6F, player.getHealth(), 1e-3, "alice 2pc: healing +15%");
    }

    @Test
    void j04_timedBuffsEndWithTheirTimerOrEffect() {
        wear("guiney", 1, 2);
        double fire = player.getAttributeValue(ModAttributes.FIRE_RESISTANCE);
        player.setHealth(10);
        player.heal(2);
        // One tick passes before the check, giving the buff set by the heal its chance to be
        // applied.
        ticks(1);
        assertEquals(fire * 1.1, player.getAttributeValue(ModAttributes.FIRE_RESISTANCE), 1e-6, "guiney 2pc: +10% after a heal");
        ticks(100);
        assertEquals(fire, player.getAttributeValue(ModAttributes.FIRE_RESISTANCE), 1e-6, "buff over after 5 s");

        // Guiney pieces 1 and 2 stay on, so boudica fills slots 3 to 6 beside them.
        wear("boudica", 3, 4, 5, 6);
        ticks(1);
        double atk = attack();
        // The effect lasts 10 ticks; the 20 ticks below outlast it, so the attack bonus must end
        // with it.
        player.addEffect(new MobEffectInstance(ModEffects.HYPER_CALCULATION_SPACE, 10));
        ticks(1);
        assertEquals(atk * 1.05, attack(), 1e-6, "boudica 4pc: +5% attack in Hyper Calculation Space");
        ticks(20);
        assertEquals(atk, attack(), 1e-6, "bonus over with the effect");
    }

    @Test
    void j04_wornSetBonusesGoWithTheSet() {
        double mult = player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_MULTIPLIER_MULTIPLY);
        double chance = player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_CHANCE);
        wear("hanna", 1, 2, 3, 4);
        // Each check waits a tick so that worn and removed sets can take effect before the values
        // are read.
        ticks(1);
        assertEquals(mult * 1.25, player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_MULTIPLIER_MULTIPLY), 1e-6);
        takeOff(1, 2, 3, 4);
        ticks(1);
        assertEquals(mult, player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_MULTIPLIER_MULTIPLY), 1e-6);
        assertEquals(chance, player.getAttributeValue(ModAttributes.CRITICAL_STRIKE_CHANCE), 1e-6);
    }

    @Test
    void j04_aikeExtraHitIsReadyAgainAfterEightSeconds() {
        wear("aike", 1, 2, 3, 4);
        Zombie target = zombie(1000, player.getX() + 1, player.getY(), player.getZ());
        Runnable hitUntilExtraHit = () -> {
            // The loop stops as soon as the target's UUID enters aikeElementalCooldown, which
            // marks that the extra hit landed; the cap of 200 hits keeps it from looping forever
            // if the hit never comes.
            for (int i = 0; i < 200 && !AwarenessEffectHandler.aikeElementalCooldown.containsKey(target.getUUID()); i++) {
                target.invulnerableTime = 0;
                target.hurt(DamageTypeHelper.createDamageSource(player, IcyDamageTypes.FIRE), 1);
            }
        };
        hitUntilExtraHit.run();
        // The cooldown is stored as 160 ticks, which is 8 s, and its entry must be removed once
        // those ticks have run.
        assertEquals(160, AwarenessEffectHandler.aikeElementalCooldown.get(target.getUUID()));
        ticks(160);
        assertFalse(AwarenessEffectHandler.aikeElementalCooldown.containsKey(target.getUUID()), "cooldown over");
        hitUntilExtraHit.run();
        assertEquals(160, AwarenessEffectHandler.aikeElementalCooldown.get(target.getUUID()), "extra hit lands again");
    }

    @Test
    void j04_bonusHitsAddTheirDamageInFull() {
        wear("richelieu", 1, 2, 3, 4);
        Zombie target = zombie(1000, player.getX() + 1, player.getY(), player.getZ());
        float health = 0, seventh = 0;
        // The health before each crit is kept, so after the loop health is the value before the
        // eighth crit and seventh is the damage of the seventh crit.
        for (int i = 0; i < 8; i++) {
            health = target.getHealth();
            vanillaCrit(target);
            if (i == 6) seventh = health - target.getHealth();
        }
        assertEquals(2 * seventh, health - target.getHealth(), 1e-3, "richelieu 4pc: the eighth crit is dealt again");
        // A plain hit right after must take exactly 10, which shows the bonus hit fired once for
        // the eight crits and was not carried over.
        assertEquals(10.0F, hitFromPlayer(target, 10), 1e-3, "once for the eight crits");
        takeOff(1, 2, 3, 4);

        wear("patton", 1, 2, 3, 4);
        target.addEffect(new MobEffectInstance(com.icylib.init.ModEffects.PIERCING, 200));
        // The three set multipliers give about 1.2123; the expected hit is the raw 10 plus 6 ×
        // attack, all scaled by that product, within a 0.01 tolerance.
        float sets = 1.03F * 1.07F * 1.1F;
        assertEquals((10 + 6 * (float) attack()) * sets, hitFromPlayer(target, 10), 1e-2, "patton 4pc: explosion of 6 x attack");
    }

    @Test
    void j05_hyperCalculationSpaceSlowsNearbyMobs() {
        // Three zombies stand 4 blocks from the player in different directions, and one stands 40
        // blocks away to serve as the control.
        List<Zombie> near = List.of(zombie(20, player.getX() + 4, player.getY(), player.getZ()),
                zombie(20, player.getX() - 4, player.getY(), player.getZ()),
                zombie(20, player.getX(), player.getY(), player.getZ() + 4));
        Zombie far = zombie(20, player.getX() + 40, player.getY(), player.getZ());
        player.addEffect(new MobEffectInstance(ModEffects.HYPER_CALCULATION_SPACE, 200));
        ticks(50);
        assertEquals(50, far.tickCount);
        // After 50 ticks the far zombie has its full 50 ticks, while each near one has 5, one tick
        // in every ten.
        for (Zombie z : near) assertEquals(5, z.tickCount, "each near mob runs one tick in ten");
    }

    @Test
    void j08_tooltipReadsAsWordsAndHasAPortrait() {
        ItemStack stack = piece("edison", 1);
        List<String> text = tooltip(stack);
        String all = String.join("\n", text);
        // The full tooltip text is the failure message, so a failing check shows every line.
        assertTrue(text.contains("阶段: 1/5") && text.contains("等级: 0/10"), all);
        assertTrue(text.contains("⭐⭐⭐⭐ Edison"), all);
        assertTrue(text.contains("4 pieces: After a critical hit, damage +5% for 5s"), all);
        // No leftover translation keys or doubled percent signs may appear in the text.
        assertFalse(all.contains("set.") || all.contains("tooltip.") || all.contains("%%"), all);

        GuiGraphics g = new GuiGraphics(400, 300);
        assertTrue(TooltipPortraitRenderer.renderPortrait(g, stack, 10, 20));
        // The first recorded draw must be the set's portrait texture, 100 wide and 140 tall.
        GuiGraphics.Op blit = g.ops.get(0);
        assertEquals(ResourceLocation.fromNamespaceAndPath("icy_punishing", "textures/awareness/awareness_edison.png"), blit.texture());
        assertEquals(100, blit.x2() - blit.x1());
        assertEquals(140, blit.y2() - blit.y1());
    }

    @Test
    void j08_tooltipShowsStatsWithRanges() {
        ItemStack upper = piece("edison", 1), lower = piece("aifu", 6);
        ((AwarenessItem) upper.getItem()).initRandomStats(upper);
        ((AwarenessItem) lower.getItem()).initRandomStats(lower);
        // Right after initRandomStats both expected values sit at the bottom of their ranges, and
        // the first two tooltip lines show value and range for the upper and lower piece.
        assertEquals(List.of("生命: 102 (102-1059)", "会心: 4 (4-48)"), tooltip(upper).subList(0, 2));
        assertEquals(List.of("攻击: 12 (12-109)", "防御: 20 (20-181)"), tooltip(lower).subList(0, 2));
    }

    @Test
    void j08_portraitsFollowRankAndSlot() {
        GuiGraphics g = new GuiGraphics(400, 300);
        TooltipPortraitRenderer.renderPortrait(g, piece("aifu", 5), 0, 0);
        TooltipPortraitRenderer.renderPortrait(g, piece("kantlina", 3), 0, 0);
        List<String> textures = g.ops.stream().map(o -> o.texture().getPath()).toList();
        // The texture depends on set and piece: aifu piece 5 uses its slot2 image and kantlina
        // piece 3 its slot3 image, and each file must exist under assets.
        assertEquals(List.of("textures/awareness/awareness_aifu_slot2.png", "textures/awareness/awareness_kantlina_slot3.png"), textures);
        for (String t : textures) {
            assertTrue(getClass().getResource("/assets/icy_punishing/" + t) != null, t + " exists");
        }
        // An item that is not an awareness piece has no portrait provider, so renderPortrait
        // returns false for it.
        assertNull(TooltipPortraitRenderer.getPortraitProvider(new ItemStack(ModItems.NUT.get())));
        assertFalse(TooltipPortraitRenderer.renderPortrait(g, new ItemStack(ModItems.NUT.get()), 0, 0));
    }

    @Test
    void j09_pieceInAHandSlotAppliesItsStats() {
        double health = player.getMaxHealth(), atk = attack();
        // Pieces held in either hand must add and remove their stats just as worn pieces do.
        player.setItemInHand(InteractionHand.OFF_HAND, piece("mernie", 1));
        assertEquals(health + 52, player.getMaxHealth(), 1e-6);
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        assertEquals(health, player.getMaxHealth(), 1e-6);
        player.setItemInHand(InteractionHand.MAIN_HAND, piece("pavty", 4));
        assertEquals(atk + 6, attack(), 1e-6);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        assertEquals(atk, attack(), 1e-6);
    }

    @Test
    void j09_swappingOnePieceForAnotherKeepsTheNewStats() {
        double health = player.getMaxHealth();
        player.setItemInHand(InteractionHand.OFF_HAND, piece("mernie", 1));
        player.setItemInHand(InteractionHand.OFF_HAND, piece("pavty", 1));
        // The +76 is what the pavty piece alone gives: mernie's 52 must be gone when it is
        // replaced, not added on top.
        assertEquals(health + 76, player.getMaxHealth(), 1e-6);
    }
}
