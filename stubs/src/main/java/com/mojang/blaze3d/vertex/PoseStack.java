// Stand-in for Blaze3D's PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

public class PoseStack {
	/**
	 * Holds only position matrices, unlike Blaze3D, which also tracks normals.
	 */
	private final Deque<Matrix4f> stack = new ArrayDeque<>();

	public PoseStack() {
		stack.push(new Matrix4f());
	}

	public void pushPose() { stack.push(new Matrix4f(stack.peek())); }
	public void popPose() { stack.pop(); }
	public void translate(double x, double y, double z) { stack.peek().translate((float) x, (float) y, (float) z); }
	public void scale(float x, float y, float z) { stack.peek().scale(x, y, z); }
	public void mulPose(Quaternionfc rotation) { stack.peek().rotate(rotation); }

	public Matrix4f pose() {
		return stack.peek();
	}
}
