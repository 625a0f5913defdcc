// Stand-in for Minecraft's VertexConsumerProvider, with its Immediate.
package net.minecraft;

public interface class_4597 {
    class class_4598 implements class_4597 {
    }
}
