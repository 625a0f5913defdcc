// Stand-in for Minecraft's Overlay.
package net.minecraft;

public abstract class class_4071 {
}
