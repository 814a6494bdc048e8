/*
 * Turns the upgrade levels stored on the player's held katana into damage multipliers, with the
 * constants naming the skill slots the item is queried by. When the main hand holds anything else,
 * every method returns a neutral 1.
 */
package com.renvadex.skill;

import com.renvadex.item.ObjKatanaItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class SkillUpgradeHelper {
    public static final int SKILL_RED = 0;
    public static final int SKILL_YELLOW = 1;
    public static final int SKILL_BLUE = 2;
    public static final int SKILL_ULT = 3;
    public static final int SKILL_PASSIVE = 4;
    public static final int SKILL_LEAP_1 = 5;
    public static final int SKILL_LEAP_2 = 6;
    public static final int SKILL_LEAP_3 = 7;

    private SkillUpgradeHelper() {}

    /**
     * Passes the stack along with the slot index, so the result depends on that particular item's
     * stored upgrades.
     */
    public static float skillMultiplier(ServerPlayer player, int skillIndex) {
        ItemStack stack = player.getMainHandItem();
        if (stack.getItem() instanceof ObjKatanaItem katana) return katana.skillMultiplier(stack, skillIndex);
        return 1F;
    }

    public static float orbMultiplier(ServerPlayer player, SignalOrb orb) {
        return switch (orb) {
            case RED -> skillMultiplier(player, SKILL_RED);
            case YELLOW -> skillMultiplier(player, SKILL_YELLOW);
            case BLUE -> skillMultiplier(player, SKILL_BLUE);
            // SWORD has no upgrade slot, so its multiplier is fixed at 1 regardless of the weapon.
            case SWORD -> 1F;
        };
    }

    public static float ultMultiplier(ServerPlayer player) {
        return skillMultiplier(player, SKILL_ULT);
    }

    public static float leapMultiplier(ServerPlayer player) {
        ItemStack stack = player.getMainHandItem();
        if (stack.getItem() instanceof ObjKatanaItem katana) {
            // Each leap slot contributes its level minus 1, floored at 0, so level 1 adds nothing;
            // levels 3, 2 and 1 give 2 + 1 + 0 = 3 and a multiplier of 1 + 0.02 × 3 = 1.06.
            int levels = Math.max(0, katana.getSkillLevel(stack, SKILL_LEAP_1) - 1)
                    + Math.max(0, katana.getSkillLevel(stack, SKILL_LEAP_2) - 1)
                    + Math.max(0, katana.getSkillLevel(stack, SKILL_LEAP_3) - 1);
            return 1F + 0.02F * levels;
        }
        return 1F;
    }
}
