// Stand-in helper: one class for the number and string tags of Minecraft's NBT.
package net.minecraft.nbt;

final class ValueTag implements Tag {
    final byte id;
    final Object value;

    ValueTag(byte id, Object value) {
        this.id = id;
        this.value = value;
    }

    boolean isNumeric() {
        return value instanceof Number;
    }

    Number number() {
        return (Number) value;
    }

    @Override
    public byte getId() {
        return id;
    }

    @Override
    public Tag copy() {
        return value instanceof int[] a ? new ValueTag(id, a.clone()) : this;
    }

    @Override
    public String getAsString() {
        return value instanceof int[] a ? java.util.Arrays.toString(a) : String.valueOf(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ValueTag t && t.id == id && java.util.Objects.deepEquals(t.value, value);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.deepHashCode(new Object[] {value}) * 31 + id;
    }

    @Override
    public String toString() {
        return switch (id) {
            case TAG_STRING -> "\"" + value + "\"";
            case TAG_BYTE -> value + "b";
            case TAG_SHORT -> value + "s";
            case TAG_LONG -> value + "L";
            case TAG_FLOAT -> value + "f";
            case TAG_DOUBLE -> value + "d";
            // Array items keep the space that Arrays.toString puts after each comma, and strings
            // are quoted without escaping, unlike the game's SNBT text.
            case TAG_INT_ARRAY -> "[I;" + getAsString().substring(1);
            default -> String.valueOf(value);
        };
    }
}
