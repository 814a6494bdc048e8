/*
 * Sends a one-byte command telling the client to recolor or clear the ult trails held by
 * SkillVfxClient. That byte is the only content on the wire, and handle branches on it on the
 * client main thread.
 */
package com.renvadex.network;

import com.renvadex.client.SkillVfxClient;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells the client to recolor or clear the ult trails.
 */
public record ClientboundUltTrailPayload(byte action) implements CustomPacketPayload {
    /**
     * Only these two values are defined; handle treats every value other than ACTION_RECOLOR as a
     * clear.
     */
    public static final byte ACTION_RECOLOR = 0;
    public static final byte ACTION_CLEAR = 1;

    public static final Type<ClientboundUltTrailPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("icy_punishing", "ult_trail"));
    public static final StreamCodec<FriendlyByteBuf, ClientboundUltTrailPayload> STREAM_CODEC = StreamCodec.ofMember(ClientboundUltTrailPayload::write, ClientboundUltTrailPayload::read);

    private static ClientboundUltTrailPayload read(FriendlyByteBuf buf) {
        return new ClientboundUltTrailPayload(buf.readByte());
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeByte(action);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ClientboundUltTrailPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (payload.action() == ACTION_RECOLOR) {
                // The recolor color is fixed here in the handler, because the payload carries no
                // color.
                SkillVfxClient.recolorUltTrails(0xFF3B4D);
            } else {
                SkillVfxClient.clearUltTrails();
            }
        });
    }
}
