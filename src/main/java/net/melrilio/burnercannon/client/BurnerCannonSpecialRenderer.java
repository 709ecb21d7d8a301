/*
 * Draws the cannon entity model in an item model slot that carries no per-stack data. The Unbaked
 * record is the codec-backed description, and its bake builds a renderer around a freshly baked
 * cannon model. submit poses that model from a reused render state and hands it to the collector,
 * while getExtents reports the same flipped geometry for GUI sizing.
 */
package net.melrilio.burnercannon.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;

import java.util.function.Consumer;

import net.melrilio.burnercannon.BurnerCannon;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.special.NoDataSpecialModelRenderer;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.resources.Identifier;

import org.joml.Vector3fc;

@Environment(EnvType.CLIENT)
public class BurnerCannonSpecialRenderer implements NoDataSpecialModelRenderer {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(
            BurnerCannon.MOD_ID, "textures/entity/burnercannon.png"
    );

    private final BurnerCannonEntityModel model;
    /**
     * One state object is reused for every submit; only its light value is written, so every other
     * field keeps what the state's constructor gave it.
     */
    private final BurnerCannonRenderState dummyState = new BurnerCannonRenderState();

    public BurnerCannonSpecialRenderer(BurnerCannonEntityModel model) {
        this.model = model;
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, int overlayCoords, boolean hasFoil, int outlineColor) {
        dummyState.lightCoords = lightCoords;
        model.setupAnim(dummyState);
        poseStack.pushPose();
        // Flips x and y so the y-down model geometry draws upright, then shifts it 1.5 along z in
        // the flipped space; push and pop keep these transforms out of the caller's pose.
        poseStack.scale(-1F, -1F, 1F);
        poseStack.translate(0.0, 0.0, 1.5);
        collector.submitModel(model, dummyState, poseStack, TEXTURE, lightCoords, overlayCoords, outlineColor, null);
        poseStack.popPose();
    }

    @Override
    public void getExtents(Consumer<Vector3fc> output) {
        PoseStack poseStack = new PoseStack();
        poseStack.scale(-1F, -1F, 1F);
        model.root().getExtentsForGui(poseStack, output);
    }

    @Environment(EnvType.CLIENT)
    public record Unbaked() implements NoDataSpecialModelRenderer.Unbaked {
        /**
         * The record has no fields, so a unit codec that always yields this one instance covers
         * its whole encoding.
         */
        public static final MapCodec<Unbaked> MAP_CODEC = MapCodec.unit(new Unbaked());

        @Override
        public MapCodec<Unbaked> type() {
            return MAP_CODEC;
        }

        @Override
        public NoDataSpecialModelRenderer bake(SpecialModelRenderer.BakingContext context) {
            return new BurnerCannonSpecialRenderer(
                    new BurnerCannonEntityModel(
                            context.entityModelSet().bakeLayer(BurnerCannonEntityRenderer.MODEL_LAYER)
                    )
            );
        }
    }
}
