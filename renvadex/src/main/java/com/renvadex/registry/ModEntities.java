/*
 * Registers one entity type, the tianlang blade, in a deferred register under the icy_punishing
 * namespace; register must attach that register to the mod event bus before the type exists.
 */
package com.renvadex.registry;

import com.renvadex.entity.TianlangBladeEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "icy_punishing");

    /**
     * Holder stays unresolved until bus registration; the type is miscellaneous with a 0.5 by 0.5
     * block hitbox.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<TianlangBladeEntity>> TIANLANG_BLADE =
            ENTITIES.register("tianlang_blade", () -> EntityType.Builder.<TianlangBladeEntity>of(TianlangBladeEntity::new, MobCategory.MISC)
                    .sized(0.5F, 0.5F).build("tianlang_blade"));

    public static void register(IEventBus eventBus){
        ENTITIES.register(eventBus);
    }
}
