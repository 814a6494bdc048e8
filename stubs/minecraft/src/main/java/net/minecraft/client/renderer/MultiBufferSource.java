// Stand-in for Minecraft's MultiBufferSource: buffers per RenderType that record their vertices.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        /** Every vertex written, by RenderType, in order; kept across endBatch so tests can read it. */
        public final Map<RenderType, List<BufferBuilder.Vertex>> vertices = new LinkedHashMap<>();
        /** How many times endBatch ran. */
        public int batchesEnded;

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            return new BufferBuilder(VertexFormat.Mode.QUADS, DefaultVertexFormat.NEW_ENTITY,
                    vertices.computeIfAbsent(type, t -> new ArrayList<>()));
        }

        public void endBatch() {
            batchesEnded++;
        }

        /** Forgets what was recorded (for tests). */
        public void clear() {
            vertices.clear();
            batchesEnded = 0;
        }
    }
}
