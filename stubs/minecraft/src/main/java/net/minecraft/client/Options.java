// Stand-in for Minecraft's Options: the key mappings and GUI flag icy_punishing reads.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE,
            GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay");
    public final KeyMapping keyShift = new KeyMapping("key.sneak", InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    public final KeyMapping[] keyHotbarSlots = new KeyMapping[9];
    public boolean hideGui;
    /** The mappings the game knows: vanilla ones, then those mods register. */
    public final List<KeyMapping> keyMappings = new ArrayList<>();

    public Options() {
        for (int i = 0; i < 9; i++) {
            keyHotbarSlots[i] = new KeyMapping("key.hotbar." + (i + 1), InputConstants.Type.KEYSYM,
                    GLFW.GLFW_KEY_1 + i, "key.categories.inventory");
        }
        keyMappings.add(keyAttack);
        keyMappings.add(keyShift);
        keyMappings.addAll(List.of(keyHotbarSlots));
    }
}
