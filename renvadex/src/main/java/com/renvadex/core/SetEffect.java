/*
 * Base for set bonuses: each has an id and the number of worn pieces it needs; apply must be
 * implemented, while tick and remove do nothing unless overridden, and the helpers add or remove
 * attribute modifiers by id.
 */
package com.renvadex.core;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public abstract class SetEffect {
    protected final ResourceLocation id;
    protected final int requiredCount;

    public SetEffect(ResourceLocation id, int requiredCount) {
        this.id = id;
        this.requiredCount = requiredCount;
    }

    public ResourceLocation getId() { return id; }
    public int getRequiredCount() { return requiredCount; }
    public abstract void apply(LivingEntity entity, int equippedCount);

    public void tick(LivingEntity entity, int equippedCount) {
    }

    public void remove(LivingEntity entity) {
    }

    public float getMinionDamageBonus() {
        return 1.0f;
    }

    /**
     * Checks the id first so repeated calls, such as from tick, leave a single copy; transient
     * modifiers are not saved with the entity.
     */
    protected void addModifierIfAbsent(AttributeInstance instance, AttributeModifier modifier) {
        if (!instance.hasModifier(modifier.id())) {
            instance.addTransientModifier(modifier);
        }
    }

    /**
     * Does nothing when no modifier has that id, so it can be called whether or not the effect was
     * applied.
     */
    protected void removeModifierIfPresent(AttributeInstance instance, ResourceLocation id) {
        if (instance.getModifier(id) != null) {
            instance.removeModifier(id);
        }
    }
}
