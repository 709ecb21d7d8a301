// Stand-in for Minecraft's ModelPart: cubes, named children, and a pose that resets to the first.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import java.util.function.Consumer;
import org.joml.*;

public final class ModelPart {
	public float x, y, z, xRot, yRot, zRot;
	private final List<Cube> cubes;
	private final Map<String, ModelPart> children;
	private PartPose initialPose = PartPose.ZERO;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
		this.cubes = cubes;
		this.children = children;
	}

	public ModelPart getChild(String name) {
		// A missing child throws a NullPointerException here. Minecraft throws a
		// NoSuchElementException instead.
		return Objects.requireNonNull(children.get(name), name);
	}

	public Map<String, ModelPart> namedDescendants() {
		Map<String, ModelPart> parts = new LinkedHashMap<>();
		children.forEach((name, child) -> {
			parts.put(name, child);
			parts.putAll(child.namedDescendants());
		});
		return parts;
	}

	public PartPose storePose() {
		return new PartPose(x, y, z, xRot, yRot, zRot);
	}

	public PartPose getInitialPose() {
		return initialPose;
	}

	public void setInitialPose(PartPose pose) {
		// This stub also resets this part and all its children to the new pose. Minecraft's setter
		// only stores the pose.
		initialPose = pose;
		resetPose();
	}

	public void resetPose() {
		x = initialPose.x(); y = initialPose.y(); z = initialPose.z();
		xRot = initialPose.xRot(); yRot = initialPose.yRot(); zRot = initialPose.zRot();
		children.values().forEach(ModelPart::resetPose);
	}

	public void offsetPos(Vector3f offset) { x += offset.x(); y += offset.y(); z += offset.z(); }
	public void offsetRotation(Vector3f offset) { xRot += offset.x(); yRot += offset.y(); zRot += offset.z(); }

	public void translateAndRotate(PoseStack poseStack) {
		poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
		poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
	}

	public void getExtentsForGui(PoseStack poseStack, Consumer<Vector3fc> output) {
		poseStack.pushPose();
		translateAndRotate(poseStack);
		for (Cube cube : cubes)
			for (int corner = 0; corner < 8; corner++) {
				Vector3f point = new Vector3f((corner & 1) == 0 ? cube.minX() : cube.maxX(), (corner & 2) == 0 ? cube.minY() : cube.maxY(), (corner & 4) == 0 ? cube.minZ() : cube.maxZ());
				output.accept(poseStack.pose().transformPosition(point.div(16.0F)));
			}
		children.values().forEach(child -> child.getExtentsForGui(poseStack, output));
		poseStack.popPose();
	}

	public record Cube(int u, int v, float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
	}
}
