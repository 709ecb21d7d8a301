/*
 * Draws the cannon. extractRenderState copies the entity's six animation states and its yaw into a
 * BurnerCannonRenderState. submit poses the model from those states, then turns, flips and lifts
 * it inside its own pushed pose before queuing it with the cannon texture. The model is baked
 * once, in the constructor, from the MODEL_LAYER definition, so a definition must be registered
 * under that key before the renderer is created.
 */
package net.melrilio.burnercannon.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.melrilio.burnercannon.BurnerCannon;
import net.melrilio.burnercannon.entity.BurnerCannonEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

import org.joml.Quaternionf;

@Environment(EnvType.CLIENT)
public class BurnerCannonEntityRenderer extends EntityRenderer<BurnerCannonEntity, BurnerCannonRenderState> {
    /**
     * Key of the model layer that the constructor bakes; the client registers the cannon's layer
     * definition under it.
     */
    public static final ModelLayerLocation MODEL_LAYER = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath(BurnerCannon.MOD_ID, "burner_cannon"), "main"
    );
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(
            BurnerCannon.MOD_ID, "textures/entity/burnercannon.png"
    );

    /**
     * One model serves every cannon this renderer draws. setupAnim re-poses its parts on each
     * submit, so no pose carries over from one cannon to the next.
     */
    private final BurnerCannonEntityModel model;

    public BurnerCannonEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new BurnerCannonEntityModel(context.bakeLayer(MODEL_LAYER));
    }

    @Override
    public BurnerCannonRenderState createRenderState() {
        return new BurnerCannonRenderState();
    }

    @Override
    public void extractRenderState(BurnerCannonEntity entity, BurnerCannonRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // copyFrom carries over each state's timing, so the render state plays the same point of
        // each clip as the entity.
        state.idleAnimationState.copyFrom(entity.idleAnimationState);
        state.walkAnimationState.copyFrom(entity.walkAnimationState);
        state.aimAnimationState.copyFrom(entity.aimAnimationState);
        state.holdAimAnimationState.copyFrom(entity.holdAimAnimationState);
        state.fireAnimationState.copyFrom(entity.fireAnimationState);
        state.downAnimationState.copyFrom(entity.downAnimationState);
        // Raw yaw: partialTick is not used to blend it with the previous tick's rotation.
        state.yRot = entity.getYRot();
    }

    @Override
    public void submit(BurnerCannonRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        // Posing comes first so the parts hold this cannon's animation when the model is queued.
        model.setupAnim(state);
        // The push and the pop at the end confine the turn, flip and lift to this cannon, leaving
        // the caller's stack as it was.
        poseStack.pushPose();
        // The model's muzzle points to -z; turning by 180 - yaw points it where the entity faces.
        poseStack.mulPose(new Quaternionf().rotationY((float) Math.toRadians(180.0F - state.yRot)));
        // The special renderer's flip sets the y-down model upright; the translate puts its wheels
        // on the ground.
        poseStack.scale(-1F, -1F, 1F);
        // A model point at y 1.5 blocks (24 pixels) is shifted to 0, and the flip keeps it at 0,
        // so that ground line meets the entity's y. Model points with smaller y end up above it.
        poseStack.translate(0.0, -1.5, 0.0);
        // state.lightCoords was filled by super.extractRenderState.
        collector.submitModel(model, state, poseStack, TEXTURE, state.lightCoords, OverlayTexture.NO_OVERLAY, 0, null);
        poseStack.popPose();
    }
}
