/*
 * Keyframe clips for the cannon model, each channel built from two linear keyframes: the head
 * pitches through rotateX channels and the four wheels turn. AIM ends at -30 degrees, HOLD_AIM and
 * FIRE stay there, and DOWN starts from -30 and eases back to 0, so each clip picks up the pose
 * the previous one left. Only IDLE loops.
 */
package net.melrilio.burnercannon.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * One animation per cannon state; lengths match the states in BurnerCannonEntity. A head x
 * rotation of -30 degrees raises the muzzle to the launch angle.
 */
@Environment(EnvType.CLIENT)
public class BurnerCannonAnimations {
	/**
	 * A flat channel from 0 to 0 degrees over the 2-second loop keeps the head level instead of
	 * moving it.
	 */
	public static final AnimationDefinition IDLE = AnimationDefinition.Builder.withLength(2.0F).looping()
		.addAnimation("head", rotateX(0.0F, 0.0F, 2.0F, 0.0F)).build();

	// The wheels roll while the cannon turns.
	public static final AnimationDefinition WALK = AnimationDefinition.Builder.withLength(0.05F)
		.addAnimation("wheel1", rotateX(0.0F, 0.0F, 0.05F, -45.0F))
		.addAnimation("wheel2", rotateX(0.0F, 0.0F, 0.05F, -45.0F))
		.addAnimation("wheel3", rotateX(0.0F, 0.0F, 0.05F, -45.0F))
		.addAnimation("wheel4", rotateX(0.0F, 0.0F, 0.05F, -45.0F)).build();

	/**
	 * Over 3 seconds the pitch falls linearly from 0 to -30, so at 1.5 seconds the head is at -15.
	 */
	public static final AnimationDefinition AIM = AnimationDefinition.Builder.withLength(3.0F)
		.addAnimation("head", rotateX(0.0F, 0.0F, 3.0F, -30.0F)).build();

	/**
	 * Both keyframes are -30, so this only holds the raised head for its 0.2 seconds.
	 */
	public static final AnimationDefinition HOLD_AIM = AnimationDefinition.Builder.withLength(0.2F)
		.addAnimation("head", rotateX(0.0F, -30.0F, 0.2F, -30.0F)).build();

	// The aimed head kicks back 4 pixels and slides forward again.
	public static final AnimationDefinition FIRE = AnimationDefinition.Builder.withLength(1.0F)
		.addAnimation("head", rotateX(0.0F, -30.0F, 1.0F, -30.0F))
		.addAnimation("head", new AnimationChannel(AnimationChannel.Targets.POSITION,
			new Keyframe(0.0F, KeyframeAnimations.posVec(0.0F, 0.0F, 4.0F), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(1.0F, KeyframeAnimations.posVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR))).build();

	/**
	 * AIM in reverse: -30 back to 0 over 3 seconds.
	 */
	public static final AnimationDefinition DOWN = AnimationDefinition.Builder.withLength(3.0F)
		.addAnimation("head", rotateX(0.0F, -30.0F, 3.0F, 0.0F)).build();

	/**
	 * Builds a rotation channel about x alone, linear between two keyframes; degreeVec converts
	 * the degrees into the radians the channel stores.
	 */
	private static AnimationChannel rotateX(float fromTime, float fromDegrees, float toTime, float toDegrees) {
		return new AnimationChannel(AnimationChannel.Targets.ROTATION,
			new Keyframe(fromTime, KeyframeAnimations.degreeVec(fromDegrees, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR),
			new Keyframe(toTime, KeyframeAnimations.degreeVec(toDegrees, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR));
	}
}
