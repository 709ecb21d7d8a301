// Stand-in for Minecraft's SubmitNodeCollector: records each model, texture, matrix and moved part.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.resources.Identifier;
import java.text.DecimalFormat;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class SubmitNodeCollector {
	public final List<Submission> submissions = new ArrayList<>();

	/**
	 * Overlay, outline colour and crumbling overlay are ignored.
	 */
	public <S extends EntityRenderState> void submitModel(EntityModel<? super S> model, S state, PoseStack poseStack, Identifier texture, int lightCoords, int overlayCoords, int outlineColor, Object crumblingOverlay) {
		Map<String, PartPose> moved = new LinkedHashMap<>();
		model.root().namedDescendants().forEach((name, part) -> {
			if (!part.storePose().equals(part.getInitialPose())) moved.put(name, part.storePose());
		});
		// Nothing is drawn; the call only keeps a record.
		submissions.add(new Submission(model, texture, new Matrix4f(poseStack.pose()), lightCoords, moved));
	}

	public record Submission(EntityModel<?> model, Identifier texture, Matrix4f pose, int lightCoords, Map<String, PartPose> movedParts) {
		@Override
		public String toString() {
			Vector3f front = pose.transformDirection(new Vector3f(0, 0, -1));
			StringBuilder text = new StringBuilder(String.format("%s with %s based at %s facing yaw %.1f", model.getClass().getSimpleName(),
					texture, pose.transformPosition(new Vector3f(0, 1.5F, 0)).toString(new DecimalFormat("0.00")), Math.toDegrees(Math.atan2(-front.x(), front.z()))));
			movedParts.forEach((name, p) -> text.append(String.format(", %s at (%.1f, %.1f, %.1f) pitched %.1f", name, p.x(), p.y(), p.z(), Math.toDegrees(p.xRot()))));
			return text.toString();
		}
	}
}
