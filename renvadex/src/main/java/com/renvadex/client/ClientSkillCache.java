/*
 * Holds the latest skill state sent from the server so client code can read it without asking
 * again. update() copies every field from one ClientboundSkillStatePayload. Readers use the static
 * getters, the two public flags, or orbsSnapshot() for the orb list.
 */
package com.renvadex.client;

import com.renvadex.network.ClientboundSkillStatePayload;
import com.renvadex.skill.SignalOrb;

import java.util.ArrayList;
import java.util.List;

//缓存技能状态；由 ClientboundSkillStatePayload 更新；volatile+synchronized 保线程安全
public final class ClientSkillCache {
    /**
     * These two are public so callers can read them directly; each update overwrites them.
     */
    public static volatile boolean holdingSkillWeapon;
    public static volatile boolean combatMode;
    /**
     * The only non-volatile state; it is guarded by synchronizing on the list itself, in both
     * update and orbsSnapshot.
     */
    private static final List<SignalOrb> orbs = new ArrayList<>();
    private static volatile int energy;
    private static volatile int burstTicks;
    private static volatile int fireBuffTicks;
    private static volatile int rageStacks;
    private static volatile int rageTicks;
    private static volatile int dodgeCooldownTicks;
    private static volatile int dawnBladeTicks;
    private static volatile int lightningStacks;
    private static volatile int lightningTicks;
    private static volatile int ultShadowTicks;
    private static volatile int dawnExtraTicks;
    private static volatile int ultEnergyCost;
    private static volatile int swordAuraTicks;
    private static volatile int swordStacks;
    private static volatile int enhanceTicks;
    private static volatile int enhanceTier;
    private static volatile int crimsonTicks;
    private static volatile int orbBuffStacks;
    private static volatile int ultSwordTicks;

    private ClientSkillCache() {}

    /**
     * Each field is volatile on its own, but the fields are not written as one atomic step. A
     * reader running during an update may therefore see new orbs with old energy, or a mix of old
     * and new values, until the call finishes.
     */
    public static void update(ClientboundSkillStatePayload payload) {
        synchronized (orbs) {
            orbs.clear();
            // The list is rebuilt from scratch each time, with every byte id converted through
            // SignalOrb.byId, so it matches the payload's orb order and count.
            for (byte id : payload.orbIds()) {
                orbs.add(SignalOrb.byId(id));
            }
        }
        energy = payload.energy();
        burstTicks = payload.burstTicks();
        fireBuffTicks = payload.fireBuffTicks();
        holdingSkillWeapon = payload.holdingSkillWeapon();
        combatMode = payload.combatMode();
        rageStacks = payload.rageStacks();
        rageTicks = payload.rageTicks();
        dodgeCooldownTicks = payload.dodgeCooldownTicks();
        dawnBladeTicks = payload.dawnBladeTicks();
        lightningStacks = payload.lightningStacks();
        lightningTicks = payload.lightningTicks();
        ultShadowTicks = payload.ultShadowTicks();
        dawnExtraTicks = payload.dawnExtraTicks();
        ultEnergyCost = payload.ultEnergyCost();
        swordAuraTicks = payload.swordAuraTicks();
        swordStacks = payload.swordStacks();
        enhanceTicks = payload.enhanceTicks();
        enhanceTier = payload.enhanceTier();
        crimsonTicks = payload.crimsonTicks();
        orbBuffStacks = payload.orbBuffStacks();
        ultSwordTicks = payload.ultSwordTicks();
    }

    /**
     * Returns an unmodifiable copy taken under the lock, so callers can iterate it freely while
     * later updates replace the live contents.
     */
    public static List<SignalOrb> orbsSnapshot() {
        synchronized (orbs) {
            return List.copyOf(orbs);
        }
    }

    public static int energy() { return energy; }
    public static int burstTicks() { return burstTicks; }
    public static int fireBuffTicks() { return fireBuffTicks; }
    public static int rageStacks() { return rageStacks; }
    public static int rageTicks() { return rageTicks; }
    public static int dodgeCooldownTicks() { return dodgeCooldownTicks; }
    public static int dawnBladeTicks() { return dawnBladeTicks; }
    public static int lightningStacks() { return lightningStacks; }
    public static int lightningTicks() { return lightningTicks; }
    public static int ultShadowTicks() { return ultShadowTicks; }
    public static int dawnExtraTicks() { return dawnExtraTicks; }
    /**
     * A cost of zero or less falls back to 100, and zero is also the value before the first
     * payload arrives, so this getter always returns a positive cost.
     */
    public static int ultEnergyCost() { return ultEnergyCost > 0 ? ultEnergyCost : 100; }
    public static int swordAuraTicks() { return swordAuraTicks; }
    public static int crimsonTicks() { return crimsonTicks; }
    public static int swordStacks() { return swordStacks; }
    public static int enhanceTicks() { return enhanceTicks; }
    public static int enhanceTier() { return enhanceTier; }
    public static int orbBuffStacks() { return orbBuffStacks; }
    public static int ultSwordTicks() { return ultSwordTicks; }
}
