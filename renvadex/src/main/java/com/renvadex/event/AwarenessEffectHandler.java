/*
 * Applies the passive bonuses of awareness item sets worn in Curios slots. It listens on the
 * logical server to crit, incoming-damage, damage, heal, item-use and player-tick events. Handlers
 * collect the distinct sets a player wears through getAllEquippedSets and unlock bonuses as
 * set.countEquipped reaches 2, 4 or 6. Crit, attack and heal handlers write cooldowns, timers,
 * stacks and flags into shared static maps; the damage handler reads them to scale damage, and
 * onPlayerTick turns them into attribute modifiers. onPlayerTick counts player entries down on
 * each player tick and entity entries once per game tick, restoring weakened base values when they
 * expire.
 */
package com.renvadex.event;

import com.icylib.init.ModAttributes;
import com.icylib.shield.ShieldSystem;
import com.renvadex.core.AwarenessItem;
import com.renvadex.core.AwarenessSet;
import com.renvadex.registry.ModEffects;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * All state lives in static concurrent maps, so every registered instance of this handler shares
 * one copy and nothing in them survives a server restart. Player-keyed maps are indexed by the
 * Player object and hold cooldowns, timers and counters in ticks, at 20 per second. UUID-keyed
 * maps track effects placed on other entities, which may be mobs or players. The cooldown checks
 * below read a missing key as 0 through getOrDefault, so removing a key at expiry is what marks an
 * effect as ready again.
 */
public class AwarenessEffectHandler {
    // 居里套装变量
    // 冷却时间映射
    public static final Map<Player, Integer> curieCooldown = new ConcurrentHashMap<>();
    // 康宁汉套装变量
    public static final Map<Player, Integer> cunninghamCooldown = new ConcurrentHashMap<>();
    /**
     * True means the next damage this player takes is cut by 30%. handleCunninghamShield arms it
     * when the player attacks with 4 cunningham pieces, and the victim pass of onLivingDamage
     * spends it on the first hit that lands afterwards, whatever its source.
     */
    public static final Map<Player, Boolean> cunninghamShield = new ConcurrentHashMap<>();
    // 爱丽丝分支变量---
    // 圣光祝福计时器
    public static final Map<Player, Integer> aliceBuffTimer = new ConcurrentHashMap<>();
    // 爱迪生套装变量
    // 爆击加成计时器
    public static final Map<Player, Integer> edisonCritTimer = new ConcurrentHashMap<>();
    // 阿基米德套装变量
    // 阿基米德计时器
    public static final Map<Player, Integer> archimedesTimer = new ConcurrentHashMap<>();
    // 阿基米德强化状态
    public static final Map<Player, Boolean> archimedesEmpowered = new ConcurrentHashMap<>();
    // 爱孚套装变量
    // 爱孚叠加计数器
    public static final Map<Player, Integer> aifuCritStacks = new ConcurrentHashMap<>();
    // 爱孚计数器计时器
    public static final Map<Player, Integer> aifuStackTimer = new ConcurrentHashMap<>();
    // 爱孚大招冷却
    public static final Map<Player, Integer> aifuUltimateCooldown = new ConcurrentHashMap<>();
    // 爱克套装变量
    // 爱克元素追加伤害冷却
    public static final Map<UUID, Integer> aikeElementalCooldown = new ConcurrentHashMap<>();
    // 伏尔泰套装变量
    // 伏尔泰减防冷却
    public static final Map<Player, Integer> voltaireCooldown = new ConcurrentHashMap<>();
    // 哥萨达套装变量
    // 哥萨达元素抗性冷却
    public static final Map<Player, Integer> gorodaCooldown = new ConcurrentHashMap<>();
    // 伏尔泰减防效果跟踪
    public static final Map<UUID, Integer> voltaireDefenseReduction = new ConcurrentHashMap<>();
    // 伏尔泰效果持续时间跟踪
    public static final Map<UUID, Integer> voltaireDefenseTimer = new ConcurrentHashMap<>();
    // 哥萨达抗性减少跟踪
    public static final Map<UUID, Integer> gorodaElementalResistanceTimer = new ConcurrentHashMap<>();
    // 伏尔泰、哥萨达削弱前的原始基础值（每个实体只记第一次），计时结束时还原
    public static final Map<UUID, Double> voltaireOriginalDefense = new ConcurrentHashMap<>();
    /**
     * Keyed by the UUID of an attacker weakened by the voltaire 4-piece effect. computeIfAbsent
     * keeps only the value seen before the first reduction, so the second stack is subtracted from
     * the same starting point instead of from the already lowered value. restoreWhenExpired
     * removes the entry and writes the value back as the base.
     */
    public static final Map<UUID, Double> voltaireOriginalResistance = new ConcurrentHashMap<>();
    /**
     * Shared by the goroda 2-piece (attack) and 4-piece (hit taken) paths. Both paths record
     * through computeIfAbsent, so overlapping reductions from either one still land at the first
     * recorded value minus 0.06, and the single restore at expiry returns that first value.
     */
    public static final Map<UUID, Double> gorodaOriginalElementalResist = new ConcurrentHashMap<>();
    // 按实体计的冷却与计时上次走过的游戏刻，使其每刻只走一次，与在线玩家数无关
    private static long entityTimersGameTime = -1;
    // 黎塞留套装变量
    // 黎塞留治疗冷却
    public static final Map<Player, Integer> richelieuHealCooldown = new ConcurrentHashMap<>();
    // 黎塞留暴击计数
    public static final Map<Player, Integer> richelieuCritCount = new ConcurrentHashMap<>();
    // 黎塞留暴击器冷却
    public static final Map<Player, Integer> richelieuCritCooldown = new ConcurrentHashMap<>();
    // 黎塞留直伤buff计数
    public static final Map<Player, Integer> richelieuDamageBuffTimer = new ConcurrentHashMap<>();
    // 黎塞留追加伤害防重入
    public static final Set<UUID> richelieuExtraHitProcessing = ConcurrentHashMap.newKeySet();
    // 萨曼达分支计数器变量
    // 萨曼达治疗冷却
    public static final Map<Player, Integer> samandaHealCooldown = new ConcurrentHashMap<>();
    // 萨曼达光环冷却
    public static final Map<Player, Integer> samandaAuraCooldown = new ConcurrentHashMap<>();
    // 萨曼达光环区域
    public static final Map<Player, AABB> samandaAuraArea = new ConcurrentHashMap<>();
    // 萨曼达光环计时器
    public static final Map<Player, Integer> samandaAuraTimer = new ConcurrentHashMap<>();
    // 莫扎特套装变量
    // 莫扎特超限空间跟踪
    public static final Map<Player, Boolean> mozartHadHyperSpace = new ConcurrentHashMap<>();
    // 布狄卡套装变量
    // 布狄卡叠加计数器
    public static final Map<Player, Integer> boudicaStacks = new ConcurrentHashMap<>();
    // 布狄卡计数器计时器
    public static final Map<Player, Integer> boudicaStackTimer = new ConcurrentHashMap<>();
    // 布狄卡受伤重置标记
    public static final Map<Player, Boolean> boudicaStacksReset = new ConcurrentHashMap<>();
    // 爱恩斯坦娜套装变量
    // 爱恩斯坦娜攻击冷却
    public static final Map<Player, Integer> einsteinnaResistCooldown = new ConcurrentHashMap<>();
    // 爱恩斯坦娜元素抗性计时器
    public static final Map<UUID, Integer> einsteinnaElementResistTimer = new ConcurrentHashMap<>();
    // 爱恩斯坦娜削弱前各元素抗性的原始基础值（每个实体只记第一次），计时结束时还原
    public static final Map<Holder<Attribute>, Map<UUID, Double>> einsteinnaOriginalResist = new ConcurrentHashMap<>();
    // 爱恩斯坦娜光环冷却
    public static final Map<Player, Integer> einsteinnaAuraCooldown = new ConcurrentHashMap<>();
    // 爱恩斯坦娜光环计时器
    public static final Map<Player, Integer> einsteinnaAuraTimer = new ConcurrentHashMap<>();
    // 康德琳娜套装变量
    // 康德琳娜狂怒冷却
    public static final Map<Player, Integer> kantlinaRageCooldown = new ConcurrentHashMap<>();
    // 莎士比亚套装变量
    // 莎士比亚灼烧效果计时器
    public static final Map<UUID, Integer> shakespeareScorchingTimer = new ConcurrentHashMap<>();
    // 莎士比亚灼烧冷却
    public static final Map<Player, Integer> shakespeareScorchingCooldown = new ConcurrentHashMap<>();
    // 莎士比亚爆炸冷却
    public static final Map<UUID, Integer> shakespeareExplosionCooldown = new ConcurrentHashMap<>();
    // 海森伯格套装变量
    // 海森伯格电击效果计时器
    public static final Map<UUID, Integer> heisenbergElectrocutionTimer = new ConcurrentHashMap<>();
    // 海森伯格电击冷却
    public static final Map<Player, Integer> heisenbergElectrocutionCooldown = new ConcurrentHashMap<>();
    // 海森伯格雷电风暴冷却
    public static final Map<UUID, Integer> heisenbergStormCooldown = new ConcurrentHashMap<>();
    // 全局防重入标志，防止爆炸伤害导致的无限递归
    public static final Set<UUID> shakespeareExplosionProcessing = ConcurrentHashMap.newKeySet();
    /**
     * These sets hold the UUIDs of targets that are taking a bonus strike at this moment. A nested
     * hurt call can re-enter onLivingDamage while the outer pass is still running, and the
     * membership checks there keep the bonus from starting again inside itself. Each UUID is added
     * just before the nested hurt and removed right after it.
     */
    public static final Set<UUID> heisenbergStormProcessing = ConcurrentHashMap.newKeySet();
    // 达尔文分支计数器变量
    // 达尔文暴击层数
    public static final Map<Player, Integer> darwinCritStacks = new ConcurrentHashMap<>();
    // 达尔文层数计时器
    public static final Map<Player, Integer> darwinStackTimer = new ConcurrentHashMap<>();
    // 达尔文伤害类型记录
    public static final Map<Player, Set<String>> darwinDamageTypes = new ConcurrentHashMap<>();
    // 防止达尔文冲击波无限递归的全局标志集合
    public static final Set<UUID> darwinShockwaveProcessing = ConcurrentHashMap.newKeySet();
    // 汉娜分支计数器变量
    // 汉娜大招冷却
    public static final Map<Player, Integer> hannaUltimateCooldown = new ConcurrentHashMap<>();
    // 汉娜下一次暴击触发超限空间标记
    public static final Map<Player, Boolean> hannaNextCritHyperSpace = new ConcurrentHashMap<>();
    // 达芬奇分支计数器变量
    // 达芬奇召唤实体计数
    public static final Map<Player, Integer> daVinciMinionCount = new ConcurrentHashMap<>();
    // 凯瑟琳分支计数器变量
    // 凯瑟琳抗性效果冷却
    public static final Map<Player, Integer> catherineResistCooldown = new ConcurrentHashMap<>();
    // 凯瑟琳分支计数器变量
    // 凯瑟琳护盾冷却
    public static final Map<Player, Integer> catherineShieldCooldown = new ConcurrentHashMap<>();
    // 凯瑟琳护盾计时器
    public static final Map<Player, Integer> catherineShieldTimer = new ConcurrentHashMap<>();
    // 凯瑟琳物理抗性计时器
    public static final Map<UUID, Integer> catherinePhysicalResistTimer = new ConcurrentHashMap<>();
    /**
     * Keyed by target UUID. The crit, attack and minion paths of the catherine 2-piece write the
     * base physical resistance here before lowering it. restoreWhenExpired removes the entry when
     * catherinePhysicalResistTimer for that UUID runs out and sets it back as the base value.
     */
    public static final Map<UUID, Double> catherineOriginalPhysicalResist = new ConcurrentHashMap<>();
    // 菲尔丹特II分支计数器变量
    // 菲尔丹特II治疗后加成冷却
    public static final Map<Player, Integer> ferietHealCooldown = new ConcurrentHashMap<>();
    // 菲尔丹特II增益计时器
    public static final Map<Player, Integer> ferietBuffTimer = new ConcurrentHashMap<>();
    // 菲尔丹特II充能计数
    public static final Map<Player, Integer> ferietChargeCount = new ConcurrentHashMap<>();
    // 菲尔丹特II光环冷却
    public static final Map<Player, Integer> ferietAuraCooldown = new ConcurrentHashMap<>();
    // 菲尔丹特II光环计时器
    public static final Map<Player, Integer> ferietAuraTimer = new ConcurrentHashMap<>();

    // 盖尼套装变量
    // 盖尼治疗后加成冷却
    public static final Map<Player, Integer> guineyHealCooldown = new ConcurrentHashMap<>();
    // 盖尼元素抗性计时器
    public static final Map<Player, Integer> guineyElementalTimer = new ConcurrentHashMap<>();
    // 盖尼充能计数
    public static final Map<Player, Integer> guineyChargeCount = new ConcurrentHashMap<>();
    // 盖尼光环冷却
    public static final Map<Player, Integer> guineyAuraCooldown = new ConcurrentHashMap<>();
    // 盖尼光环计时器
    public static final Map<Player, Integer> guineyAuraTimer = new ConcurrentHashMap<>();
    // 巴顿套装变量
    // 巴顿穿透效果计时器
    public static final Map<UUID, Integer> pattonPiercingTimer = new ConcurrentHashMap<>();
    // 巴顿穿透冷却
    public static final Map<Player, Integer> pattonPiercingCooldown = new ConcurrentHashMap<>();
    // 巴顿爆炸冷却
    public static final Map<UUID, Integer> pattonExplosionCooldown = new ConcurrentHashMap<>();
    // 巴顿全局防重入
    public static final Set<UUID> pattonExplosionProcessing = ConcurrentHashMap.newKeySet();
    
    // 巴西隆套装变量
    // 巴西隆腐蚀效果计时器
    public static final Map<UUID, Integer> basiloneCorrosionTimer = new ConcurrentHashMap<>();
    // 巴西隆腐蚀冷却
    public static final Map<Player, Integer> basiloneCorrosionCooldown = new ConcurrentHashMap<>();
    // 巴西隆爆炸冷却
    public static final Map<UUID, Integer> basiloneExplosionCooldown = new ConcurrentHashMap<>();
    // 巴西隆全局防重入
    public static final Set<UUID> basiloneExplosionProcessing = ConcurrentHashMap.newKeySet();

