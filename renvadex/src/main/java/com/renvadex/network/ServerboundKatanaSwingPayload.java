/*
 * Signals from client to server that the katana swung, with no data, so the packet's arrival is
 * the whole message. handle runs on the server main thread and calls KatanaSweepHandler.onSwing
 * for the sending ServerPlayer.
 */
package com.renvadex.network;

import com.renvadex.event.KatanaSweepHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Sent by the client when the katana swings. */
public record ServerboundKatanaSwingPayload() implements CustomPacketPayload {
    public static final Type<ServerboundKatanaSwingPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("icy_punishing", "katana_swing"));
    /**
     * unit writes zero bytes and decodes every packet to the single instance given here.
     */
    public static final StreamCodec<FriendlyByteBuf, ServerboundKatanaSwingPayload> STREAM_CODEC = StreamCodec.unit(new ServerboundKatanaSwingPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ServerboundKatanaSwingPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            if (player instanceof ServerPlayer serverPlayer) {
                KatanaSweepHandler.onSwing(serverPlayer);
            }
        });
    }
}
