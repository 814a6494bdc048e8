/*
 * Maps weapon model ids to character skill sets in one static concurrent map that bootstrap fills.
 * Lookups start from the player's main-hand item, which must be an ObjKatanaItem whose model id
 * has a registered set.
 */
package com.renvadex.skill;

import com.renvadex.item.ObjKatanaItem;
import com.renvadex.skill.honglian.HonglianSkillSet;
import com.renvadex.skill.hongying.HongyingSkillSet;
import com.renvadex.skill.yingda.YingdaSkillSet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * 角色技能体系注册表 —— 按武器模型ID路由到对应实例。
 */
public final class SkillSetRegistry {

    /**
     * ConcurrentHashMap rejects null keys, so a null model id throws on register or lookup rather
     * than being stored or missed.
     */
    private static final Map<String, CharacterSkillSet> BY_MODEL = new ConcurrentHashMap<>();

    private SkillSetRegistry() {}

    /** 注册所有角色技能体系 */
    public static void bootstrap() {
        register(new HonglianSkillSet());
        register(new YingdaSkillSet());
        register(new HongyingSkillSet());
    }

    public static void register(CharacterSkillSet set) {
        // put replaces any set already under the same id, so when two sets share an id the later
        // registration wins.
        BY_MODEL.put(set.getModelId(), set);
    }

    /** 是否存在某模型ID的独立技能体系 */
    public static boolean hasSkillSet(String modelId) {
        return BY_MODEL.containsKey(modelId);
    }

    /** 根据玩家主手武器，返回对应的独立技能体系（无则 null） */
    public static CharacterSkillSet find(Player player) {
        ItemStack stack = player.getMainHandItem();
        // Any other main-hand item, including an empty hand, yields null, as does a katana whose
        // id was never registered; callers must handle null.
        if (!(stack.getItem() instanceof ObjKatanaItem katana)) return null;
        return BY_MODEL.get(katana.getModelId());
    }
}
