// Stand-in for Minecraft's Style: colour and format flags of a component.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Flags are plain booleans, so unlike the game's Style none can stay unset to inherit a parent's
 * value.
 */
public record Style(Integer color, boolean bold, boolean italic, boolean underlined, boolean strikethrough, boolean obfuscated) {
    public static final Style EMPTY = new Style(null, false, false, false, false, false);

    public Style applyFormat(ChatFormatting f) {
        if (f.isColor()) {
            return new Style(f.getColor(), bold, italic, underlined, strikethrough, obfuscated);
        }
        return switch (f) {
            case BOLD -> new Style(color, true, italic, underlined, strikethrough, obfuscated);
            case ITALIC -> new Style(color, bold, true, underlined, strikethrough, obfuscated);
            case UNDERLINE -> new Style(color, bold, italic, true, strikethrough, obfuscated);
            case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated);
            case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true);
            default -> EMPTY;
        };
    }

    public Integer getColor() {
        return color;
    }
}
