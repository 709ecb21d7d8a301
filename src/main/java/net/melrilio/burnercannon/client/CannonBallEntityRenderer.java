/*
 * Draws the cannon ball. The model is baked once from MODEL_LAYER, and the render state is filled
 * only by the base renderer. submit flips and lifts the model at the entity's position and queues
 * it with the ball texture. No rotation is applied, so the ball looks the same at any yaw.
 */
package net.melrilio.burnercannon.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.melrilio.burnercannon.BurnerCannon;
import net.melrilio.burnercannon.entity.CannonBallEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public class CannonBallEntityRenderer extends EntityRenderer<CannonBallEntity, CannonBallRenderState> {
    /**
     * Key of the model layer that the constructor bakes; the ball's layer definition must be
     * registered under it.
     */
    public static final ModelLayerLocation MODEL_LAYER = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath(BurnerCannon.MOD_ID, "cannon_ball_entity"), "main"
    );
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(
            BurnerCannon.MOD_ID, "textures/entity/cannon_ball.png"
    );

    private final CannonBallEntityModel model;

    public CannonBallEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new CannonBallEntityModel(context.bakeLayer(MODEL_LAYER));
    }

    @Override
    public CannonBallRenderState createRenderState() {
        return new CannonBallRenderState();
    }

    @Override
    public void submit(CannonBallRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        model.setupAnim(state);
        // The push and the pop at the end keep the flip and lift off the caller's stack.
        poseStack.pushPose();
        // The same upright flip as the cannon's.
        poseStack.scale(-1F, -1F, 1F);
        // Under the flip, model y 1.5 blocks maps to 0, so the cube's base at 24 pixels meets the
        // entity's y.
        poseStack.translate(0.0, -1.5, 0.0);
        // The light value comes from state.lightCoords, set by the base renderer's
        // extractRenderState.
        collector.submitModel(model, state, poseStack, TEXTURE, state.lightCoords, OverlayTexture.NO_OVERLAY, 0, null);
        poseStack.popPose();
    }
}
