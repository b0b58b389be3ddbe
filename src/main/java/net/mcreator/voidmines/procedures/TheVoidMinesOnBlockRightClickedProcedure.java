/*
 * Right-clicking the block moves a server player into or out of the void_mines dimension. On the
 * way in, the player's position, rotation and dimension are saved to their persistent data, and
 * one spawn structure is placed for each clicked column. GeneratedStructures, saved data of the
 * void_mines level, maps that column to the structure's center, so later clicks teleport straight
 * there. On the way back, the saved position is read and restored.
 */
package net.mcreator.voidmines.procedures;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.voidmines.VoidMinesMod;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.saveddata.SavedData;

public class TheVoidMinesOnBlockRightClickedProcedure {
	/**
	 * Maps a click position, with y fixed at 60, to the structure's center block; a BlockPos.ZERO
	 * value marks a placement that is still pending.
	 */
	public static class GeneratedStructures extends SavedData {
		private final Map<BlockPos, BlockPos> structures = new HashMap<>();

		/**
		 * Tag keys are source positions packed with asLong and written as decimal strings, and
		 * values are the packed centers; a key that is not a number makes parseLong throw.
		 */
		public static GeneratedStructures load(CompoundTag tag) {
			GeneratedStructures data = new GeneratedStructures();
			for (String key : tag.getAllKeys())
				data.structures.put(BlockPos.of(Long.parseLong(key)), BlockPos.of(tag.getLong(key)));
			return data;
		}

		@Override
		public CompoundTag save(CompoundTag tag) {
			// Une structure en cours de génération n'est pas gardée : son placement ne survit pas au serveur
			structures.forEach((sourcePos, centerPos) -> {
				if (centerPos != BlockPos.ZERO)
					tag.putLong(String.valueOf(sourcePos.asLong()), centerPos.asLong());
			});
			return tag;
		}
	}

	/**
	 * Only x and z of the click are used, and BlockPos.containing floors them, so every click in
	 * one block column maps to the same structure.
	 */
	public static void execute(LevelAccessor world, double x, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof ServerPlayer player && !player.level().isClientSide()) {
			ResourceKey<Level> voidMinesDim = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("void_mines:void_mines"));
			// --- Retour ---
			if (player.level().dimension() == voidMinesDim) {
				CompoundTag data = player.getPersistentData();
				// With no saved X there is nowhere to return to; the saved keys are not cleared
				// after returning and stay until the next trip in overwrites them.
				if (!data.contains("voidmines.savedX"))
					return;
				ResourceKey<Level> originalDim = ResourceKey.create(Registries.DIMENSION, new ResourceLocation(data.getString("voidmines.savedDim")));
				ServerLevel targetLevel = player.server.getLevel(originalDim);
				// If the saved dimension has no loaded level, the player is not moved.
				if (targetLevel != null) {
					player.teleportTo(targetLevel, data.getDouble("voidmines.savedX"), data.getDouble("voidmines.savedY"), data.getDouble("voidmines.savedZ"), data.getFloat("voidmines.savedYaw"), data.getFloat("voidmines.savedPitch"));
				}
				// --- Envoi ---
			} else {
				// Sauvegarde position actuelle
				CompoundTag data = player.getPersistentData();
				data.putDouble("voidmines.savedX", player.getX());
				data.putDouble("voidmines.savedY", player.getY());
				data.putDouble("voidmines.savedZ", player.getZ());
				data.putFloat("voidmines.savedYaw", player.getYRot());
				data.putFloat("voidmines.savedPitch", player.getXRot());
				data.putString("voidmines.savedDim", player.level().dimension().location().toString());
				// Récupère dimension cible
				ServerLevel voidMinesLevel = player.server.getLevel(voidMinesDim);
				if (voidMinesLevel != null) {
					// The map is loaded from the void_mines level's storage under
					// void_mines_structures, or created empty, so every player shares it.
					GeneratedStructures generatedStructures = voidMinesLevel.getDataStorage().computeIfAbsent(GeneratedStructures::load, GeneratedStructures::new, "void_mines_structures");
					// Vérifie si le bloc a déjà une structure
					BlockPos sourcePos = BlockPos.containing(x, 60, z);
					if (generatedStructures.structures.containsKey(sourcePos)) {
						// Structure déjà générée, TP direct
						BlockPos centerPos = generatedStructures.structures.get(sourcePos);
						if (centerPos == BlockPos.ZERO) {
							// Structure en cours de génération, TP une fois placée
							VoidMinesMod.queueServerWork(5, () -> {
								BlockPos placedPos = generatedStructures.structures.get(sourcePos);
								player.teleportTo(voidMinesLevel, placedPos.getX() + 0.5, placedPos.getY() + 1, placedPos.getZ() + 0.5, player.getYRot(), player.getXRot());
							});
						} else
							player.teleportTo(voidMinesLevel, centerPos.getX() + 0.5, centerPos.getY() + 1, centerPos.getZ() + 0.5, player.getYRot(), player.getXRot());
					} else {
						// Marque comme en cours de génération
						generatedStructures.structures.put(sourcePos, BlockPos.ZERO);
						// Place la structure dans 0.25s
						VoidMinesMod.queueServerWork(5, () -> {
							StructureTemplate template = voidMinesLevel.getStructureManager().getOrCreate(new ResourceLocation("void_mines", "void_mines_spawn"));
							if (template != null) {
								// Half the template size, rounded down, centers the structure on
								// the click: with a 16 by 12 footprint and the click above, the
								// corner is (2, 53, -10), the center (10, 54, -4), and the player
								// lands at (10.5, 55, -3.5).
								int centerX = template.getSize().getX() / 2;
								int centerZ = template.getSize().getZ() / 2;
								BlockPos structurePos = BlockPos.containing(x - centerX, 53, z - centerZ);
								template.placeInWorld(voidMinesLevel, structurePos, structurePos, new StructurePlaceSettings().setRotation(Rotation.NONE).setMirror(Mirror.NONE).setIgnoreEntities(false), voidMinesLevel.random, 3);
								BlockPos structureCenterPos = structurePos.offset(centerX, 1, centerZ);
								generatedStructures.structures.put(sourcePos, structureCenterPos);
								// Without this, the new center would not be written on the next
								// save.
								generatedStructures.setDirty();
								// TP joueur au centre de la structure
								player.teleportTo(voidMinesLevel, structureCenterPos.getX() + 0.5, structureCenterPos.getY() + 1, structureCenterPos.getZ() + 0.5, player.getYRot(), player.getXRot());
							}
						});
					}
					// --- Packets pour full sync ---
					player.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.WIN_GAME, 0));
					// These packets go out in the same call that queues the work, before the
					// delayed placement and teleport run.
					player.connection.send(new ClientboundPlayerAbilitiesPacket(player.getAbilities()));
					// One effect update is sent for each active effect.
					for (MobEffectInstance effect : player.getActiveEffects()) {
						player.connection.send(new ClientboundUpdateMobEffectPacket(player.getId(), effect));
					}
					player.connection.send(new ClientboundLevelEventPacket(1032, BlockPos.ZERO, 0, false));
				}
			}
		}
	}
}
