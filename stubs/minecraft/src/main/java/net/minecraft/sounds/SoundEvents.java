// Stand-in for Minecraft's SoundEvents: only the sounds icy_punishing plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_RESONATE = make("block.amethyst_block.resonate");
    public static final SoundEvent ANVIL_LAND = make("block.anvil.land");
    public static final SoundEvent ENCHANTMENT_TABLE_USE = make("block.enchantment_table.use");
    public static final SoundEvent ENDER_DRAGON_GROWL = make("entity.ender_dragon.growl");
    public static final SoundEvent END_PORTAL_SPAWN = make("block.end_portal.spawn");
    public static final SoundEvent FIRECHARGE_USE = make("item.firecharge.use");
    public static final SoundEvent LIGHTNING_BOLT_IMPACT = make("entity.lightning_bolt.impact");
    public static final SoundEvent LIGHTNING_BOLT_THUNDER = make("entity.lightning_bolt.thunder");
    public static final SoundEvent PLAYER_ATTACK_CRIT = make("entity.player.attack.crit");
    public static final SoundEvent PLAYER_ATTACK_STRONG = make("entity.player.attack.strong");
    public static final SoundEvent PLAYER_ATTACK_SWEEP = make("entity.player.attack.sweep");
    public static final SoundEvent PLAYER_LEVELUP = make("entity.player.levelup");
    /**
     * Direct holders around unregistered events, whereas Minecraft's are references into the sound
     * event registry.
     */
    public static final Holder<SoundEvent> TRIDENT_THROW = Holder.direct(make("item.trident.throw"));
    public static final Holder<SoundEvent> TRIDENT_THUNDER = Holder.direct(make("item.trident.thunder"));

    private SoundEvents() {
    }

    private static SoundEvent make(String path) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minecraft", path));
    }
}
