// Stand-in for Minecraft's MobEffect: only what icy_punishing (and icylib's effects) call.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    /**
     * Nothing here ever adds to this list, so both attribute methods below do nothing; Minecraft's
     * MobEffect fills it through addAttributeModifier.
     */
    private final List<AttributeTemplate> modifiers = new ArrayList<>();

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffectCategory getCategory() { return category; }

    public int getColor() { return color; }

    public boolean isBeneficial() {
        return category == MobEffectCategory.BENEFICIAL;
    }

    // Called each tick the effect is active when shouldApplyEffectTickThisTick says so; false removes the effect.
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        return true;
    }

    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return false;
    }

    public void onEffectStarted(LivingEntity entity, int amplifier) {
    }

    // Modifier amounts scale with the level: amount * (amplifier + 1).
    public void addAttributeModifiers(LivingEntity entity, int amplifier) {
        for (AttributeTemplate t : modifiers) {
            AttributeInstance instance = entity.getAttribute(t.attribute());
            if (instance != null) {
                instance.removeModifier(t.id());
                instance.addTransientModifier(new AttributeModifier(t.id(), t.amount() * (amplifier + 1), t.operation()));
            }
        }
    }

    public void removeAttributeModifiers(LivingEntity entity) {
        for (AttributeTemplate t : modifiers) {
            AttributeInstance instance = entity.getAttribute(t.attribute());
            if (instance != null) {
                instance.removeModifier(t.id());
            }
        }
    }

    private record AttributeTemplate(Holder<Attribute> attribute, ResourceLocation id, double amount,
            AttributeModifier.Operation operation) {
    }
}
