/*
 * Creates the block registry for the void_mines namespace and registers one block, the_void_mines,
 * which TheVoidMinesBlock's constructor builds when the registry fires.
 */
package net.mcreator.voidmines.init;

import net.mcreator.voidmines.block.TheVoidMinesBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class VoidMinesModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "void_mines");
	public static final RegistryObject<Block> THE_VOID_MINES = REGISTRY.register("the_void_mines", TheVoidMinesBlock::new);
}
