// Stand-in for Minecraft's CameraRenderState.
package net.minecraft.client.renderer.state;

public class CameraRenderState {
}
