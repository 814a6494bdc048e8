/*
 * Carries one key byte from client to server and hands it to SkillCombatHandler.onKey for the
 * player who sent it. The codec writes and reads only that byte, and the handler defers the work
 * to the main thread.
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

public record ServerboundSkillKeyPayload(byte key) implements CustomPacketPayload {
	public static final Type<ServerboundSkillKeyPayload> TYPE =
			new Type<>(ResourceLocation.fromNamespaceAndPath("icy_punishing", "skill_key"));

	public static final StreamCodec<FriendlyByteBuf, ServerboundSkillKeyPayload> STREAM_CODEC =
			StreamCodec.composite(ByteBufCodecs.BYTE, ServerboundSkillKeyPayload::key, ServerboundSkillKeyPayload::new);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void handle(ServerboundSkillKeyPayload payload, IPayloadContext context) {
		// enqueueWork runs the lambda on the server thread rather than the network thread, so the
		// combat handler can change player and world state.
		context.enqueueWork(() -> {
			Player player = context.player();
			// Only a ServerPlayer is forwarded; any other player type drops the key silently.
			if (player instanceof ServerPlayer serverPlayer) {
				SkillCombatHandler.onKey(serverPlayer, payload.key());
			}
		});
	}
}
