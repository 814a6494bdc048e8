/*
 * Carries one boolean from client to server saying whether left-click is held, and the composite
 * codec encodes it as a single byte. On the server, handle runs on the main thread, checks that
 * the sender is a ServerPlayer and passes the flag to SkillCombatHandler.onAttackHold.
 */
package com.renvadex.network;

import com.renvadex.event.SkillCombatHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Reports whether the player is holding left-click on the client.
 */
public record ServerboundKatanaHoldPayload(boolean pressed) implements CustomPacketPayload {
    public static final Type<ServerboundKatanaHoldPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("icy_punishing", "katana_hold"));
    /**
     * composite pairs the BOOL codec with the pressed accessor for writing and with the canonical
     * constructor for reading.
     */
    public static final StreamCodec<FriendlyByteBuf, ServerboundKatanaHoldPayload> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.BOOL, ServerboundKatanaHoldPayload::pressed, ServerboundKatanaHoldPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ServerboundKatanaHoldPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            // context.player() is the player of the sending connection; the type check limits
            // onAttackHold to server-side players.
            if (player instanceof ServerPlayer serverPlayer) {
                SkillCombatHandler.onAttackHold(serverPlayer, payload.pressed());
            }
        });
    }
}
