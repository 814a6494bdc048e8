/*
 * Keeps an entity's attribute modifiers in step with the awareness items it equips. On each
 * equipment change, the outgoing item's bonuses are removed by id. The incoming item is then given
 * random stats if it has no custom data, and its bonuses are added as flat modifiers. Upper-slot
 * items grant max health, while other items grant attack damage and defense. Each stat has one
 * fixed modifier id, so a second piece of the same kind adds nothing while the first one's
 * modifier is still present.
 */
package com.renvadex.event;

import com.icylib.init.ModAttributes;
import com.renvadex.core.AwarenessItem;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;

public class AwarenessStatsHandler {

    /**
     * Removal finds modifiers by these ids alone, so removeStats needs only the item's slot kind
     * and never reads the stack's values.
     */
    private static final ResourceLocation HEALTH_BONUS_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "awareness_health_bonus");
    private static final ResourceLocation ATTACK_BONUS_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "awareness_attack_bonus");
    private static final ResourceLocation DEFENSE_BONUS_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "awareness_defense_bonus");

    @SubscribeEvent
    public void onEquipmentChange(LivingEquipmentChangeEvent event) {
        // Handles both equipping and unequipping; the old piece goes first, as both share one
        // modifier id per stat
        ItemStack oldStack = event.getFrom();
        if (oldStack.getItem() instanceof AwarenessItem oldAwarenessItem) {
            removeStats(event.getEntity(), oldAwarenessItem);
        }
        ItemStack stack = event.getTo();
        if (stack.getItem() instanceof AwarenessItem awarenessItem) {
            // Stats are rolled only when the stack has no custom data, so later equips of the same
            // stack reuse the values stored on it.
            if (!stack.has(DataComponents.CUSTOM_DATA)) {
                awarenessItem.initRandomStats(stack);
            }
            applyStats(event.getEntity(), stack, awarenessItem);
        }
    }

    public static void applyStats(LivingEntity entity, ItemStack stack, AwarenessItem item) {
        if (item.isUpperSlot()) {
            int health = item.getHealth(stack);
            // A zero or negative stat adds no modifier. For example, health 4 adds 4 to max health
            // before any multiplying modifiers apply.
            if (health > 0) {
                AttributeModifier healthModifier = new AttributeModifier(HEALTH_BONUS_ID, health, AttributeModifier.Operation.ADD_VALUE);
                addModifier(entity, Attributes.MAX_HEALTH, healthModifier);
            }
        } else {
            int attack = item.getAttack(stack);
            int defense = item.getDefense(stack);
            
            if (attack > 0) {
                AttributeModifier attackModifier = new AttributeModifier(ATTACK_BONUS_ID, attack, AttributeModifier.Operation.ADD_VALUE);
                addModifier(entity, Attributes.ATTACK_DAMAGE, attackModifier);
            }
            if (defense > 0) {
                AttributeModifier defenseModifier = new AttributeModifier(DEFENSE_BONUS_ID, defense, AttributeModifier.Operation.ADD_VALUE);
                addModifier(entity, ModAttributes.DEFENSE, defenseModifier);
            }
        }
    }

    public static void removeStats(LivingEntity entity, AwarenessItem item) {
        if (item.isUpperSlot()) {
            removeModifier(entity, Attributes.MAX_HEALTH, HEALTH_BONUS_ID);
        } else {
            removeModifier(entity, Attributes.ATTACK_DAMAGE, ATTACK_BONUS_ID);
            removeModifier(entity, ModAttributes.DEFENSE, DEFENSE_BONUS_ID);
        }
    }

    private static void addModifier(LivingEntity entity, Holder<Attribute> attribute, AttributeModifier modifier) {
        // This is null when the entity lacks the attribute, which can happen for the custom
        // defense attribute; the stat is then skipped.
        AttributeInstance attr = entity.getAttribute(attribute);
        // Transient modifiers are not written to the entity's saved data. The id check keeps an
        // existing bonus instead of adding a second one with the same id.
        if (attr != null && !attr.hasModifier(modifier.id())) {
            attr.addTransientModifier(modifier);
        }
    }

    private static void removeModifier(LivingEntity entity, Holder<Attribute> attribute, ResourceLocation id) {
        AttributeInstance attr = entity.getAttribute(attribute);
        if (attr != null) {
            attr.removeModifier(id);
        }
    }
}