    /**
     * Splits server-side player crits into two kinds. A vanilla crit takes the first branch. A hit
     * that the event marks as critical by some other rule takes the else branch. The two branches
     * feed different counters: edison, nimitiz, richelieu and catherine react only to vanilla
     * crits, while aifu and hanna react only to the other kind. Darwin counts both kinds toward
     * one shared stack.
     */
    @SubscribeEvent
    public void onCriticalHit(CriticalHitEvent event) {
        // Counters change only on the logical server; the client-side call returns at once, so
        // that effects and stacks are not counted on both sides.
        if (!(event.getEntity() instanceof Player) || event.getEntity().level().isClientSide) return;
        
        Player player = event.getEntity();
        // The flag is read once per event, so every set in the loop sees the same kind of crit. A
        // vanilla crit never reaches the else branch, which means the "icy_crit" marker and the
        // aifu and hanna effects need crits that are critical without being vanilla.
        boolean isVanillaCrit = event.isVanillaCritical();
        
        Set<AwarenessSet> equippedSets = getAllEquippedSets(player);
        
        for (AwarenessSet set : equippedSets) {
            // The piece count is taken separately for each distinct set. The thresholds below
            // compare against it with >=, so a wearer of 4 pieces gets the 2-piece and the 4-piece
            // effects of that set on the same crit.
            int count = set.countEquipped(player);
            
            // --- 暴击逻辑 ---
            if (isVanillaCrit) { // 仅当在原版暴击时触发
                // 爱迪生套装逻辑
                if (set.getId().getPath().equals("edison")) {
                    if (count >= 2) {
                        // 使用暴击倍率加成属性
                        AttributeInstance critAddAttribute = player.getAttribute(ModAttributes.CRITICAL_STRIKE_MULTIPLIER_ADD);
                        if (critAddAttribute != null) {
                            // 每次暴击增加0.05暴击倍率，记在修饰符上，卸下套装时随之移除
                            ResourceLocation id = ResourceLocation.fromNamespaceAndPath("icy_punishing", "edison_2pc");
                            // The modifier is read, removed and added again with its old amount
                            // plus 0.05. Each vanilla crit therefore raises the added crit
                            // multiplier by another 0.05, with no upper limit in this handler:
                            // three crits leave it at 0.05, 0.10 and then 0.15. The modifier is
                            // transient, so it is not saved with the player.
                            AttributeModifier stacked = critAddAttribute.getModifier(id);
                            critAddAttribute.removeModifier(id);
                            critAddAttribute.addTransientModifier(new AttributeModifier(id, (stacked == null ? 0 : stacked.amount()) + 0.05, AttributeModifier.Operation.ADD_VALUE));
                        }
                    }
                    if (count >= 4) {
                        // The 4-piece window restarts at 100 ticks on every vanilla crit rather
                        // than stacking. onLivingDamage multiplies outgoing damage by 1.05 while
                        // the value is above zero, and onPlayerTick counts it down and removes the
                        // key when it reaches 0.
                        edisonCritTimer.put(player, 100); // 5秒 * 20tick = 100tick
                    }
                }
                // 尼米兹套装逻辑：使用原版暴击时的效果
                if (set.getId().getPath().equals("nimitiz")) {
                    if (count >= 4) {
                        AttributeInstance critDmgAttribute = player.getAttribute(
                                ModAttributes.CRITICAL_STRIKE_MULTIPLIER_MULTIPLY);
                        if (critDmgAttribute != null) {
                            // 原版暴击伤害+5%，记在修饰符上，卸下套装时随之移除
                            ResourceLocation id = ResourceLocation.fromNamespaceAndPath("icy_punishing", "nimitiz_4pc");
                            AttributeModifier stacked = critDmgAttribute.getModifier(id);
                            critDmgAttribute.removeModifier(id);
                            // The amount compounds: the new value is (1 + old) × 1.05 − 1 under
                            // ADD_MULTIPLIED_TOTAL, so the total factor grows as 1.05 to the power
                            // of the number of vanilla crits. The first crit gives 0.05, the
                            // second 0.1025, and the third about 0.1576.
                            critDmgAttribute.addTransientModifier(new AttributeModifier(id, (stacked == null ? 1 : 1 + stacked.amount()) * 1.05 - 1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
                        }
                    }
                }
                // 黎塞留套装逻辑：使用原版暴击时的效果
                if (set.getId().getPath().equals("richelieu")) {
                    if (count >= 4) {
                        // 检查暴击冷却，避免连续触发
                        int critCooldown = richelieuCritCooldown.getOrDefault(player, 0);
                        // Crits that land while the 100-tick cooldown runs are not counted at all.
                        // On the eighth counted crit the count wraps to 0 and the cooldown starts.
                        // onLivingDamage reads exactly that pair, a count of 0 with the cooldown
                        // above 0, as the signal to deal one extra hit.
                        if (critCooldown <= 0) {
                            int critCount = richelieuCritCount.getOrDefault(player, 0);
                            critCount++;
                            if (critCount >= 8) {
                                critCount = 0;
                                richelieuCritCooldown.put(player, 100); // 设置暴击冷却以避免连续触发
                            }
                            richelieuCritCount.put(player, critCount);
                        }
                    }
                }
                // 达尔文套装逻辑
                if (set.getId().getPath().equals("darwin")) {
                    // 增加暴击层数
                    if (count >= 2) {
                        int stacks = darwinCritStacks.getOrDefault(player, 0);
                        // Stacks are capped at 5, and each crit refreshes the 80-tick window. When
                        // the window runs out, onPlayerTick clears the stacks. onLivingDamage
                        // multiplies damage by 1.03 once for each stack.
                        stacks = Math.min(stacks + 1, 5);
                        darwinCritStacks.put(player, stacks);
                        darwinStackTimer.put(player, 80); // 4秒 * 20tick = 80tick
                    }
                    if (count >= 4) {
                        // 记录原版暴击伤害类型
                        Set<String> types = darwinDamageTypes.computeIfAbsent(player, k -> new HashSet<>());
                        // The markers build up across separate hits. onLivingDamage fires the
                        // shockwave only when it finds all three markers in this set, and then
                        // clears the set, so each new shockwave needs all three kinds again.
                        types.add("vanilla_crit");
                    }
                }

                // 凯瑟琳套装逻辑：使用原版暴击时的效果
                if (set.getId().getPath().equals("catherine")) {
                    if (count >= 2) {
                        // 降低被攻击对象的物理抗性（10秒冷却）
                        Entity targetEntity = event.getTarget();
                        // The crit target may be any entity. Only living entities carry the
                        // physical resistance attribute that is weakened below.
                        if (targetEntity instanceof LivingEntity) {
                            LivingEntity target = (LivingEntity) targetEntity;
                            
                            // 检查冷却时间
                            int cooldown = catherineResistCooldown.getOrDefault(player, 0);
                            // The catherine 2-piece cooldown is shared with the attack path in
                            // onLivingAttack and with the minion path in handleMinionDamage.
                            // Whichever of the three runs first takes the effect, and the other
                            // two see the 200-tick cooldown and skip.
                            if (cooldown <= 0) {
                                // 获取物理抗性属性，降低0.2
                                AttributeInstance physicalResistAttribute = target.getAttribute(ModAttributes.PHYSICAL_RESISTANCE);
                                if (physicalResistAttribute != null) {
                                    // 保存原始值并设置新值
                                    double originalResist = physicalResistAttribute.getBaseValue();
                                    // The current base value is saved under the target's UUID, so
                                    // that restoreWhenExpired can write it back when the 160-tick
                                    // timer ends.
                                    catherineOriginalPhysicalResist.put(target.getUUID(), originalResist);
                                    // The new base is 0.2 lower but never under 0.1. For example,
                                    // 0.5 becomes 0.3, and 0.25 becomes 0.1 instead of 0.05.
                                    physicalResistAttribute.setBaseValue(Math.max(0.1, originalResist - 0.2)); // 减少0.2
                                    
                                    // 设置计时器和冷却时间（持续8秒 = 160tick，冷却时间10秒 = 200tick）
                                    catherinePhysicalResistTimer.put(target.getUUID(), 160);
                                    // The 160-tick reduction is shorter than the 200-tick
                                    // cooldown. This leaves 40 ticks in which the target is back
                                    // at its saved value before this player can weaken it again.
                                    catherineResistCooldown.put(player, 200);
                                }
                            }
                        }
                    }
                }
            } else if (event.isCriticalHit()) { // 仅当在非原版暴击时触发
                // 达尔文套装逻辑
                if (set.getId().getPath().equals("darwin")) {
                    // Uses the same stack rule as the vanilla branch and the same maps, so vanilla
                    // crits and other crits add to one shared darwin counter and one shared
                    // window.
                    if (count >= 2) {
                        int stacks = darwinCritStacks.getOrDefault(player, 0);
                        stacks = Math.min(stacks + 1, 5);
                        darwinCritStacks.put(player, stacks);
                        darwinStackTimer.put(player, 80); // 4秒 * 20tick = 80tick
                    }
                    if (count >= 4) {
                        // 记录ICYPUNISHING暴击伤害类型
                        Set<String> types = darwinDamageTypes.computeIfAbsent(player, k -> new HashSet<>());
                        // Only crits that are not vanilla record this marker. The shockwave
                        // therefore needs at least one hit of each kind within the same
                        // collection.
                        types.add("icy_crit");
                    }
                }
                if (set.getId().getPath().equals("aifu")) {
                    if (count >= 2) {
                        int stacks = aifuCritStacks.getOrDefault(player, 0);
                        // The cap stops the damage bonus at five stacks, which is 10%. Each
                        // qualifying crit refreshes the 60-tick window, and onPlayerTick removes
                        // both the timer and the stacks when that window runs out.
                        stacks = Math.min(stacks + 1, 5); // 最多5层爆击
                        aifuCritStacks.put(player, stacks);
                        aifuStackTimer.put(player, 60); // 3秒 * 20tick = 60tick
                    }

                    // 爱孚4件效果：在第五层时获得超限计算空间
                    if (count >= 4) {
                        // The 2-piece block above has already counted this crit, so the fifth crit
                        // within the window is the one that triggers. Stacks reach 5, the 60-tick
                        // effect is granted, stacks go back to 0, and the 1200-tick cooldown
                        // begins. During the cooldown, crits still build stacks for the 2-piece
                        // damage bonus, capped at 5.
                        int cooldown = aifuUltimateCooldown.getOrDefault(player, 0);
                        if (cooldown <= 0) {
                            // 检查是否达到5层叠加
                            int stacks = aifuCritStacks.getOrDefault(player, 0);
                            if (stacks >= 5) {
                                // 给予玩家超限计算空间效果
                                player.addEffect(new MobEffectInstance(ModEffects.HYPER_CALCULATION_SPACE, 60)); // 3秒
                                // 重置叠加层数
                                aifuCritStacks.put(player, 0);
                                // 设置大招冷却（60秒 = 1200tick）
                                aifuUltimateCooldown.put(player, 1200);
                            }
                        }
                    }
                }
                // 汉娜套装逻辑：使用ICYPUNISHING暴击时的效果
                if (set.getId().getPath().equals("hanna")) {
                    // 汉娜套装4件效果：触发ICYPUNISHING暴击时，若有标记则获得超限计算空间
                    if (count >= 4) {
                        // 检查是否有标记，如果有则触发超限计算空间
                        if (hannaNextCritHyperSpace.getOrDefault(player, false)) {
                            // 触发超限计算空间效果
                            player.addEffect(new MobEffectInstance(ModEffects.HYPER_CALCULATION_SPACE, 60)); // 3秒
                            // 重置标记
                            hannaNextCritHyperSpace.put(player, false);
                            // 设置大招冷却（60秒 = 1200tick），结束时重新标记
                            hannaUltimateCooldown.put(player, 1200);
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles LivingIncomingDamageEvent, which carries damage that has not yet been applied to a
     * living entity. Here the player responsible for the damage arms on-hit effects against the
     * target and schedules cooldowns; this handler does not change the damage amount itself. The
     * later LivingDamageEvent.Pre handler reads several of the effects it applies, such as
     * SCORCHING, ELECTROCUTION, PIERCING and CORROSION.
     */
    @SubscribeEvent
    public void onLivingAttack(net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent event) {
        // 处理玩家造成的伤害
        if (!(event.getContainer().getSource().getEntity() instanceof Player) || event.getContainer().getSource().getEntity().level().isClientSide) return;
        
        // getEntity on a damage source is the entity responsible for the damage, so arrows and
        // other projectiles fired by the player pass the check above as well as melee hits.
        Player player = (Player) event.getContainer().getSource().getEntity();
        LivingEntity target = event.getEntity();
        
        // 获取玩家当前激活的套装
        Set<AwarenessSet> equippedSets = getAllEquippedSets(player);

        for (AwarenessSet set : equippedSets) {
            int count = set.countEquipped(player);

            // 居里套装逻辑：2件
            if (set.getId().getPath().equals("curie_cohet") && count >= 2) {
                // The curie 2-piece may fire an extra artillery hit on this target.
                // tryCallArtillery decides whether it does from the curie counter and a random
                // roll.
                tryCallArtillery(player, target);
            }

            // 康宁汉套装逻辑：4件
            if (set.getId().getPath().equals("cunningham") && count >= 4) {
                // Arms the one-time 30% damage cut for this player's next hit taken, but only when
                // no cunningham cooldown is running.
                handleCunninghamShield(player);
            }

            // 阿基米德套装逻辑：4件
            if (set.getId().getPath().equals("archimedes") && count >= 4) {
                // Only ensures the archimedes counter exists. onPlayerTick advances it and sets
                // the empowered flag every 200 ticks.
                handleArchimedes(player);
            }

            // 伏尔泰套装逻辑：2件
            if (set.getId().getPath().equals("voltaire")) {
                if (count >= 2) {
                    // 检查冷却时间
                    int cooldown = voltaireCooldown.getOrDefault(player, 0);
                    // The reduced value is 90% of the first recorded base, not of the current
                    // base. Reapplying while the target is still weakened therefore stays at 90%
                    // instead of compounding: a base of 20 becomes 18 every time.
                    if (cooldown <= 0) {
                        // 降低目标防御力
                        AttributeInstance defenseAttribute = target.getAttribute(ModAttributes.DEFENSE);
                        if (defenseAttribute != null) {
                            // 将防御力降低10%（按削弱前的原始值计）
                            double original = voltaireOriginalDefense.computeIfAbsent(target.getUUID(), k -> defenseAttribute.getBaseValue());
                            defenseAttribute.setBaseValue(original * 0.9);
                        }

                        // 设置计时器和冷却时间（5秒 = 100tick）
                        voltaireDefenseTimer.put(target.getUUID(), 100);
                        // The 100-tick timer is written even when the target has no defense
                        // attribute; restoreWhenExpired then finds no saved value and only clears
                        // the entry. voltaireDefenseTimer is keyed by entity and is also written
                        // by the 4-piece effect, so the most recent write decides when the restore
                        // for that entity happens.
                        voltaireCooldown.put(player, 240); // 12秒冷却
                    }
                }
            }

            // 哥萨达套装2件效果：减少对方的元素抗性
            if (set.getId().getPath().equals("goroda")) {
                if (count >= 2) {
                    // 检查冷却
                    int cooldown = gorodaCooldown.getOrDefault(player, 0);
                    if (cooldown <= 0) {
                        // 减少目标元素抗性属性
                        AttributeInstance elementalResistAttribute = target.getAttribute(ModAttributes.ELEMENTAL_RESISTANCE);
                        if (elementalResistAttribute != null) {
                            // The subtraction is taken from the first recorded value, with a floor
                            // of 0.1. For example, 0.5 becomes 0.44, and 0.12 becomes 0.1.
                            double original = gorodaOriginalElementalResist.computeIfAbsent(target.getUUID(), k -> elementalResistAttribute.getBaseValue());
                            elementalResistAttribute.setBaseValue(
                                Math.max(0.1, original - 0.06)); // 降低0.06
                        }

                        // 记录效果持续时间
                        gorodaElementalResistanceTimer.put(target.getUUID(), 100); // 5秒 = 100TICK
                        // 设置冷却时间（12秒 = 240TICK）
                        gorodaCooldown.put(player, 240);
                    }
                }
            }

            // 爱恩斯坦娜套装逻辑
            if (set.getId().getPath().equals("einsteinna")) {
                // 爱恩斯坦娜2件效果：攻击时降低对方对应元素抗性
                if (count >= 2) {
                    // 检查冷却时间
                    int cooldown = einsteinnaResistCooldown.getOrDefault(player, 0);
                    // Only the first element that matches, in the order fire, light, ice, shadow,
                    // is weakened. Damage that matches none of the four still starts the 160-tick
                    // timer and the 200-tick cooldown.
                    if (cooldown <= 0) {
                        // 根据伤害类型降低对应的元素抗性
                        DamageSource damageSource = event.getContainer().getSource();
                        if (com.icylib.damage.DamageTypeHelper.isFireDamage(damageSource)) {
                            AttributeInstance fireResistAttr = target.getAttribute(ModAttributes.FIRE_RESISTANCE);
                            if (fireResistAttr != null) {
                                // Saved values are stored first by attribute and then by entity,
                                // which is the nested shape restoreWhenExpired takes. A target
                                // weakened in two different elements across two cooldowns shares
                                // one timer, and both saved values are restored together when that
                                // timer ends.
                                double original = einsteinnaOriginalResist.computeIfAbsent(ModAttributes.FIRE_RESISTANCE, k -> new ConcurrentHashMap<>())
                                        .computeIfAbsent(target.getUUID(), k -> fireResistAttr.getBaseValue());
                                // Each element drops by 0.15 from the first recorded value,
                                // floored at 0.1. For example, 0.4 becomes 0.25, and 0.2 becomes
                                // 0.1.
                                fireResistAttr.setBaseValue(
                                    Math.max(0.1, original - 0.15));
                            }
                        } else if (com.icylib.damage.DamageTypeHelper.isLightDamage(damageSource)) {
                            AttributeInstance lightResistAttr = target.getAttribute(ModAttributes.LIGHT_RESISTANCE);
                            if (lightResistAttr != null) {
                                double original = einsteinnaOriginalResist.computeIfAbsent(ModAttributes.LIGHT_RESISTANCE, k -> new ConcurrentHashMap<>())
                                        .computeIfAbsent(target.getUUID(), k -> lightResistAttr.getBaseValue());
                                lightResistAttr.setBaseValue(
                                    Math.max(0.1, original - 0.15));
                            }
                        } else if (com.icylib.damage.DamageTypeHelper.isIceDamage(damageSource)) {
                            AttributeInstance iceResistAttr = target.getAttribute(ModAttributes.ICE_RESISTANCE);
                            if (iceResistAttr != null) {
                                double original = einsteinnaOriginalResist.computeIfAbsent(ModAttributes.ICE_RESISTANCE, k -> new ConcurrentHashMap<>())
                                        .computeIfAbsent(target.getUUID(), k -> iceResistAttr.getBaseValue());
                                iceResistAttr.setBaseValue(
                                    Math.max(0.1, original - 0.15));
                            }
                        } else if (com.icylib.damage.DamageTypeHelper.isShadowDamage(damageSource)) {
                            AttributeInstance shadowResistAttr = target.getAttribute(ModAttributes.SHADOW_RESISTANCE);
                            if (shadowResistAttr != null) {
                                double original = einsteinnaOriginalResist.computeIfAbsent(ModAttributes.SHADOW_RESISTANCE, k -> new ConcurrentHashMap<>())
                                        .computeIfAbsent(target.getUUID(), k -> shadowResistAttr.getBaseValue());
                                shadowResistAttr.setBaseValue(
                                    Math.max(0.1, original - 0.15));
                            }
                        }
                        
                        // 设置效果持续时间（8秒 = 160TICK）
                        einsteinnaElementResistTimer.put(target.getUUID(), 160);
                        // 设置冷却时间（10秒 = 200TICK）
                        einsteinnaResistCooldown.put(player, 200);
                    }
                }
            }

            // 康德琳娜套装逻辑
            if (set.getId().getPath().equals("kantlina")) {
                // 康德琳娜4件效果：有概率触发狂怒效果
                if (count >= 4) {
                    // 检查冷却时间
                    int cooldown = kantlinaRageCooldown.getOrDefault(player, 0);
                    // The cooldown starts only when the roll succeeds. While the effect is off
                    // cooldown, every hit rolls again at 50% until one grants RAGE.
                    if (cooldown <= 0) {
                        // 50%概率触发狂怒效果
                        if (player.getRandom().nextFloat() < 0.5f) {
                            // 给予玩家狂怒效果（5秒 = 100TICK）
                            player.addEffect(new MobEffectInstance(
                                com.icylib.init.ModEffects.RAGE, 100));
                            
                            // 设置冷却时间（8秒 = 160TICK）
                            kantlinaRageCooldown.put(player, 160);
                        }
                    }
                }
            }

            // 莎士比亚套装逻辑
            if (set.getId().getPath().equals("shakespeare")) {
                // 莎士比亚4件效果：攻击时给予目标灼烧效果
                if (count >= 4) {
                    // 检查冷却时间
                    int cooldown = shakespeareScorchingCooldown.getOrDefault(player, 0);
                    // The target gets SCORCHING for 160 ticks, and this player waits 200 ticks
                    // before applying it again. In onLivingDamage, the 4-piece explosion tests for
                    // the effect on the target, not for this timer entry.
                    if (cooldown <= 0) {
                        // 给予目标灼烧效果（8秒 = 160TICK）
                        target.addEffect(new MobEffectInstance(
                            com.icylib.init.ModEffects.SCORCHING, 160));
                        
                        // 记录效果持续时间
                        shakespeareScorchingTimer.put(target.getUUID(), 160);
                        
                        // 设置冷却时间（10秒 = 200TICK）
                        shakespeareScorchingCooldown.put(player, 200);
                    }
                }
            }

            // 海森伯格套装逻辑
            if (set.getId().getPath().equals("heisenberg")) {
                // 海森伯格4件效果：攻击时给予目标电击效果
                if (count >= 4) {
                    // 检查冷却时间
                    int cooldown = heisenbergElectrocutionCooldown.getOrDefault(player, 0);
                    // Works the same way as the shakespeare effect above, but with ELECTROCUTION.
                    // That effect is what the heisenberg 4-piece storm in onLivingDamage looks for
                    // on the target.
                    if (cooldown <= 0) {
                        // 给予目标电击效果（8秒 = 160TICK）
                        target.addEffect(new MobEffectInstance(
                            com.icylib.init.ModEffects.ELECTROCUTION, 160));
                        
                        // 记录效果持续时间
                        heisenbergElectrocutionTimer.put(target.getUUID(), 160);
                        
                        // 设置冷却时间（10秒 = 200TICK）
                        heisenbergElectrocutionCooldown.put(player, 200);
                    }
                }
            }

            // 达尔文套装特殊处理：确保伤害类型记录已初始化
            if (set.getId().getPath().equals("darwin")) {
                if (count >= 4) {
                    // Creates the stored type set before the damage pass for this hit. The darwin
                    // block in onLivingDamage reads the set with getOrDefault, which does not
                    // store a fallback, so only a set created here or in onCriticalHit keeps the
                    // "normal_damage" marker.
                    darwinDamageTypes.computeIfAbsent(player, k -> new HashSet<>());
                }
            }
            // 凯瑟琳套装逻辑：2件
            if (set.getId().getPath().equals("catherine")) {
                if (count >= 2) {
                    // 检查冷却时间
                    int cooldown = catherineResistCooldown.getOrDefault(player, 0);
                    // Same 200-tick cooldown as the catherine crit path. A vanilla crit that has
                    // already lowered the resistance leaves the cooldown running, so this path
                    // then skips on that same swing.
                    if (cooldown <= 0) {
                        // 减少目标物理抗性属性
                        AttributeInstance physicalResistAttribute = target.getAttribute(ModAttributes.PHYSICAL_RESISTANCE);
                        if (physicalResistAttribute != null) {
                            // 保存原始值并设置新值
                            catherineOriginalPhysicalResist.put(target.getUUID(), physicalResistAttribute.getBaseValue());
                            // The saved value is taken just before the reduction. The new base is
                            // 0.2 lower with a floor of 0.1, matching the crit path.
                            physicalResistAttribute.setBaseValue(Math.max(0.1, physicalResistAttribute.getBaseValue() - 0.2));
                        }
                        
                        // 记录效果持续时间
                        catherinePhysicalResistTimer.put(target.getUUID(), 160); // 8秒 = 160TICK
                        // 设置冷却时间（10秒 = 200TICK）
                        catherineResistCooldown.put(player, 200);
                    }
                }
            }

            // 巴顿套装逻辑
            if (set.getId().getPath().equals("patton")) {
                // 巴顿4件效果：攻击时给予目标穿透效果
                if (count >= 4) {
                    // 检查冷却时间
                    int cooldown = pattonPiercingCooldown.getOrDefault(player, 0);
                    // Applies PIERCING to the target, which the patton 4-piece explosion in
                    // onLivingDamage looks for, and starts a 200-tick per-player cooldown.
                    if (cooldown <= 0) {
                        // 给予目标穿透效果（8秒 = 160TICK）
                        target.addEffect(new MobEffectInstance(
                            com.icylib.init.ModEffects.PIERCING, 160));
                        
                        // 记录效果持续时间
                        pattonPiercingTimer.put(target.getUUID(), 160);
                        
                        // 设置冷却时间（10秒 = 200TICK）
                        pattonPiercingCooldown.put(player, 200);
                    }
                }
            }

            // 巴西隆套装逻辑
            if (set.getId().getPath().equals("basilone")) {
                // 巴西隆4件效果：攻击时给予目标腐蚀效果
                if (count >= 4) {
                    // 检查冷却时间
                    int cooldown = basiloneCorrosionCooldown.getOrDefault(player, 0);
                    // Applies CORROSION to the target, which the basilone 4-piece explosion in
                    // onLivingDamage looks for, and starts a 200-tick per-player cooldown.
                    if (cooldown <= 0) {
                        // 给予目标腐蚀效果（8秒 = 160TICK）
                        target.addEffect(new MobEffectInstance(
                            com.icylib.init.ModEffects.CORROSION, 160));
                        
                        // 记录效果持续时间
                        basiloneCorrosionTimer.put(target.getUUID(), 160);
                        
                        // 设置冷却时间（10秒 = 200TICK）
                        basiloneCorrosionCooldown.put(player, 200);
                    }
                }
            }

            // 达芬奇套装逻辑：4件效果：周围召唤出的实体会跟着一起攻击对方
            if (set.getId().getPath().equals("da_vinci")) {
                if (count >= 4) {
                    // 获取玩家周围5.5格范围内的实体
                    AABB area = new AABB(
                            player.getX() - 5.5, player.getY() - 5.5, player.getZ() - 5.5,
                            player.getX() + 5.5, player.getY() + 5.5, player.getZ() + 5.5
                    );
                    // The box reaches 5.5 blocks from the player on each axis, so it is 11 blocks
                    // wide. Every living entity inside is considered, and isAlliedTo then decides
                    // which of them are allies.
                    List<LivingEntity> entities = player.level().getEntitiesOfClass(LivingEntity.class, area);
                    for (LivingEntity entity : entities) {
                        // The player and the victim are left out, so an allied victim is not told
                        // to attack itself. Only Mob subclasses can be given a target; other
                        // allied living entities are passed over.
                        if (entity != player && entity != target && entity.isAlliedTo(player)) {
                            // 尝试让实体攻击目标
                            if (entity instanceof net.minecraft.world.entity.Mob) {
                                ((net.minecraft.world.entity.Mob) entity).setTarget(target);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles LivingDamageEvent.Pre in three passes. First it applies minion bonuses for the
     * attacking player or for the owner of the attacking entity. Then it folds the attacking
     * player's set multipliers into one local value, fires any bonus strikes, and writes the
     * result back once. Last, when the victim is a player, it applies that player's defensive
     * effects to what remains.
     */
    @SubscribeEvent
    public void onLivingDamage(LivingDamageEvent.Pre event) {
        if (event.getEntity().level().isClientSide) return;
        
        // 如果是生物受到伤害，检查伤害来源是否是召唤生物
        LivingEntity target = event.getEntity();
        
        // 如果是玩家攻击，处理召唤生物相关逻辑
        if (event.getContainer().getSource().getEntity() instanceof Player) {
            Player player = (Player) event.getContainer().getSource().getEntity();
            // handleMinionDamage may already have scaled the damage by 10%. The player pass below
            // reads getNewDamage after this call, so that factor is included before the set
            // multipliers are applied.
            handleMinionDamage(event, player);
        } 
        // 如果是召唤生物攻击，找到其主人并处理
        else if (event.getContainer().getSource().getEntity() instanceof LivingEntity) {
            // An attacker that is not a player counts only if it has a valid OwnerUUID tag and its
            // owner is a player in the same level. Otherwise the damage gets no owner bonus.
            LivingEntity attacker = (LivingEntity) event.getContainer().getSource().getEntity();
            // 获取召唤生物的主人
            Player owner = getOwnerOfEntity(attacker);
            if (owner != null) {
                handleMinionDamage(event, owner);
            }
        }
        
        // 处理玩家造成的伤害
        if (event.getContainer().getSource().getEntity() instanceof Player) {
            Player player = (Player) event.getContainer().getSource().getEntity();
            
            // Every multiplier below acts on this local copy and combines by multiplication. For
            // example, 10 damage with archimedes 2-piece (1.05) and einsteinna 2-piece (1.05)
            // becomes 11.025. Nothing reaches the event until the single setNewDamage call after
            // the loop.
            float damage = event.getNewDamage();
            // HashSet iteration order is not specified. Bonus strikes that copy the running value,
            // aike at 40% and richelieu at 100%, include only the multipliers of the sets handled
            // before them in this loop.
            Set<AwarenessSet> equippedSets = getAllEquippedSets(player);
            
            for (AwarenessSet set : equippedSets) {
                int count = set.countEquipped(player);
                
                // 处理各个套装的效果...
                if (set.getId().getPath().equals("edison") && count >= 4) {
                    // The window opens on vanilla crits in onCriticalHit. Any damage the player
                    // deals while it is above zero, critical or not, gets the 5%.
                    if (edisonCritTimer.getOrDefault(player, 0) > 0) {
                        damage *= 1.05f;
                    }
                }
                if (set.getId().getPath().equals("cunningham") && count >= 2) {
                    // The condition is on the target's effect, not the player's. Only damage that
                    // DamageTypeHelper classes as physical or elemental is raised.
                    if (target.hasEffect(ModEffects.FORTITUDE)) {
                        // 仅物理或元素伤害获得加成
                        DamageSource damageSource = event.getContainer().getSource();
                        if (com.icylib.damage.DamageTypeHelper.isPhysicalDamage(damageSource) ||
                                com.icylib.damage.DamageTypeHelper.isElementalDamage(damageSource)) {
                            damage *= 1.05f;
                        }
                    }
                }
                if (set.getId().getPath().equals("alice") && count >= 4) {
                    if (aliceBuffTimer.getOrDefault(player, 0) > 0) {
                        damage *= 1.04f;
                    }
                }
                if (set.getId().getPath().equals("archimedes")) {
                    if (count >= 2) {
                        damage *= 1.05f;
                    }
                    if (count >= 4) {
                        // The flag set by onPlayerTick's 200-tick count is spent on the first
                        // damage event after it appears. Resetting the counter to 0 here means the
                        // next empowered hit is at least 200 ticks away.
                        if (archimedesEmpowered.getOrDefault(player, false)) {
                            damage *= 1.10f;
                            archimedesEmpowered.put(player, false);
                            archimedesTimer.put(player, 0);
                        }
                    }
                }
                if (set.getId().getPath().equals("aifu") && count >= 2) {
                    int stacks = aifuCritStacks.getOrDefault(player, 0);
                    // Adds 2% per aifu stack, from 0 to 5 stacks. Three stacks give 1.06, and five
                    // give 1.10.
                    damage *= 1.0f + (stacks * 0.02f);
                }
                // 爱克套装逻辑：4件时元素伤害有概率追加转化伤害
                if (set.getId().getPath().equals("aike")) {
                    // For elemental damage both factors apply, giving 1.02 × 1.04 = 1.0608 in
                    // total. Other damage gets only 1.02.
                    if (count >= 2) {
                        // 2件效果：伤害提升2%，元素伤害额外提升4%
                        damage *= 1.02f; // 基础2%提升
                        
                        DamageSource damageSource = event.getContainer().getSource();
                        if (com.icylib.damage.DamageTypeHelper.isElementalDamage(damageSource)) {
                            damage *= 1.04f; // 额外4%提升
                        }
                    }
                    
                    if (count >= 4) {
                        // 4件效果：元素伤害有概率追加转化伤害
                        DamageSource damageSource = event.getContainer().getSource();
                        if (com.icylib.damage.DamageTypeHelper.isElementalDamage(damageSource)) {
                            // 检查冷却时间
                            int cooldown = aikeElementalCooldown.getOrDefault(target.getUUID(), 0);
                            // The 160-tick cooldown is keyed by the target and written before the
                            // nested hurt. When that hurt re-enters this handler with the same
                            // elemental source, the cooldown check fails, so no chain of bonus
                            // hits forms. With 20 damage so far, the bonus hit is 8.
                            if (cooldown <= 0) {
                                // 15%触发概率，伤害为该攻击40%的转化伤害
                                if (player.getRandom().nextFloat() < 0.15f) {
                                    // 造成40%转化伤害
                                    float elementalDamage = damage * 0.4f;
                                    // 设置8秒冷却时间（160TICK）
                                    aikeElementalCooldown.put(target.getUUID(), 160);
                                    target.invulnerableTime = 0; // a bonus hit is not cut by the previous hit's cooldown
                                    target.hurt(damageSource, elementalDamage);
                                }
                            }
                        }
                    }
                }
                // 黎塞留套装逻辑：2件 受到治疗后提升物理伤害8%
                // 黎塞留套装逻辑：4件 暴击器触发后追加伤害
                if (set.getId().getPath().equals("richelieu")) {
                    if (count >= 2) {
                        // The timer is started in onLivingHeal and counted down in onPlayerTick.
                        // While it runs, only damage that DamageTypeHelper classes as physical
                        // gets the 8%.
                        if (richelieuDamageBuffTimer.getOrDefault(player, 0) > 0) {
                            // 黎塞留2件效果：受到治疗后4秒内提升8%的物理伤害
                            DamageSource damageSource = event.getContainer().getSource();
                            if (com.icylib.damage.DamageTypeHelper.isPhysicalDamage(damageSource)) {
                                // 只有物理伤害才受到这个buff的影响
                                damage *= 1.08f;
                            }
                        }
                    }
                    if (count >= 4) {
                        // 黎塞留4件效果：在连续暴击8次时，会额外造成原有伤害值的伤害事件
                        int critCount = richelieuCritCount.getOrDefault(player, 0);
                        // The eighth counted crit in onCriticalHit sets the count to 0 and the
                        // cooldown to 100, so this hit qualifies. Before any crit the count is
                        // also 0, but the cooldown is then absent and reads as 0, so nothing
                        // fires.
                        if (critCount == 0 && richelieuCritCooldown.getOrDefault(player, 0) > 0 && !richelieuExtraHitProcessing.contains(target.getUUID())) {
                            // 触发额外伤害
                            float extraDamage = damage; // 额外造成原有伤害值
                            // The target's UUID goes into the guard set before the nested hurt.
                            // That hurt uses a player-attack source, so it re-enters this pass,
                            // where the guard stops a second repeat. Removing the cooldown
                            // afterwards stops later hits within the same 100 ticks from repeating
                            // the bonus again.
                            richelieuExtraHitProcessing.add(target.getUUID());
                            target.invulnerableTime = 0; // a bonus hit is not cut by the previous hit's cooldown
                            target.hurt(player.damageSources().playerAttack(player), extraDamage);
                            richelieuExtraHitProcessing.remove(target.getUUID());
                            richelieuCritCooldown.remove(player); // 每连续暴击8次只追加一次
                        }
                    }
                }
                // 莫扎特套装逻辑：2件 自身处于超限计算空间时伤害+15%
                if (set.getId().getPath().equals("mozart") && count >= 2) {
                    // Checks the effect on the player, not on the target. It can come from aifu,
                    // hanna or the samanda aura.
                    if (player.hasEffect(ModEffects.HYPER_CALCULATION_SPACE)) {
                        damage *= 1.15f;
                    }
                }
                // 布狄卡套装逻辑：6件效果
                // 每有一层叠加就会额外获得3%的伤害增伤
                if (set.getId().getPath().equals("boudica") && count >= 6) {
                    int stacks = boudicaStacks.getOrDefault(player, 0);
                    // Adds 3% per boudica stack. Stacks are built in onLivingDamage_Boudica, so
                    // five stacks give 1.15.
                    damage *= 1.0f + (stacks * 0.03f);
                }
                
                // 爱恩斯坦娜套装逻辑：2件 伤害提升5%
                if (set.getId().getPath().equals("einsteinna") && count >= 2) {
                    damage *= 1.05f;
                }
                // 盖尼套装逻辑：2件 治疗增益期间元素伤害提升10%
                if (set.getId().getPath().equals("guiney") && count >= 2) {
                    // The check is on key presence rather than on the value, because onPlayerTick
                    // removes the key when the 100-tick window ends.
                    if (guineyElementalTimer.containsKey(player)) {
                        DamageSource damageSource = event.getContainer().getSource();
                        // Only the four named elements qualify. Damage classed as elemental but
                        // matching none of these four gets no bonus.
                        if (com.icylib.damage.DamageTypeHelper.isFireDamage(damageSource) ||
                                com.icylib.damage.DamageTypeHelper.isLightDamage(damageSource) ||
                                com.icylib.damage.DamageTypeHelper.isIceDamage(damageSource) ||
                                com.icylib.damage.DamageTypeHelper.isShadowDamage(damageSource)) {
                            damage *= 1.1f; // 增加10%伤害
                        }
                    }
                }
                // 康德琳娜套装逻辑
                if (set.getId().getPath().equals("kantlina")) {
                    // 2件效果：伤害提升5%
                    if (count >= 2) {
                        damage *= 1.05f;
                    }
                    
                    // 4件效果：拥有狂怒效果时可提升20%伤害
                    if (count >= 4) {
                        // 检查玩家是否拥有狂怒效果
                        if (player.hasEffect(com.icylib.init.ModEffects.RAGE)) {
                            // With 4 pieces the 2-piece factor also applies, so a player under
                            // RAGE deals 1.05 × 1.2 = 1.26 times damage.
                            damage *= 1.2f;
                        }
                    }
                }

                // 莎士比亚套装逻辑
                if (set.getId().getPath().equals("shakespeare")) {
                    // 2件效果：伤害增加3%，火元素伤害额外增加7%
                    if (count >= 2) {
                        damage *= 1.03f;

                        // 检查是否为火元素伤害，额外增加7%伤害
                        if (com.icylib.damage.DamageTypeHelper.isFireDamage(event.getContainer().getSource())) {
                            damage *= 1.07f;
                        }
                    }
                    // 4件效果：伤害提升10%，攻击灼烧目标时触发爆炸
                    if (count >= 4) {
                        // With 4 pieces, fire damage passes all three factors: 1.03 × 1.07 × 1.1 ≈
                        // 1.2123.
                        damage *= 1.1f;

                        // 检查目标是否有灼烧效果，如果有则触发爆炸
                        if (target.hasEffect(com.icylib.init.ModEffects.SCORCHING)) {
                            // 检查爆炸冷却
                            int explosionCooldown = shakespeareExplosionCooldown.getOrDefault(target.getUUID(), 0);
                            // The 120-tick cooldown is kept per target, so several shakespeare
                            // wearers attacking one scorched target share a single explosion
                            // window.
                            if (explosionCooldown <= 0 && !shakespeareExplosionProcessing.contains(target.getUUID())) {
                                // 设置处理标志，防止递归
                                shakespeareExplosionProcessing.add(target.getUUID());
                                
                                // 造成攻击力6倍的伤害
                                float explosionDamage = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE) * 6.0f;
                                target.invulnerableTime = 0; // a bonus hit is not cut by the previous hit's cooldown
                                target.hurt(player.damageSources().onFire(), explosionDamage);
                                
                                // 清除处理标志
                                shakespeareExplosionProcessing.remove(target.getUUID());
                                
                                // 设置6秒冷却时间
                                shakespeareExplosionCooldown.put(target.getUUID(), 120);
                            }
                        }
                    }
                }

                // 海森伯格套装逻辑
                if (set.getId().getPath().equals("heisenberg")) {
                    // 2件效果：伤害增加3%，光元素伤害额外增加7%
                    if (count >= 2) {
                        damage *= 1.03f;

                        // 检查是否为光元素伤害，额外增加7%伤害
                        if (com.icylib.damage.DamageTypeHelper.isLightDamage(event.getContainer().getSource())) {
                            damage *= 1.07f;
                        }
                    }
                    // 4件效果：伤害提升10%，攻击电击目标时触发雷电风暴
                    if (count >= 4) {
                        // With 4 pieces, light damage passes all three factors, about 1.2123,
                        // matching shakespeare's fire bonus.
                        damage *= 1.1f;

                        // 检查目标是否有电击效果，如果有则触发雷电风暴
                        if (target.hasEffect(com.icylib.init.ModEffects.ELECTROCUTION)) {
                            // 检查雷电风暴冷却
                            int stormCooldown = heisenbergStormCooldown.getOrDefault(target.getUUID(), 0);
                            if (stormCooldown <= 0 && !heisenbergStormProcessing.contains(target.getUUID())) {
                                // 设置处理标志，防止递归
                                heisenbergStormProcessing.add(target.getUUID());
                                
                                // 造成攻击力6倍的伤害
                                float stormDamage = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE) * 6.0f;
                                target.invulnerableTime = 0; // a bonus hit is not cut by the previous hit's cooldown
                                target.hurt(player.damageSources().lightningBolt(), stormDamage);
                                
                                // 清除处理标志
                                heisenbergStormProcessing.remove(target.getUUID());
                                
                                // 设置6秒冷却时间
                                heisenbergStormCooldown.put(target.getUUID(), 120);
                            }
                        }
                    }
                }

                // darwin套装特殊处理：按暴击层数增伤
                if (set.getId().getPath().equals("darwin") && !darwinShockwaveProcessing.contains(target.getUUID())) {
                    // The enclosing test skips the whole darwin block for any entity the shockwave
                    // is hurting at that moment. Those nested hits neither get the stack bonus nor
                    // add a marker or start another shockwave.
                    if (count >= 2) {
                        int stacks = darwinCritStacks.getOrDefault(player, 0);
                        // 每层提升3%，按层数乘方
                        damage = (float)(damage * Math.pow(1.03, stacks));
                    }
                    if (count >= 4) {
                        // 记录普通伤害类型
                        Set<String> types = darwinDamageTypes.getOrDefault(player, new HashSet<>());
                        types.add("normal_damage");
                        
                        // 检查是否已达到全部三种伤害类型
                        if (types.contains("icy_crit") && types.contains("vanilla_crit") && types.contains("normal_damage")) {
                            // 触发冲击波
                            float shockwaveDamage = (float)player.getAttributeValue(Attributes.ATTACK_DAMAGE) * 6.0f;
                            // The shockwave deals six times the player's attack attribute to every
                            // non-player living entity in a 12-block-wide box around the player.
                            // The current target counts if it is inside the box.
                            AABB area = new AABB(
                                    player.getX() - 6.0, player.getY() - 6.0, player.getZ() - 6.0,
                                    player.getX() + 6.0, player.getY() + 6.0, player.getZ() + 6.0
                            );
                            List<LivingEntity> entities = player.level().getEntitiesOfClass(LivingEntity.class, area);
                            target.invulnerableTime = 0; // a bonus hit is not cut by the previous hit's cooldown
                            for (LivingEntity entity : entities) {
                                if (!(entity instanceof Player)) {
                                    // 设置处理标志，防止递归
                                    darwinShockwaveProcessing.add(entity.getUUID());
                                    // A player-attack source makes each shockwave hit re-enter
                                    // onLivingDamage. The guard set, filled just before and
                                    // emptied just after, keeps the darwin block from running for
                                    // that entity during the nested pass.
                                    entity.hurt(player.damageSources().playerAttack(player), shockwaveDamage);
                                    // 清除处理标志
                                    darwinShockwaveProcessing.remove(entity.getUUID());
                                }
                            }
                            // The clear is done in place on the stored set, so the next shockwave
                            // needs all three crit and damage kinds to be recorded again.
                            types.clear();
                        }
                    }
                }

                // 巴顿套装逻辑：2件 伤害增加3%，物理伤害额外增加7%
                if (set.getId().getPath().equals("patton")) {
                    if (count >= 2) {
                        // Physical damage gets 1.03 × 1.07 ≈ 1.1021, and 4 pieces bring it to
                        // about 1.2123.
                        damage *= 1.03f;
                        
                        // 物理伤害额外增加7%
                        if (com.icylib.damage.DamageTypeHelper.isPhysicalDamage(event.getContainer().getSource())) {
                            damage *= 1.07f;
                        }
                    }
                    // 4件效果：伤害提升10%，攻击穿透目标时触发爆炸
                    if (count >= 4) {
                        damage *= 1.1f;

                        // 检查目标是否有穿透效果，如果有则触发爆炸
                        if (target.hasEffect(com.icylib.init.ModEffects.PIERCING)) {
                            // 检查爆炸冷却
                            int explosionCooldown = pattonExplosionCooldown.getOrDefault(target.getUUID(), 0);
                            // The processing flag matters here because the nested hurt uses a
                            // player-attack source, which re-enters onLivingDamage. The cooldown
                            // is written only after that hurt returns, and the target still has
                            // PIERCING, so without the flag the inner pass would explode again.
                            if (explosionCooldown <= 0 && !pattonExplosionProcessing.contains(target.getUUID())) {
                                // 设置处理标志，防止递归
                                pattonExplosionProcessing.add(target.getUUID());
                                
                                // 造成攻击力6倍的伤害
                                float explosionDamage = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE) * 6.0f;
                                target.invulnerableTime = 0; // a bonus hit is not cut by the previous hit's cooldown
                                target.hurt(player.damageSources().playerAttack(player), explosionDamage);
                                
                                // 清除处理标志
                                pattonExplosionProcessing.remove(target.getUUID());
                                
                                // 设置6秒冷却时间
                                pattonExplosionCooldown.put(target.getUUID(), 120);
                            }
                        }
                    }
                }

                // 巴西隆套装逻辑：2件 伤害增加3%，暗影伤害额外增加7%
                if (set.getId().getPath().equals("basilone")) {
                    if (count >= 2) {
                        // Shadow damage gets 1.03 × 1.07 ≈ 1.1021, and 4 pieces bring it to about
                        // 1.2123.
                        damage *= 1.03f;
                        
                        // 暗影伤害额外增加7%
                        if (com.icylib.damage.DamageTypeHelper.isShadowDamage(event.getContainer().getSource())) {
                            damage *= 1.07f;
                        }
                    }
                    // 4件效果：伤害提升10%，攻击腐蚀目标时触发爆炸
                    if (count >= 4) {
                        damage *= 1.1f;

                        // 检查目标是否有腐蚀效果，如果有则触发爆炸
                        if (target.hasEffect(com.icylib.init.ModEffects.CORROSION)) {
                            // 检查爆炸冷却
                            int explosionCooldown = basiloneExplosionCooldown.getOrDefault(target.getUUID(), 0);
                            // The explosion uses the same pattern as patton: six times the
                            // player's attack attribute, a flag held during the nested hurt, and a
                            // 120-tick cooldown per target.
                            if (explosionCooldown <= 0 && !basiloneExplosionProcessing.contains(target.getUUID())) {
                                // 设置处理标志，防止递归
                                basiloneExplosionProcessing.add(target.getUUID());
                                
                                // 造成攻击力6倍的伤害
                                float explosionDamage = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE) * 6.0f;
                                target.invulnerableTime = 0; // a bonus hit is not cut by the previous hit's cooldown
                                target.hurt(player.damageSources().wither(), explosionDamage);
                                
                                // 清除处理标志
                                basiloneExplosionProcessing.remove(target.getUUID());
                                
                                // 设置6秒冷却时间
                                basiloneExplosionCooldown.put(target.getUUID(), 120);
                            }
                        }
                    }
                }
            }
            
            // 更新伤害值
            event.setNewDamage(damage);
        }

        // 如果是玩家受到伤害
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            
            // 检查康宁汉套的盾牌效果
            if (cunninghamShield.getOrDefault(player, false)) {
                // 确保只触发一次盾牌效果
                float damage = event.getNewDamage();
                // This runs after the attacker pass above, so in player-versus-player damage the
                // attacker's multipliers are applied first and the cut comes last. For example, 10
                // damage becomes 7.
                damage *= 0.7f; // 减少30%伤害
                event.setNewDamage(damage);
                cunninghamShield.put(player, false); // 消耗盾牌效果
            }

            // 检查凯瑟琳套装护盾效果
            Set<AwarenessSet> equippedSets = getAllEquippedSets(player);
            for (AwarenessSet set : equippedSets) {
                int count = set.countEquipped(player);
                // 凯瑟琳4件效果：受到伤害时获得1000点护盾
                if (set.getId().getPath().equals("catherine") && count >= 4) {
                    // 检查护盾冷却时间
                    int cooldown = catherineShieldCooldown.getOrDefault(player, 0);
                    // The shield lasts 100 ticks and the cooldown 160. There are 60 ticks without
                    // the shield before a new hit taken can restore it to 1000.
                    if (cooldown <= 0) {
                        // 设置护盾1000点血量
                        ShieldSystem.setShield(player, 1000f);
                        // 设置护盾持续时间（5秒）
                        catherineShieldTimer.put(player, 100);
                        // 设置冷却时间（8秒）
                        catherineShieldCooldown.put(player, 160);
                        // 添加护盾效果，持续5秒
                        player.addEffect(new MobEffectInstance(ModEffects.CATHERINE_SHIELD, 100, 0, false, true, true));
                    }
                }
            }
            
            for (AwarenessSet set : equippedSets) {
                int count = set.countEquipped(player);
                // 伏尔泰4件效果：受到攻击时降低攻击者的通用抗性，最多叠加两层，持续7秒
                if (set.getId().getPath().equals("voltaire") && count >= 4) {
                    // getDirectEntity is the entity that actually struck the player. For arrows
                    // that is the projectile, which is not a LivingEntity, so ranged attackers get
                    // no reduction.
                    Entity attackerEntity = event.getContainer().getSource().getDirectEntity();
                    if (attackerEntity instanceof LivingEntity) {
                        LivingEntity attacker = (LivingEntity) attackerEntity;


                        // 记录效果
                        UUID attackerUUID = attacker.getUUID();
                        int stacks = voltaireDefenseReduction.getOrDefault(attackerUUID, 0);
                        // Stacks rise by one per hit taken, with a cap of 2, and every hit
                        // refreshes the shared 140-tick timer. When it expires, onPlayerTick drops
                        // the stack count.
                        stacks = Math.min(stacks + 1, 2); // 最多叠加2层
                        voltaireDefenseReduction.put(attackerUUID, stacks);

                        // 设置效果持续时间（7秒 = 140TICK）
                        voltaireDefenseTimer.put(attackerUUID, 140);

                        // 直接降低通用抗性属性
                        AttributeInstance resistanceAttribute = attacker.getAttribute(ModAttributes.UNIVERSAL_RESISTANCE);
                        if (resistanceAttribute != null) {
                            double original = voltaireOriginalResistance.computeIfAbsent(attackerUUID, k -> resistanceAttribute.getBaseValue());
                            // The reduction is taken from the first recorded value: 0.15 per
                            // stack, floored at 0.1. From 0.5, one stack gives 0.35 and two stacks
                            // give 0.2.
                            resistanceAttribute.setBaseValue(Math.max(0.1, original - 0.15 * stacks));
                        }
                    }
                }

                // 哥萨达4件效果：受到伤害时降低周围五格内非玩家单位的元素抗性
                if (set.getId().getPath().equals("goroda") && count >= 4) {
                    // A 10-block-wide box around the player. Every hit the player takes reapplies
                    // the reduction to all non-player living entities inside it and refreshes
                    // their timers; no cooldown gates this effect.
                    AABB area = new AABB(
                            player.getX() - 5.0, player.getY() - 5.0, player.getZ() - 5.0,
                            player.getX() + 5.0, player.getY() + 5.0, player.getZ() + 5.0
                    );

                    List<LivingEntity> entities = player.level().getEntitiesOfClass(LivingEntity.class, area);
                    for (LivingEntity entity : entities) {
                        if (!(entity instanceof Player)) { // 不对玩家施加效果
                            // 直接减少元素抗性
                            AttributeInstance elementalResistAttribute = entity.getAttribute(ModAttributes.ELEMENTAL_RESISTANCE);
                            if (elementalResistAttribute != null) {
                                // Shares the first-recorded map with the goroda 2-piece, so a
                                // target already weakened by an attack still sits at its original
                                // value minus 0.06.
                                double original = gorodaOriginalElementalResist.computeIfAbsent(entity.getUUID(), k -> elementalResistAttribute.getBaseValue());
                                elementalResistAttribute.setBaseValue(
                                    Math.max(0.1, original - 0.06)
                                ); // 降低0.06元素抗性
                            }
                            
                            // 记录效果持续时间
                            gorodaElementalResistanceTimer.put(entity.getUUID(), 140); // 7秒 = 140TICK
                        }
                    }
                }

                // 爱恩斯坦娜4件效果：受到伤害时自身元素抗性提升0.2，持续5秒
                if (set.getId().getPath().equals("einsteinna") && count >= 4) {
                    // 检查光环冷却时间
                    int cooldown = einsteinnaAuraCooldown.getOrDefault(player, 0);
                    // Adds 0.2 to the base value of each of the four resistances for 100 ticks, at
                    // most once per 160 ticks. The matching subtraction in onPlayerTick floors
                    // each value at 0.1.
                    if (cooldown <= 0) {
                        // 给予玩家所有元素抗性提升
                        AttributeInstance fireResistAttr = player.getAttribute(ModAttributes.FIRE_RESISTANCE);
                        AttributeInstance lightResistAttr = player.getAttribute(ModAttributes.LIGHT_RESISTANCE);
                        AttributeInstance iceResistAttr = player.getAttribute(ModAttributes.ICE_RESISTANCE);
                        AttributeInstance shadowResistAttr = player.getAttribute(ModAttributes.SHADOW_RESISTANCE);
                        
                        if (fireResistAttr != null) {
                            fireResistAttr.setBaseValue(fireResistAttr.getBaseValue() + 0.20);
                        }
                        if (lightResistAttr != null) {
                            lightResistAttr.setBaseValue(lightResistAttr.getBaseValue() + 0.20);
                        }
                        if (iceResistAttr != null) {
                            iceResistAttr.setBaseValue(iceResistAttr.getBaseValue() + 0.20);
                        }
                        if (shadowResistAttr != null) {
                            shadowResistAttr.setBaseValue(shadowResistAttr.getBaseValue() + 0.20);
                        }
                        
                        // 记录效果持续时间（5秒 = 100TICK）
                        einsteinnaAuraTimer.put(player, 100);
                        // 设置光环冷却时间（8秒 = 160TICK）
                        einsteinnaAuraCooldown.put(player, 160);
                    }
                }
            }
        }
    }

    // 监听治疗事件
    @SubscribeEvent
    public void onLivingHeal(LivingHealEvent event) {
        // Heal multipliers from different sets multiply together. A heal of 10 for a player with
        // alice 2-piece and feriet_ii 2-piece becomes 10 × 1.15 × 1.1 = 12.65.
        if (event.getEntity().level().isClientSide) return;
        
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            
            // 获取玩家当前激活的套装
            Set<AwarenessSet> equippedSets = getAllEquippedSets(player);
            
            for (AwarenessSet set : equippedSets) {
                int count = set.countEquipped(player);
                
                if (set.getId().getPath().equals("alice")) {
                    // 2件效果：治疗效果+15%
                    if (count >= 2) {
                        event.setAmount(event.getAmount() * 1.15f);
                    }
                    // 4件效果：获得治疗效果后伤害额外提升4%
                    if (count >= 4) {
                        // The 80-tick window restarts on every heal, with no cooldown. It drives
                        // alice's 4% damage bonus in onLivingDamage.
                        aliceBuffTimer.put(player, 80); // 4秒 = 80tick
                    }
                }
                // 黎塞留套装逻辑：2件 治疗效果+5%，受到治疗后4秒内提升8%物理伤害
                if (set.getId().getPath().equals("richelieu")) {
                    if (count >= 2) {
                        // 治疗效果+5%
                        event.setAmount(event.getAmount() * 1.05f);
                        // A new 80-tick buff can start only after the 100-tick cooldown, so steady
                        // healing leaves 20 ticks in every 100 without the buff.
                        int healCooldown = richelieuHealCooldown.getOrDefault(player, 0);
                        if (healCooldown <= 0) {
                            richelieuDamageBuffTimer.put(player, 80); // 4秒 = 80tick
                            richelieuHealCooldown.put(player, 100); // 5秒冷却
                        }
                    }
                }
                // 萨曼达套装逻辑：2件 治疗效果+5%
                if (set.getId().getPath().equals("samanda")) {
                    if (count >= 2) {
                        // 治疗效果+5%
                        event.setAmount(event.getAmount() * 1.05f);
                        // 萨曼达套装逻辑：4件 受到治疗后开启光环
                        if (count >= 4) {
                            // The aura timer drives the pulses in onPlayerTick. The cooldown is
                            // twice the aura length, so the aura is off for at least 100 ticks
                            // between uses.
                            int auraCooldown = samandaAuraCooldown.getOrDefault(player, 0);
                            if (auraCooldown <= 0) {
                                samandaAuraTimer.put(player, 100); // 5秒 = 100tick
                                samandaAuraCooldown.put(player, 200); // 10秒冷却
                            }
                        }
                    }
                }
                // 菲尔丹特II分支计数器2件：治疗效果+10%
                if (set.getId().getPath().equals("feriet_ii")) {
                    if (count >= 2) {
                        // 治疗效果+10%
                        event.setAmount(event.getAmount() * 1.1f);
                        // 触发自身和周围玩家的增益
                        int healCooldown = ferietHealCooldown.getOrDefault(player, 0);
                        // While off cooldown, the heal starts a 100-tick buff for this player and
                        // for every player in a 20-block-wide box, this one included. onPlayerTick
                        // turns the buff into attack and armor modifiers only for a player who
                        // wears 2 feriet_ii pieces, but removes those modifiers at expiry for
                        // anyone holding the timer.
                        if (healCooldown <= 0) {
                            // 设置增益持续时间
                            ferietBuffTimer.put(player, 100); // 5秒 = 100tick
                            ferietHealCooldown.put(player, 160); // 8秒冷却

                            // 给周围玩家也提供增益
                            AABB area = new AABB(
                                    player.getX() - 10.0, player.getY() - 10.0, player.getZ() - 10.0,
                                    player.getX() + 10.0, player.getY() + 10.0, player.getZ() + 10.0
                            );
                            List<LivingEntity> entities = player.level().getEntitiesOfClass(LivingEntity.class, area);
                            for (LivingEntity entity : entities) {
                                if (entity instanceof Player otherPlayer) {
                                    ferietBuffTimer.put(otherPlayer, 100);
                                }
                            }
                        }
                    }
                    // 4件：累计治疗5次获得伙伴并获得光环
                    if (count >= 4) {
                        // 检查冷却时间
                        int auraCooldown = ferietAuraCooldown.getOrDefault(player, 0);
                        // The charge counter is shared with handleHealingCharge, so heals and
                        // beneficial potions add up toward the fifth charge. For example, three
                        // heals and then two potions summon the allay. During the aura cooldown no
                        // charges are counted.
                        if (auraCooldown <= 0) {
                            // 增加充能计数
                            int charges = ferietChargeCount.getOrDefault(player, 0);
                            charges++;
                            if (charges >= 5) {
                                charges = 0; // 重置计数
                                // 设置光环持续时间（5秒 = 100TICK）
                                ferietAuraTimer.put(player, 100);
                                // 设置冷却时间（12秒 = 240TICK）
                                ferietAuraCooldown.put(player, 240);

                                // 生成Allay实体陪伴玩家
                                Allay allay = new Allay(
                                        net.minecraft.world.entity.EntityType.ALLAY, player.level());
                                // The new allay appears one block above the player's position. The
                                // aura bonus and healing in onPlayerTick depend on an allay being
                                // within 5 blocks.
                                allay.setPos(player.position().add(0, 1, 0));
                                player.level().addFreshEntity(allay);
                            }
                            ferietChargeCount.put(player, charges);
                        }
                    }
                }
                // 盖尼分支计数器2件：治疗效果+10%
                if (set.getId().getPath().equals("guiney")) {
                    if (count >= 2) {
                        // 治疗效果+10%
                        event.setAmount(event.getAmount() * 1.1f);
                        // 触发元素增益
                        int healCooldown = guineyHealCooldown.getOrDefault(player, 0);
                        // A heal off cooldown opens a 100-tick elemental window that adds 10% to
                        // fire, light, ice and shadow damage and, in onPlayerTick, 10% to five
                        // resistances. It then waits 160 ticks before it can start again.
                        if (healCooldown <= 0) {
                            // 设置增益持续时间（5秒 = 100tick）
                            guineyElementalTimer.put(player, 100);
                            // 冷却时间（8秒 = 160tick）
                            guineyHealCooldown.put(player, 160);
                        }
                    }
                    // 4件：累计治疗5次获得伙伴并获得光环
                    if (count >= 4) {
                        // 检查冷却时间
                        int auraCooldown = guineyAuraCooldown.getOrDefault(player, 0);
                        // Mirrors the feriet_ii 4-piece path, but uses the guiney counter, timers
                        // and modifier names. Heals and potions counted in handleHealingCharge
                        // share one counter.
                        if (auraCooldown <= 0) {
                            // 增加充能计数
                            int charges = guineyChargeCount.getOrDefault(player, 0);
                            charges++;
                            if (charges >= 5) {
                                charges = 0; // 重置计数
                                // 设置光环持续时间（5秒 = 100TICK）
                                guineyAuraTimer.put(player, 100);
                                // 设置冷却时间（12秒 = 240TICK）
                                guineyAuraCooldown.put(player, 240);

                                // 生成Allay实体陪伴玩家
                                Allay allay = new Allay(
                                        net.minecraft.world.entity.EntityType.ALLAY, player.level());
                                allay.setPos(player.position().add(0, 1, 0));
                                player.level().addFreshEntity(allay);
                            }
                            guineyChargeCount.put(player, charges);
                        }
                    }
                }
            }
        }
    }

    // 监听玩家使用物品事件（包括喝药水）

    @SubscribeEvent
    public void onPlayerInteractEntity(net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.EntityInteract event) {
        // 事件对两只手各发一次，只按主手计一次
        if (event.getEntity().level().isClientSide || event.getHand() != net.minecraft.world.InteractionHand.MAIN_HAND) return;

        if (event.getEntity() instanceof Player) {
            Player player = event.getEntity();
            ItemStack itemStack = player.getMainHandItem();

            // 检查主手是否为药水
            if (itemStack.is(Items.SPLASH_POTION) || itemStack.is(Items.LINGERING_POTION) || itemStack.is(Items.POTION)) {
                // A stack with no potion contents falls back to EMPTY, which yields no effects and
                // so no charge.
                net.minecraft.world.item.alchemy.PotionContents potionContents = itemStack.getOrDefault(
                        net.minecraft.core.component.DataComponents.POTION_CONTENTS,
                        net.minecraft.world.item.alchemy.PotionContents.EMPTY
                );

                // The break stops after the first beneficial effect, so one interaction adds at
                // most one charge, however many effects the potion holds.
                for (MobEffectInstance effectInstance : potionContents.getAllEffects()) {
                    // 使用MobEffect对象的isBeneficial方法来判断是否为增益效果
                    if (effectInstance.getEffect().value().isBeneficial()) {
                        handleHealingCharge(player);
                        break;
                    }
                }
            }
        }
    }

    /**
     * This event fires on the right-click that starts using an item. A drinkable potion therefore
     * counts at that click, not when drinking finishes; splash and lingering potions are not
     * counted here.
     */
    @SubscribeEvent
    public void onPlayerUseItem(net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickItem event) {
        if (event.getEntity().level().isClientSide) return;

        if (event.getEntity() instanceof Player) {
            Player player = event.getEntity();
            // Reads the stack from the event, which belongs to the hand that was used, unlike the
            // entity-interaction path, which always reads the main hand.
            ItemStack itemStack = event.getItemStack();

            // 检查是否使用药水
            if (itemStack.is(Items.POTION)) {
                // 检查药水效果
                net.minecraft.world.item.alchemy.PotionContents potionContents = itemStack.getOrDefault(
                        net.minecraft.core.component.DataComponents.POTION_CONTENTS,
                        net.minecraft.world.item.alchemy.PotionContents.EMPTY
                );

                for (MobEffectInstance effectInstance : potionContents.getAllEffects()) {
                    // 使用MobEffect对象的isBeneficial方法来判断是否为增益效果
                    if (effectInstance.getEffect().value().isBeneficial()) {
                        handleHealingCharge(player);
                        break;
                    }
                }
            }
        }
    }

    // 处理喝药水获得的计数
    private static void handleHealingCharge(Player player) {
        // 获取玩家当前激活的套装
        Set<AwarenessSet> equippedSets = getAllEquippedSets(player);
        
        // Adds one charge toward the guiney and feriet_ii 4-piece summons. The counters it shares
        // with onLivingHeal mean potions and heals pool together, and while the aura cooldown
        // runs, the call adds nothing.
        for (AwarenessSet set : equippedSets) {
            int count = set.countEquipped(player);
            
            // 盖尼分支：喝下药水5次获得伙伴和光环
            if (set.getId().getPath().equals("guiney") && count >= 4) {
                // 检查冷却时间
                int auraCooldown = guineyAuraCooldown.getOrDefault(player, 0);
                if (auraCooldown <= 0) {
                    // 增加药水使用计数
                    int charges = guineyChargeCount.getOrDefault(player, 0);
                    charges++;
                    // The fifth charge resets the count to 0, starts the 100-tick aura, sets a
                    // 240-tick cooldown, and spawns one allay.
                    if (charges >= 5) {
                        charges = 0; // 重置计数
                        // 设置光环持续时间（5秒 = 100TICK）
                        guineyAuraTimer.put(player, 100);
                        // 设置冷却时间（12秒 = 240TICK）
                        guineyAuraCooldown.put(player, 240);
            
                        // 生成Allay实体陪伴玩家
                        Allay allay = new Allay(
                                net.minecraft.world.entity.EntityType.ALLAY, player.level());
                        allay.setPos(player.position().add(0, 1, 0));
                        player.level().addFreshEntity(allay);
                    }
                    guineyChargeCount.put(player, charges);
                }
            }
            
            // 菲尔丹特II分支计数器：喝下药水5次获得伙伴并获得光环
            if (set.getId().getPath().equals("feriet_ii") && count >= 4) {
                // 检查冷却时间
                int auraCooldown = ferietAuraCooldown.getOrDefault(player, 0);
                if (auraCooldown <= 0) {
                    // 增加药水使用计数
                    int charges = ferietChargeCount.getOrDefault(player, 0);
                    charges++;
                    if (charges >= 5) {
                        charges = 0; // 重置计数
                        // 设置光环持续时间（5秒 = 100TICK）
                        ferietAuraTimer.put(player, 100);
                        // 设置冷却时间（12秒 = 240TICK）
                        ferietAuraCooldown.put(player, 240);
            
                        // 生成Allay实体陪伴玩家
                        Allay allay = new Allay(
                                net.minecraft.world.entity.EntityType.ALLAY, player.level());
                        allay.setPos(player.position().add(0, 1, 0));
                        player.level().addFreshEntity(allay);
                    }
                    ferietChargeCount.put(player, charges);
                }
            }
        }
    }
    // 处理游戏刻事件，用于更新计时器等
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Pre event) {
        // Runs once per player per tick. It refreshes effects and modifiers that depend on worn
        // sets, then steps every timer. Most per-player maps count down on each of that player's
        // ticks, while the entity-keyed maps are gated by countEntityTimers.
        if (event.getEntity().level().isClientSide) return;
        
        Player player = event.getEntity();
        // Only the first player ticked in a game tick sees a new game time, because the static
        // field is updated right after. UUID-keyed timers step only for that player, so they run
        // at one step per game tick whatever the player count, and they stop while no player is
        // online.
        boolean countEntityTimers = player.level().getGameTime() != entityTimersGameTime;
        entityTimersGameTime = player.level().getGameTime();
        
        // 居里冷却计数递增
        curieCooldown.merge(player, 1, Integer::sum);
        
        // 更新爱丽丝分支计时器
        if (aliceBuffTimer.containsKey(player)) {
            // This is the countdown pattern used throughout: subtract one, then remove the key at
            // 0 so that getOrDefault and containsKey read the effect as over. A value of 80 is
            // gone after 80 ticks.
            int timer = aliceBuffTimer.get(player) - 1;
            if (timer <= 0) {
                aliceBuffTimer.remove(player);
            } else {
                aliceBuffTimer.put(player, timer);
            }
        }
        Set<AwarenessSet> equippedSets = getAllEquippedSets(player);
        for (AwarenessSet set : equippedSets) {
            int count = set.countEquipped(player);


            // 汉娜套装逻辑
            if (set.getId().getPath().equals("hanna")) {
                if (count >= 2) {
                    // 汉娜套装2件效果：爆击伤害+25%
                    AttributeModifier critDamageModifier = new AttributeModifier(
                            ResourceLocation.fromNamespaceAndPath("icy_punishing", "hanna_crit_multiplier"),
                            0.25,
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                    );
                    AttributeInstance critDmgAttr = player.getAttribute(ModAttributes.CRITICAL_STRIKE_MULTIPLIER_MULTIPLY);
                    // The hasModifier check lets this run every tick without stacking.
                    // ADD_MULTIPLIED_TOTAL multiplies the final crit multiplier by 1.25, so 2.0
                    // becomes 2.5.
                    if (critDmgAttr != null && !critDmgAttr.hasModifier(critDamageModifier.id())) {
                        critDmgAttr.addTransientModifier(critDamageModifier);
                    }
                }
                if (count >= 4) {
                    // 汉娜套装4件效果：暴击概率+10%
                    AttributeModifier critChanceModifier = new AttributeModifier(
                            ResourceLocation.fromNamespaceAndPath("icy_punishing", "hanna_crit_chance"),
                            0.10,
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                    );
                    AttributeInstance critChanceAttr = player.getAttribute(ModAttributes.CRITICAL_STRIKE_CHANCE);
                    // The crit chance is raised by 10% of its value, not by 10 points: 0.5 becomes
                    // 0.55. The putIfAbsent below arms hanna's first hyper-space crit only once;
                    // later re-arming comes from the cooldown ending.
                    if (critChanceAttr != null && !critChanceAttr.hasModifier(critChanceModifier.id())) {
                        critChanceAttr.addTransientModifier(critChanceModifier);
                    }
                    // 初始化下一次爆击触发超限空间标志
                    hannaNextCritHyperSpace.putIfAbsent(player, true);
                }
            }
            
            // 达芬奇套装逻辑
            if (set.getId().getPath().equals("da_vinci")) {
                // 统计周围的友方实体数量
                AABB area = new AABB(
                        player.getX() - 5.5, player.getY() - 5.5, player.getZ() - 5.5,
                        player.getX() + 5.5, player.getY() + 5.5, player.getZ() + 5.5
                );
                List<LivingEntity> entities = player.level().getEntitiesOfClass(LivingEntity.class, area);
                int minionCount = 0;
                // Counts every allied living entity in the 11-block box except the player,
                // whatever its kind.
                for (LivingEntity entity : entities) {
                    if (entity != player && entity.isAlliedTo(player)) {
                        minionCount++;
                    }
                }
                
                // 定义属性修饰符
                AttributeModifier attackModifier = new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "da_vinci_attack"),
                        0.1,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                );
                
                AttributeModifier defenseModifier = new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "da_vinci_defense"),
                        0.2,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                );
                
                AttributeModifier allAttackModifier = new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "da_vinci_all_attack"),
                        0.2,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                );
                
                // 获取现有的攻击力和防御力属性实例
                AttributeInstance attackInstance = player.getAttribute(Attributes.ATTACK_DAMAGE);
                // With at least 2 pieces and one or more allies nearby, ATTACK_DAMAGE gets ×1.1
                // and ARMOR ×1.2. Otherwise the else branch strips both, so the bonus follows the
                // ally count from tick to tick.
                AttributeInstance defenseInstance = player.getAttribute(Attributes.ARMOR);
                
                // 2件效果：攻击和防御属性提升，条件是场上有召唤生物
                if (count >= 2 && minionCount > 0) {
                    // 应用攻击加成（如果还没有应用）
                    if (attackInstance != null && !attackInstance.hasModifier(attackModifier.id())) {
                        attackInstance.addTransientModifier(attackModifier);
                    }
                    
                    // 应用防御加成（如果还没有应用）
                    if (defenseInstance != null && !defenseInstance.hasModifier(defenseModifier.id())) {
                        defenseInstance.addTransientModifier(defenseModifier);
                    }
                } else {
                    // 移除攻击加成（如果已经应用）
                    if (attackInstance != null && attackInstance.hasModifier(attackModifier.id())) {
                        attackInstance.removeModifier(attackModifier.id());
                    }
                    
                    // 移除防御加成（如果已经应用）
                    if (defenseInstance != null && defenseInstance.hasModifier(defenseModifier.id())) {
                        defenseInstance.removeModifier(defenseModifier.id());
                    }
                }
                
                // 4件效果：周围召唤生物攻击属性提升，条件是范围内至少3个友方实体
                if (count >= 4 && minionCount >= 3) {
                    // 为所有召唤生物应用攻击加成
                    for (LivingEntity entity : entities) {
                        // With 4 pieces and at least three allies, each allied entity in the box
                        // gets the +20% attack modifier once, since hasModifier stops repeats.
                        if (entity.isAlliedTo(player)) {
                            AttributeInstance entityAttackInstance = entity.getAttribute(Attributes.ATTACK_DAMAGE);
                            if (entityAttackInstance != null && !entityAttackInstance.hasModifier(allAttackModifier.id())) {
                                entityAttackInstance.addTransientModifier(allAttackModifier);
                            }
                        }
                    }
                }
            }
            
            if (set.getId().getPath().equals("feriet_ii")) {
                if (count >= 2) {
                    // 菲尔丹特II套装2件效果：增益期间攻击力和防御提升10%
                    if (ferietBuffTimer.containsKey(player)) {
                        // 为玩家应用攻击力加成
                        AttributeModifier damageModifier = new AttributeModifier(
                                ResourceLocation.fromNamespaceAndPath("icy_punishing", "feriet_ii_damage"),
                                0.10,
                                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                        );
                        
                        // 为玩家应用防御加成
                        AttributeModifier defenseModifier = new AttributeModifier(
                                ResourceLocation.fromNamespaceAndPath("icy_punishing", "feriet_ii_defense"),
                                0.10,
                                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                        );
                        
                        // 获取攻击和防御属性实例
                        AttributeInstance attackInstance = player.getAttribute(Attributes.ATTACK_DAMAGE);
                        // Attack and armor each get ×1.1 while the feriet_ii buff key exists.
                        // onPlayerTick removes both by name when that buff expires.
                        AttributeInstance armorInstance = player.getAttribute(Attributes.ARMOR);
                        
                        // 应用修饰符
                        if (attackInstance != null && !attackInstance.hasModifier(damageModifier.id())) {
                            attackInstance.addTransientModifier(damageModifier);
                        }
                        
                        if (armorInstance != null && !armorInstance.hasModifier(defenseModifier.id())) {
                            armorInstance.addTransientModifier(defenseModifier);
                        }
                    }
                }
                
                // 菲尔丹特II套装4件效果：光环期间靠近伙伴时自身攻击提升15%
                if (count >= 4 && ferietAuraTimer.containsKey(player)) {
                    // 检查周围是否有Allay伙伴
                    boolean hasAllayNearby = false;
                    // inflate(5) gathers candidates from the bounding box, and distanceTo then
                    // keeps only allays whose positions are within 5 blocks of the player's.
                    AABB playerArea = player.getBoundingBox().inflate(5);
                    List<Allay> allays = player.level().getEntitiesOfClass(Allay.class, playerArea);
                    
                    for (Allay allay : allays) {
                        if (allay.distanceTo(player) <= 5) {
                            hasAllayNearby = true;
                            break;
                        }
                    }
                    
                    // 定义攻击力加成修饰符
                    AttributeModifier auraDamageModifier = new AttributeModifier(
                            ResourceLocation.fromNamespaceAndPath("icy_punishing", "feriet_ii_aura_damage"),
                            0.15,
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                    );
                    
                    // 获取攻击力属性实例
                    AttributeInstance attackInstance = player.getAttribute(Attributes.ATTACK_DAMAGE);
                    
                    if (attackInstance != null) {
                        // The modifier is added when an allay comes near and removed when none is
                        // left, so it follows the allay for as long as the aura timer runs.
                        if (hasAllayNearby && !attackInstance.hasModifier(auraDamageModifier.id())) {
                            // 应用攻击加成
                            attackInstance.addTransientModifier(auraDamageModifier);
                        } else if (!hasAllayNearby && attackInstance.hasModifier(auraDamageModifier.id())) {
                            // 移除攻击加成
                            attackInstance.removeModifier(auraDamageModifier.id());
                        }
                    }
                }
            }

            // 盖尼套装逻辑
            if (set.getId().getPath().equals("guiney")) {
                if (count >= 2) {
                    // 盖尼套装2件效果：增益期间元素抗性提升10%
                    if (guineyElementalTimer.containsKey(player)) {
                        // 为玩家应用元素抗性加成
                        AttributeModifier fireResistModifier = new AttributeModifier(
                                ResourceLocation.fromNamespaceAndPath("icy_punishing", "guiney_fire_resistance"),
                                0.10,
                                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                        );
                        
                        AttributeModifier lightResistModifier = new AttributeModifier(
                                ResourceLocation.fromNamespaceAndPath("icy_punishing", "guiney_light_resistance"),
                                0.10,
                                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                        );
                        
                        AttributeModifier iceResistModifier = new AttributeModifier(
                                ResourceLocation.fromNamespaceAndPath("icy_punishing", "guiney_ice_resistance"),
                                0.10,
                                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                        );
                        
                        AttributeModifier shadowResistModifier = new AttributeModifier(
                                ResourceLocation.fromNamespaceAndPath("icy_punishing", "guiney_shadow_resistance"),
                                0.10,
                                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                        );
                        
                        AttributeModifier elementalResistModifier = new AttributeModifier(
                                ResourceLocation.fromNamespaceAndPath("icy_punishing", "guiney_elemental_resistance"),
                                0.10,
                                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                        );
                        
                        // 获取抗性属性实例
                        AttributeInstance fireResistInstance = player.getAttribute(ModAttributes.FIRE_RESISTANCE);
                        // ADD_MULTIPLIED_TOTAL raises each resistance by 10% of its value, so 0.4
                        // becomes 0.44, not 0.5.
                        AttributeInstance lightResistInstance = player.getAttribute(ModAttributes.LIGHT_RESISTANCE);
                        AttributeInstance iceResistInstance = player.getAttribute(ModAttributes.ICE_RESISTANCE);
                        AttributeInstance shadowResistInstance = player.getAttribute(ModAttributes.SHADOW_RESISTANCE);
                        AttributeInstance elementalResistInstance = player.getAttribute(ModAttributes.ELEMENTAL_RESISTANCE);
                        
                        // 应用修饰符
                        if (fireResistInstance != null && !fireResistInstance.hasModifier(fireResistModifier.id())) {
                            fireResistInstance.addTransientModifier(fireResistModifier);
                        }
                        
                        if (lightResistInstance != null && !lightResistInstance.hasModifier(lightResistModifier.id())) {
                            lightResistInstance.addTransientModifier(lightResistModifier);
                        }
                        
                        if (iceResistInstance != null && !iceResistInstance.hasModifier(iceResistModifier.id())) {
                            iceResistInstance.addTransientModifier(iceResistModifier);
                        }
                        
                        if (shadowResistInstance != null && !shadowResistInstance.hasModifier(shadowResistModifier.id())) {
                            shadowResistInstance.addTransientModifier(shadowResistModifier);
                        }
                        
                        if (elementalResistInstance != null && !elementalResistInstance.hasModifier(elementalResistModifier.id())) {
                            elementalResistInstance.addTransientModifier(elementalResistModifier);
                        }
                    }
                }
                
                // 盖尼套装4件效果：光环期间靠近伙伴时自身攻击提升15%
                if (count >= 4 && guineyAuraTimer.containsKey(player)) {
                    // 检查周围是否有Allay伙伴
                    boolean hasAllayNearby = false;
                    AABB playerArea = player.getBoundingBox().inflate(5);
                    List<Allay> allays = player.level().getEntitiesOfClass(Allay.class, playerArea);
                    
                    for (Allay allay : allays) {
                        if (allay.distanceTo(player) <= 5) {
                            hasAllayNearby = true;
                            break;
                        }
                    }
                    
                    // 定义攻击力加成修饰符
                    AttributeModifier auraDamageModifier = new AttributeModifier(
                            ResourceLocation.fromNamespaceAndPath("icy_punishing", "guiney_aura_damage"),
                            0.15,
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                    );
                    
                    // 获取攻击力属性实例
                    AttributeInstance attackInstance = player.getAttribute(Attributes.ATTACK_DAMAGE);
                    
                    // Same add-or-remove rule as the feriet_ii aura, with the guiney modifier
                    // name. The aura timer's expiry removes the modifier if it is still present.
                    if (attackInstance != null) {
                        if (hasAllayNearby && !attackInstance.hasModifier(auraDamageModifier.id())) {
                            // 应用攻击加成
                            attackInstance.addTransientModifier(auraDamageModifier);
                        } else if (!hasAllayNearby && attackInstance.hasModifier(auraDamageModifier.id())) {
                            // 移除攻击加成
                            attackInstance.removeModifier(auraDamageModifier.id());
                        }
                    }
                }
            }
        }
        
        // 爱迪生套装逻辑：爆击加成
        if (edisonCritTimer.containsKey(player)) {
            int timer = edisonCritTimer.get(player) - 1;
            if (timer <= 0) {
                edisonCritTimer.remove(player);
            } else {
                edisonCritTimer.put(player, timer);
            }
        }
        
        // 阿基米德逻辑：强制乘区提升
        if (archimedesTimer.containsKey(player)) {
            // Every online player gets a counter here, whether or not they wear archimedes. It
            // runs from 0 to 199; reaching 200 sets the empowered flag and restarts the count, and
            // onLivingDamage spends the flag and resets the count again.
            int timer = archimedesTimer.get(player) + 1;
            if (timer >= 200) { // 10秒
                archimedesEmpowered.put(player, true);
                timer = 0; // 重置计时器
            }
            archimedesTimer.put(player, timer);
        } else {
            archimedesTimer.put(player, 0);
        }
        
        // 更新康宁汉套装
        if (cunninghamCooldown.containsKey(player)) {
            int cd = cunninghamCooldown.get(player) - 1;
            if (cd <= 0) {
                cunninghamCooldown.remove(player);
            } else {
                cunninghamCooldown.put(player, cd);
            }
        }
        
        // 爱孚叠加计时器
        if (aifuStackTimer.containsKey(player)) {
            int timer = aifuStackTimer.get(player) - 1;
            if (timer <= 0) {
                aifuStackTimer.remove(player);
                // When the 60-tick window closes without a new crit, all aifu stacks are dropped
                // at once rather than one at a time.
                aifuCritStacks.remove(player); // 清除叠加层数
            } else {
                aifuStackTimer.put(player, timer);
            }
        }
        
        // 爱孚大招冷却
        if (aifuUltimateCooldown.containsKey(player)) {
            int cd = aifuUltimateCooldown.get(player) - 1;
            if (cd <= 0) {
                aifuUltimateCooldown.remove(player);
            } else {
                aifuUltimateCooldown.put(player, cd);
            }
        }
        
        // 伏尔泰冷却
        if (voltaireCooldown.containsKey(player)) {
            int cd = voltaireCooldown.get(player) - 1;
            if (cd <= 0) {
                voltaireCooldown.remove(player);
            } else {
                voltaireCooldown.put(player, cd);
            }
        }
        
        // 哥萨达冷却
        if (gorodaCooldown.containsKey(player)) {
            int cd = gorodaCooldown.get(player) - 1;
            if (cd <= 0) {
                gorodaCooldown.remove(player);
            } else {
                gorodaCooldown.put(player, cd);
            }
        }
        
        // 黎塞留治疗冷却
        if (richelieuHealCooldown.containsKey(player)) {
            int cd = richelieuHealCooldown.get(player) - 1;
            if (cd <= 0) {
                richelieuHealCooldown.remove(player);
            } else {
                richelieuHealCooldown.put(player, cd);
            }
        }
        
        // 黎塞留受治疗直伤提升计时器
        if (richelieuDamageBuffTimer.containsKey(player)) {
            int timer = richelieuDamageBuffTimer.get(player) - 1;
            if (timer <= 0) {
                richelieuDamageBuffTimer.remove(player);
            } else {
                richelieuDamageBuffTimer.put(player, timer);
            }
        }
        
        // 黎塞留暴击器冷却
        if (richelieuCritCooldown.containsKey(player)) {
            int cd = richelieuCritCooldown.get(player) - 1;
            if (cd <= 0) {
                // Removing the cooldown ends the short window in which onLivingDamage can deal the
                // richelieu extra hit after the eighth crit.
                richelieuCritCooldown.remove(player);
            } else {
                richelieuCritCooldown.put(player, cd);
            }
        }
        
        // 萨曼达治疗冷却
        if (samandaHealCooldown.containsKey(player)) {
            int cd = samandaHealCooldown.get(player) - 1;
            if (cd <= 0) {
                samandaHealCooldown.remove(player);
            } else {
                samandaHealCooldown.put(player, cd);
            }
        }
        
        // 萨曼达光环冷却
        if (samandaAuraCooldown.containsKey(player)) {
            int cd = samandaAuraCooldown.get(player) - 1;
            if (cd <= 0) {
                samandaAuraCooldown.remove(player);
            } else {
                samandaAuraCooldown.put(player, cd);
            }
        }
        
        // 萨曼达光环计时器
        if (samandaAuraTimer.containsKey(player)) {
            int timer = samandaAuraTimer.get(player) - 1;
            if (timer <= 0) {
                samandaAuraTimer.remove(player);
                samandaAuraArea.remove(player);
            } else {
                samandaAuraTimer.put(player, timer);
                
                // 每5TICK执行一次光环效果
                if (timer % 5 == 0) {
                    // 更新光环区域
                    AABB auraArea = new AABB(
                            player.getX() - 5.0, player.getY() - 5.0, player.getZ() - 5.0,
                            player.getX() + 5.0, player.getY() + 5.0, player.getZ() + 5.0
                    );
                    // Pulses fire when the remaining time is a multiple of 5. From 100 that is at
                    // 95, 90 and so on down to 5, nineteen pulses in all. At 0 the key is removed
                    // before any pulse.
                    samandaAuraArea.put(player, auraArea);
                    
                    // 在区域边界绘制粒子效果（12个位置）
                    for (int i = 0; i < 12; i++) {
                        // Twelve particle points sit 30 degrees apart on a circle of radius 5, one
                        // block above the player's feet. The area actually scanned is the square
                        // box around that circle.
                        double angle = Math.PI * 2 / 12 * i;
                        double x = player.getX() + Math.cos(angle) * 5.0;
                        double z = player.getZ() + Math.sin(angle) * 5.0;
                        double y = player.getY() + 1.0;
                        
                        ((ServerLevel) player.level()).sendParticles(net.minecraft.core.particles.ParticleTypes.HAPPY_VILLAGER, x, y, z, 1, 0, 0, 0, 0);
                    }
                    
                    // 对范围内的目标进行操作
                    List<LivingEntity> entities = player.level().getEntitiesOfClass(LivingEntity.class, auraArea);
                    for (LivingEntity entity : entities) {
                        // Any player in the box qualifies regardless of team, as do allied
                        // entities. The effect lasts 10 ticks, so with pulses every 5 ticks it is
                        // renewed soon after it wears off.
                        if (entity instanceof Player || entity.isAlliedTo(player)) {
                            // 检查是否已经有超限空间效果，避免重复添加
                            if (!entity.hasEffect(ModEffects.HYPER_CALCULATION_SPACE)) {
                                // 持续10tick的超限空间时间
                                entity.addEffect(new MobEffectInstance(ModEffects.HYPER_CALCULATION_SPACE, 10));
                            }
                        }
                    }
                }
            }
        }
        
        // 莫扎特超限空间伤害逻辑
        if (player.hasEffect(ModEffects.HYPER_CALCULATION_SPACE)) {
            boolean hadHyperSpace = mozartHadHyperSpace.getOrDefault(player, false);
            // The stored flag turns false when the effect is gone and true while it is present, so
            // the burst fires only on the first tick of each stay in hyper space.
            if (!hadHyperSpace) {
                // 首次获得超限空间，触发伤害
                Set<AwarenessSet> mozartSets = getAllEquippedSets(player);
                for (AwarenessSet mozartSet : mozartSets) {
                    if (mozartSet.getId().getPath().equals("mozart")) {
                        int mozartCount = mozartSet.countEquipped(player);
                        // 莫扎特4件效果：进入超限空间时对范围内同样处于超限空间的生物造成自身攻击两倍的伤害
                        if (mozartCount >= 4) {
                            // The burst deals twice the player's attack attribute as magic damage
                            // to every non-player in a 32-block-wide box that also has hyper
                            // space. An attack of 10 gives 20 per entity.
                            float damage = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE) * 2.0f;
                            // 对超限空间内的生物造成伤害
                            List<LivingEntity> entities = player.level().getEntitiesOfClass(
                                    LivingEntity.class,
                                    new AABB(
                                            player.getX() - 16.0, player.getY() - 16.0, player.getZ() - 16.0,
                                            player.getX() + 16.0, player.getY() + 16.0, player.getZ() + 16.0
                                    )
                            );
                            for (LivingEntity entity : entities) {
                                if (!(entity instanceof Player) && entity.hasEffect(ModEffects.HYPER_CALCULATION_SPACE)) {
                                    entity.hurt(player.damageSources().magic(), damage);
                                }
                            }
                        }
                    }
                }
            }
            mozartHadHyperSpace.put(player, true);
            
            // 布狄卡4件及以上效果：额外增加自身5%的攻击力和10%移动速度
            Set<AwarenessSet> boudicaSets = getAllEquippedSets(player);
            for (AwarenessSet boudicaSet : boudicaSets) {
                if (boudicaSet.getId().getPath().equals("boudica")) {
                    int boudicaCount = boudicaSet.countEquipped(player);
                    // While the player is in hyper space, 4 boudica pieces add ×1.05 attack and
                    // ×1.1 movement speed. The else branch below removes both for any player once
                    // the effect ends.
                    if (boudicaCount >= 4) {
                        // 应用攻击力提升
                        AttributeModifier attackModifier = new AttributeModifier(
                                ResourceLocation.fromNamespaceAndPath("icy_punishing", "boudica_hyper_attack"),
                                0.05,
                                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                        );
                        
                        // 应用移动速度提升
                        AttributeModifier speedModifier = new AttributeModifier(
                                ResourceLocation.fromNamespaceAndPath("icy_punishing", "boudica_hyper_speed"),
                                0.10,
                                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                        );
                        
                        // 获取攻击和速度属性实例
                        AttributeInstance attackInstance = player.getAttribute(Attributes.ATTACK_DAMAGE);
                        AttributeInstance moveInstance = player.getAttribute(Attributes.MOVEMENT_SPEED);
                        
                        // 应用修饰符
                        if (attackInstance != null && !attackInstance.hasModifier(attackModifier.id())) {
                            attackInstance.addTransientModifier(attackModifier);
                        }
                        
                        if (moveInstance != null && !moveInstance.hasModifier(speedModifier.id())) {
                            moveInstance.addTransientModifier(speedModifier);
                        }
                    }
                }
            }
        } else {
            // 移除超限空间标记
            mozartHadHyperSpace.put(player, false);
            // 超限空间结束，移除布狄卡的攻击力和移动速度加成
            removeModifier(player, Attributes.ATTACK_DAMAGE, "boudica_hyper_attack");
            removeModifier(player, Attributes.MOVEMENT_SPEED, "boudica_hyper_speed");
        }
        
        // 布狄卡套装逻辑
        // 布狄卡叠加计数器计时器
        if (boudicaStackTimer.containsKey(player)) {
            // The boudica window only blocks new stacks. It is not a stack lifetime: stacks stay
            // until the player takes damage, and once the key is gone the next hit dealt adds a
            // stack.
            int timer = boudicaStackTimer.get(player) - 1;
            if (timer <= 0) {
                boudicaStackTimer.remove(player);
            } else {
                boudicaStackTimer.put(player, timer);
            }
        }
        
        // 爱恩斯坦娜套装逻辑
        // 爱恩斯坦娜攻击冷却
        if (einsteinnaResistCooldown.containsKey(player)) {
            int cd = einsteinnaResistCooldown.get(player) - 1;
            if (cd <= 0) {
                einsteinnaResistCooldown.remove(player);
            } else {
                einsteinnaResistCooldown.put(player, cd);
            }
        }
        
        // 爱恩斯坦娜光环冷却
        if (einsteinnaAuraCooldown.containsKey(player)) {
            int cd = einsteinnaAuraCooldown.get(player) - 1;
            if (cd <= 0) {
                einsteinnaAuraCooldown.remove(player);
            } else {
                einsteinnaAuraCooldown.put(player, cd);
            }
        }
        
        // 爱恩斯坦娜光环计时器
        if (einsteinnaAuraTimer.containsKey(player)) {
            int timer = einsteinnaAuraTimer.get(player) - 1;
            if (timer <= 0) {
                // The aura ends by subtracting the same 0.2 from each base value, floored at 0.1.
                // A value raised from 0.3 to 0.5 goes back to 0.3.
                einsteinnaAuraTimer.remove(player);
                
                // 移除元素抗性提升效果
                AttributeInstance fireResistAttr = player.getAttribute(ModAttributes.FIRE_RESISTANCE);
                AttributeInstance lightResistAttr = player.getAttribute(ModAttributes.LIGHT_RESISTANCE);
                AttributeInstance iceResistAttr = player.getAttribute(ModAttributes.ICE_RESISTANCE);
                AttributeInstance shadowResistAttr = player.getAttribute(ModAttributes.SHADOW_RESISTANCE);
                
                if (fireResistAttr != null) {
                    fireResistAttr.setBaseValue(
                        Math.max(0.1, fireResistAttr.getBaseValue() - 0.20));
                }
                
                if (lightResistAttr != null) {
                    lightResistAttr.setBaseValue(
                        Math.max(0.1, lightResistAttr.getBaseValue() - 0.20));
                }
                
                if (iceResistAttr != null) {
                    iceResistAttr.setBaseValue(
                        Math.max(0.1, iceResistAttr.getBaseValue() - 0.20));
                }
                
                if (shadowResistAttr != null) {
                    shadowResistAttr.setBaseValue(
                        Math.max(0.1, shadowResistAttr.getBaseValue() - 0.20));
                }
            } else {
                einsteinnaAuraTimer.put(player, timer);
            }
            
        }
        
        // 康德琳娜套装逻辑
        // 康德琳娜狂怒冷却
        if (kantlinaRageCooldown.containsKey(player)) {
            int cd = kantlinaRageCooldown.get(player) - 1;
            if (cd <= 0) {
                kantlinaRageCooldown.remove(player);
            } else {
                kantlinaRageCooldown.put(player, cd);
            }
        }

        // 莎士比亚套装逻辑
        // 莎士比亚灼烧冷却
        if (shakespeareScorchingCooldown.containsKey(player)) {
            int cd = shakespeareScorchingCooldown.get(player) - 1;
            if (cd <= 0) {
                shakespeareScorchingCooldown.remove(player);
            } else {
                shakespeareScorchingCooldown.put(player, cd);
            }
        }

        // 海森伯格套装逻辑
        // 海森伯格电击冷却
        if (heisenbergElectrocutionCooldown.containsKey(player)) {
            int cd = heisenbergElectrocutionCooldown.get(player) - 1;
            if (cd <= 0) {
                heisenbergElectrocutionCooldown.remove(player);
            } else {
                heisenbergElectrocutionCooldown.put(player, cd);
            }
        }

        // 莎士比亚爆炸冷却
        if (countEntityTimers) shakespeareExplosionCooldown.forEach((entityUUID, cooldown) -> {
            // Changing a ConcurrentHashMap from inside its own forEach is allowed. Its iteration
            // reflects the map at some point during the loop and does not throw.
            int newCooldown = cooldown - 1;
            if (newCooldown <= 0) {
                shakespeareExplosionCooldown.remove(entityUUID);
            } else {
                shakespeareExplosionCooldown.put(entityUUID, newCooldown);
            }
        });

        // 海森伯格雷电风暴冷却
        if (countEntityTimers) heisenbergStormCooldown.forEach((entityUUID, cooldown) -> {
            int newCooldown = cooldown - 1;
            if (newCooldown <= 0) {
                heisenbergStormCooldown.remove(entityUUID);
            } else {
                heisenbergStormCooldown.put(entityUUID, newCooldown);
            }
        });
        
        // darwin套装计时器
        if (darwinStackTimer.containsKey(player)) {
            int timer = darwinStackTimer.get(player) - 1;
            if (timer <= 0) {
                darwinStackTimer.remove(player);
                darwinCritStacks.remove(player); // 清除层数
            } else {
                darwinStackTimer.put(player, timer);
            }
        }
        
        // 汉娜大招冷却
        if (hannaUltimateCooldown.containsKey(player)) {
            int cd = hannaUltimateCooldown.get(player) - 1;
            if (cd <= 0) {
                hannaUltimateCooldown.remove(player);
                // The end of the 1200-tick cooldown re-arms hanna, so the next crit that is not
                // vanilla grants hyper space again.
                hannaNextCritHyperSpace.put(player, true); // 下一次爆击将触发超限空间
            } else {
                hannaUltimateCooldown.put(player, cd);
            }
        }
        
        // 凯瑟琳套装逻辑
        // 凯瑟琳抗性效果冷却
        if (catherineResistCooldown.containsKey(player)) {
            int cd = catherineResistCooldown.get(player) - 1;
            if (cd <= 0) {
                catherineResistCooldown.remove(player);
            } else {
                catherineResistCooldown.put(player, cd);
            }
        }
        
        // 凯瑟琳护盾冷却
        if (catherineShieldCooldown.containsKey(player)) {
            int cd = catherineShieldCooldown.get(player) - 1;
            if (cd <= 0) {
                catherineShieldCooldown.remove(player);
            } else {
                catherineShieldCooldown.put(player, cd);
            }
        }
        
        // 凯瑟琳护盾计时器
        if (catherineShieldTimer.containsKey(player)) {
            int timer = catherineShieldTimer.get(player) - 1;
            if (timer <= 0) {
                // Clearing both the shield amount and the status effect keeps the icon in step
                // with the shield when the 100-tick window ends.
                catherineShieldTimer.remove(player);
                // 清除护盾
                ShieldSystem.clearShield(player);
                // 移除凯瑟琳护盾状态效果
                player.removeEffect(ModEffects.CATHERINE_SHIELD);
            } else {
                catherineShieldTimer.put(player, timer);
            }
        }
        
        // 凯瑟琳、伏尔泰、哥萨达、爱恩斯坦娜削弱计时：到期时还原原始值，伏尔泰的叠加层数随计时一并结束
        if (countEntityTimers) {
            // Each call steps one entity timer map down by one. Entities whose timer ends have
            // their saved base values written back for every attribute listed in the paired map.
            restoreWhenExpired(player, catherinePhysicalResistTimer, Map.of(ModAttributes.PHYSICAL_RESISTANCE, catherineOriginalPhysicalResist));
            restoreWhenExpired(player, voltaireDefenseTimer, Map.of(ModAttributes.DEFENSE, voltaireOriginalDefense, ModAttributes.UNIVERSAL_RESISTANCE, voltaireOriginalResistance));
            // Drops voltaire stack counts for attackers whose timer has just been removed, so the
            // next hit against them starts again at one stack.
            voltaireDefenseReduction.keySet().retainAll(voltaireDefenseTimer.keySet());
            restoreWhenExpired(player, gorodaElementalResistanceTimer, Map.of(ModAttributes.ELEMENTAL_RESISTANCE, gorodaOriginalElementalResist));
            restoreWhenExpired(player, einsteinnaElementResistTimer, einsteinnaOriginalResist);
        }
        
        // 菲尔丹特II套装逻辑
        // 菲尔丹特II治疗后加成冷却
        if (ferietHealCooldown.containsKey(player)) {
            int cd = ferietHealCooldown.get(player) - 1;
            if (cd <= 0) {
                ferietHealCooldown.remove(player);
            } else {
                ferietHealCooldown.put(player, cd);
            }
        }
        
        // 菲尔丹特II光环冷却
        if (ferietAuraCooldown.containsKey(player)) {
            int cd = ferietAuraCooldown.get(player) - 1;
            if (cd <= 0) {
                ferietAuraCooldown.remove(player);
            } else {
                ferietAuraCooldown.put(player, cd);
            }
        }
        
        // 菲尔丹特II光环计时器
        if (ferietAuraTimer.containsKey(player)) {
            // The allay must be within 5 blocks. The heal is 2% of max health whenever the
            // remaining time is a multiple of 20; from 100 that means heals at 80, 60, 40, 20 and
            // 0, five in all. A maximum of 20 health gives 0.4 each time.
            int timer = ferietAuraTimer.get(player) - 1;
            // 检查是否在Allay附近，如果有则每20tick恢复2%最大血量
            boolean hasAllayNearby = false;
            
            // 查找玩家附近的Allay实体
            List<Allay> allays = 
                player.level().getEntitiesOfClass(Allay.class, 
                    player.getBoundingBox().inflate(5)); // 查找5格范围内的Allay
                    
            for (Allay allay : allays) {
                if (allay.distanceTo(player) <= 5) { // 5格范围内
                    hasAllayNearby = true;
                    break;
                }
            }
            
            if (hasAllayNearby) {
                // 每20tick恢复2%最大血量
                if (timer % 20 == 0) {
                    float maxHealth = player.getMaxHealth();
                    float healAmount = maxHealth * 0.02f;
                    player.heal(healAmount);
                }
            }
            
            if (timer <= 0) {
                // Removes the aura attack bonus by name when the timer ends, in case the allay was
                // still near on the last tick.
                ferietAuraTimer.remove(player);
                
                // 移除光环提供的攻击力加成
                AttributeModifier auraDamageModifier = new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "feriet_ii_aura_damage"),
                        0.15,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                );
                
                AttributeInstance attackInstance = player.getAttribute(Attributes.ATTACK_DAMAGE);
                if (attackInstance != null && attackInstance.hasModifier(auraDamageModifier.id())) {
                    attackInstance.removeModifier(auraDamageModifier.id());
                }
            } else {
                ferietAuraTimer.put(player, timer);
            }
        }
        
