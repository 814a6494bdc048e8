// Stand-in for Minecraft's BowItem: only what icy_punishing calls.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(Properties properties) {
        super(properties.maxDamage == 0 ? properties.durability(384) : properties);
    }
}
