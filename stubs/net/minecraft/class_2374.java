// Stand-in for Minecraft's Position.
package net.minecraft;

public interface class_2374 {
}