        // 盖尼套装逻辑
        // 盖尼治疗后加成冷却
        if (guineyHealCooldown.containsKey(player)) {
            int cd = guineyHealCooldown.get(player) - 1;
            if (cd <= 0) {
                guineyHealCooldown.remove(player);
            } else {
                guineyHealCooldown.put(player, cd);
            }
        }
        
        // 盖尼元素抗性计时器
        if (guineyElementalTimer.containsKey(player)) {
            int timer = guineyElementalTimer.get(player) - 1;
            if (timer <= 0) {
                // Removes each of the five guiney resistance modifiers by name, the same names the
                // tick loop gives them while the window is open.
                guineyElementalTimer.remove(player);
                // 增益结束，移除元素抗性加成
                removeModifier(player, ModAttributes.FIRE_RESISTANCE, "guiney_fire_resistance");
                removeModifier(player, ModAttributes.LIGHT_RESISTANCE, "guiney_light_resistance");
                removeModifier(player, ModAttributes.ICE_RESISTANCE, "guiney_ice_resistance");
                removeModifier(player, ModAttributes.SHADOW_RESISTANCE, "guiney_shadow_resistance");
                removeModifier(player, ModAttributes.ELEMENTAL_RESISTANCE, "guiney_elemental_resistance");
            } else {
                guineyElementalTimer.put(player, timer);
            }
        }
        
