/*
 * A per-frame snapshot that the cannon renderer fills from the entity and the model reads: one
 * animation state per cannon state, plus the yaw.
 */
package net.melrilio.burnercannon.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.AnimationState;

@Environment(EnvType.CLIENT)
public class BurnerCannonRenderState extends EntityRenderState {
    /**
     * Final fields, updated in place through copyFrom each frame rather than reassigned.
     */
    public final AnimationState idleAnimationState    = new AnimationState();
    public final AnimationState walkAnimationState    = new AnimationState();
    public final AnimationState aimAnimationState     = new AnimationState();
    public final AnimationState holdAimAnimationState = new AnimationState();
    public final AnimationState fireAnimationState    = new AnimationState();
    public final AnimationState downAnimationState    = new AnimationState();
    // Degrees to turn the model by.
    public float yRot;
}
