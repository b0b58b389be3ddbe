/*
 * A block with default properties. When a player right-clicks it, the block passes the world, the
 * block's X and Z coordinates and the player to the right-click procedure, then reports success.
 */
package net.mcreator.voidmines.block;

import net.mcreator.voidmines.procedures.TheVoidMinesOnBlockRightClickedProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class TheVoidMinesBlock extends Block {
	public TheVoidMinesBlock() {
		super(BlockBehaviour.Properties.of());
	}

	@Override
	public InteractionResult use(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		// Only X and Z are passed, so the procedure never sees the block's height.
		TheVoidMinesOnBlockRightClickedProcedure.execute(world, pos.getX(), pos.getZ(), entity);
		return InteractionResult.SUCCESS;
	}
}
