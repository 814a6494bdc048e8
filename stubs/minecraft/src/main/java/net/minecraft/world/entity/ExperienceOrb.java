// Stand-in for Minecraft's ExperienceOrb: the experience a death dropped, left in the level.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    public static final EntityType<ExperienceOrb> TYPE =
            EntityType.Builder.<ExperienceOrb>of((type, level) -> new ExperienceOrb(level, 0, 0, 0, 0), MobCategory.MISC)
                    .sized(0.5F, 0.5F).build("experience_orb");

    private final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(TYPE, level);
        setPos(x, y, z);
        this.value = value;
    }

    public int getValue() { return value; }
}
