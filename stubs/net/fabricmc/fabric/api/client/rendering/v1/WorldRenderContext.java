// Stand-in for Fabric API's WorldRenderContext: the matrices and camera of the world pass.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;

import org.joml.Matrix4f;

public record WorldRenderContext(Matrix4f projectionMatrix, Matrix4f positionMatrix, class_4184 camera) {
}
