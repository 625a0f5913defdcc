// Stand-in for Minecraft's TextRenderer: every character 6 pixels wide.
package net.minecraft;

public class class_327 {
    public static final int CHAR_WIDTH = 6;

    public int method_27525(class_5348 text) { return text.getString().length() * CHAR_WIDTH; }

    public String method_27523(String text, int width) {
        return text.substring(0, Math.min(text.length(), width / CHAR_WIDTH));
    }

    /**
     * Drops the text's styling, which Minecraft's trim keeps.
     */
    public class_5348 method_1714(class_5348 text, int width) {
        return class_2561.method_43470(method_27523(text.getString(), width));
    }
}
