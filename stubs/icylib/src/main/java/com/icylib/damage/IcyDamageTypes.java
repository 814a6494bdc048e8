// Replacement for icylib's IcyDamageTypes, written from icy_punishing's calls.
package com.icylib.damage;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

// icylib's elemental damage kinds (FIRE and LIGHT are the ones the mod deals; ICE and SHADOW are
// what DamageTypeHelper's ice/shadow questions recognise).
public final class IcyDamageTypes {
    public static final ResourceKey<DamageType> FIRE = key("fire");
    public static final ResourceKey<DamageType> LIGHT = key("light");
    public static final ResourceKey<DamageType> ICE = key("ice");
    public static final ResourceKey<DamageType> SHADOW = key("shadow");

    private IcyDamageTypes() {
    }

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("icylib", name));
    }
}
