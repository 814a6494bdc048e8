// Stand-in for NeoForge's Dist: only what icy_punishing calls.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
