// Stand-in for Minecraft's ThrowableProjectile: moves, falls, and hits blocks (all below y = 0)
// and entities.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class ThrowableProjectile extends Entity {
	private Entity owner;

	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
		super(type, level);
	}

	public void setOwner(Entity owner) {
		this.owner = owner;
	}

	protected double getDefaultGravity() {
		return 0.03;
	}

	protected void onHitBlock(BlockHitResult hit) {}
	protected void onHitEntity(EntityHitResult hit) {}

	@Override
	public void tick() {
		super.tick();
		Vec3 motion = getDeltaMovement(), at = position();
		// No air drag is applied here, unlike Minecraft, which also slows the motion each tick.
		setDeltaMovement(motion.x(), motion.y() - getDefaultGravity(), motion.z());
		for (int step = 0; step < 10; step++) {
			at = at.add(motion.scale(0.1));
			setPos(at.x(), at.y(), at.z());
			if (at.y() < 0) {
				setPos(at.x(), 0, at.z());
				onHitBlock(new BlockHitResult(at, Direction.UP, new BlockPos((int) Math.floor(at.x()), -1, (int) Math.floor(at.z()))));
				return;
			}
			for (Entity target : level().getEntities()) {
				float reach = (target.getType().getWidth() + getType().getWidth()) / 2;
				// The owner is never hit here, while Minecraft lets a projectile hit its owner
				// once it has left the owner.
				if (target != this && target != owner && target.isPickable() && Math.abs(target.getX() - at.x()) < reach && Math.abs(target.getZ() - at.z()) < reach
						&& at.y() > target.getY() - getType().getHeight() && at.y() < target.getY() + target.getType().getHeight()) {
					onHitEntity(new EntityHitResult(target, at));
					return;
				}
			}
		}
	}
}
