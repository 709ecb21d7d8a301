/*
 * Client-side setup that registers model layer factories for the cannon and the cannon ball, binds
 * each entity type to its renderer, and maps an item-model type id to the cannon's special
 * renderer codec. The special renderer's bake step looks up the same cannon layer, so it relies on
 * the layer registration made here.
 */
package net.melrilio.burnercannon;

import net.melrilio.burnercannon.client.BurnerCannonEntityModel;
import net.melrilio.burnercannon.client.BurnerCannonEntityRenderer;
import net.melrilio.burnercannon.client.BurnerCannonSpecialRenderer;
import net.melrilio.burnercannon.client.CannonBallEntityModel;
import net.melrilio.burnercannon.client.CannonBallEntityRenderer;
import net.melrilio.burnercannon.entity.ModEntities;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public class BurnerCannonClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ModelLayerRegistry.registerModelLayer(
                BurnerCannonEntityRenderer.MODEL_LAYER,
                BurnerCannonEntityModel::createBodyLayer
        );
        ModelLayerRegistry.registerModelLayer(
                CannonBallEntityRenderer.MODEL_LAYER,
                CannonBallEntityModel::createBodyLayer
        );

        EntityRendererRegistry.register(ModEntities.BURNER_CANNON, BurnerCannonEntityRenderer::new);
        EntityRendererRegistry.register(ModEntities.CANNON_BALL, CannonBallEntityRenderer::new);

        // Item model definitions that name burnercannon:burner_cannon as their special model type
        // are decoded with this codec, which bakes into a renderer that draws the cannon entity
        // model.
        SpecialModelRenderers.ID_MAPPER.put(
                Identifier.fromNamespaceAndPath(BurnerCannon.MOD_ID, "burner_cannon"),
                BurnerCannonSpecialRenderer.Unbaked.MAP_CODEC
        );
    }
}
