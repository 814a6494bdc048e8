// Stand-in for Minecraft's BufferBuilder: records every vertex (already transformed) in a list.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    /** One recorded vertex: position after the pose, colour as 0..255 channels, and the other attributes. */
    public static final class Vertex {
        public float x, y, z;
        public int r = 255, g = 255, b = 255, a = 255;
        public float u, v;
        public int overlay, light;
        public float nx, ny, nz;

        Vertex(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        /** Colour packed as 0xAARRGGBB. */
        public int argb() {
            return (a << 24) | (r << 16) | (g << 8) | b;
        }

        @Override
        public String toString() {
            return String.format("(%.3f, %.3f, %.3f) #%08x", x, y, z, argb());
        }
    }

    public final VertexFormat.Mode mode;
    public final VertexFormat format;
    public final List<Vertex> vertices;
    private Vertex current;

    public BufferBuilder(VertexFormat.Mode mode, VertexFormat format) {
        this(mode, format, new ArrayList<>());
    }

    /** A builder that appends to the given list (MultiBufferSource keeps one list per RenderType). */
    public BufferBuilder(VertexFormat.Mode mode, VertexFormat format, List<Vertex> vertices) {
        this.mode = mode;
        this.format = format;
        this.vertices = vertices;
    }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        current = new Vertex(x, y, z);
        vertices.add(current);
        return this;
    }

    @Override
    public VertexConsumer setColor(int r, int g, int b, int a) {
        current.r = r;
        current.g = g;
        current.b = b;
        current.a = a;
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        current.u = u;
        current.v = v;
        return this;
    }

    @Override
    public VertexConsumer setOverlay(int overlay) {
        current.overlay = overlay;
        return this;
    }

    @Override
    public VertexConsumer setLight(int light) {
        current.light = light;
        return this;
    }

    @Override
    public VertexConsumer setNormal(float x, float y, float z) {
        current.nx = x;
        current.ny = y;
        current.nz = z;
        return this;
    }

    /** The finished mesh, or null when no vertex was added (as the game does). */
    public MeshData build() {
        if (vertices.isEmpty()) return null;
        return new MeshData(mode, format, List.copyOf(vertices));
    }
}
