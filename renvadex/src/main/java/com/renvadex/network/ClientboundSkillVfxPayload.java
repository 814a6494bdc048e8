/*
 * Describes one visual effect for the client to render: shape and style bytes, position,
 * orientation, size, color, lifetime and an entity id to follow. The codec writes the fields in
 * component order and read rebuilds them in that same order. handle passes the result to
 * SkillVfxClient.add on the client main thread.
 */
package com.renvadex.network;

import com.renvadex.client.SkillVfxClient;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ClientboundSkillVfxPayload(byte shape, byte style, float x, float y, float z,
                                         float yaw, float pitch, float radius, float thickness,
                                         int color, int lifeMillis, int followId) implements CustomPacketPayload {
    public static final Type<ClientboundSkillVfxPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("icy_punishing", "skill_vfx"));
    public static final StreamCodec<FriendlyByteBuf, ClientboundSkillVfxPayload> STREAM_CODEC = StreamCodec.ofMember(ClientboundSkillVfxPayload::write, ClientboundSkillVfxPayload::read);

    private static ClientboundSkillVfxPayload read(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the reads follow the write order: two bytes,
        // seven floats, a fixed four-byte color, a VarInt lifetime and a fixed four-byte followId.
        return new ClientboundSkillVfxPayload(buf.readByte(), buf.readByte(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readInt(), buf.readVarInt(), buf.readInt());
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeByte(shape);
        buf.writeByte(style);
        buf.writeFloat(x);
        buf.writeFloat(y);
        buf.writeFloat(z);
        buf.writeFloat(yaw);
        buf.writeFloat(pitch);
        buf.writeFloat(radius);
        buf.writeFloat(thickness);
        // Color is written as a fixed four-byte int; as a VarInt, any value at or above 2^28 would
        // take five bytes.
        buf.writeInt(color);
        buf.writeVarInt(lifeMillis);
        buf.writeInt(followId);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ClientboundSkillVfxPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> SkillVfxClient.add(payload));
    }
}
