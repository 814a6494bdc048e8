// Stand-in for Minecraft's Attributes: the vanilla attributes icy_punishing and the stand-ins use.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> ARMOR = make("generic.armor", 0.0, 0.0, 30.0);
    public static final Holder<Attribute> ATTACK_DAMAGE = make("generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final Holder<Attribute> ATTACK_SPEED = make("generic.attack_speed", 4.0, 0.0, 1024.0);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = make("generic.knockback_resistance", 0.0, 0.0, 1.0);
    public static final Holder<Attribute> MAX_HEALTH = make("generic.max_health", 20.0, 1.0, 1024.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = make("generic.movement_speed", 0.7, 0.0, 1024.0);

    private Attributes() {
    }

    private static Holder<Attribute> make(String name, double defaultValue, double min, double max) {
        // Direct holders, not registered as in the game, so these attributes have no registry id.
        return Holder.direct(new RangedAttribute("attribute.name." + name, defaultValue, min, max));
    }
}
