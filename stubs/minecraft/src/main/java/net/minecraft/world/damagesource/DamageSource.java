// Stand-in for Minecraft's DamageSource: its type key, direct entity and attacker.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(ResourceKey<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(ResourceKey<DamageType> type) {
        this(type, null, null);
    }

    public boolean is(ResourceKey<DamageType> key) {
        return type.equals(key);
    }

    // The entity that dealt the blow (an arrow, or the attacker itself in melee).
    public Entity getDirectEntity() {
        return directEntity;
    }

    // The entity responsible (the shooter or the attacker).
    public Entity getEntity() {
        return causingEntity;
    }

    public Vec3 getSourcePosition() {
        return directEntity != null ? directEntity.position() : null;
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.location() + ")";
    }
}
