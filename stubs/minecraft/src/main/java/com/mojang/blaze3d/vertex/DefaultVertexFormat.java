// Stand-in for Minecraft's DefaultVertexFormat: the formats icy_punishing begins buffers with.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat POSITION_COLOR = new VertexFormat("position_color");
    public static final VertexFormat POSITION_TEX_COLOR = new VertexFormat("position_tex_color");
    /** The entity format MultiBufferSource's buffers use. */
    public static final VertexFormat NEW_ENTITY = new VertexFormat("new_entity");
}
