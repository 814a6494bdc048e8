// Replacement for icylib's ModAttributes, written from icy_punishing's calls.
package com.icylib.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

// Combat attributes every living entity has. Crit chance and defense start at 0, the crit
// multiplier factor and the resistances at 1 (the mod lowers resistances to no less than 0.1).
public final class ModAttributes {
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(Registries.ATTRIBUTE, "icylib");

    public static final DeferredHolder<Attribute, Attribute> DEFENSE = register("defense", 0.0, 0.0, 1_000_000.0);
    public static final DeferredHolder<Attribute, Attribute> CRITICAL_STRIKE_CHANCE = register("critical_strike_chance", 0.0, 0.0, 1_000_000.0);
    public static final DeferredHolder<Attribute, Attribute> CRITICAL_STRIKE_MULTIPLIER_ADD = register("critical_strike_multiplier_add", 0.0, -1_000.0, 1_000.0);
    public static final DeferredHolder<Attribute, Attribute> CRITICAL_STRIKE_MULTIPLIER_MULTIPLY = register("critical_strike_multiplier_multiply", 1.0, 0.0, 1_000.0);
    public static final DeferredHolder<Attribute, Attribute> PHYSICAL_RESISTANCE = register("physical_resistance", 1.0, 0.0, 1_000.0);
    public static final DeferredHolder<Attribute, Attribute> ELEMENTAL_RESISTANCE = register("elemental_resistance", 1.0, 0.0, 1_000.0);
    public static final DeferredHolder<Attribute, Attribute> FIRE_RESISTANCE = register("fire_resistance", 1.0, 0.0, 1_000.0);
    public static final DeferredHolder<Attribute, Attribute> LIGHT_RESISTANCE = register("light_resistance", 1.0, 0.0, 1_000.0);
    public static final DeferredHolder<Attribute, Attribute> ICE_RESISTANCE = register("ice_resistance", 1.0, 0.0, 1_000.0);
    public static final DeferredHolder<Attribute, Attribute> SHADOW_RESISTANCE = register("shadow_resistance", 1.0, 0.0, 1_000.0);
    public static final DeferredHolder<Attribute, Attribute> UNIVERSAL_RESISTANCE = register("universal_resistance", 1.0, 0.0, 1_000.0);

    private ModAttributes() {
    }

    private static DeferredHolder<Attribute, Attribute> register(String name, double def, double min, double max) {
        return ATTRIBUTES.register(name, () -> new RangedAttribute("attribute.icylib." + name, def, min, max).setSyncable(true));
    }
}
