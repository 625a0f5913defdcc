// Stand-in for Minecraft's DrawContext: draws nothing.
package net.minecraft;

public class class_332 {
    private final int width;
    private final int height;
    private final class_4587 matrices = new class_4587();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() { return width; }

    public int method_51443() { return height; }

    public class_4587 method_51448() { return matrices; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {}

    public void method_48196(class_1921 layer, int x1, int y1, int x2, int y2, int z, int color) {}

    public void method_25291(class_2960 texture, int x, int y, int z, float u, float v, int width, int height, int textureWidth, int textureHeight) {}

    /**
     * Returns x unchanged; Minecraft returns the x where the drawn text ends.
     */
    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) { return x; }

    public int method_25303(class_327 renderer, String text, int x, int y, int color) { return x; }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {}
}