        // 菲尔丹特II增益计时器
        if (ferietBuffTimer.containsKey(player)) {
            int timer = ferietBuffTimer.get(player) - 1;
            if (timer <= 0) {
                // Runs for any player holding the buff timer, including players given it by a
                // nearby feriet_ii wearer, so their modifiers, if any, are cleared as well.
                ferietBuffTimer.remove(player);
                // 增益结束，移除攻击力和防御加成
                removeModifier(player, Attributes.ATTACK_DAMAGE, "feriet_ii_damage");
                removeModifier(player, Attributes.ARMOR, "feriet_ii_defense");
            } else {
                ferietBuffTimer.put(player, timer);
            }
        }
        
        // 盖尼光环冷却
        if (guineyAuraCooldown.containsKey(player)) {
            int cd = guineyAuraCooldown.get(player) - 1;
            if (cd <= 0) {
                guineyAuraCooldown.remove(player);
            } else {
                guineyAuraCooldown.put(player, cd);
            }
        }
        
        // 盖尼光环计时器
        if (guineyAuraTimer.containsKey(player)) {
            // Same allay check, heal schedule and removal as the feriet_ii aura, with the guiney
            // timer and modifier name.
            int timer = guineyAuraTimer.get(player) - 1;
            // 检查是否在Allay附近，如果有则每20tick恢复2%最大血量
            boolean hasAllayNearby = false;
            
            // 查找玩家附近的Allay实体
            List<Allay> allays = 
                player.level().getEntitiesOfClass(Allay.class, 
                    player.getBoundingBox().inflate(5)); // 查找5格范围内的Allay
                    
            for (Allay allay : allays) {
                if (allay.distanceTo(player) <= 5) { // 5格范围内
                    hasAllayNearby = true;
                    break;
                }
            }
            
            if (hasAllayNearby) {
                // 每20tick恢复2%最大血量
                if (timer % 20 == 0) {
                    float maxHealth = player.getMaxHealth();
                    float healAmount = maxHealth * 0.02f;
                    player.heal(healAmount);
                }
            }
            
            if (timer <= 0) {
                guineyAuraTimer.remove(player);
                
                // 移除光环提供的攻击力加成
                AttributeModifier auraDamageModifier = new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "guiney_aura_damage"),
                        0.15,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                );
                
