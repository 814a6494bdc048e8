/*
 * Loads a Wavefront OBJ text resource into faces grouped by name and keeps one parsed model per
 * resource location. load reads the file line by line, collecting positions, texture coordinates
 * and normals into pools. It then resolves each face's indices against those pools and builds Face
 * objects through buildFace, which scales and remaps axes for every group except item_blade. Faces
 * of five or more vertices are split into triangles, so each Face holds 3 or 4 vertices.
 */
package com.renvadex.client.obj;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Minimal Wavefront OBJ parser producing an in-memory grouped face list, used by
 * {@link ObjKatanaRenderer} to draw OBJ weapon models.
 *
 * Supports {@code v}, {@code vt}, {@code vn}, {@code f} with optional negative
 * indices; triangles and quads are kept, larger polygons are split into a
 * triangle fan. Group/object name (from {@code g} / {@code o}) selects the
 * per-group handling at draw time (e.g. {@code blade_luminous} is drawn fully lit).
 */
public class ObjModel {

    /** One face: per-vertex positions/uvs/normals; {@code count} is 3 or 4. */
    public static class Face {
        public final float[][] pos;     // [v][xyz]
        public final float[][] uv;      // [v][st]
        public final float[][] normal;  // [v][xyz]
        /**
         * Always 3 or 4, matching the length of each of the three arrays.
         */
        public final int count;
        public Face(float[][] p, float[][] u, float[][] n, int c) {
            pos = p; uv = u; normal = n; count = c;
        }
    }

    /** Faces grouped by {@code g}/{@code o} name; per-group draw at render time. */
    public final Map<String, List<Face>> groups = new HashMap<>();

    /**
     * Axis remap applied at parse time (except for {@code item_blade}). Per vertex:
     *   world.x = obj.y * WORLD_SCALE
     *   world.y = -obj.x * WORLD_SCALE + WORLD_Y_OFFSET
     *   world.z = obj.z * WORLD_SCALE
     */
    private static final float WORLD_SCALE    = 0.01011378f;
    private static final float WORLD_Y_OFFSET = 0.0f;
    // Uniform scale for the {@code item_blade} group, which is not axis-remapped.
    private static final float ICON_SCALE    = 0.006364022f;

    /**
     * Nothing in this class removes entries, so each location is parsed successfully at most once
     * for the life of the class.
     */
    private static final Map<ResourceLocation, ObjModel> CACHE = new HashMap<>();

    /**
     * Cached load by resource location. Throws on parse error.
     * Uses the client's resource manager.
     */
    public static ObjModel get(ResourceLocation loc) {
        // If load throws, computeIfAbsent stores no entry, so the next call for that location
        // tries the load again.
        return CACHE.computeIfAbsent(loc, l -> {
            try {
                return load(Minecraft.getInstance().getResourceManager(), l);
            } catch (Exception e) {
                throw new RuntimeException("Failed to load OBJ " + l, e);
            }
        });
    }

