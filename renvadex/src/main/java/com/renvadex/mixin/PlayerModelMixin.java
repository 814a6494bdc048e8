/*
 * Runs UltPlayerAnimation.apply right after the player model has set up its own pose each frame,
 * so the ult's limb pose is not overwritten. Applied by the game's mixin loader only.
 */
package com.renvadex.mixin;

import com.renvadex.client.ult.UltPlayerAnimation;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerModel.class)
public abstract class PlayerModelMixin {

    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
    private void icy_punishing$applyUltPose(LivingEntity entity, float limbSwing, float limbSwingAmount,
                                            float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        if (entity instanceof Player player) {
            UltPlayerAnimation.apply((PlayerModel<?>) (Object) this, player);
        }
    }
}
