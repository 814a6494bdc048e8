/*
 * Defines four orb colours, each with a stable numeric id used for saving and sorting and an RGB
 * colour value; ids map back through byId, and random draws only from the first three.
 */
package com.renvadex.skill;

import net.minecraft.util.RandomSource;

/**
 * 信号球颜色
 */
public enum SignalOrb {
    /** 红球 */
    RED(0, 0xE74856),
    /** 黄球 */
    YELLOW(1, 0xF0C060),
    /** 蓝球 */
    BLUE(2, 0x3E8FFF),
    /** 剑球 */
    SWORD(3, 0xFF3A55);

    public final int id;
    public final int color;

    SignalOrb(int id, int color) {
        this.id = id;
        this.color = color;
    }

    /**
     * Any id outside 0–3 falls back to RED, so an unknown saved id still loads as a valid orb.
     */
    public static SignalOrb byId(int id) {
        return switch (id) {
            case 0 -> RED;
            case 1 -> YELLOW;
            case 2 -> BLUE;
            case 3 -> SWORD;
            default -> RED;
        };
    }

    /** 随机一颗红/黄/蓝信号球（不含剑球） */
    public static SignalOrb random(RandomSource rng) {
        // nextInt(3) yields only 0, 1 or 2, so SWORD (id 3) is never produced here.
        return byId(rng.nextInt(3));
    }
}
