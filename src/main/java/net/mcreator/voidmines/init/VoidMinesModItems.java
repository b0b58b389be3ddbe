/*
 * Registers the void_mines items: a plain item and a block item for the void mines block.
 */
package net.mcreator.voidmines.init;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class VoidMinesModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "void_mines");
	public static final RegistryObject<Item> ALL_ORES_STAR = REGISTRY.register("all_ores_star", () -> new Item(new Item.Properties()));
	/**
	 * The block is fetched inside the supplier, so the lookup waits until the item registry is
	 * filled.
	 */
	public static final RegistryObject<Item> THE_VOID_MINES = REGISTRY.register("the_void_mines", () -> new BlockItem(VoidMinesModBlocks.THE_VOID_MINES.get(), new Item.Properties()));
}
