// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

/**
 * These are plain identifiers, not Minecraft's particle types.
 */
public final class ParticleTypes {
	public static final Identifier SMALL_FLAME = Identifier.withDefaultNamespace("small_flame");
	public static final Identifier SMOKE = Identifier.withDefaultNamespace("smoke");
}
