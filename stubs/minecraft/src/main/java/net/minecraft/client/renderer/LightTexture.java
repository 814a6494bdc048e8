// Stand-in for Minecraft's LightTexture: the packed light constant icy_punishing uses.
package net.minecraft.client.renderer;

public class LightTexture {
    /** Block light 15 and sky light 15, packed as the game packs them. */
    public static final int FULL_BRIGHT = 0xF000F0;
}
