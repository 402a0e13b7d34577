// Stand-in for Minecraft's chat formatting: the colours and bold that the mod uses.
package net.minecraft;

public enum class_124 {
    field_1054(0xFFFF55), // yellow
    field_1075(0x55FFFF), // aqua
    field_1061(0xFF5555), // red
    field_1065(0xFFAA00), // gold
    field_1067(null),     // bold
    field_1080(0xAAAAAA), // gray
    field_1068(0xFFFFFF), // white
    field_1060(0x55FF55), // green
    field_1063(0x555555); // dark gray

    private final Integer color;

    class_124(Integer color) {
        this.color = color;
    }

    public Integer method_532() {
        return color;
    }
}
