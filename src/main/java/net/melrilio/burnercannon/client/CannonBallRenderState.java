package net.melrilio.burnercannon.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

/**
 * Its own state type keeps the cannon ball renderer and model separate.
 */
@Environment(EnvType.CLIENT)
public class CannonBallRenderState extends EntityRenderState {
    // No additional state needed — position/rotation come from the base EntityRenderState
}
