// Stand-in for Minecraft's DamageType: only what the damage keys need.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
