// Stand-in for NeoForge's NetworkRegistry: the payload codecs and handlers registered for each direction.
package net.neoforged.neoforge.network.registration;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class NetworkRegistry {
    private static final Map<ResourceLocation, Registration<?>> TO_SERVER = new LinkedHashMap<>();
    private static final Map<ResourceLocation, Registration<?>> TO_CLIENT = new LinkedHashMap<>();

    private NetworkRegistry() {
    }

    public record Registration<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type, String version,
            StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }

    static void add(Map<ResourceLocation, Registration<?>> map, Registration<?> registration) {
        if (map.putIfAbsent(registration.type().id(), registration) != null) {
            throw new IllegalStateException("Payload " + registration.type().id() + " registered twice");
        }
    }

    static Map<ResourceLocation, Registration<?>> toServerMap() {
        return TO_SERVER;
    }

    static Map<ResourceLocation, Registration<?>> toClientMap() {
        return TO_CLIENT;
    }

    /** Payloads the server accepts (playToServer and playBidirectional). */
    public static Map<ResourceLocation, Registration<?>> serverbound() {
        return Collections.unmodifiableMap(TO_SERVER);
    }

    /** Payloads the client accepts (playToClient and playBidirectional). */
    public static Map<ResourceLocation, Registration<?>> clientbound() {
        return Collections.unmodifiableMap(TO_CLIENT);
    }
}
