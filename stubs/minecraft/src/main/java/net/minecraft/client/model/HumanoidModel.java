// Stand-in for Minecraft's HumanoidModel: the humanoid parts, posed by setupAnim from look and walk.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
    private static final float DEG = (float) (Math.PI / 180.0);

    public final ModelPart head = new ModelPart(0f, 0f, 0f);
    public final ModelPart hat = new ModelPart(0f, 0f, 0f);
    public final ModelPart body = new ModelPart(0f, 0f, 0f);
    public final ModelPart rightArm = new ModelPart(-5f, 2f, 0f);
    public final ModelPart leftArm = new ModelPart(5f, 2f, 0f);
    public final ModelPart rightLeg = new ModelPart(-1.9f, 12f, 0f);
    public final ModelPart leftLeg = new ModelPart(1.9f, 12f, 0f);

    /** Head follows the look; arms and legs swing in opposite phase with the walk. */
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                          float headPitch) {
        head.yRot = netHeadYaw * DEG;
        head.xRot = headPitch * DEG;
        head.y = 0f;
        body.xRot = 0f;
        body.y = 0f;
        float swing = (float) Math.cos(limbSwing * 0.6662f) * limbSwingAmount;
        rightArm.xRot = swing;
        leftArm.xRot = -swing;
        rightArm.yRot = 0f;
        rightArm.zRot = 0f;
        rightArm.y = 2f;
        leftArm.y = 2f;
        rightLeg.xRot = -swing * 1.4f;
        leftLeg.xRot = swing * 1.4f;
        hat.copyFrom(head);
    }
}
