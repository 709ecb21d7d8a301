package net.melrilio.burnercannon.item;

import net.melrilio.burnercannon.entity.BurnerCannonEntity;
import net.melrilio.burnercannon.entity.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Places a cannon, whose entity type cannot be summoned.
 */
public class BurnerCannonItem extends Item {

	public BurnerCannonItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		// Spawning runs on the server only; the client just returns SUCCESS.
		if (!level.isClientSide()) {
			// Bottom centre of the block beside the clicked face, facing the player's yaw.
			BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
			BurnerCannonEntity cannon = new BurnerCannonEntity(ModEntities.BURNER_CANNON, level);
			cannon.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
			cannon.setYRot(context.getRotation());
			level.addFreshEntity(cannon);
			if (!context.getPlayer().isCreative()) context.getItemInHand().shrink(1);
		}
		return InteractionResult.SUCCESS;
	}
}
