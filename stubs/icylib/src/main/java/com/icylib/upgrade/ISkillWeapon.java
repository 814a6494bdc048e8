// Replacement for icylib's ISkillWeapon, written from icy_punishing's calls.
package com.icylib.upgrade;

import java.util.List;

import net.minecraft.world.item.ItemStack;

// A weapon with a skill page (8 skill slots with levels), ascension stages and an attack value.
public interface ISkillWeapon {
    int SKILL_SLOTS = 8;
    int MAX_SKILL_LEVEL = 18;

    String skillName(int index);

    String skillDesc(int index, int level);

    boolean supportsSkillUpgrade(ItemStack stack);

    boolean skillUpgradable(int index);

    // Text of ascension stage 1..maxAscension(); null when the stage has none.
    String ascensionEffect(int stage);

    double getAttack(ItemStack stack);

    // Ascension runs through stages 1 to 3.
    default int maxAscension() {
        return 3;
    }

    int getAscension(ItemStack stack);

    // Empty once the weapon is at maxAscension().
    List<ItemStack> getAscensionMaterials(ItemStack stack);

    void ascend(ItemStack stack);

    int getSkillLevel(ItemStack stack, int index);

    void setSkillLevel(ItemStack stack, int index, int level);
}