    @SuppressWarnings("resource")
    public static ObjModel load(ResourceManager rm, ResourceLocation loc) throws Exception {
        ObjModel model = new ObjModel();
        List<float[]> src_pos = new ArrayList<>();
        List<float[]> src_uv  = new ArrayList<>();
        List<float[]> src_nor = new ArrayList<>();
        // A missing resource raises IllegalStateException, which get wraps in a RuntimeException
        // naming the location.
        Resource res = rm.getResource(loc).orElseThrow(() ->
                new IllegalStateException("Missing OBJ " + loc));
        try (BufferedReader br = new BufferedReader(
                new InputStreamReader(res.open(), StandardCharsets.UTF_8))) {
            // Faces that come before any g or o line go into the group named default.
            String current = "default";
            String line;
            while ((line = br.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                // Only the first three numbers are read, and fewer than three throws
                // ArrayIndexOutOfBoundsException, which ends the load. The space after v keeps vt
                // and vn lines out of this branch.
                if (line.startsWith("v ")) {
                    String[] p = line.substring(2).trim().split("\\s+");
                    src_pos.add(new float[] { Float.parseFloat(p[0]),
                                              Float.parseFloat(p[1]),
                                              Float.parseFloat(p[2]) });
                } else if (line.startsWith("vt ")) {
                    String[] p = line.substring(3).trim().split("\\s+");
                    float u = Float.parseFloat(p[0]);
                    float v = p.length > 1 ? Float.parseFloat(p[1]) : 0f;
                    // For example, vt 0.25 0.75 is stored as (0.25, 0.25), and a vt with one
                    // number gets v = 0 and is stored with 1.
                    src_uv.add(new float[] { u, 1f - v });  // Flip V for Minecraft UV
                } else if (line.startsWith("vn ")) {
                    String[] p = line.substring(3).trim().split("\\s+");
                    float x = Float.parseFloat(p[0]);
                    float y = Float.parseFloat(p[1]);
                    float z = Float.parseFloat(p[2]);
                    // Normalize the normal unless it is (near) zero length.
                    float len = (float) Math.sqrt(x * x + y * y + z * z);
                    // Zero-length normals are stored unchanged, which avoids a division by zero.
                    if (len > 1e-6f) {
                        x /= len;
                        y /= len;
                        z /= len;
                    }
                    src_nor.add(new float[] { x, y, z });
                } else if (line.startsWith("g ") || line.startsWith("o ")) {
                    // The whole rest of the line becomes the name, so "g blade_luminous" selects
                    // that group. Lines such as usemtl or s match no branch and are ignored.
                    current = line.substring(2).trim();
                } else if (line.startsWith("f ")) {
                    String[] face = line.substring(2).trim().split("\\s+");
                    int n = face.length;  // faces with fewer than 3 vertices are skipped
                    if (n < 3) continue;
                    int[] vIdx = new int[n];
                    int[] vtIdx = new int[n];
                    int[] vnIdx = new int[n];
                    for (int i = 0; i < n; i++) {
                        // The -1 limit keeps empty slots: "3//5" splits to ["3", "", "5"], giving
                        // uv 0 (missing), while "7" has one token and both later slots read as 0.
                        String[] tok = face[i].split("/", -1);
                        vIdx [i] = resolveIndex(parseIntSafe(tok, 0), src_pos.size());
                        vtIdx[i] = resolveIndex(parseIntSafe(tok, 1), src_uv .size());
                        // Indices resolve against the pool sizes at this point in the file, so
                        // negative indices count back from the vertices read so far.
                        vnIdx[i] = resolveIndex(parseIntSafe(tok, 2), src_nor.size());
                    }
                    // A group name seen again later appends to the same list, and a group with no
                    // faces never gets an entry.
                    var faces = model.groups.computeIfAbsent(current, k -> new ArrayList<>());
                    if (n <= 4) {
                        faces.add(buildFace(current, src_pos, src_uv, src_nor,
                                vIdx, vtIdx, vnIdx, n));
                    } else {
                        // n-gon (5+): triangulate as a fan from vertex 0.
                        for (int i = 1; i + 1 < n; i++) {
                            int[] fv  = { vIdx[0],  vIdx[i],  vIdx[i+1] };
                            int[] fvt = { vtIdx[0], vtIdx[i], vtIdx[i+1] };
                            int[] fvn = { vnIdx[0], vnIdx[i], vnIdx[i+1] };
                            faces.add(buildFace(current, src_pos, src_uv, src_nor,
                                    fv, fvt, fvn, 3));  // count=3 → draw-path emits degenerate 4th
                        }
                    }
                }
            }
        }
        return model;
    }

    private static int parseIntSafe(String[] tok, int i) {
        // A slot past the end of the split array counts as missing; non-numeric text throws
        // NumberFormatException from parseInt.
        if (i >= tok.length) return 0;
        String s = tok[i];
        if (s == null || s.isEmpty()) return 0;   // not provided (e.g. v//vn form)
        return Integer.parseInt(s);
    }

    private static int resolveIndex(int raw, int size) {
        // With size 10, 3 gives 2, -1 gives 9 (the last entry) and 0 gives -1. -20 gives -10,
        // which buildFace's range checks treat as a missing slot.
        if (raw == 0) return -1;            // missing slot
        if (raw > 0)   return raw - 1;      // OBJ is 1-based
        return size + raw;                  // negative = relative to end
    }

    private static Face buildFace(String group, List<float[]> src_pos, List<float[]> src_uv, List<float[]> src_nor,
                                  int[] vIdx, int[] vtIdx, int[] vnIdx, int n) {
        // item_blade positions are only scaled by ICON_SCALE and its normals are kept unchanged;
        // both renderers skip this group when drawing and measuring.
        boolean icon = "item_blade".equalsIgnoreCase(group);
        float[][] pos = new float[n][3];
        float[][] uv  = new float[n][2];
        float[][] nor = new float[n][3];
        for (int i = 0; i < n; i++) {
            // A missing or out-of-range position index falls back to the OBJ origin, which the
            // remap places at (0, WORLD_Y_OFFSET, 0).
            float[] p  = vIdx[i]  >= 0 && vIdx[i]  < src_pos.size() ? src_pos.get(vIdx[i])  : new float[]{0,0,0};
            if (icon) {
                pos[i][0] = p[0] * ICON_SCALE;
                pos[i][1] = p[1] * ICON_SCALE;
                pos[i][2] = p[2] * ICON_SCALE;
            } else {
                // Remap: world.x = obj.y, world.y = -obj.x, world.z = obj.z.
                // Normals below get the same map; item_blade normals are kept as-is.
                pos[i][0] = p[1] * WORLD_SCALE;
                pos[i][1] = -p[0] * WORLD_SCALE + WORLD_Y_OFFSET;
                // For example, OBJ point (2, 3, 4) becomes (3·S, -2·S + WORLD_Y_OFFSET, 4·S), with
                // S = WORLD_SCALE.
                pos[i][2] = p[2] * WORLD_SCALE;
            }
            // Without a valid uv index, the new array's default (0, 0) remains.
            if (vtIdx[i] >= 0 && vtIdx[i] < src_uv.size()) {
                float[] t = src_uv.get(vtIdx[i]);
                uv[i][0] = t[0]; uv[i][1] = t[1];
            }
            if (vnIdx[i] >= 0 && vnIdx[i] < src_nor.size()) {
                float[] nn = src_nor.get(vnIdx[i]);
                if (icon) {
                    nor[i][0] = nn[0];
                    nor[i][1] = nn[1];
                    nor[i][2] = nn[2];
                } else {
                    float nx =  nn[1];
                    float ny = -nn[0];
                    float nz =  nn[2];
                    float len = (float) Math.sqrt(nx*nx + ny*ny + nz*nz);
                    // The remap only swaps and negates components, so unit normals keep length 1
                    // here; near-zero ones are left unscaled.
                    if (len > 1e-6f) { nx/=len; ny/=len; nz/=len; }
                    nor[i][0] = nx;
                    nor[i][1] = ny;
                    nor[i][2] = nz;
                }
            } else {
                // Faces without a usable normal index point straight up along +Y.
                nor[i][0] = 0; nor[i][1] = 1; nor[i][2] = 0;
            }
        }
        return new Face(pos, uv, nor, n);
    }
}
