/*
 * Geometry and animation for the cannon: createBodyLayer describes a part tree on a 256 by 256
 * texture, with a root part holding a head subtree and a wheeled base subtree. The constructor
 * receives the baked root of that tree and binds six keyframe animations to it, and setupAnim
 * plays each of them from the per-frame render state. The layer is registered under the entity
 * renderer's layer id, and the special renderer bakes its own model from that layer, so part names
 * here must keep matching what the constructor and the animations look up.
 */
package net.melrilio.burnercannon.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.animation.KeyframeAnimation;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

@Environment(EnvType.CLIENT)
public class BurnerCannonEntityModel extends EntityModel<BurnerCannonRenderState> {
	private final ModelPart burnercannon;
	private final KeyframeAnimation idleAnim;
	private final KeyframeAnimation walkAnim;
	private final KeyframeAnimation aimAnim;
	private final KeyframeAnimation holdAimAnim;
	private final KeyframeAnimation fireAnim;
	private final KeyframeAnimation downAnim;

	/**
	 * root must be a part baked from createBodyLayer: getChild throws if the burnercannon child is
	 * missing, and each animation bake resolves the parts it animates by name within this same
	 * root.
	 */
	public BurnerCannonEntityModel(ModelPart root) {
		super(root);
		this.burnercannon = root.getChild("burnercannon");
		this.idleAnim = BurnerCannonAnimations.IDLE.bake(root);
		this.walkAnim = BurnerCannonAnimations.WALK.bake(root);
		this.aimAnim = BurnerCannonAnimations.AIM.bake(root);
		this.holdAimAnim = BurnerCannonAnimations.HOLD_AIM.bake(root);
		this.fireAnim = BurnerCannonAnimations.FIRE.bake(root);
		this.downAnim = BurnerCannonAnimations.DOWN.bake(root);
	}

