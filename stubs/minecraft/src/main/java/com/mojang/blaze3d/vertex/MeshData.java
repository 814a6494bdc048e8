// Stand-in for Minecraft's MeshData: the vertices a BufferBuilder built.
package com.mojang.blaze3d.vertex;

import java.util.List;

public record MeshData(VertexFormat.Mode mode, VertexFormat format, List<BufferBuilder.Vertex> vertices) {
}
