// Stand-in for Minecraft's InputConstants: only the input types icy_punishing names.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM, SCANCODE, MOUSE }
}
