// Replacement for icylib's ModEffects, written from icy_punishing's calls.
package com.icylib.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

// Status effects the mod grants and tests for; they act as markers, the mod applies their results.
public final class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(Registries.MOB_EFFECT, "icylib");

    public static final DeferredHolder<MobEffect, MobEffect> FORTITUDE = register("fortitude", MobEffectCategory.BENEFICIAL, 0xC8A050);
    public static final DeferredHolder<MobEffect, MobEffect> HYPER_CALCULATION_SPACE = register("hyper_calculation_space", MobEffectCategory.BENEFICIAL, 0x8A5CFF);
    public static final DeferredHolder<MobEffect, MobEffect> CATHERINE_SHIELD = register("catherine_shield", MobEffectCategory.BENEFICIAL, 0x7FD4FF);
    public static final DeferredHolder<MobEffect, MobEffect> RAGE = register("rage", MobEffectCategory.BENEFICIAL, 0xD03030);
    public static final DeferredHolder<MobEffect, MobEffect> SCORCHING = register("scorching", MobEffectCategory.HARMFUL, 0xFF6A00);
    public static final DeferredHolder<MobEffect, MobEffect> ELECTROCUTION = register("electrocution", MobEffectCategory.HARMFUL, 0xFFE34D);
    public static final DeferredHolder<MobEffect, MobEffect> PIERCING = register("piercing", MobEffectCategory.HARMFUL, 0xB0B0B0);
    public static final DeferredHolder<MobEffect, MobEffect> CORROSION = register("corrosion", MobEffectCategory.HARMFUL, 0x6A2C8A);

    private ModEffects() {
    }

    private static DeferredHolder<MobEffect, MobEffect> register(String name, MobEffectCategory category, int color) {
        return EFFECTS.register(name, () -> new IcyEffect(category, color));
    }

    private static final class IcyEffect extends MobEffect {
        IcyEffect(MobEffectCategory category, int color) {
            super(category, color);
        }
    }
}
