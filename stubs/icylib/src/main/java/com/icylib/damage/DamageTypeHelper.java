// Replacement for icylib's DamageTypeHelper, written from icy_punishing's calls.
package com.icylib.damage;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;

// Makes damage sources of icylib's kinds and sorts any source into physical or an element by its
// type: burning counts as fire, lightning as light, wither as shadow, melee attacks as physical.
public final class DamageTypeHelper {
    private DamageTypeHelper() {
    }

    public static DamageSource createDamageSource(Entity attacker, ResourceKey<DamageType> type) {
        return new DamageSource(type, attacker);
    }

    public static boolean isFireDamage(DamageSource source) {
        return source.is(IcyDamageTypes.FIRE) || source.is(DamageTypes.ON_FIRE);
    }

    public static boolean isLightDamage(DamageSource source) {
        return source.is(IcyDamageTypes.LIGHT) || source.is(DamageTypes.LIGHTNING_BOLT);
    }

    public static boolean isIceDamage(DamageSource source) {
        return source.is(IcyDamageTypes.ICE);
    }

    public static boolean isShadowDamage(DamageSource source) {
        return source.is(IcyDamageTypes.SHADOW) || source.is(DamageTypes.WITHER);
    }

    public static boolean isElementalDamage(DamageSource source) {
        return isFireDamage(source) || isLightDamage(source) || isIceDamage(source) || isShadowDamage(source);
    }

    public static boolean isPhysicalDamage(DamageSource source) {
        return source.is(DamageTypes.PLAYER_ATTACK) || source.is(DamageTypes.MOB_ATTACK);
    }
}
