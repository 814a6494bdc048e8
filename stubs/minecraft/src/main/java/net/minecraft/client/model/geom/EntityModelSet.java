// Stand-in for Minecraft's EntityModelSet: only passed to BlockEntityWithoutLevelRenderer.
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
