/*
 * Registers the mod's blocks, items and tabs with the mod event bus and runs a small delayed-task
 * scheduler on the server. Callers queue a Runnable with a tick count. At the end of each server
 * tick, that count is lowered by one, and the task runs once it reaches zero or below.
 */
package net.mcreator.voidmines;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.mcreator.voidmines.init.VoidMinesModBlocks;
import net.mcreator.voidmines.init.VoidMinesModItems;
import net.mcreator.voidmines.init.VoidMinesModTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("void_mines")
public class VoidMinesMod {
	public VoidMinesMod() {
		MinecraftForge.EVENT_BUS.register(this);
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		VoidMinesModBlocks.REGISTRY.register(bus);
		VoidMinesModItems.REGISTRY.register(bus);
		VoidMinesModTabs.REGISTRY.register(bus);
	}

	/**
	 * Each entry pairs an action with its remaining ticks. The concurrent queue allows adds while
	 * the tick handler iterates.
	 */
	private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		// Counting only in the END phase lowers each entry once per server tick, so a delay of 3
		// runs at the third tick end.
		if (event.phase == TickEvent.Phase.END) {
			List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
			workQueue.forEach(work -> {
				work.setValue(work.getValue() - 1);
				if (work.getValue() <= 0)
					actions.add(work);
			});
			// Due entries are removed before any action runs. Work queued by a running action is
			// therefore first counted down on the next tick.
			workQueue.removeAll(actions);
			actions.forEach(e -> e.getKey().run());
		}
	}
}