	/**
	 * Coordinates are in model units with y growing downward. Every pose is relative to its
	 * parent, so moving the burnercannon offset moves the whole cannon.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		PartDefinition burnercannon = partdefinition.addOrReplaceChild("burnercannon", CubeListBuilder.create(), PartPose.offset(0.0F, 24.4142F, -0.25F));

		// The head carries the barrel and its fittings. Its pivot lands at y 24.4142 - 16.5858 =
		// 7.8284 and z -0.25 - 30.25 = -30.5, and its box coordinates are relative to that pivot,
		// so the .3284 fractions cancel, e.g. -13.3284 + 7.8284 = -5.5 in model space. Boxes with
		// a zero dimension are flat planes, and a negative CubeDeformation shrinks a box by that
		// amount on every side. Animations that rotate the head swing all of these boxes about
		// this pivot.
		PartDefinition head = burnercannon.addOrReplaceChild("head", CubeListBuilder.create().texOffs(186, 45).addBox(-3.5F, -11.3284F, -60.5F, 7.0F, 4.0F, 10.0F, new CubeDeformation(0.0F))
		.texOffs(0, 116).addBox(-6.5F, -13.3284F, -50.5F, 13.0F, 13.0F, 19.0F, new CubeDeformation(0.0F))
		.texOffs(18, 215).addBox(2.5F, -13.3284F, -52.5F, 5.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(32, 215).addBox(-7.5F, -13.3284F, -52.5F, 5.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(0, 198).addBox(6.5F, -13.3284F, -50.5F, 1.0F, 3.0F, 11.0F, new CubeDeformation(0.0F))
		.texOffs(198, 185).addBox(-7.5F, -13.3284F, -50.5F, 1.0F, 3.0F, 11.0F, new CubeDeformation(0.0F))
		.texOffs(126, 0).addBox(3.5F, -15.3284F, -39.5F, 5.0F, 5.0F, 25.0F, new CubeDeformation(0.0F))
		.texOffs(126, 30).addBox(-8.5F, -15.3284F, -39.5F, 5.0F, 5.0F, 25.0F, new CubeDeformation(0.0F))
		.texOffs(24, 202).addBox(-3.5F, -7.3284F, -60.5F, 0.0F, 3.0F, 10.0F, new CubeDeformation(0.0F))
		.texOffs(44, 202).addBox(3.5F, -7.3284F, -60.5F, 0.0F, 3.0F, 10.0F, new CubeDeformation(0.0F))
		.texOffs(126, 60).addBox(-3.5F, -7.3284F, -60.5F, 7.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
		.texOffs(0, 148).addBox(-3.5F, -5.3284F, -53.5F, 7.0F, 7.0F, 22.0F, new CubeDeformation(-0.01F))
		.texOffs(100, 116).addBox(-3.5F, -5.3284F, -54.5F, 1.0F, 7.0F, 1.0F, new CubeDeformation(-0.002F))
		.texOffs(100, 124).addBox(2.5F, -5.3284F, -54.5F, 1.0F, 7.0F, 1.0F, new CubeDeformation(-0.002F))
		.texOffs(154, 60).addBox(-2.5F, 0.6716F, -54.5F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(166, 60).addBox(-2.5F, -5.3284F, -54.5F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(0, 0).addBox(-5.5F, -7.3284F, -31.5F, 11.0F, 11.0F, 52.0F, new CubeDeformation(-0.01F))
		.texOffs(154, 196).addBox(-2.0F, -3.8284F, 20.5F, 4.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(100, 132).addBox(-0.5F, -2.3284F, 21.5F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(42, 177).addBox(-0.5F, -3.3284F, 22.5F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
		.texOffs(100, 135).addBox(-0.5F, -4.3284F, 24.5F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(124, 181).addBox(-4.5F, -10.3284F, -31.5F, 9.0F, 3.0F, 12.0F, new CubeDeformation(-0.01F))
		.texOffs(108, 199).addBox(4.5F, -3.3284F, -34.5F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(84, 199).addBox(4.5F, 0.6716F, -30.5F, 4.0F, 4.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(198, 199).addBox(-8.5F, 0.6716F, -30.5F, 4.0F, 4.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(178, 209).addBox(-8.5F, -3.3284F, -34.5F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(208, 211).addBox(4.5F, -3.3284F, -40.5F, 3.0F, 3.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(0, 212).addBox(-7.5F, -3.3284F, -40.5F, 3.0F, 3.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(0, 177).addBox(3.5F, -20.3284F, -19.5F, 5.0F, 5.0F, 16.0F, new CubeDeformation(0.0F))
		.texOffs(42, 181).addBox(-8.5F, -20.3284F, -19.5F, 5.0F, 5.0F, 16.0F, new CubeDeformation(0.0F))
		.texOffs(0, 63).addBox(-7.0F, -8.8284F, -20.5F, 14.0F, 14.0F, 39.0F, new CubeDeformation(0.0F))
		.texOffs(208, 157).addBox(-3.0F, -9.8284F, -18.5F, 6.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(212, 105).addBox(-2.0F, -13.8284F, -17.5F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(212, 113).addBox(-2.0F, -13.8284F, -7.5F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(208, 164).addBox(-3.0F, -9.8284F, -8.5F, 6.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(212, 121).addBox(-2.0F, -13.8284F, 2.5F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(154, 209).addBox(-3.0F, -9.8284F, 1.5F, 6.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(212, 129).addBox(-2.0F, -13.8284F, 12.5F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(84, 211).addBox(-3.0F, -9.8284F, 11.5F, 6.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(172, 173).addBox(-10.0F, -3.8284F, -2.5F, 20.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(64, 214).addBox(10.0F, -2.8284F, -1.5F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(212, 137).addBox(-14.0F, -2.8284F, -1.5F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)),
		PartPose.offset(0.0F, -16.5858F, -30.25F));

		// Rotated -0.7854 rad, about -45 degrees, around y; its box has zero width in x, so it is
		// a single flat plane at the head's far end (z 26.1).
		head.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(194, 211).addBox(0.0F, -6.0F, -3.5F, 0.0F, 7.0F, 7.0F, new CubeDeformation(0.0F)),
		PartPose.offsetAndRotation(0.0F, -2.3284F, 26.1F, 0.0F, -0.7854F, 0.0F));

		// Tilted 0.7854 rad, about 45 degrees, around x, pivoting at head-relative y -8 and z
		// -29.5, so these four boxes sit at an angle to the barrel.
		head.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(140, 60).addBox(-3.5F, -12.4246F, -27.4454F, 7.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.texOffs(208, 145).addBox(3.5F, -12.4246F, -27.4454F, 0.0F, 2.0F, 10.0F, new CubeDeformation(0.0F))
		.texOffs(64, 202).addBox(-3.5F, -12.4246F, -27.4454F, 0.0F, 2.0F, 10.0F, new CubeDeformation(0.0F))
		.texOffs(84, 181).addBox(-3.5F, -10.4246F, -27.4454F, 7.0F, 5.0F, 13.0F, new CubeDeformation(0.0F)),
		PartPose.offsetAndRotation(0.0F, -8.0F, -29.5F, 0.7854F, 0.0F, 0.0F));

		// The base pivot is at x -17, so its boxes spanning x 8 to 26 land at -9 to 9, centred
		// under the barrel, and its y resolves to 24.4142 - 9.4142 = 15.
		PartDefinition base = burnercannon.addOrReplaceChild("base", CubeListBuilder.create().texOffs(106, 63).addBox(8.0F, -2.0F, 1.0F, 18.0F, 3.0F, 39.0F, new CubeDeformation(0.0F))
		.texOffs(106, 105).addBox(8.0F, 1.0F, 3.0F, 18.0F, 5.0F, 35.0F, new CubeDeformation(0.0F))
		.texOffs(64, 145).addBox(24.0F, -13.0F, 1.0F, 2.0F, 11.0F, 25.0F, new CubeDeformation(0.0F))
		.texOffs(187, 25).addBox(24.0F, -9.0F, 26.0F, 2.0F, 7.0F, 13.0F, new CubeDeformation(0.0F))
		.texOffs(118, 145).addBox(8.0F, -13.0F, 1.0F, 2.0F, 11.0F, 25.0F, new CubeDeformation(0.0F))
		.texOffs(124, 196).addBox(8.0F, -9.0F, 26.0F, 2.0F, 7.0F, 13.0F, new CubeDeformation(0.0F)),
		PartPose.offset(-17.0F, -9.4142F, -47.75F));

		// Wheel pivots are base-relative: x 6 and 28 give -11 and 11 in model space, and z 6 and
		// 36 give -42 and -12. The pair at z 6 is 14 units across with pivots at y 2, while the
		// pair at z 36 is 12 across at y 3, so every wheel's bottom sits at base-relative y 9 (2 +
		// 7 and 3 + 6).
		base.addOrReplaceChild("wheel4", CubeListBuilder.create().texOffs(64, 116).addBox(-2.0F, -7.0F, -7.0F, 4.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)),
		PartPose.offset(6.0F, 2.0F, 6.0F));

		base.addOrReplaceChild("wheel3", CubeListBuilder.create().texOffs(166, 185).addBox(-2.0F, -6.0F, -6.0F, 4.0F, 12.0F, 12.0F, new CubeDeformation(0.0F)),
		PartPose.offset(6.0F, 3.0F, 36.0F));

		base.addOrReplaceChild("wheel2", CubeListBuilder.create().texOffs(186, 0).addBox(-2.0F, -6.0F, -6.0F, 4.0F, 12.0F, 12.0F, new CubeDeformation(0.0F)),
		PartPose.offset(28.0F, 3.0F, 36.0F));

		base.addOrReplaceChild("wheel1", CubeListBuilder.create().texOffs(172, 145).addBox(-2.0F, -7.0F, -7.0F, 4.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)),
		PartPose.offset(28.0F, 2.0F, 6.0F));

		// UVs are divided by these sizes, so the texOffs layout above assumes a 256 by 256 texture
		// image.
		return LayerDefinition.create(meshdefinition, 256, 256);
	}

	/**
	 * super.setupAnim first resets every part to its default pose. Each apply then adds its
	 * keyframe offsets only while its AnimationState is started, at a time derived from
	 * ageInTicks, so running animations stack and stopped ones leave the pose untouched. Without
	 * the reset, the offsets would build up from frame to frame.
	 */
	@Override
	public void setupAnim(BurnerCannonRenderState state) {
		super.setupAnim(state);
		this.idleAnim.apply(state.idleAnimationState, state.ageInTicks);
		this.walkAnim.apply(state.walkAnimationState, state.ageInTicks);
		this.aimAnim.apply(state.aimAnimationState, state.ageInTicks);
		this.holdAimAnim.apply(state.holdAimAnimationState, state.ageInTicks);
		this.fireAnim.apply(state.fireAnimationState, state.ageInTicks);
		this.downAnim.apply(state.downAnimationState, state.ageInTicks);
	}
}
