// Replacement for icylib's IcyLib (its mod class), written from icy_punishing's calls.
package com.icylib;

import com.icylib.client.upgrade.UpgradeScreenRendererManager;
import com.icylib.dodge.DodgeSystem;
import com.icylib.init.ModAttributes;
import com.icylib.init.ModEffects;
import com.icylib.shield.ShieldSystem;
import com.icylib.upgrade.UpgradeUIHelper;

import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;

@Mod(IcyLib.MODID)
public class IcyLib {
    public static final String MODID = "icylib";

    public IcyLib(IEventBus modBus, ModContainer container) {
        ModAttributes.ATTRIBUTES.register(modBus);
        ModEffects.EFFECTS.register(modBus);
        // A dodge cancels the hit before anything else sees it; the shield absorbs the final amount.
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGHEST, LivingIncomingDamageEvent.class, DodgeSystem::onIncomingDamage);
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, LivingIncomingDamageEvent.class, ShieldSystem::onIncomingDamage);
        // The crit chance is rolled before the mods' crit listeners see the hit.
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGH, CriticalHitEvent.class, IcyLib::rollCriticalStrike);
        modBus.addListener(FMLClientSetupEvent.class,
                event -> UpgradeUIHelper.setClientOpener(UpgradeScreenRendererManager::onMenuOpened));
    }

    // A hit that is not already critical becomes one with the attacker's crit chance, in percent.
    private static void rollCriticalStrike(CriticalHitEvent event) {
        if (!event.isCriticalHit() && event.getEntity().getRandom().nextDouble() * 100
                < event.getEntity().getAttributeValue(ModAttributes.CRITICAL_STRIKE_CHANCE)) {
            event.setCriticalHit(true);
        }
    }
}
