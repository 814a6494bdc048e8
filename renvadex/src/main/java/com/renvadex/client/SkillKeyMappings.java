/*
 * Declares two skill key mappings, Z for combat and X for ult, and registers them on the mod bus
 * during RegisterKeyMappingsEvent so they appear under this mod's controls category;
 * SkillKeyInputHandler reads their clicks every tick.
 */
package com.renvadex.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

/**
 * 技能键位：Z 战斗 / X 大招，归入本模组的按键类别，仅在游戏内生效。
 */
@EventBusSubscriber(modid = "icy_punishing", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class SkillKeyMappings {
    /**
     * With IN_GAME context a mapping is active only while no screen is open, and it conflicts only
     * with other in-game bindings.
     */
    public static final KeyMapping COMBAT = new KeyMapping("key.icy_punishing.combat",
            KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Z,
            "key.categories.icy_punishing");
    public static final KeyMapping ULT = new KeyMapping("key.icy_punishing.ult",
            KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_X,
            "key.categories.icy_punishing");

    private SkillKeyMappings() {
    }

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(COMBAT);
        event.register(ULT);
    }
}
