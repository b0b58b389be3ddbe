/*
 * Registers a single creative tab, the_void_mines_menu, with a translated title and the mod
 * block's item as its icon. The displayItems callback fills the tab lazily, adding the
 * ALL_ORES_STAR item first and then the block's item.
 */
package net.mcreator.voidmines.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class VoidMinesModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "void_mines");
	public static final RegistryObject<CreativeModeTab> THE_VOID_MINES_MENU = REGISTRY.register("the_void_mines_menu",
			() -> CreativeModeTab.builder().title(Component.translatable("item_group.void_mines.the_void_mines_menu")).icon(() -> new ItemStack(VoidMinesModBlocks.THE_VOID_MINES.get())).displayItems((parameters, tabData) -> {
				tabData.accept(VoidMinesModItems.ALL_ORES_STAR.get());
				tabData.accept(VoidMinesModBlocks.THE_VOID_MINES.get().asItem());
			}).build());
}
