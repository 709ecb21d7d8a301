/*
 * Creates and registers the cannon ball and burner cannon items in the built-in item registry,
 * keeping the results in static fields, which stay null until register runs.
 */
package net.melrilio.burnercannon.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public class ModItems {
	public static Item BURNER_CANNON;
	public static Item CANNON_BALL;

	public static void register() {
		ResourceKey<Item> ballKey = ResourceKey.create(
			Registries.ITEM, Identifier.fromNamespaceAndPath("burnercannon", "cannon_ball")
		);
		// The same key goes to setId and to the registry, so the item's id matches its registry
		// entry.
		CANNON_BALL = Registry.register(
			BuiltInRegistries.ITEM, ballKey,
			new Item(new Item.Properties().setId(ballKey).stacksTo(16))
		);

		ResourceKey<Item> cannonKey = ResourceKey.create(
			Registries.ITEM, Identifier.fromNamespaceAndPath("burnercannon", "burner_cannon")
		);
		// One cannon per stack.
		BURNER_CANNON = Registry.register(
			BuiltInRegistries.ITEM, cannonKey,
			new BurnerCannonItem(new Item.Properties().setId(cannonKey).stacksTo(1))
		);
	}
}
