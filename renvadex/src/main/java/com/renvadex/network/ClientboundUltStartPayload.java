/*
 * Announces to a client that a given player's ultimate animation begins, and for how many ticks.
 * The UUID names the player, so a client can start the animation for any player, not only itself.
 * handle forwards both values to UltPlayerAnimation.start on the client main thread.
 */
package com.renvadex.network;

import com.renvadex.client.ult.UltPlayerAnimation;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** 服务端 → 客户端：某玩家的大招演出开始。 */
public record ClientboundUltStartPayload(UUID playerId, int durationTicks) implements CustomPacketPayload {
    public static final Type<ClientboundUltStartPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("icy_punishing", "ult_start"));
    public static final StreamCodec<FriendlyByteBuf, ClientboundUltStartPayload> STREAM_CODEC = StreamCodec.ofMember(ClientboundUltStartPayload::write, ClientboundUltStartPayload::read);

    private static ClientboundUltStartPayload read(FriendlyByteBuf buf) {
        // readUUID and writeUUID use two longs, 16 bytes, followed by the VarInt duration.
        return new ClientboundUltStartPayload(buf.readUUID(), buf.readVarInt());
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeUUID(playerId);
        buf.writeVarInt(durationTicks);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ClientboundUltStartPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> UltPlayerAnimation.start(payload.playerId(), payload.durationTicks()));
    }
}
