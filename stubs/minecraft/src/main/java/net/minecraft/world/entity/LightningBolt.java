// Stand-in for Minecraft's LightningBolt: strikes nearby living entities on its first tick unless visual only.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;
    private int life = 2;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void setVisualOnly(boolean visualOnly) { this.visualOnly = visualOnly; }

    @Override
    public void tick() {
        super.tick();
        // Hurts living entities once; the game calls thunderHit on each struck entity instead.
        if (life == 2 && !visualOnly && !level().isClientSide()) {
            for (LivingEntity e : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(3.0, 6.0, 3.0),
                    LivingEntity::isAlive)) {
                e.hurt(damageSources().lightningBolt(), 5.0F);
                e.igniteForSeconds(8.0F);
            }
        }
        if (--life < 0) {
            discard();
        }
    }
}
