// Stand-in for Minecraft's ModelPart: a model part's offset and rotation, no cubes.
package net.minecraft.client.model.geom;

public final class ModelPart {
    public float x, y, z;
    public float xRot, yRot, zRot;

    public ModelPart(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void copyFrom(ModelPart other) {
        xRot = other.xRot;
        yRot = other.yRot;
        zRot = other.zRot;
        x = other.x;
        y = other.y;
        z = other.z;
    }
}
