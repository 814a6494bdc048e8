// Stand-in for Minecraft's BlockEntityRenderDispatcher: only passed to BlockEntityWithoutLevelRenderer.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
