// Stand-in for NeoForge's RegisterGuiLayersEvent: a mod-bus event that inserts HUD layers into the client's layer list.
package net.neoforged.neoforge.client.event;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    public record NamedLayer(ResourceLocation id, LayeredDraw.Layer layer) {
    }

    /** The client's layers in draw order (Minecraft.guiLayers). */
    private final List<NamedLayer> layers = Minecraft.getInstance().guiLayers;

    public void registerAbove(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
        int i = indexOf(other);
        layers.add(i + 1, new NamedLayer(id, layer));
    }

    private int indexOf(ResourceLocation id) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).id().equals(id)) return i;
        }
        throw new IllegalArgumentException("No GUI layer " + id);
    }
}
