// Stand-in for Minecraft's ArmorStand: only what icy_punishing calls.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    /**
     * Never set, so false; the game loads it.
     */
    private boolean marker;

    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) {
        super(type, level);
    }

    public boolean isMarker() { return marker; }

    @Override
    public boolean isAttackable() { return !marker; }
}
