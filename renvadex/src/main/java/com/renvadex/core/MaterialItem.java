/*
 * An item whose tooltip is a fixed list of lines given at construction; every hover appends the
 * same Component objects, in order, after the lines the tooltip already holds.
 */
package com.renvadex.core;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class MaterialItem extends Item {

    private final List<Component> tooltipLines;

    public MaterialItem(Properties properties, List<Component> tooltipLines) {
        super(properties);
        this.tooltipLines = tooltipLines;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        tooltipComponents.addAll(this.tooltipLines);
    }
}
