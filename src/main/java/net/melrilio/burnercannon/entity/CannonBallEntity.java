/*
 * A projectile fired by BurnerCannonEntity. It moves by ThrowableProjectile's flight with a
 * gravity of 0.05, and hitting any block or entity makes an explosion on the server and then
 * removes the ball. A ball that hits nothing is removed once tickCount passes 200. Beyond its
 * parent, it has no synced or saved data of its own.
 */
package net.melrilio.burnercannon.entity;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class CannonBallEntity extends ThrowableProjectile {

    public CannonBallEntity(EntityType<? extends CannonBallEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected double getDefaultGravity() {
        // This is taken from the vertical speed each tick. Leaving drag aside, a ball launched at
        // 1.6 up stops rising after about 32 ticks.
        return 0.05;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
    }

    @Override
    public void tick() {
        super.tick();
        // fizzles after ~10 seconds if it never hits anything
        if (tickCount > 200) discard();
    }

    @Override
    protected void onHitBlock(BlockHitResult hit) {
        explodeAndDiscard();
    }

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        explodeAndDiscard();
    }

    private void explodeAndDiscard() {
        // Only the server explodes and discards the ball. The explosion has power 6 and the fire
        // flag set, and the MOB interaction makes block damage follow the mob griefing rule.
        if (!level().isClientSide()) {
            level().explode(this, getX(), getY(), getZ(), 6.0f, true,
                    Level.ExplosionInteraction.MOB);
            discard();
        }
    }
}
