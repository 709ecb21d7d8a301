// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/**
 * These are plain identifiers, not SoundEvent objects.
 */
public final class SoundEvents {
	public static final Identifier BEEHIVE_EXIT = Identifier.withDefaultNamespace("block.beehive.exit");
	public static final Identifier PISTON_EXTEND = Identifier.withDefaultNamespace("block.piston.extend");
	public static final Identifier DRAGON_FIREBALL_EXPLODE = Identifier.withDefaultNamespace("entity.dragon_fireball.explode");
}
