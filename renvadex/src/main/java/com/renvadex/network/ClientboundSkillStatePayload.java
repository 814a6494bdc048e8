/*
 * Carries a snapshot of one player's skill state from server to client: an orb id byte array, a
 * run of int counters and timers, and two flags. read and write together form STREAM_CODEC, and
 * they must list the fields in exactly the same order with the same encodings, because the buffer
 * carries no field names. On the client, handle queues the decoded payload to
 * ClientSkillCache.update on the main thread.
 */
package com.renvadex.network;

import com.renvadex.client.ClientSkillCache;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Adding a component means adding it at the matching position in read, in the constructor call
 * there, and in write.
 */
public record ClientboundSkillStatePayload(byte[] orbIds, int energy, int burstTicks, int fireBuffTicks,
                                           boolean holdingSkillWeapon, boolean combatMode,
                                           int rageStacks, int rageTicks, int dodgeCooldownTicks,
                                           int dawnBladeTicks, int lightningStacks, int lightningTicks,
                                           int ultShadowTicks, int dawnExtraTicks, int ultEnergyCost,
                                           int swordAuraTicks, int swordStacks, int enhanceTicks, int enhanceTier,
                                           int crimsonTicks, int orbBuffStacks, int ultSwordTicks) implements CustomPacketPayload {
    /**
     * Channel id, registered in ModNetworking; both sides must use the same one.
     */
    public static final Type<ClientboundSkillStatePayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("icy_punishing", "skill_state_sync"));
    /**
     * ofMember adapts the instance write method and the static read factory into one codec.
     */
    public static final StreamCodec<FriendlyByteBuf, ClientboundSkillStatePayload> STREAM_CODEC = StreamCodec.ofMember(ClientboundSkillStatePayload::write, ClientboundSkillStatePayload::read);

    private static ClientboundSkillStatePayload read(FriendlyByteBuf buf) {
        // readByteArray reads a VarInt length prefix followed by that many bytes.
        byte[] orbIds = buf.readByteArray();
        // A VarInt takes 1 byte for 0 to 127 and up to 5 bytes; negative values always take 5.
        int energy = buf.readVarInt();
        int burst = buf.readVarInt();
        int fire = buf.readVarInt();
        boolean holding = buf.readBoolean();
        boolean combat = buf.readBoolean();
        int rageStacks = buf.readVarInt();
        int rageTicks = buf.readVarInt();
        int dodgeCd = buf.readVarInt();
        int dawnBlade = buf.readVarInt();
        int lightningStacks = buf.readVarInt();
        int lightningTicks = buf.readVarInt();
        int ultShadow = buf.readVarInt();
        int dawnExtra = buf.readVarInt();
        int ultCost = buf.readVarInt();
        int swordAura = buf.readVarInt();
        int swordStacks = buf.readVarInt();
        int enhanceTicks = buf.readVarInt();
        int enhanceTier = buf.readVarInt();
        int crimsonTicks = buf.readVarInt();
        int orbBuffStacks = buf.readVarInt();
        int ultSword = buf.readVarInt();
        // The locals are passed in component order; swapping two int arguments still compiles but
        // silently exchanges their values.
        return new ClientboundSkillStatePayload(orbIds, energy, burst, fire, holding, combat, rageStacks, rageTicks, dodgeCd, dawnBlade, lightningStacks, lightningTicks, ultShadow, dawnExtra, ultCost, swordAura, swordStacks, enhanceTicks, enhanceTier, crimsonTicks, orbBuffStacks, ultSword);
    }

    /**
     * The order here is the wire format and must mirror read one for one.
     */
    private void write(FriendlyByteBuf buf) {
        buf.writeByteArray(orbIds);
        buf.writeVarInt(energy);
        buf.writeVarInt(burstTicks);
        buf.writeVarInt(fireBuffTicks);
        buf.writeBoolean(holdingSkillWeapon);
        buf.writeBoolean(combatMode);
        buf.writeVarInt(rageStacks);
        buf.writeVarInt(rageTicks);
        buf.writeVarInt(dodgeCooldownTicks);
        buf.writeVarInt(dawnBladeTicks);
        buf.writeVarInt(lightningStacks);
        buf.writeVarInt(lightningTicks);
        buf.writeVarInt(ultShadowTicks);
        buf.writeVarInt(dawnExtraTicks);
        buf.writeVarInt(ultEnergyCost);
        buf.writeVarInt(swordAuraTicks);
        buf.writeVarInt(swordStacks);
        buf.writeVarInt(enhanceTicks);
        buf.writeVarInt(enhanceTier);
        buf.writeVarInt(crimsonTicks);
        buf.writeVarInt(orbBuffStacks);
        buf.writeVarInt(ultSwordTicks);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ClientboundSkillStatePayload payload, IPayloadContext context) {
        // enqueueWork moves the cache update off the network thread onto the client main thread.
        context.enqueueWork(() -> ClientSkillCache.update(payload));
    }
}
