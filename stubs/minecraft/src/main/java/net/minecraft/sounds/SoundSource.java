// Stand-in for Minecraft's SoundSource: only what icy_punishing calls.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER,
    PLAYERS,
    HOSTILE,
    NEUTRAL
}
