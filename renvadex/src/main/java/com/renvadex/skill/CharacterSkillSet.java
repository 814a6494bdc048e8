package com.renvadex.skill;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

/**
 * 角色技能体系接口 —— 由 {@link SkillSetRegistry} 按武器模型ID路由实例。
 * <p>
 * 实现类管理该角色的输入路由、命中回调与逐 tick 状态推进。
 */
public interface CharacterSkillSet {

    /** 对应的武器模型ID */
    String getModelId();

    /** 攻击键按住/松开回调，默认不处理 */
    default void onAttackHold(ServerPlayer player, SkillState state, boolean pressed) {}

    /** 普攻命中回调 */
    void onMeleeHit(ServerPlayer player, LivingEntity target, float damage, SkillState state);

    /** 逐 tick 更新 */
    void onPlayerTick(ServerPlayer player, SkillState state);

    /** 信号球消耗回调 —— 按下标消耗 */
    void onOrbConsumeKey(ServerPlayer player, int index, SkillState state);

    /** Ultimate key callback */
    void onUltimateKey(ServerPlayer player, SkillState state);

    /** Dodge key callback, no-op by default */
    default void onDodgeKey(ServerPlayer player, SkillState state) {}

    /** Ultimate energy cost */
    default int ultimateEnergyCost() { return 100; }

    /**
     * SSS+攻击伤害加成倍率，默认 15%
     */
    
    default float sssPlusNormalBonus() { return 0.15f; }

    /** 武器卸下时清理状态 */
    
    default void onUnequip(ServerPlayer player, SkillState state) {}

    /**
     * 角色可覆盖：对普攻伤害叠加角色专属修正。默认原样不变。
     */
    
    default float modifyNormalAttackDamage(ServerPlayer player, SkillState state, float damage) { return damage; }

    /** 角色可覆盖：对技能伤害叠加角色专属强化。默认原样不变。 */
    
    default float modifySkillDamage(ServerPlayer player, SkillState state, float damage) { return damage; }
}
