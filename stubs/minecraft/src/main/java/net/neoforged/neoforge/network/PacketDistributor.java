// Stand-in for NeoForge's PacketDistributor: single-player delivery, encoding and decoding each payload for real.
package net.neoforged.neoforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class PacketDistributor {
    /** Every payload handed to a handler, as decoded on the receiving side, in order (tests read and clear it). */
    public static final List<Delivery> DELIVERED = new ArrayList<>();

    public record Delivery(boolean toServer, Player receiver, CustomPacketPayload payload) {
    }

    private PacketDistributor() {
    }

    /**
     * Handlers run at once in the caller's thread, before this returns, whereas NeoForge sends the
     * payload over the connection and handles it later.
     */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            throw new IllegalStateException("Cannot send serverbound payloads without a connected player");
        }
        ServerPlayer sender = mc.getSingleplayerServer().getPlayerList().getPlayer(mc.player.getUUID());
        deliver(NetworkRegistry.serverbound(), true, sender, payload);
        for (CustomPacketPayload p : payloads) {
            deliver(NetworkRegistry.serverbound(), true, sender, p);
        }
    }

    /** Reaches the local client when it is that player's; other players have no client in this JVM. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player local = Minecraft.getInstance().player;
        if (local == null || !local.getUUID().equals(player.getUUID())) {
            return;
        }
        deliver(NetworkRegistry.clientbound(), false, local, payload);
        for (CustomPacketPayload p : payloads) {
            deliver(NetworkRegistry.clientbound(), false, local, p);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(Map<ResourceLocation, NetworkRegistry.Registration<?>> handlers, boolean toServer,
            Player receiver, CustomPacketPayload payload) {
        ResourceLocation id = payload.type().id();
        NetworkRegistry.Registration registration = handlers.get(id);
        if (registration == null) {
            throw new IllegalStateException("Payload " + id + " is not registered to go " + (toServer ? "to the server" : "to the client"));
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        registration.codec().encode(buf, payload);
        CustomPacketPayload decoded = (CustomPacketPayload) registration.codec().decode(buf);
        if (buf.isReadable()) {
            throw new IllegalStateException("Payload " + id + " left " + buf.readableBytes() + " bytes unread");
        }
        buf.release();
        DELIVERED.add(new Delivery(toServer, receiver, decoded));
        // This context gives only player(); NeoForge's context also carries the connection, the
        // flow and reply methods.
        IPayloadContext context = () -> receiver;
        registration.handler().handle(decoded, context);
    }
}
