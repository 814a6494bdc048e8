/*
 * Defines a wearable curio item that adds two flat attribute bonuses chosen by slot index: max
 * health and critical strike for upper slots, attack damage and defense for the others. It stores
 * per-stack values in the stack's custom data: the plain stat ints, plus an upgrade-stats compound
 * and an upgrade compound. Reads and writes both copy the tag, change the copy and write it back.
 * Equipping starts the set's effects and adds one modifier per stat, keyed by slot and set id;
 * unequipping removes the set effects, applies them again and drops those modifiers. Upgrades and
 * breakthroughs go through AwarenessUpgradeManager, using per-level growth values fixed in the
 * constructor, then copy the new values back into the plain ints.
 */
package com.renvadex.core;

import com.icylib.client.IPortraitProvider;
import com.icylib.init.ModAttributes;
import com.icylib.upgrade.AwarenessUpgradeManager;
import com.icylib.upgrade.AwarenessUpgradeStats;
import com.icylib.upgrade.IUpgradeableItem;
import com.icylib.upgrade.Upgrade;
import com.icylib.upgrade.UpgradeUIHelper;
import com.renvadex.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.function.BiFunction;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * 自觉装备基类
 * 包含上孔/下孔属性，处理装备/卸下逻辑和套装效果激活
 */
public class AwarenessItem extends Item implements IPortraitProvider, IUpgradeableItem, ICurioItem {
    /**
     * Shared set data: stat ranges, rank, id, portraits and set effects. Several items, one per
     * slot, can point at the same set.
     */
    private final AwarenessSet set;
    /**
     * Any value below 3, including negatives, selects the upper-slot stats (health, critical
     * strike); 3 and above selects attack and defense. The index also goes into every modifier id,
     * so each slot of a set gets its own ids.
     */
    private final int slotIndex; // 孔位索引（小于3为上孔，其余为下孔）
    private static final Random RANDOM = new Random();
    
    // 孔位属性标签
    private static final String TAG_HEALTH = "awareness_health";          // 上孔生命
    private static final String TAG_ATTACK = "awareness_attack";          // 下孔攻击
    private static final String TAG_DEFENSE = "awareness_defense";        // 下孔防御
    private static final String TAG_CRITICAL_STRIKE = "awareness_critical_strike"; // 上孔会心
    /**
     * The upgrade-stats compound takes precedence over the plain ints in the getters below when it
     * holds an entry for that stat; the plain ints are the starting values and a truncated copy
     * after each upgrade.
     */
    private static final String TAG_UPGRADE_STATS = "upgrade_stats";      // 升级统计数据
    private static final String TAG_UPGRADE = "upgrade";                  // 升级信息
    
    // 属性成长函数
    private final BiFunction<AwarenessUpgradeStats, Integer, Double> healthGrowth;
    /**
     * Each function returns a fixed per-level increment and ignores both of its arguments; the
     * values are computed once in the constructor.
     */
    private final BiFunction<AwarenessUpgradeStats, Integer, Double> attackGrowth;
    private final BiFunction<AwarenessUpgradeStats, Integer, Double> defenseGrowth;
    private final BiFunction<AwarenessUpgradeStats, Integer, Double> criticalStrikeGrowth;
    
    /**
     * Works out the per-level increment of each stat by spreading the set's min-to-max range
     * evenly over every level from the first stage to the last.
     */
    public AwarenessItem(AwarenessSet set, int slotIndex, Properties properties) {
        super(properties);
        this.set = set;
        this.slotIndex = slotIndex;
        
        // 计算该自觉装备从0级到满级需要的总等级数
        AwarenessStats stats = set.getStats();
        int rank = set.getRank();
        // The total is the sum of the level caps of stages 1 to maxStage for this rank; if
        // maxStage is below 1 the loop does not run and the total stays 0.
        int maxStage = AwarenessUpgradeManager.getMaxStage(rank);
        
        // 计算总等级数
        int total = 0;
        for (int stage = 1; stage <= maxStage; stage++) {
            total += AwarenessUpgradeManager.getMaxLevel(stage, rank);
        }
        // Copied into a new local because the lambdas below can only capture effectively final
        // variables, and total is changed inside the loop.
        int totalLevels = total;
        
        // 计算每个属性的范围值
        int healthRange = stats != null ? stats.getMaxHealth() - stats.getMinHealth() : 0;
        // With no stats every range is 0, so every growth function returns 0.
        int attackRange = stats != null ? stats.getMaxAttack() - stats.getMinAttack() : 0;
        int defenseRange = stats != null ? stats.getMaxDefense() - stats.getMinDefense() : 0;
        int criticalRange = stats != null ? stats.getMaxCriticalStrike() - stats.getMinCriticalStrike() : 0;
        
        // 根据总等级数和属性范围值计算每级增长值
        this.healthGrowth = (s, l) -> totalLevels > 0 ? (double)healthRange / totalLevels : 0;
        this.attackGrowth = (s, l) -> totalLevels > 0 ? (double)attackRange / totalLevels : 0;
        this.defenseGrowth = (s, l) -> totalLevels > 0 ? (double)defenseRange / totalLevels : 0;
        this.criticalStrikeGrowth = (s, l) -> totalLevels > 0 ? (double)criticalRange / totalLevels : 0;
    }
    
