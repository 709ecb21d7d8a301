// Stand-in for Minecraft's SpecialModelRenderers.
package net.minecraft.client.renderer.special;

import com.mojang.serialization.MapCodec;
import java.util.*;
import net.minecraft.resources.Identifier;

public final class SpecialModelRenderers {
	/**
	 * A plain HashMap, not Minecraft's id mapper.
	 */
	public static final Map<Identifier, MapCodec<? extends SpecialModelRenderer.Unbaked>> ID_MAPPER = new HashMap<>();
}
