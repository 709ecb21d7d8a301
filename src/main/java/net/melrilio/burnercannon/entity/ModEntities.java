/*
 * Registers the cannon and cannon ball entity types under the burnercannon namespace and stores
 * them in static fields. Both fields stay null until register() runs, and
 * BurnerCannonEntity.fireCannonBall reads CANNON_BALL, so register() must run before any cannon
 * fires.
 */
package net.melrilio.burnercannon.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class ModEntities {

    public static EntityType<BurnerCannonEntity> BURNER_CANNON;
    public static EntityType<CannonBallEntity>   CANNON_BALL;

    public static void register() {
        // The key and the registered id share the same path, so the built type and its registry
        // entry agree.
        ResourceKey<EntityType<?>> cannonKey = ResourceKey.create(
                Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("burnercannon", "burner_cannon"));
        // The cannon has a 2.5-block cube hitbox, and noSummon keeps the type out of the summon
        // command.
        BURNER_CANNON = Registry.register(BuiltInRegistries.ENTITY_TYPE,
                Identifier.fromNamespaceAndPath("burnercannon", "burner_cannon"),
                EntityType.Builder
                        .of(BurnerCannonEntity::new, MobCategory.MISC)
                        .sized(2.5f, 2.5f)
                        .noSummon()
                        .build(cannonKey));

        ResourceKey<EntityType<?>> ballKey = ResourceKey.create(
                Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("burnercannon", "cannon_ball_entity"));
        // The ball uses a 0.4-block hitbox and is likewise not summonable, so it only appears when
        // a cannon fires.
        CANNON_BALL = Registry.register(BuiltInRegistries.ENTITY_TYPE,
                Identifier.fromNamespaceAndPath("burnercannon", "cannon_ball_entity"),
                EntityType.Builder
                        .of(CannonBallEntity::new, MobCategory.MISC)
                        .sized(0.4f, 0.4f)
                        .noSummon()
                        .build(ballKey));
    }
}
