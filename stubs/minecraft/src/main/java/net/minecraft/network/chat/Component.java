// Stand-in for Minecraft's Component: only what icy_punishing and the stand-ins call.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent empty() {
        return literal("");
    }

    /** The text of this component and its siblings, translations resolved. */
    String getString();

    Style getStyle();

    MutableComponent copy();
}
