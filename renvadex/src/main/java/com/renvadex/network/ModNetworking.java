/*
 * Registers all seven custom payloads with NeoForge when the mod bus fires
 * RegisterPayloadHandlersEvent, pairing each type id with its codec and its static handler.
 * playToServer entries are accepted only from clients and playToClient entries only from the
 * server, so each payload must be registered in the direction its sender uses.
 */
package com.renvadex.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Bus MOD is required because RegisterPayloadHandlersEvent fires on the mod bus; subscribed on the
 * game bus, register would never be called.
 */
@EventBusSubscriber(modid = "icy_punishing", bus = EventBusSubscriber.Bus.MOD)
public class ModNetworking {
    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // "1" is the version string for these payloads, and client and server must report the same
        // version to exchange them.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(ServerboundSkillKeyPayload.TYPE, ServerboundSkillKeyPayload.STREAM_CODEC, (payload, context) -> ServerboundSkillKeyPayload.handle(payload, context));
        registrar.playToServer(ServerboundKatanaSwingPayload.TYPE, ServerboundKatanaSwingPayload.STREAM_CODEC, (payload, context) -> ServerboundKatanaSwingPayload.handle(payload, context));
        registrar.playToServer(ServerboundKatanaHoldPayload.TYPE, ServerboundKatanaHoldPayload.STREAM_CODEC, (payload, context) -> ServerboundKatanaHoldPayload.handle(payload, context));
        registrar.playToClient(ClientboundSkillStatePayload.TYPE, ClientboundSkillStatePayload.STREAM_CODEC, (payload, context) -> ClientboundSkillStatePayload.handle(payload, context));
        registrar.playToClient(ClientboundSkillVfxPayload.TYPE, ClientboundSkillVfxPayload.STREAM_CODEC, (payload, context) -> ClientboundSkillVfxPayload.handle(payload, context));
        registrar.playToClient(ClientboundUltTrailPayload.TYPE, ClientboundUltTrailPayload.STREAM_CODEC, (payload, context) -> ClientboundUltTrailPayload.handle(payload, context));
        registrar.playToClient(ClientboundUltStartPayload.TYPE, ClientboundUltStartPayload.STREAM_CODEC, (payload, context) -> ClientboundUltStartPayload.handle(payload, context));
    }
}
