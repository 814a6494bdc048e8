/*
 * Defines a katana-type sword whose per-stack progress (ascension, leap, skill levels, upgrade
 * stats) lives in the stack's CUSTOM_DATA compound, which every accessor copies, edits and writes
 * back. The modelId picks the data branch used throughout, including skill texts, materials, which
 * off-hand chip is accepted and the WeaponUpgradeData lookups. Leveling and breakthrough update
 * the stored stats and recompute attack by interpolating between base and max attack. A static
 * event handler then turns that stored attack into the hand attack modifier, with crit chance
 * interpolated on the same progress. The tooltip reads the same stored state, and its lore lines
 * appear only when a translation exists for their key.
 */
package com.renvadex.item;

import com.icylib.init.ModAttributes;
import com.icylib.upgrade.AwarenessUpgradeManager;
import com.icylib.upgrade.AwarenessUpgradeStats;
import com.icylib.upgrade.ISkillWeapon;
import com.icylib.upgrade.IUpgradeableItem;
import com.icylib.upgrade.Upgrade;
import com.renvadex.core.WeaponUpgradeData;
import com.renvadex.registry.ModItems;
import com.renvadex.skill.SkillSetRegistry;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

/**
 * OBJ模型的太刀武器
 */
public class ObjKatanaItem extends SwordItem implements IUpgradeableItem, ISkillWeapon {
    /**
     * All five keys live inside one CUSTOM_DATA compound, so every setter below reads the whole
     * compound, changes one key and stores it again to keep the other keys intact.
     */
    private static final String TAG_UPGRADE_STATS = "weapon_upgrade_stats";
    private static final String TAG_UPGRADE = "weapon_upgrade";
    private static final String TAG_ASCENSION = "ascension";
    private static final String TAG_LEAP = "weapon_leap";
    private static final String TAG_SKILL_LEVELS = "skill_levels";

    /** 槽位序号(0-7): 红/黄/蓝/必杀/被动/跃迁×3；各武器复用同一套名 */
    private static final String[] SKILL_NAME_KEYS = {
            "skill.icy_punishing.red", "skill.icy_punishing.yellow",
            "skill.icy_punishing.blue", "skill.icy_punishing.ult",
            "skill.icy_punishing.passive",
            "skill.icy_punishing.leap1", "skill.icy_punishing.leap2", "skill.icy_punishing.leap3"
    };

    /**
     * Cap checked in use() before consuming a chip, and shown as the denominator in the tooltip.
     */
    public static final int MAX_LEAP = 54;
    
