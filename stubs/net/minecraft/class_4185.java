// Stand-in for Minecraft's ButtonWidget, with its Builder and PressAction; the host presses it with onPress.
package net.minecraft;

public class class_4185 implements class_364 {
    private class_2561 message;
    private final class_4241 onPress;

    private class_4185(class_2561 message, class_4241 onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }

    public class_2561 getMessage() { return message; }

    public void method_25355(class_2561 message) { this.message = message; }

    public void onPress() { onPress.onPress(this); }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /**
         * Dropped here, whereas Minecraft's builder stores position and size.
         */
        public class_7840 method_46434(int x, int y, int width, int height) { return this; }

        /**
         * The tooltip is dropped too.
         */
        public class_7840 method_46436(class_7919 tooltip) { return this; }

        public class_4185 method_46431() { return new class_4185(message, onPress); }
    }
}
