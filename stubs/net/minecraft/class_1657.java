// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

public class class_1657 extends class_1309 {
    public boolean sneaking;
    public class_2561 actionBar;

    public class_1657(class_1937 world) { super(world); }

    public boolean method_21823() { return sneaking; }

    /**
     * Does nothing here, whereas Minecraft increments the stat.
     */
    public void method_7259(class_3445<?> stat) {}

    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) actionBar = message;
    }
}