    /**
     * Fixed IDs so each modifier added in onItemAttributeModifier is identified the same way on
     * every stack of this item.
     */
    private static final ResourceLocation UPGRADE_ATTACK_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "weapon_upgrade_attack");
    private static final ResourceLocation UPGRADE_CRIT_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "weapon_upgrade_crit");
    private static final ResourceLocation MUMEI_CRIT_DAMAGE_ID = ResourceLocation.fromNamespaceAndPath("icy_punishing", "mumei_crit_damage");
    /**
     * Added as ADD_VALUE to CRITICAL_STRIKE_MULTIPLIER_ADD only when modelId is "mumei".
     */
    private static final double MUMEI_CRIT_DAMAGE_BONUS = 0.15;
    
    static {
        // Runs once when the class is initialised, so the static @SubscribeEvent method below
        // starts receiving attribute modifier events.
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.register(ObjKatanaItem.class);
    }
    
    /**
     * Selects every per-weapon branch in this class and is the key for WeaponUpgradeData and
     * SkillSetRegistry lookups.
     */
    private final String modelId;

    public ObjKatanaItem(Properties properties, String modelId) {
        // Tiers.IRON supplies the default sword stats; when upgrade data exists, the attack damage
        // modifiers are replaced wholesale in onItemAttributeModifier.
        super(Tiers.IRON, properties); 
        this.modelId = modelId;
    }

    public String getModelId() {
        return modelId;
    }

    public int getAscension(ItemStack stack) {
        // copyTag gives a detached copy, so reading never mutates the stack; a missing key yields
        // 0, meaning no ascension.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        return tag.getInt(TAG_ASCENSION);
    }

    public void setAscension(ItemStack stack, int level) {
        // Write pattern: copy the compound, change one key, then set a new CustomData, because
        // editing the copy alone would not reach the stack.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        tag.putInt(TAG_ASCENSION, level);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    public int getLeap(ItemStack stack) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        // Absent key reads as 0, which the tooltip treats as "no leap line".
        return tag.getInt(TAG_LEAP);
    }
    
    public void setLeap(ItemStack stack, int level) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        tag.putInt(TAG_LEAP, level);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    // ----------------------------------------------------------- 技能展示（8槽）
    /** 按槽序号取技能名（槽5-7为跃迁）。随客户端语言翻译。 */
    @Override
    public String skillName(int index) {
        // Out-of-range indices are clamped rather than rejected, e.g. -3 gives slot 0 and 9 gives
        // slot 7.
        return tr(SKILL_NAME_KEYS[Math.max(0, Math.min(7, index))]);
    }

    /** 按键翻译为文本（数值以参数传入）。 */
    private static String tr(String key, Object... args) {
        // Resolved immediately to a plain String in the current language, with args filling the
        // translation's placeholders.
        return Component.translatable(key, args).getString();
    }

    @Override
    public boolean supportsSkillUpgrade(ItemStack stack) {
        // Only these three modelIds have level-dependent skill text, matching the three branches
        // in skillDesc.
        return "honglian".equals(modelId) || "yingda".equals(modelId) || "hongying".equals(modelId);
    }

    /** 技能槽4(被动)不可升级。 */
    @Override
    public boolean skillUpgradable(int index) {
        // Slot 4 is the passive; all other slots, including the three leap slots, report as
        // upgradable.
        return index != 4;
    }

    /** 当前等级下的技能描述，各武器自带分支。 */
    @Override
    public String skillDesc(int index, int level) {
        // Weapons without their own branch get one generic placeholder text naming the slot.
        return switch (modelId) {
            case "honglian" -> honglianSkillDesc(index, level);
            case "yingda" -> yingdaSkillDesc(index, level);
            case "hongying" -> hongyingSkillDesc(index, level);
            default -> tr("skill_desc.icy_punishing.placeholder", skillName(index));
        };
    }

    /** 18级线性 0.5→1.0，数值以 %s 占位填入。 */
    private String honglianSkillDesc(int index, int level) {
        // Same clamp and scale as skillScale, inlined: level 1 gives 0.5, level 18 gives 1.0,
        // level 10 gives 0.5 + 0.5*9/17 ≈ 0.765.
        int lv = Math.max(1, Math.min(18, level));
        float s = 0.5f + 0.5f * (lv - 1) / 17f;
        return switch (index) {
            // Each value is a full-level percentage scaled by s, e.g. at level 1 the 266.72 entry
            // becomes 133.36 and is shown as "133.36%".
            case 0 -> tr("skill_desc.icy_punishing.honglian.red", pct(266.72f * s), pct(533.32f * s), pct(800f * s));
            case 1 -> tr("skill_desc.icy_punishing.honglian.yellow", pct(150f * s), pct(300f * s), pct(450f * s));
            case 2 -> tr("skill_desc.icy_punishing.honglian.blue",
                    pct(100f * s), pct(200f * s), pct(300f * s), pct(10f * s), pct(15f * s), pct(20f * s));
            case 3 -> tr("skill_desc.icy_punishing.honglian.ult", pct(140f * s), pct(1000f * s));
            case 4 -> tr("skill_desc.icy_punishing.honglian.passive"); // 被动不随等级
            // Leap slots 5, 6, 7 reuse one key with a number argument 1, 2, 3; any index above 7
            // also lands here.
            default -> tr("skill_desc.icy_punishing.honglian.leap", index - 5 + 1);
        };
    }

    /** 18级线性 0.5→1.0，数值以占位填入。 */
    private String yingdaSkillDesc(int index, int level) {
        // Every value below is scaled by the same factor, so a level 1 weapon shows exactly half
        // of each level 18 number.
        float s = skillScale(level);
        return switch (index) {
            case 0 -> tr("skill_desc.icy_punishing.yingda.red", pct(40f * s), pct(80f * s), pct(144f * s));
            case 1 -> tr("skill_desc.icy_punishing.yingda.yellow",
                    pct(100f * s), pct(200f * s), pct(300f * s), pct(20f * s), pct(30f * s), pct(40f * s));
            case 2 -> tr("skill_desc.icy_punishing.yingda.blue",
                    pct(80f * s), pct(160f * s), pct(240f * s), pct(80f * s), pct(160f * s), pct(240f * s));
            case 3 -> tr("skill_desc.icy_punishing.yingda.ult", pct(25f * s));
            case 4 -> tr("skill_desc.icy_punishing.yingda.passive", pct(60f * s));
            case 5 -> tr("skill_desc.icy_punishing.yingda.leap1");
            case 6 -> tr("skill_desc.icy_punishing.yingda.leap2");
            // Index 7 and anything above it fall through to leap3.
            default -> tr("skill_desc.icy_punishing.yingda.leap3");
        };
    }

    /** 数值随等级线性 0.5→1.0（必杀满级2600%），以占位填入。 */
    private String hongyingSkillDesc(int index, int level) {
        // At level 18 the ult shows 2600%, at level 1 it shows 1300%.
        float s = skillScale(level);
        return switch (index) {
            case 0 -> tr("skill_desc.icy_punishing.hongying.red", pct(25f * s), pct(50f * s), pct(75f * s), pct(75f * s));
            case 1 -> tr("skill_desc.icy_punishing.hongying.yellow", pct(250f * s), pct(500f * s), pct(750f * s));
            // Nine arguments must match the placeholder count of the blue translation for this
            // model.
            case 2 -> tr("skill_desc.icy_punishing.hongying.blue",
                    pct(20f * s), pct(30f * s), pct(50f * s), pct(4f * s), pct(8f * s), pct(12f * s),
                    pct(8f * s), pct(16f * s), pct(24f * s));
            case 3 -> tr("skill_desc.icy_punishing.hongying.ult", pct(2600f * s));
            case 4 -> tr("skill_desc.icy_punishing.hongying.passive", pct(340f * s));
            case 5 -> tr("skill_desc.icy_punishing.hongying.leap1");
            case 6 -> tr("skill_desc.icy_punishing.hongying.leap2");
            default -> tr("skill_desc.icy_punishing.hongying.leap3");
        };
    }

    /** 18级线性 0.5→1.0（满级=100%，数值为基准100%缩放的占位； 如 240→120 / 750→375）。 */
    private static float skillScale(int level) {
        // Levels below 1 or above 18 are pinned, so level 0 scales like 1 and level 25 like 18.
        int lv = Math.max(1, Math.min(18, level));
        // Linear over 17 steps: each level adds 0.5/17 ≈ 0.0294, so 240 becomes 120 at level 1 and
        // stays 240 at level 18.
        return 0.5f + 0.5f * (lv - 1) / 17f;
    }

    /** 整数直接输出（如60%）；非整数保留2位小数（如77.92%）。 */
    private static String pct(float value) {
        // Values within 0.005 of a whole number print without decimals, e.g. 120.001 prints
        // "120%", while 133.36 is not close enough and keeps two decimals.
        if (Math.abs(value - Math.round(value)) < 0.005f) {
            return Math.round(value) + "%";
        }
        // Locale.ROOT keeps the decimal point a dot regardless of the client locale; "%%" emits a
        // literal percent sign.
        return String.format(java.util.Locale.ROOT, "%.2f%%", value);
    }

    /** 升格阶段1-3的效果文案，仅限三把专属武器。 */
    @Override
    public String ascensionEffect(int stage) {
        // Returns null, not empty text, for stages outside 1-3 or for other models, so callers
        // must handle null.
        if (stage < 1 || stage > 3) return null;
        if (!"honglian".equals(modelId) && !"yingda".equals(modelId) && !"hongying".equals(modelId)) return null;
        // Key is built from modelId and stage, e.g. stage 2 of "yingda" reads
        // "asc_desc.icy_punishing.yingda.2".
        return tr("asc_desc.icy_punishing." + modelId + "." + stage);
    }

    // ----------------------------------------------------------- 技能等级（1-18）
    public int getSkillLevel(ItemStack stack, int index) {
        // Invalid slots report level 1 instead of throwing.
        if (index < 0 || index >= 8) return 1;
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        int[] levels = tag.getIntArray(TAG_SKILL_LEVELS);
        // Arrays saved shorter than the slot index report 1 for the missing slots; stored values
        // are clamped into 1-18 on read as well.
        int level = levels.length > index ? levels[index] : 1;
        return Math.max(1, Math.min(18, level));
    }

    /** 技能倍率，与技能文案同一缩放（1级0.5，18级1.0）。 */
    public float skillMultiplier(ItemStack stack, int index) {
        return skillScale(getSkillLevel(stack, index));
    }

    public void setSkillLevel(ItemStack stack, int index, int level) {
        if (index < 0 || index >= 8) return;
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        int[] levels = tag.getIntArray(TAG_SKILL_LEVELS);
        // Any stored array not exactly 8 long is rebuilt: missing slots default to 1 and extra
        // entries are dropped, e.g. [5,2,7] becomes [5,2,7,1,1,1,1,1].
        if (levels.length != 8) {
            int[] migrated = new int[8];
            java.util.Arrays.fill(migrated, 1);
            System.arraycopy(levels, 0, migrated, 0, Math.min(levels.length, 8));
            levels = migrated;
        }
        levels[index] = Math.max(1, Math.min(18, level));
        // Raises any slot stored as 0 or negative to 1, so the saved array always holds valid
        // levels in slots not being set.
        for (int i = 0; i < levels.length; i++) {
            if (levels[i] < 1) levels[i] = 1;
        }
        tag.putIntArray(TAG_SKILL_LEVELS, levels);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    public List<ItemStack> getAscensionMaterials(ItemStack stack) {
        int asc = getAscension(stack);
        // At or past maxAscension no material is needed, and an empty list signals that no further
        // ascension is possible.
        if (asc >= maxAscension()) return List.of();
        // 专属武器使用各自的逆元碎片；其余武器按当前升格阶段使用突破核心
        if ("honglian".equals(modelId)) return List.of(new ItemStack(ModItems.INVERSE_FRAGMENT_HONGLIAN.get()));
        if ("yingda".equals(modelId)) return List.of(new ItemStack(ModItems.INVERSE_FRAGMENT_DAWN.get()));
        if ("hongying".equals(modelId)) return List.of(new ItemStack(ModItems.INVERSE_FRAGMENT_HONGYING.get()));
        
        // Non-exclusive weapons use the LOW core only for the first ascension (asc 0) and the HIGH
        // core for every later one.
        return List.of(new ItemStack(asc == 0 ? ModItems.WEAPON_BREAKTHROUGH_CORE_LOW.get() : ModItems.WEAPON_BREAKTHROUGH_CORE_HIGH.get()));
    }

    public void ascend(ItemStack stack) {
        int asc = getAscension(stack);
        // Silently does nothing at the cap; it neither checks nor consumes materials itself.
        if (asc < maxAscension()) {
            setAscension(stack, asc + 1);
        }
    }

    // ----------------------------------------------------------- 跃迁（右键，副手持对应芯片，最多54层）
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Off-hand use falls back to normal sword behaviour; only a main-hand katana with a chip
        // in the off hand can leap.
        if (hand != InteractionHand.MAIN_HAND) return super.use(level, player, hand);

        ItemStack offhand = player.getOffhandItem();
        int leap = getLeap(stack);
        boolean yingda = "yingda".equals(modelId), hongying = "hongying".equals(modelId);
        // Each chip works only with its own model, and no other model accepts a chip at all.
        boolean leapChip = (yingda && offhand.is(ModItems.ASCENSION_CHIP_DAWN.get()))
                || (hongying && offhand.is(ModItems.ASCENSION_CHIP_HONGYING.get()));
        if (leapChip) {
            // At the cap the chip is kept and the server shows a message; the use still counts as
            // handled so the chip is not used otherwise.
            if (leap >= MAX_LEAP) {
                if (!level.isClientSide) player.displayClientMessage(Component.translatable("message.icy_punishing.leap_invalid"), true);
                return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
            }
            // State changes happen only on the server, so the chip is consumed and the counter
            // incremented exactly once per use.
            if (!level.isClientSide) {
                // Creative players (instabuild) leap without losing the chip.
                if (!player.getAbilities().instabuild) offhand.shrink(1);
                setLeap(stack, leap + 1);
                // A null player argument makes the sound play for every nearby player, including
                // the user.
                level.playSound(null, player.blockPosition(), SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1f, 1.4f);
                // The message reports the new leap count, e.g. going from 3 to 4 shows 4.
                player.displayClientMessage(Component.translatable("message.icy_punishing.leap_success", leap + 1), true); 
            }
            // sidedSuccess returns SUCCESS on the client and CONSUME on the server, so both sides
            // agree the use was handled.
            return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
        }
        return super.use(level, player, hand);
    }
    
    // ----------------------------------------------------------- IUpgradeableItem 接口实现
    
    @Override
    public int getRank() {
        return WeaponUpgradeData.getRank(modelId);
    }
    
    @Override
    public double getAttack(ItemStack stack) {
        // Falls back to the model's base attack when there is no upgrade data or the stored stats
        // lack an "attack" entry.
        return getUpgradeStats(stack).map(stats -> {
            AwarenessUpgradeStats.StatEntry attr = stats.statMap.get("attack");
            return attr != null ? attr.value : WeaponUpgradeData.getBaseAttack(modelId);
        }).orElse(WeaponUpgradeData.getBaseAttack(modelId));
    }
    
    @Override
    public Optional<AwarenessUpgradeStats> getUpgradeStats(ItemStack stack) {
        // Models without upgrade data never get stats, so every upgrade query on them returns
        // empty, false or an empty list.
        if (!WeaponUpgradeData.hasUpgradeData(modelId)) {
            return Optional.empty();
        }
        
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        
        // On the first read the default stats (current rank, attack = base) are written onto the
        // stack, so this getter can change the stack's data.
        if (!tag.contains(TAG_UPGRADE_STATS)) {
            AwarenessUpgradeStats stats = new AwarenessUpgradeStats(getRank());
            stats.addAttribute("attack", WeaponUpgradeData.getBaseAttack(modelId));
            setUpgradeStats(stack, stats);
            return Optional.of(stats);
        }
        
        AwarenessUpgradeStats stats = AwarenessUpgradeStats.fromTag(tag.getCompound(TAG_UPGRADE_STATS));
        // A stored rank of 0 or less is replaced by the current rank for this read only; the
        // correction is not written back.
        if (stats.rank <= 0) {
            stats.rank = getRank();
        }
        return Optional.of(stats);
    }
    
    public void setUpgradeStats(ItemStack stack, AwarenessUpgradeStats stats) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        tag.put(TAG_UPGRADE_STATS, stats.toTag());
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }
    
    public Optional<Upgrade> getUpgrade(ItemStack stack) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();

        // Unlike getUpgradeStats, no default is created here; a stack without the key yields
        // empty.
        if (!tag.contains(TAG_UPGRADE)) {
            return Optional.empty();
        }

        return Optional.of(Upgrade.fromTag(tag.getCompound(TAG_UPGRADE)));
    }
    
    public void setUpgrade(ItemStack stack, Upgrade upgrade) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        tag.put(TAG_UPGRADE, upgrade.toTag());
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }
    
    @Override
    public boolean canUpgrade(ItemStack stack) {
        // Eligibility is decided entirely by AwarenessUpgradeManager from the stored stats; false
        // when the model has no upgrade data.
        return getUpgradeStats(stack).map(AwarenessUpgradeManager::canUpgrade).orElse(false);
    }
    
    @Override
    public boolean canBreakthrough(ItemStack stack) {
        return getUpgradeStats(stack).map(AwarenessUpgradeManager::canBreakthrough).orElse(false);
    }
    
    @Override
    public boolean upgradeWithMaterials() {
        return true;
    }
    
    @Override
    public List<ItemStack> getUpgradeMaterials(ItemStack stack) {
        // Materials depend only on rank, not on the current level, and are empty whenever an
        // upgrade is not currently allowed.
        return getUpgradeStats(stack)
                .filter(AwarenessUpgradeManager::canUpgrade)
                .map(stats -> WeaponUpgradeData.getUpgradeMaterials(getRank()))
                .orElse(List.of());
    }
    
    @Override
    public List<ItemStack> getBreakthroughMaterials(ItemStack stack, int stage) {
        if (!WeaponUpgradeData.hasUpgradeData(modelId)) {
            return List.of();
        }
        // The stage argument is passed through unchecked, so the caller decides which breakthrough
        // stage is being priced.
        return WeaponUpgradeData.getBreakthroughMaterials(getRank(), stage);
    }
    
    @Override
    public boolean tryUpgrade(ItemStack stack, Player player) {
        return getUpgradeStats(stack).map(stats -> {
            if (!AwarenessUpgradeManager.canUpgrade(stats)) {
                return false;
            }
            // One call raises exactly one level and resets exp; attack is recomputed before saving
            // so stored stats stay consistent.
            stats.level++;
            stats.exp = 0;
            refreshAttack(stats);
            setUpgradeStats(stack, stats);
            return true;
        }).orElse(false);
    }
    
    @Override
    public boolean tryBreakthrough(ItemStack stack, Player player, List<ItemStack> materials) {
        return getUpgradeStats(stack).map(stats -> {
            if (!AwarenessUpgradeManager.canBreakthrough(stats)) {
                return false;
            }
            // Moving to the next stage restarts level and exp at 0; the levels of earlier stages
            // are counted back in through refreshAttack.
            stats.stage++;
            stats.level = 0;
            stats.exp = 0;
            refreshAttack(stats);
            setUpgradeStats(stack, stats);
            return true;
        }).orElse(false);
    }
    
    private void refreshAttack(AwarenessUpgradeStats stats) {
        // 按当前(阶段累计) / (总级数) → 基础→最大线性内插
        int gained = stats.level;
        // Adds the full level caps of all completed stages (1 to stage-1) to the current level.
        // Suppose every stage caps at 10 over 3 stages: stage 2, level 4 gives gained 14 of total
        // 30.
        for (int s = 1; s < stats.stage; s++) gained += AwarenessUpgradeManager.getMaxLevel(s, stats.rank);
        int total = 0;
        int maxStage = AwarenessUpgradeManager.getMaxStage(stats.rank);
        for (int s = 1; s <= maxStage; s++) total += AwarenessUpgradeManager.getMaxLevel(s, stats.rank);
        double base = WeaponUpgradeData.getBaseAttack(modelId);
        double max = WeaponUpgradeData.getMaxAttack(modelId);
        // With those numbers attack = base + (max - base)*14/30; when total is 0 the base is kept
        // to avoid dividing by zero.
        double attack = total > 0 ? base + (max - base) * gained / total : base;
        AwarenessUpgradeStats.StatEntry attr = stats.statMap.get("attack");
        // Updates only an existing "attack" entry; stats without one keep no attack value.
        if (attr != null) attr.value = attack;
    }
    
    @net.neoforged.bus.api.SubscribeEvent
    public static void onItemAttributeModifier(net.neoforged.neoforge.event.ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        // The handler sees every item's attribute event, so it ignores anything that is not this
        // class.
        if (!(stack.getItem() instanceof ObjKatanaItem katana)) {
            return;
        }
        
        String modelId = katana.getModelId();
        if (!WeaponUpgradeData.hasUpgradeData(modelId)) {
            return;
        }
        
        // May create and store default upgrade stats on the stack the first time, via
        // getUpgradeStats.
        double attack = katana.getAttack(stack);
        double baseAttack = WeaponUpgradeData.getBaseAttack(modelId);
        double maxAttack = WeaponUpgradeData.getMaxAttack(modelId);
        
        // Progress is clamped to 0-1, so a stored attack outside base..max cannot push crit past
        // its range; it is 0 when max is not above base.
        double progress = maxAttack > baseAttack 
            ? Math.min(1.0, Math.max(0.0, (attack - baseAttack) / (maxAttack - baseAttack))) 
            : 0.0;
        
        int baseCrit = WeaponUpgradeData.getBaseCrit(modelId);
        int maxCrit = WeaponUpgradeData.getMaxCrit(modelId);
        // Crit follows attack progress linearly, e.g. base 5, max 15 and progress 0.5 give 10.
        double crit = baseCrit + (maxCrit - baseCrit) * progress;
        
        // Removes every attack damage modifier, including the tier's default, so the stored attack
        // is the only main-hand attack bonus.
        event.removeAllModifiersFor(Attributes.ATTACK_DAMAGE);
        event.addModifier(Attributes.ATTACK_DAMAGE,
                new AttributeModifier(UPGRADE_ATTACK_ID, attack, AttributeModifier.Operation.ADD_VALUE),
                EquipmentSlotGroup.MAINHAND);

        // Crit chance is added on top of any existing modifiers rather than replacing them.
        event.addModifier(ModAttributes.CRITICAL_STRIKE_CHANCE,
                new AttributeModifier(UPGRADE_CRIT_ID, crit, AttributeModifier.Operation.ADD_VALUE),
                EquipmentSlotGroup.MAINHAND);

        // mumei 额外暴击伤害加成
        if ("mumei".equals(modelId)) {
            event.addModifier(ModAttributes.CRITICAL_STRIKE_MULTIPLIER_ADD,
                    new AttributeModifier(MUMEI_CRIT_DAMAGE_ID, MUMEI_CRIT_DAMAGE_BONUS, AttributeModifier.Operation.ADD_VALUE),
                    EquipmentSlotGroup.MAINHAND);
        }
    }
    
    @Override
    public int getExpForConversion(ItemStack stack) {
        // Passes null when the model has no upgrade data, leaving AwarenessUpgradeManager to
        // handle the missing stats.
        return AwarenessUpgradeManager.getExpForConversion(getRank(), getUpgradeStats(stack).orElse(null));
    }
    
    public java.util.function.BiFunction<AwarenessUpgradeStats, Integer, Double>[] getAttributeGrowthFunctions() {
        return new java.util.function.BiFunction[0];
    }
    
    // ----------------------------------------------------------- 悬浮提示
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        super.appendHoverText(stack, context, tooltipComponents, isAdvanced);
        
        int rank = getRank();
        // Gates the level cap, attack, crit, stage and level lines; weapons without data show only
        // stars, ascension, leap, guide and lore.
        boolean hasData = WeaponUpgradeData.hasUpgradeData(modelId);
        // Every lore line below uses keys under this prefix, so several models can share one lore
        // set if getLoreId maps them together.
        String loreId = WeaponUpgradeData.getLoreId(modelId);
        String lorePrefix = "tooltip.icy_punishing.weapon." + loreId;
        
        // === 星级 ===
        String stars = "⭐".repeat(rank);
        // Ranks 2-6 get their own colours; rank 1 and any other value show white.
        ChatFormatting rankColor = switch (rank) {
            case 6 -> ChatFormatting.RED;
            case 5 -> ChatFormatting.GOLD;
            case 4 -> ChatFormatting.DARK_PURPLE;
            case 3 -> ChatFormatting.BLUE;
            case 2 -> ChatFormatting.GREEN;
            default -> ChatFormatting.WHITE;
        };
        tooltipComponents.add(Component.literal(stars).withStyle(rankColor));
        
        // === 升格状态 ===
        int ascension = getAscension(stack);
        // Ascension 1-3 are coloured; 0 and any other value show white, and the stage name comes
        // from its own translation key.
        ChatFormatting ascColor = switch (ascension) {
            case 3 -> ChatFormatting.RED;
            case 2 -> ChatFormatting.GOLD;
            case 1 -> ChatFormatting.BLUE;
            default -> ChatFormatting.WHITE;
        };
        tooltipComponents.add(Component.translatable("tooltip.icy_punishing.label.ascension").withStyle(ChatFormatting.GRAY)
                .append(Component.translatable("ascension.icy_punishing." + ascension).withStyle(ascColor)));
        
        // === 跃迁层数 ===
        int leap = getLeap(stack);
        // The leap line appears only after the first leap, shown as e.g. "4/54".
        if (leap > 0) {
            tooltipComponents.add(Component.translatable("tooltip.icy_punishing.label.leap").withStyle(ChatFormatting.GRAY)
                    .append(Component.literal(leap + "/" + MAX_LEAP).withStyle(ChatFormatting.AQUA)));
        }
        // === 战斗操作指引 ===
        if (SkillSetRegistry.hasSkillSet(modelId)) {
            tooltipComponents.add(Component.translatable("tooltip.icy_punishing.weapon.combat_toggle").withStyle(ChatFormatting.YELLOW));
            tooltipComponents.add(Component.translatable("tooltip.icy_punishing.weapon.combat_orb").withStyle(ChatFormatting.GRAY));
            tooltipComponents.add(Component.translatable("tooltip.icy_punishing.weapon.combat_ult").withStyle(ChatFormatting.GRAY));
        }

        // === 武器类型 ===
        MutableComponent typeLine = Component.translatable("tooltip.icy_punishing.label.weapon_type").withStyle(ChatFormatting.GRAY)
                .append(Component.translatable("tooltip.icy_punishing.label.weapon_type.tachi").withStyle(ChatFormatting.WHITE));
        if (hasData) {
            // The level cap is appended to the weapon type line instead of getting its own line.
            typeLine.append(Component.translatable("tooltip.icy_punishing.label.level_cap").withStyle(ChatFormatting.GRAY))
                    .append(Component.literal(Integer.toString(WeaponUpgradeData.getLevelCap(modelId))).withStyle(ChatFormatting.WHITE));
        }
        tooltipComponents.add(typeLine);
        
        // === 构造（仅在有翻译时显示） ===
        String constructKey = lorePrefix + ".construct";
        Component construct = Component.translatable(constructKey);
        // An untranslated key renders as the key itself, so equality with the key means no text
        // exists and the line is skipped.
        if (!construct.getString().equals(constructKey)) {
            tooltipComponents.add(Component.translatable("tooltip.icy_punishing.label.construct").withStyle(ChatFormatting.GRAY)
                    .append(Component.translatable(constructKey).withStyle(ChatFormatting.AQUA)));
        }
        
        // === 属性（当前→满级） ===
        if (hasData) {
            double baseAttack = WeaponUpgradeData.getBaseAttack(modelId);
            double maxAttack = WeaponUpgradeData.getMaxAttack(modelId);
            // Read through getUpgradeStats, so showing the tooltip can also write default stats
            // onto the stack.
            double attack = getAttack(stack);

            // Same clamped progress as onItemAttributeModifier, so the shown crit matches the
            // applied modifier apart from rounding to a whole number.
            double attackProgress = maxAttack > baseAttack
                ? Math.min(1.0, Math.max(0.0, (attack - baseAttack) / (maxAttack - baseAttack)))
                : 0.0;

            Component attackText = Component.translatable("tooltip.icy_punishing.label.attack").withStyle(ChatFormatting.GRAY)
                    .append(Component.literal(Long.toString(Math.round(attack))).withStyle(ChatFormatting.RED))
                    .append(Component.literal(" (" + Math.round(baseAttack) + "-" + Math.round(maxAttack) + ")").withStyle(ChatFormatting.DARK_GRAY));
            tooltipComponents.add(attackText);

            // 暴击率（与 onItemAttributeModifier 相同的进度插值）
            int baseCrit = WeaponUpgradeData.getBaseCrit(modelId);
            int maxCrit = WeaponUpgradeData.getMaxCrit(modelId);
            int crit = (int) Math.round(baseCrit + (maxCrit - baseCrit) * attackProgress);
            Component critText = Component.translatable("tooltip.icy_punishing.label.crit").withStyle(ChatFormatting.GRAY)
                    .append(Component.literal(Integer.toString(crit)).withStyle(ChatFormatting.GOLD))
                    .append(Component.literal(" (" + baseCrit + "-" + maxCrit + ")").withStyle(ChatFormatting.DARK_GRAY));
            tooltipComponents.add(critText);

            // 阶段和等级
            int maxStage = AwarenessUpgradeManager.getMaxStage(rank);
            // Stage and level lines need stored stats, which always exist here because hasData is
            // true and getUpgradeStats creates them.
            getUpgradeStats(stack).ifPresent(stats -> {
                // Level is shown against the cap of the current stage only, not the total across
                // stages.
                int maxLevelForStage = AwarenessUpgradeManager.getMaxLevel(stats.stage, rank);

                Component stageText = Component.translatable("tooltip.icy_punishing.label.stage").withStyle(ChatFormatting.GRAY)
                        .append(Component.literal(Integer.toString(stats.stage)).withStyle(ChatFormatting.LIGHT_PURPLE))
                        .append(Component.literal("/" + maxStage).withStyle(ChatFormatting.DARK_GRAY));
                tooltipComponents.add(stageText);

                Component levelText = Component.translatable("tooltip.icy_punishing.label.level").withStyle(ChatFormatting.GRAY)
                        .append(Component.literal(Integer.toString(stats.level)).withStyle(ChatFormatting.GREEN))
                        .append(Component.literal("/" + maxLevelForStage).withStyle(ChatFormatting.DARK_GRAY));
                tooltipComponents.add(levelText);
            });
        }
        
        // === 技能 ===
        String skillNameKey = lorePrefix + ".skill_name";
        // The description is looked up only when a skill name exists, so a description without a
        // name is never shown.
        if (!Component.translatable(skillNameKey).getString().equals(skillNameKey)) {
            tooltipComponents.add(Component.translatable("tooltip.icy_punishing.label.skill").withStyle(ChatFormatting.GRAY)
                    .append(Component.translatable(skillNameKey).withStyle(ChatFormatting.GOLD)));
            String skillDescKey = lorePrefix + ".skill_desc";
            Component skillDesc = Component.translatable(skillDescKey);
            if (!skillDesc.getString().equals(skillDescKey)) {
                tooltipComponents.add(skillDesc.copy().withStyle(ChatFormatting.GRAY));
            }
        }
        
        // === 数据 ===
        String dataKey = lorePrefix + ".data";
        Component data = Component.translatable(dataKey);
        // Uses the same untranslated-key check as the construct line; the component is copied
        // before styling.
        if (!data.getString().equals(dataKey)) {
            tooltipComponents.add(data.copy().withStyle(ChatFormatting.DARK_GRAY));
        }
        
        // === 故事 ===
        String storyKey = lorePrefix + ".story";
        Component story = Component.translatable(storyKey);
        // The story line is last and is skipped entirely when its key has no translation.
        if (!story.getString().equals(storyKey)) {
            tooltipComponents.add(story.copy().withStyle(ChatFormatting.DARK_PURPLE));
        }
    }
}