    public AwarenessSet getSet() {
        return set;
    }
    
    public int getSlotIndex() {
        return slotIndex;
    }
    
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Only the server opens the menu. Both sides return success with the held stack, so the
        // use counts as handled on the client too.
        if (!level.isClientSide) {
            // 在服务端打开自觉升级UI
            UpgradeUIHelper.openUpgradeMenu(player);
        }
        return InteractionResultHolder.success(player.getItemInHand(hand));
    }
    
    public boolean isUpperSlot() {
        // Example: slots 0, 1 and 2 are upper; slot 3 is lower.
        return slotIndex < 3;
    }
    
    /**
     * Writes the set's minimum values into the stack: health and critical strike for upper slots,
     * attack and defense for lower ones. Existing custom data is kept, and any upgrade stats
     * already there still take precedence in the getters. Does nothing when the set has no stats.
     */
    public void initRandomStats(ItemStack stack) {
        AwarenessStats stats = this.set.getStats();
        if (stats == null) {
            return;
        }
        // copyTag gives a copy, so the changes only reach the stack through the set call at the
        // end.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        if (this.isUpperSlot()) {
            tag.putInt(TAG_HEALTH, stats.getMinHealth());
            tag.putInt(TAG_CRITICAL_STRIKE, stats.getMinCriticalStrike());
        } else {
            tag.putInt(TAG_ATTACK, stats.getMinAttack());
            tag.putInt(TAG_DEFENSE, stats.getMinDefense());
        }
        
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }
    
    /**
     * 获取当前生命值（从升级统计中获取，而不是直接NBT）
     */
    public int getHealth(ItemStack stack) {
        // A missing key reads as 0. That base is returned if there is no upgrade-stats compound,
        // or if it has no health entry; otherwise the entry's double value is rounded, e.g. 12.6
        // becomes 13.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        int base = tag.getInt(TAG_HEALTH);
        // 优先从升级统计中获取
        if (tag.contains(TAG_UPGRADE_STATS)) {
            // Only reached when the compound already exists, so getUpgradeStats parses it and does
            // not call back into this getter. That keeps the two methods from recursing into each
            // other.
            return getUpgradeStats(stack).map((stats) -> {
                AwarenessUpgradeStats.StatEntry attr = stats.statMap.get("health");
                return attr != null ? (int) Math.round(attr.value) : base;
            }).orElse(base);
        }
        return base;
    }
    
    /**
     * 获取当前攻击值（从升级统计中获取，而不是直接NBT）
     */
    public int getAttack(ItemStack stack) {
        // Same lookup as getHealth, using the attack key and the "attack" entry.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        int base = tag.getInt(TAG_ATTACK);
        // 优先从升级统计中获取
        if (tag.contains(TAG_UPGRADE_STATS)) {
            return getUpgradeStats(stack).map((stats) -> {
                AwarenessUpgradeStats.StatEntry attr = stats.statMap.get("attack");
                return attr != null ? (int) Math.round(attr.value) : base;
            }).orElse(base);
        }
        return base;
    }
    
    /**
     * 获取当前防御值（从升级统计中获取，而不是直接NBT）
     */
    public int getDefense(ItemStack stack) {
        // Same lookup as getHealth, using the defense key and the "defense" entry.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        int base = tag.getInt(TAG_DEFENSE);
        // 优先从升级统计中获取
        if (tag.contains(TAG_UPGRADE_STATS)) {
            return getUpgradeStats(stack).map((stats) -> {
                AwarenessUpgradeStats.StatEntry attr = stats.statMap.get("defense");
                return attr != null ? (int) Math.round(attr.value) : base;
            }).orElse(base);
        }
        return base;
    }
    
    /**
     * 获取当前会心值（从升级统计中获取，而不是直接NBT）
     */
    public int getCriticalStrike(ItemStack stack) {
        // Same lookup as getHealth, using the critical-strike key and the "critical_strike" entry.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        int base = tag.getInt(TAG_CRITICAL_STRIKE);
        // 优先从升级统计中获取
        if (tag.contains(TAG_UPGRADE_STATS)) {
            return getUpgradeStats(stack).map((stats) -> {
                AwarenessUpgradeStats.StatEntry attr = stats.statMap.get("critical_strike");
                return attr != null ? (int) Math.round(attr.value) : base;
            }).orElse(base);
        }
        return base;
    }
    
    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        // Runs on every curio tick for each worn piece, so with several pieces of one set the
        // set's tick logic runs once per piece.
        set.tickEffects(slotContext.entity());
    }
    
    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        // Set effects come first; then the base-stat modifiers, which may first write default
        // stats into an uninitialised stack.
        set.applyEffects(slotContext.entity());
        applyBaseStats(slotContext.entity(), stack);
    }
    
    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        // Clears every effect the set defines from the wearer, whatever piece count turned it on.
        for (SetEffect effect : set.getEffects()) {
            effect.remove(slotContext.entity());
        }
        // The pieces still worn bring back the bonuses their count meets
        set.applyEffects(slotContext.entity());
        // Uses the same id scheme as applyBaseStats, so only this slot's modifiers for this set
        // are removed.
        removeBaseStats(slotContext.entity(), stack);
    }
    
    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        // Lets the item be equipped into a curio slot straight from use.
        return true;
    }
    
    /**
     * 计算某个物品从0级到满级需要的总等级数
     */
    private int calculateTotalLevelsToMax() {
        // Same sum as the one in the constructor, but it reads the rank at call time through
        // getRank.
        int rank = getRank();
        int maxStage = AwarenessUpgradeManager.getMaxStage(rank);
        int total = 0;
        for (int stage = 1; stage <= maxStage; stage++) {
            total += AwarenessUpgradeManager.getMaxLevel(stage, rank);
        }
        return total;
    }

    /**
     * After the default lines it adds: for upper slots the current health and crit, for lower
     * slots attack and defense, each with the set's min-max range; then stage and level; then the
     * set description, with the rank stars on its first line. Calling getUpgradeStats here can
     * write default data into the stack.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        super.appendHoverText(stack, context, tooltipComponents, isAdvanced);
        
        AwarenessStats stats = this.set.getStats();
        // Without stats only the set description is shown, with no stars, stat lines or stage
        // line.
        if (stats == null) {
            tooltipComponents.addAll(this.set.getSetDescription(stack));
            return;
        }
        
        // 获取等阶信息
        int rank = getRank();
        // 星星颜色代表等阶颜色（固定显示星图标，跟随等阶颜色）
        String stars = "⭐".repeat(rank);
        // The color styles the starred first line of the set description. Example: rank 3 gives
        // "⭐⭐⭐" in blue; rank 1, or any value not listed, gives white.
        ChatFormatting rankColor = switch (rank) {
            case 2 -> ChatFormatting.GREEN;
            case 3 -> ChatFormatting.BLUE;
            case 4 -> ChatFormatting.DARK_PURPLE;
            case 5 -> ChatFormatting.GOLD;
            case 6 -> ChatFormatting.LIGHT_PURPLE;
            default -> ChatFormatting.WHITE;
        };

        // 获取白字范围值（最小值-最大值）
        int initialHealth = stats.getMinHealth();
        // The range shown is the set's fixed min and max, not a range derived from the stack's
        // current stage.
        int initialAttack = stats.getMinAttack();
        int initialDefense = stats.getMinDefense();
        int initialCriticalStrike = stats.getMinCriticalStrike();
        int maxHealth = stats.getMaxHealth();
        int maxAttack = stats.getMaxAttack();
        int maxDefense = stats.getMaxDefense();
        int maxCriticalStrike = stats.getMaxCriticalStrike();
        
        
        // 根据孔位显示对应的数值和白字范围
        if (this.isUpperSlot()) {
            // These getters read the upgrade stats first, so the tooltip shows upgraded values
            // even before they are synced to the plain ints.
            int health = this.getHealth(stack);
            int criticalStrike = this.getCriticalStrike(stack);
            
            // A stat at 0 or below gets no line, just as applyBaseStats adds no modifier for it.
            if (health > 0) {
                // 生命: 红字 (白字min-max)
                // 格式化数字，确保显示完整
                String healthValueStr = String.format("%d", health);
                String healthRangeStr = String.format("%d", initialHealth) + "-" + String.format("%d", maxHealth);
                Component healthText = Component.literal("生命: ")
                        .withStyle(ChatFormatting.GRAY)
                        .append(Component.literal(healthValueStr)
                                .withStyle(ChatFormatting.RED))
                        .append(Component.literal(" (" + healthRangeStr + ")")
                                .withStyle(ChatFormatting.DARK_GRAY));
                tooltipComponents.add(healthText);
            }
            
            if (criticalStrike > 0) {
                // 会心: 金字 (白字min-max)
                // 格式化数字，确保显示完整
                String criticalValueStr = String.format("%d", criticalStrike);
                String criticalRangeStr = String.format("%d", initialCriticalStrike) + "-" + String.format("%d", maxCriticalStrike);
                Component criticalText = Component.literal("会心: ")
                        .withStyle(ChatFormatting.GRAY)
                        .append(Component.literal(criticalValueStr)
                                .withStyle(ChatFormatting.GOLD))
                        .append(Component.literal(" (" + criticalRangeStr + ")")
                                .withStyle(ChatFormatting.DARK_GRAY));
                tooltipComponents.add(criticalText);
            }
        } else {
            // Lower slots show attack and defense only; any health or crit values on the stack are
            // not shown.
            int attack = this.getAttack(stack);
            int defense = this.getDefense(stack);
            
            if (attack > 0) {
                // 攻击: 红字 (白字min-max)
                // 格式化数字，确保显示完整
                String attackValueStr = String.format("%d", attack);
                String attackRangeStr = String.format("%d", initialAttack) + "-" + String.format("%d", maxAttack);
                Component attackText = Component.literal("攻击: ")
                        .withStyle(ChatFormatting.GRAY)
                        .append(Component.literal(attackValueStr)
                                .withStyle(ChatFormatting.RED))
                        .append(Component.literal(" (" + attackRangeStr + ")")
                                .withStyle(ChatFormatting.DARK_GRAY));
                tooltipComponents.add(attackText);
            }
            
            if (defense > 0) {
                // 防御: 蓝字 (白字min-max)
                // 格式化数字，确保显示完整
                String defenseValueStr = String.format("%d", defense);
                String defenseRangeStr = String.format("%d", initialDefense) + "-" + String.format("%d", maxDefense);
                Component defenseText = Component.literal("防御: ")
                        .withStyle(ChatFormatting.GRAY)
                        .append(Component.literal(defenseValueStr)
                                .withStyle(ChatFormatting.BLUE))
                        .append(Component.literal(" (" + defenseRangeStr + ")")
                                .withStyle(ChatFormatting.DARK_GRAY));
                tooltipComponents.add(defenseText);
            }
        }

        // The stage line shows current stage over the rank's max stage, and the level line shows
        // the current level over the cap of that stage.
        getUpgradeStats(stack).ifPresentOrElse(
                upgradeStats -> {
                    int currentStage = upgradeStats.stage;
                    int currentLevel = upgradeStats.level;
                    // The cap comes from the stage the stack is in now, so it changes after each
                    // breakthrough.
                    int maxLevelForStage = AwarenessUpgradeManager.getMaxLevel(currentStage, rank);
                    int maxStage = AwarenessUpgradeManager.getMaxStage(rank);

                    // 阶段：浅紫色（阶段数字）/深灰色（/maxStage）
                    Component stageText = Component.literal("阶段: ")
                            .withStyle(ChatFormatting.GRAY)
                            .append(Component.literal(Integer.toString(currentStage))
                                    .withStyle(ChatFormatting.LIGHT_PURPLE))
                            .append(Component.literal("/" + maxStage)
                                    .withStyle(ChatFormatting.DARK_GRAY));
                    tooltipComponents.add(stageText);

                    // 等级：淡绿色（等级数字）/深灰色（/maxLevel）
                    Component levelText = Component.literal("等级: ")
                            .withStyle(ChatFormatting.GRAY)
                            .append(Component.literal(Integer.toString(currentLevel))
                                    .withStyle(ChatFormatting.GREEN))
                            .append(Component.literal("/" + maxLevelForStage)
                                    .withStyle(ChatFormatting.DARK_GRAY));
                    tooltipComponents.add(levelText);
                },
                () -> {
                    // Used when no upgrade stats are returned: shows stage 1, level 0, and the
                    // stage-1 cap.
                    int defaultStage = 1;
                    int defaultLevel = 0;
                    int maxLevelForStage = AwarenessUpgradeManager.getMaxLevel(defaultStage, rank);
                    int maxStage = AwarenessUpgradeManager.getMaxStage(rank);

                    // 阶段：浅紫色（阶段数字）/深灰色（/maxStage）
                    Component stageText = Component.literal("阶段: ")
                            .withStyle(ChatFormatting.GRAY)
                            .append(Component.literal(Integer.toString(defaultStage))
                                    .withStyle(ChatFormatting.LIGHT_PURPLE))
                            .append(Component.literal("/" + maxStage)
                                    .withStyle(ChatFormatting.DARK_GRAY));
                    tooltipComponents.add(stageText);

                    // 等级：淡绿色（等级数字）/深灰色（/maxLevel）
                    Component levelText = Component.literal("等级: ")
                            .withStyle(ChatFormatting.GRAY)
                            .append(Component.literal(Integer.toString(defaultLevel))
                                    .withStyle(ChatFormatting.GREEN))
                            .append(Component.literal("/" + maxLevelForStage)
                                    .withStyle(ChatFormatting.DARK_GRAY));
                    tooltipComponents.add(levelText);
                });
        
        // 添加套装效果描述（使用等阶颜色）
        List<MutableComponent> setDescription = this.set.getSetDescription(stack);
        
        // 使用等阶颜色用于标签，套装描述保持原样（不添加额外颜色）
        if (!setDescription.isEmpty()) {
            // 第一条描述前添加星星和等阶颜色
            Component firstLine = setDescription.get(0);
            // withStyle is applied to the outer component, so the rank color covers the stars and
            // the first description line unless that line sets its own color.
            Component starredLine = Component.literal(stars + " ")
                    .append(firstLine)
                    .withStyle(rankColor);
            tooltipComponents.add(starredLine);
            
            // 添加剩余的描述（保持套装原始颜色，不添加额外样式）
            for (int i = 1; i < setDescription.size(); i++) {
                // Lines after the first are added as the set gave them.
                tooltipComponents.add(setDescription.get(i));
            }
        }
    }
    
    /**
     * Adds one ADD_VALUE modifier per positive stat of this slot kind. Ids have the form
     * awareness_<stat>_<slot>_<set path>, so two slots or two sets never share one.
     */
    private void applyBaseStats(LivingEntity entity, ItemStack stack) {
        // 确保物品有初始属性
        if (!stack.has(DataComponents.CUSTOM_DATA)) {
            // A stack with no custom data gets the set minimums first, so that a new item still
            // gives bonuses.
            initRandomStats(stack);
        }
        
        // 应用属性
        if (this.isUpperSlot()) {
            // 从升级统计中获取当前属性值
            int health = this.getHealth(stack);
            int criticalStrike = this.getCriticalStrike(stack);
            
            // Zero or negative values add nothing; removeBaseStats still tries to remove the id,
            // which finds nothing.
            if (health > 0) {
                AttributeInstance healthAttr = entity.getAttribute(Attributes.MAX_HEALTH);
                if (healthAttr != null) {
                    // The same id must be rebuilt in removeBaseStats; if one of the two strings
                    // changes and the other does not, the modifier is never removed.
                    ResourceLocation healthId = ResourceLocation.fromNamespaceAndPath(
                            "icy_punishing", "awareness_health_" + this.slotIndex + "_" + this.set.getId().getPath());
                    AttributeModifier modifier = new AttributeModifier(healthId, health, AttributeModifier.Operation.ADD_VALUE);
                    
                    // 仅在尚未存在时添加修饰符（避免重复）
                    if (!healthAttr.hasModifier(modifier.id())) {
                        // Transient modifiers are not saved with the entity. If a modifier with
                        // this id is already there, the add is skipped and the old amount stays,
                        // so a changed value only shows after the modifier is removed and added
                        // again.
                        healthAttr.addTransientModifier(modifier);
                    }
                }
            }
            
            if (criticalStrike > 0) {
                // The crit bonus goes on the library's critical-strike-chance attribute; entities
                // without that attribute are skipped.
                AttributeInstance critAttr = entity.getAttribute(ModAttributes.CRITICAL_STRIKE_CHANCE);
                if (critAttr != null) {
                    ResourceLocation critId = ResourceLocation.fromNamespaceAndPath(
                            "icy_punishing", "awareness_critical_" + this.slotIndex + "_" + this.set.getId().getPath());
                    AttributeModifier modifier = new AttributeModifier(critId, criticalStrike, AttributeModifier.Operation.ADD_VALUE);
                    
                    // 仅在尚未存在时添加修饰符（避免重复）
                    if (!critAttr.hasModifier(modifier.id())) {
                        critAttr.addTransientModifier(modifier);
                    }
                }
            }
        } else {
            // 从升级统计中获取当前属性值
            int attack = this.getAttack(stack);
            int defense = this.getDefense(stack);
            
            // Lower slots use vanilla attack damage here and the library's defense attribute
            // below; any health or crit values on the stack are not applied.
            if (attack > 0) {
                AttributeInstance attackAttr = entity.getAttribute(Attributes.ATTACK_DAMAGE);
                if (attackAttr != null) {
                    ResourceLocation attackId = ResourceLocation.fromNamespaceAndPath(
                            "icy_punishing", "awareness_attack_" + this.slotIndex + "_" + this.set.getId().getPath());
                    AttributeModifier modifier = new AttributeModifier(attackId, attack, AttributeModifier.Operation.ADD_VALUE);
                    
                    // 仅在尚未存在时添加修饰符（避免重复）
                    if (!attackAttr.hasModifier(modifier.id())) {
                        attackAttr.addTransientModifier(modifier);
                    }
                }
            }
            
            if (defense > 0) {
                // Entities without the library's defense attribute return null and are skipped.
                AttributeInstance defenseAttr = entity.getAttribute(ModAttributes.DEFENSE);
                if (defenseAttr != null) {
                    ResourceLocation defenseId = ResourceLocation.fromNamespaceAndPath(
                            "icy_punishing", "awareness_defense_" + this.slotIndex + "_" + this.set.getId().getPath());
                    AttributeModifier modifier = new AttributeModifier(defenseId, defense, AttributeModifier.Operation.ADD_VALUE);
                    
                    // 仅在尚未存在时添加修饰符（避免重复）
                    if (!defenseAttr.hasModifier(modifier.id())) {
                        defenseAttr.addTransientModifier(modifier);
                    }
                }
            }
        }
    }
    
    /**
     * Removes by id without reading the stack, so it works even if the stack's data changed while
     * worn. Both ids of this slot kind are tried, whether or not they were added.
     */
    private void removeBaseStats(LivingEntity entity, ItemStack stack) {
        // 移除属性修饰符
        if (this.isUpperSlot()) {
            // 移除生命值修饰符
            AttributeInstance healthAttr = entity.getAttribute(Attributes.MAX_HEALTH);
            if (healthAttr != null) {
                ResourceLocation healthId = ResourceLocation.fromNamespaceAndPath(
                        "icy_punishing", "awareness_health_" + this.slotIndex + "_" + this.set.getId().getPath());
                // Removing an id the instance does not hold does nothing.
                healthAttr.removeModifier(healthId);
            }
            
            // 移除会心值修饰符
            AttributeInstance critAttr = entity.getAttribute(ModAttributes.CRITICAL_STRIKE_CHANCE);
            if (critAttr != null) {
                ResourceLocation critId = ResourceLocation.fromNamespaceAndPath(
                        "icy_punishing", "awareness_critical_" + this.slotIndex + "_" + this.set.getId().getPath());
                critAttr.removeModifier(critId);
            }
        } else {
            // 移除攻击值修饰符
            AttributeInstance attackAttr = entity.getAttribute(Attributes.ATTACK_DAMAGE);
            if (attackAttr != null) {
                ResourceLocation attackId = ResourceLocation.fromNamespaceAndPath(
                        "icy_punishing", "awareness_attack_" + this.slotIndex + "_" + this.set.getId().getPath());
                // Same id string as in applyBaseStats for this slot and set.
                attackAttr.removeModifier(attackId);
            }
            
            // 移除防御值修饰符
            AttributeInstance defenseAttr = entity.getAttribute(ModAttributes.DEFENSE);
            if (defenseAttr != null) {
                ResourceLocation defenseId = ResourceLocation.fromNamespaceAndPath(
                        "icy_punishing", "awareness_defense_" + this.slotIndex + "_" + this.set.getId().getPath());
                defenseAttr.removeModifier(defenseId);
            }
        }
    }
    
    @Override
    public ResourceLocation getPortraitLocation(ItemStack stack) {
        // The set picks the portrait by slot index, so each piece of a set can show a different
        // image.
        return this.set.getPortraitLocation(this.slotIndex);
    }
    
    @Override
    public int getPortraitWidth(ItemStack stack) {
        // Fixed portrait size of 100 by 140 for every stack.
        return 100;
    }
    
    @Override
    public int getPortraitHeight(ItemStack stack) {
        return 140;
    }
    
    /**
     * Always returns a value. If the compound is missing, it creates one from the current stat
     * getters and saves it on the stack. If present, it parses it and fills in a rank of 0 or
     * below from the set.
     */
    @Override
    public Optional<AwarenessUpgradeStats> getUpgradeStats(ItemStack stack) {
        // 确保物品已初始化属性
        if (!stack.has(DataComponents.CUSTOM_DATA)) {
            // Seeds the set minimums first, so the default stats created below do not start from
            // 0.
            initRandomStats(stack);
        }
        // Read again after the possible seeding above, so that tag holds the values just written.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        if (!tag.contains(TAG_UPGRADE_STATS)) {
            // 创建默认的升级统计（从初始属性初始化）
            AwarenessUpgradeStats stats = new AwarenessUpgradeStats(getRank());
            
            // 根据孔位从NBT中读取实际属性值
            if (isUpperSlot()) {
                // The getters return the plain ints here, because the compound does not exist yet.
                // The order (health then crit, or attack then defense) matches the order of
                // getAttributeGrowthFunctions.
                stats.addAttribute("health", getHealth(stack));
                stats.addAttribute("critical_strike", getCriticalStrike(stack));
            } else {
                stats.addAttribute("attack", getAttack(stack));
                stats.addAttribute("defense", getDefense(stack));
            }
            
            // Saving here means later reads parse this compound instead of rebuilding it, so even
            // tooltip rendering can change the stack's data.
            setUpgradeStats(stack, stats);
            return Optional.of(stats);
        }
        
        // 从标签中获取升级统计数据
        AwarenessUpgradeStats stats = AwarenessUpgradeStats.fromTag(tag.getCompound(TAG_UPGRADE_STATS));
        // 确保rank字段正确
        if (stats.rank <= 0) {
            // Only the parsed object is changed; the stored compound keeps its old rank until the
            // next setUpgradeStats.
            stats.rank = getRank();
        }
        return Optional.of(stats);
    }
    
    @Override
    public void setUpgradeStats(ItemStack stack, AwarenessUpgradeStats stats) {
        // Replaces the whole upgrade-stats compound and keeps the other keys, including the plain
        // stat ints, which are not updated here.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        tag.put(TAG_UPGRADE_STATS, stats.toTag());
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }
    
    @Override
    public Optional<Upgrade> getUpgrade(ItemStack stack) {
        // Unlike getUpgradeStats, this only reads and never seeds the stack.
        if (!stack.has(DataComponents.CUSTOM_DATA)) {
            return Optional.empty();
        }
        
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        if (!tag.contains(TAG_UPGRADE)) {
            return Optional.empty();
        }
        
        // Upgrade.fromTag is given whatever compound is stored under the key.
        return Optional.of(Upgrade.fromTag(tag.getCompound(TAG_UPGRADE)));
    }
    
    @Override
    public void setUpgrade(ItemStack stack, Upgrade upgrade) {
        // Overwrites any earlier upgrade compound and keeps the rest of the custom data.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        tag.put(TAG_UPGRADE, upgrade.toTag());
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }
    
    @Override
    public int getRank() {
        // The rank always comes from the set, never from the stack.
        return this.set.getRank();
    }
    
    @Override
    public boolean canUpgrade(ItemStack stack) {
        // Fetching the stats can create and save default stats first; false only if none come
        // back.
        return getUpgradeStats(stack).map(AwarenessUpgradeManager::canUpgrade).orElse(false);
    }
    
    @Override
    public boolean canBreakthrough(ItemStack stack) {
        // Same path as canUpgrade, using the manager's breakthrough check.
        return getUpgradeStats(stack).map(AwarenessUpgradeManager::canBreakthrough).orElse(false);
    }
    
    @Override
    public boolean tryUpgrade(ItemStack stack, Player player) {
        // 确保物品已初始化属性
        if (!stack.has(DataComponents.CUSTOM_DATA)) {
            // Seed first so that the fallback stats below, if used, start from the set minimums
            // and not from 0.
            initRandomStats(stack);
        }
        
        // Builds the same defaults as getUpgradeStats in case no stats come back.
        AwarenessUpgradeStats stats = getUpgradeStats(stack).orElseGet(() -> {
            AwarenessUpgradeStats newStats = new AwarenessUpgradeStats(getRank());
            if (isUpperSlot()) {
                newStats.addAttribute("health", getHealth(stack));
                newStats.addAttribute("critical_strike", getCriticalStrike(stack));
            } else {
                newStats.addAttribute("attack", getAttack(stack));
                newStats.addAttribute("defense", getDefense(stack));
            }
            setUpgradeStats(stack, newStats);
            return newStats;
        });
        // The manager changes the stats object in place. The growth array is positional, matching
        // the order the attributes were added.
        boolean success = AwarenessUpgradeManager.tryUpgrade(stats, player, getAttributeGrowthFunctions());
        if (success) {
            // Written only on success; if the upgrade fails, the stack keeps its earlier stored
            // stats.
            setUpgradeStats(stack, stats);
            // 同步属性到NBT标签
            syncAttributesToTag(stack, stats);
        }
        return success;
    }
    
    @Override
    public boolean tryBreakthrough(ItemStack stack, Player player, List<ItemStack> materials) {
        // 确保物品已初始化属性
        if (!stack.has(DataComponents.CUSTOM_DATA)) {
            initRandomStats(stack);
        }
        
        // Like tryUpgrade, but it returns false with no fallback if no stats come back; the
        // materials list goes to the manager as given.
        return getUpgradeStats(stack).map(stats -> {
            boolean success = AwarenessUpgradeManager.tryBreakthrough(stats, player, materials, getAttributeGrowthFunctions());
            if (success) {
                setUpgradeStats(stack, stats);
                // 同步属性到NBT标签
                syncAttributesToTag(stack, stats);
            }
            return success;
        }).orElse(false);
    }
    
    /**
     * 同步升级统计中的属性到NBT标签中
     */
    private void syncAttributesToTag(ItemStack stack, AwarenessUpgradeStats stats) {
        // Copies each known stat type into its plain int key, casting toward zero. Example: 12.6
        // is stored as 12, while getHealth rounds the same entry to 13; entries of any other type
        // are skipped.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        
        // 将升级统计中的属性同步到NBT标签中
        for (AwarenessUpgradeStats.StatEntry entry : stats.attributes) {
            if (entry.type.equals("health")) {
                tag.putInt(TAG_HEALTH, (int) entry.value);
            } else if (entry.type.equals("attack")) {
                tag.putInt(TAG_ATTACK, (int) entry.value);
            } else if (entry.type.equals("defense")) {
                tag.putInt(TAG_DEFENSE, (int) entry.value);
            } else if (entry.type.equals("critical_strike")) {
                tag.putInt(TAG_CRITICAL_STRIKE, (int) entry.value);
            }
        }
        
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }
    
    @Override
    public int getExpForConversion(ItemStack stack) {
        // The manager gets null when no stats come back; as written, getUpgradeStats always
        // returns some.
        return AwarenessUpgradeManager.getExpForConversion(
                getRank(), 
                getUpgradeStats(stack).orElse(null));
    }
    
    /**
     * 获取属性成长函数 - 根据孔位返回不同的函数
     */
    @SuppressWarnings("unchecked")
    public BiFunction<AwarenessUpgradeStats, Integer, Double>[] getAttributeGrowthFunctions() {
        // 所有装备都只有2条属性
        if (isUpperSlot()) {
            // 上孔：健康 + 会心
            return new BiFunction[] {healthGrowth, criticalStrikeGrowth};
        } else {
            // 下孔：攻击 + 防御
            return new BiFunction[] {attackGrowth, defenseGrowth};
        }
    }
    
    /**
     * 获取突破所需素材
     * 
     * @param stack 装备物品
     * @param stage 当前阶段
     * @return 突破所需的物品列表
     */
    public List<ItemStack> getBreakthroughMaterials(ItemStack stack, int stage) {
        // A new list is built on each call, so callers can change it freely; rank and stage pairs
        // without an entry below give an empty list.
        List<ItemStack> materials = new ArrayList<>();
        // The rank comes from the set, so every piece of a set needs the same materials.
        int rank = set.getRank();
        
        // 根据等级和阶段提供不同材料
        if (rank == 3) { // 三星
            // Rank 3 has entries for stages 1 and 2 only; ranks 4 to 6 have entries for stages 1
            // to 4.
            if (stage == 1) {
                materials.add(new ItemStack(ModItems.NUT.get(), 4));
                materials.add(new ItemStack(ModItems.AWARENESS_CIRCUIT_LOW.get(), 1));
            } else if (stage == 2) {
                materials.add(new ItemStack(ModItems.NUT.get(), 8));
                materials.add(new ItemStack(ModItems.AWARENESS_CIRCUIT_LOW.get(), 1));
                materials.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_LOW.get(), 1));
            }
        } else if (rank == 4) { // 四星
            // For rank 4 the nut count rises 6, 12, 18, 24 by stage; stages 3 and 4 add the high
            // circuit and high alloy.
            if (stage == 1) {
                materials.add(new ItemStack(ModItems.NUT.get(), 6));
                materials.add(new ItemStack(ModItems.AWARENESS_CIRCUIT_LOW.get(), 2));
            } else if (stage == 2) {
                materials.add(new ItemStack(ModItems.NUT.get(), 12));
                materials.add(new ItemStack(ModItems.AWARENESS_CIRCUIT_LOW.get(), 2));
                materials.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_LOW.get(), 1));
            } else if (stage == 3) {
                materials.add(new ItemStack(ModItems.NUT.get(), 18));
                materials.add(new ItemStack(ModItems.AWARENESS_CIRCUIT_LOW.get(), 1));
                materials.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_LOW.get(), 1));
                materials.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_HIGH.get(), 1));
                materials.add(new ItemStack(ModItems.AWARENESS_CIRCUIT_HIGH.get(), 1));
            } else if (stage == 4) {
                materials.add(new ItemStack(ModItems.NUT.get(), 24));
                materials.add(new ItemStack(ModItems.AWARENESS_CIRCUIT_LOW.get(), 1));
                materials.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_LOW.get(), 1));
                materials.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_HIGH.get(), 2));
                materials.add(new ItemStack(ModItems.AWARENESS_CIRCUIT_HIGH.get(), 2));
            }
        } else if (rank == 5) { // 五星
            // For rank 5 the nut count is 8 times the stage: 8, 16, 24, 32.
            if (stage == 1) {
                materials.add(new ItemStack(ModItems.NUT.get(), 8));
                materials.add(new ItemStack(ModItems.AWARENESS_CIRCUIT_LOW.get(), 3));
            } else if (stage == 2) {
                materials.add(new ItemStack(ModItems.NUT.get(), 16));
                materials.add(new ItemStack(ModItems.AWARENESS_CIRCUIT_LOW.get(), 3));
                materials.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_LOW.get(), 3));
            } else if (stage == 3) {
                materials.add(new ItemStack(ModItems.NUT.get(), 24));
                materials.add(new ItemStack(ModItems.AWARENESS_CIRCUIT_LOW.get(), 2));
                materials.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_LOW.get(), 2));
                materials.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_HIGH.get(), 2));
                materials.add(new ItemStack(ModItems.AWARENESS_CIRCUIT_HIGH.get(), 2));
            } else if (stage == 4) {
                materials.add(new ItemStack(ModItems.NUT.get(), 32));
                materials.add(new ItemStack(ModItems.AWARENESS_CIRCUIT_LOW.get(), 2));
                materials.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_LOW.get(), 2));
                materials.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_HIGH.get(), 4));
                materials.add(new ItemStack(ModItems.AWARENESS_CIRCUIT_HIGH.get(), 4));
            }
        } else if (rank == 6) { // 六星
            // For rank 6 the nut count is 10 times the stage, and from stage 3 on the high circuit
            // and alloy are added in equal numbers.
            if (stage == 1) {
                materials.add(new ItemStack(ModItems.NUT.get(), 10));
                materials.add(new ItemStack(ModItems.AWARENESS_CIRCUIT_LOW.get(), 4));
            } else if (stage == 2) {
                materials.add(new ItemStack(ModItems.NUT.get(), 20));
                materials.add(new ItemStack(ModItems.AWARENESS_CIRCUIT_LOW.get(), 4));
                materials.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_LOW.get(), 4));
            } else if (stage == 3) {
                materials.add(new ItemStack(ModItems.NUT.get(), 30));
                materials.add(new ItemStack(ModItems.AWARENESS_CIRCUIT_LOW.get(), 3));
                materials.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_LOW.get(), 3));
                materials.add(new ItemStack(ModItems.AWARENESS_CIRCUIT_HIGH.get(), 3));
                materials.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_HIGH.get(), 3));
            } else if (stage == 4) {
                materials.add(new ItemStack(ModItems.NUT.get(), 40));
                materials.add(new ItemStack(ModItems.AWARENESS_CIRCUIT_LOW.get(), 3));
                materials.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_LOW.get(), 3));
                materials.add(new ItemStack(ModItems.AWARENESS_CIRCUIT_HIGH.get(), 5));
                materials.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_HIGH.get(), 5));
            }
        }
        
        // Ranks 1, 2 and any others not listed get an empty list for every stage.
        return materials;
    }
}
