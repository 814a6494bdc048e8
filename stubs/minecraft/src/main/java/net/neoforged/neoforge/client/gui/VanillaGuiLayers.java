// Stand-in for NeoForge's VanillaGuiLayers: ids of the vanilla HUD layers icy_punishing places its layer against.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.ResourceLocation;

public final class VanillaGuiLayers {
    public static final ResourceLocation HOTBAR = ResourceLocation.withDefaultNamespace("hotbar");
}
