// Stand-in for Minecraft's KeyMapping: a key binding whose down state the host (or a test) sets.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.LinkedHashMap;
import java.util.Map;

import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class KeyMapping {
    /** Every mapping made, by name. */
    public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final String name;
    private final KeyConflictContext context;
    private final InputConstants.Type type;
    private final int keyCode;
    private final String category;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this(name, KeyConflictContext.UNIVERSAL, type, keyCode, category);
    }

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode,
                      String category) {
        this.name = name;
        this.context = context;
        this.type = type;
        this.keyCode = keyCode;
        this.category = category;
        ALL.put(name, this);
    }

    /** The host's key press or release; a press while the mapping's context is active queues one click. */
    public void setDown(boolean down) {
        if (down && context.isActive()) clickCount++;
        this.down = down;
    }

    /** Presses and releases the key once (one queued click). */
    public void click() {
        setDown(true);
        setDown(false);
    }

    /** Sets the down state of every mapping bound to this key, as the game does on a key event. */
    public static void set(InputConstants.Type type, int keyCode, boolean down) {
        for (KeyMapping m : ALL.values()) {
            if (m.type == type && m.keyCode == keyCode) m.setDown(down);
        }
    }

    public boolean isDown() {
        return down && context.isActive();
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

}