                AttributeInstance attackInstance = player.getAttribute(Attributes.ATTACK_DAMAGE);
                if (attackInstance != null && attackInstance.hasModifier(auraDamageModifier.id())) {
                    attackInstance.removeModifier(auraDamageModifier.id());
                }
            } else {
                guineyAuraTimer.put(player, timer);
            }
        }
        
        // 巴顿套装逻辑
        
        // 巴顿穿透冷却
        if (pattonPiercingCooldown.containsKey(player)) {
            int cd = pattonPiercingCooldown.get(player) - 1;
            if (cd <= 0) {
                pattonPiercingCooldown.remove(player);
            } else {
                pattonPiercingCooldown.put(player, cd);
            }
        }
        
        // 巴顿爆炸冷却
        if (countEntityTimers) pattonExplosionCooldown.forEach((entityUUID, cooldown) -> {
            int newCooldown = cooldown - 1;
            if (newCooldown <= 0) {
                pattonExplosionCooldown.remove(entityUUID);
            } else {
                pattonExplosionCooldown.put(entityUUID, newCooldown);
            }
        });
        
        // 巴西隆套装逻辑
        // 巴西隆腐蚀冷却
        if (basiloneCorrosionCooldown.containsKey(player)) {
            int cd = basiloneCorrosionCooldown.get(player) - 1;
            if (cd <= 0) {
                basiloneCorrosionCooldown.remove(player);
            } else {
                basiloneCorrosionCooldown.put(player, cd);
            }
        }

        // 巴西隆爆炸冷却
        if (countEntityTimers) basiloneExplosionCooldown.forEach((entityUUID, cooldown) -> {
            int newCooldown = cooldown - 1;
            if (newCooldown <= 0) {
                basiloneExplosionCooldown.remove(entityUUID);
            } else {
                basiloneExplosionCooldown.put(entityUUID, newCooldown);
            }
        });

        // 爱克元素追加冷却
        if (countEntityTimers) aikeElementalCooldown.forEach((entityUUID, cooldown) -> {
            int newCooldown = cooldown - 1;
            if (newCooldown <= 0) {
                aikeElementalCooldown.remove(entityUUID);
            } else {
                aikeElementalCooldown.put(entityUUID, newCooldown);
            }
        });
    }

    // 按实体倒计时削弱效果；到期时把记下的原始基础值还给该实体
    private static void restoreWhenExpired(Player player, Map<UUID, Integer> timers, Map<Holder<Attribute>, Map<UUID, Double>> originals) {
        // A timer of 160 is stepped down on 159 calls, and the 160th call sees 1 and expires it.
        // Values above 1 are stored back decremented, and the lambda returns early for them.
        timers.forEach((entityUUID, timer) -> {
            if (timer > 1) {
                timers.put(entityUUID, timer - 1);
                return;
            }
            timers.remove(entityUUID);
            // The entity is looked up by UUID in the player's level. The saved value for this UUID
            // is removed from every attribute map either way, but it is written back only when the
            // lookup finds a living entity that still has that attribute.
            Entity entity = ((ServerLevel) player.level()).getEntity(entityUUID);
            originals.forEach((attribute, values) -> {
                Double original = values.remove(entityUUID);
                if (original != null && entity instanceof LivingEntity living && living.getAttribute(attribute) != null) {
                    living.getAttribute(attribute).setBaseValue(original);
                }
            });
        });
    }

    // 按 ID 移除玩家身上本 mod 的属性修饰符
    private static void removeModifier(Player player, Holder<Attribute> attribute, String path) {
        // Uses the same fixed namespace as the modifiers this class adds, so a path alone
        // identifies one of them. The call is skipped when the player lacks the attribute.
        AttributeInstance instance = player.getAttribute(attribute);
        if (instance != null) {
            instance.removeModifier(ResourceLocation.fromNamespaceAndPath("icy_punishing", path));
        }
    }

    
    // 居里套装逻辑实现
    private static void tryCallArtillery(Player player, LivingEntity target) {
        // The curie counter grows by one on every player tick and is reset only here. The
        // artillery needs at least 300 ticks since the last shot and a 20% roll on the attacking
        // hit.
        int cd = curieCooldown.getOrDefault(player, 0);
        if (cd >= 300 && player.getRandom().nextFloat() < 0.2) {
            // 基于玩家攻击力的炮击伤害
            float attackDamage = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);
            // The artillery deals 40% of the player's attack attribute, so an attack of 10 gives
            // 4.
            float damage = attackDamage * 0.4f;
            curieCooldown.put(player, 0);
            // 应用伤害
            target.hurt(player.damageSources().playerAttack(player), damage);
            // The explosion that follows uses power 1 and ExplosionInteraction.NONE, so it breaks
            // no blocks.
            target.invulnerableTime = 0; // the hit that called the artillery is not cut by it
            
            // 添加爆炸效果 (1级爆炸威力)
            player.level().explode(player, target.getX(), target.getY(), target.getZ(), 1.0f, Level.ExplosionInteraction.NONE);
        }
    }
    
    /**
     * The shield flag is armed only when no cooldown entry exists. The 100-tick cooldown starts
     * when the flag is armed, not when it is spent.
     */
    private static void handleCunninghamShield(Player player) {
        if (!cunninghamCooldown.containsKey(player)) {
            cunninghamShield.put(player, true);
            cunninghamCooldown.put(player, 100); // 5秒
        }
    }
    
    private static void handleArchimedes(Player player) {
        // 确保阿基米德计时器已初始化
        archimedesTimer.putIfAbsent(player, 0);
    }

    
    // 辅助方法：获取玩家所有激活的套装
    private static Set<AwarenessSet> getAllEquippedSets(Player player) {
        // Collects distinct sets, so two pieces of the same set add one entry; the piece count
        // comes from countEquipped instead. A player with no Curios inventory gets an empty set
        // and no bonuses.
        Set<AwarenessSet> foundSets = new HashSet<>();
        
        // 使用Curios API获取装备
        Optional<ICuriosItemHandler> invOpt = CuriosApi.getCuriosInventory(player);
        if (invOpt.isPresent()) {
            List<SlotResult> found = invOpt.get().findCurios(s -> s.getItem() instanceof AwarenessItem);
            for (SlotResult slot : found) {
                // The predicate above has already matched AwarenessItem; the pattern match here
                // binds the item so its set can be read.
                if (slot.stack().getItem() instanceof AwarenessItem awarenessItem) {
                    foundSets.add(awarenessItem.getSet());
                }
            }
        }
        
        return foundSets;
    }
    
    // 处理玩家召唤生物的伤害加成
    private static void handleMinionDamage(LivingDamageEvent.Pre event, Player player) {
        // onLivingDamage calls this for the player's own hits as well as for hits by owned
        // entities. The nimitiz 6-piece 10% and the catherine and da_vinci effects therefore apply
        // in both cases.
        Set<AwarenessSet> equippedSets = getAllEquippedSets(player);
        
        for (AwarenessSet set : equippedSets) {
            int count = set.countEquipped(player);
            
            // 尼米兹套装逻辑：6件效果：伤害增加10%
            if (set.getId().getPath().equals("nimitiz")) {
                if (count >= 6) {
                    // Writes straight to the event, so the attacker pass in onLivingDamage reads
                    // this raised value as its starting damage.
                    float damage = event.getNewDamage();
                    damage *= 1.10f; // 增加10%伤害
                    event.setNewDamage(damage);
                }
            }
            
            // 凯瑟琳套装逻辑：2件效果：攻击对象物理抗性降低，持续8秒，10秒冷却
            if (set.getId().getPath().equals("catherine")) {
                if (count >= 2) {
                    // 检查冷却时间
                    int cooldown = catherineResistCooldown.getOrDefault(player, 0);
                    // Shares the catherine cooldown with the crit and attack paths. For a hit by
                    // the player, those paths usually run first and have already started it.
                    if (cooldown <= 0) {
                        LivingEntity target = event.getEntity();
                        // 减少目标物理抗性属性
                        AttributeInstance physicalResistAttribute = target.getAttribute(ModAttributes.PHYSICAL_RESISTANCE);
                        if (physicalResistAttribute != null) {
                            // 保存原始值并设置新值
                            catherineOriginalPhysicalResist.put(target.getUUID(), physicalResistAttribute.getBaseValue());
                            physicalResistAttribute.setBaseValue(Math.max(0.1, physicalResistAttribute.getBaseValue() - 0.2));
                        }
                        
                        // 记录效果持续时间
                        catherinePhysicalResistTimer.put(target.getUUID(), 160); // 8秒 = 160TICK
                        // 设置冷却时间（10秒 = 200TICK）
                        catherineResistCooldown.put(player, 200);
                    }
                }
            }
            
            // 达芬奇套装逻辑：4件效果：周围召唤出的实体会跟着一起攻击对方
            if (set.getId().getPath().equals("da_vinci")) {
                if (count >= 4) {
                    // For a minion's hit, allies are still gathered around the owner, not around
                    // the minion.
                    LivingEntity target = event.getEntity();
                    // 获取玩家周围5.5格范围内的召唤生物
                    AABB area = new AABB(
                            player.getX() - 5.5, player.getY() - 5.5, player.getZ() - 5.5,
                            player.getX() + 5.5, player.getY() + 5.5, player.getZ() + 5.5
                    );
                    List<LivingEntity> entities = player.level().getEntitiesOfClass(LivingEntity.class, area);
                    for (LivingEntity entity : entities) {
                        if (entity != player && entity != target && entity.isAlliedTo(player)) {
                            // 尝试让召唤生物攻击目标
                            if (entity instanceof net.minecraft.world.entity.Mob) {
                                ((net.minecraft.world.entity.Mob) entity).setTarget(target);
                            }
                        }
                    }
                }
            }
        }
    }
    
    // 获取实体的主人
    private static Player getOwnerOfEntity(LivingEntity entity) {
        // 这里使用一个特殊标签来标记召唤生物的主人
        if (entity.getPersistentData().contains("OwnerUUID")) {
            // The tag holds a UUID as text. Malformed text throws IllegalArgumentException and
            // yields null, and an owner not present in this level also yields null.
            String ownerUUID = entity.getPersistentData().getString("OwnerUUID");
            try {
                UUID uuid = UUID.fromString(ownerUUID);
                return entity.level().getPlayerByUUID(uuid);
            } catch (IllegalArgumentException e) {
                // 无效的UUID
                return null;
            }
        }
        return null;
    }

    // 应用真实伤害的辅助方法
    private static void applyTrueDamage(LivingEntity target, Player attacker, float damage) {
        if (target == null || target.isDeadOrDying()) return;
        
        float currentHealth = target.getHealth();
        float newHealth = Math.max(0.0F, currentHealth - damage);
        target.setHealth(newHealth);
        
        // 将受伤时间设置为标准值
        target.hurtDuration = 10;
        target.hurtTime = 10;
        
        // 重置无敌时间
        target.invulnerableTime = 0;
        
        // 向客户端广播实体事件
        if (!target.level().isClientSide) {
            target.level().broadcastEntityEvent(target, (byte)33);
        }
    }

    // 处理布狄卡套装的叠加逻辑
    @SubscribeEvent
    public void onLivingDamage_Boudica(LivingDamageEvent.Pre event) {
        // Separate subscriber to the same event as onLivingDamage. It raises the stacks that the
        // 6-piece multiplier there reads.
        if (event.getEntity().level().isClientSide) return;
        
        // 检查是否有玩家造成了伤害
        if (event.getContainer().getSource().getEntity() instanceof Player) {
            Player player = (Player) event.getContainer().getSource().getEntity();
            Set<AwarenessSet> equippedSets = getAllEquippedSets(player);
            
            for (AwarenessSet set : equippedSets) {
                int count = set.countEquipped(player);
                // 布狄卡6件套效果：造成伤害时叠加层数（最大5层），每层3%增伤，叠层间隔2秒
                if (set.getId().getPath().equals("boudica") && count >= 6) {
                    int currentStacks = boudicaStacks.getOrDefault(player, 0);
                    int stackTimer = boudicaStackTimer.getOrDefault(player, 0);
                    
                    // 计时器过期时增加一层
                    if (stackTimer <= 0) {
                        // New stacks are blocked while the 40-tick window runs, so the first hit
                        // gives stack 1 and the fifth stack comes no sooner than 160 ticks later.
                        currentStacks = Math.min(currentStacks + 1, 5); // 最多5层
                        boudicaStacks.put(player, currentStacks);
                        // 重置2秒计时器（40tick）
                        boudicaStackTimer.put(player, 40);
                    }
                }
            }
        }
        
        // 玩家受到伤害时重置布狄卡层数
        if (!event.getEntity().level().isClientSide && event.getEntity() instanceof Player) {
            // Any damage this player takes, from any source, clears all boudica stacks and the
            // window, provided at least one boudica piece is worn.
            Player player = (Player) event.getEntity();
            // 标记布狄卡叠加层数已重置
            boudicaStacksReset.put(player, true);
            // 清除布狄卡的叠加效果
            Set<AwarenessSet> equippedSets = getAllEquippedSets(player);
            for (AwarenessSet set : equippedSets) {
                if (set.getId().getPath().equals("boudica")) {
                    boudicaStacks.remove(player);
                    boudicaStackTimer.remove(player);
                }
            }
        }
    }

}
