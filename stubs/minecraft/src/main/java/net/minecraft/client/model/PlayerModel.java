// Stand-in for Minecraft's PlayerModel: the humanoid parts plus the outer layer that follows them.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * Built with no arguments, unlike Minecraft's PlayerModel, which takes the baked root part and a
 * slim-arms flag.
 */
public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final ModelPart jacket = new ModelPart(0f, 0f, 0f);
    public final ModelPart leftSleeve = new ModelPart(5f, 2f, 0f);
    public final ModelPart rightSleeve = new ModelPart(-5f, 2f, 0f);
    public final ModelPart leftPants = new ModelPart(1.9f, 12f, 0f);
    public final ModelPart rightPants = new ModelPart(-1.9f, 12f, 0f);

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                          float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        jacket.copyFrom(body);
        leftSleeve.copyFrom(leftArm);
        rightSleeve.copyFrom(rightArm);
        leftPants.copyFrom(leftLeg);
        rightPants.copyFrom(rightLeg);
    }
}
