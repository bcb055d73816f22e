/*
 * Base for the integration tests. Its static block loads the mod from the test data folder, sets a
 * client player, and registers the `minecraft:apple` item that `VectorTest` looks up. The helpers
 * build server players and reach their immune system capability. A failed load is rethrown as
 * `ExceptionInInitializerError`, so every subclass then fails to initialise.
 */
package mc.Mitchellbrine.diseasecraft;

import java.nio.file.Path;
import java.util.List;

import mc.Mitchellbrine.diseasecraft.api.IDisease;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;
import mc.Mitchellbrine.diseasecraft.capability.ImmuneProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Loads the mod once per JVM through the stand-in loader, as single-player does, with the
 * definitions under src/test/resources/game.
 */
abstract class GameTest {

	static {
		try {
			ModLoader.load(Path.of("src/test/resources/game"), Dist.CLIENT);
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
		Minecraft.m_91087_().f_91074_ = new LocalPlayer(new Level(true));
		ForgeRegistries.ITEMS.register(new Item(new Item.Properties()).setRegistryName("minecraft:apple"));
	}

	/** A server player in a level of its own. */
	static ServerPlayer player() {
		Level level = new Level(false);
		ServerPlayer player = new ServerPlayer(level);
		// `tick` below advances the player's level `f_19853_`, so the player is added to that
		// level here.
		level.m_7967_(player);
		return player;
	}

	static IImmuneSystem immune(Player player) {
		// Throws `ImmuneProvider.IMMUNE_SYSTEM_NOT_FOUND` when the player has no immune system
		// capability.
		return player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> ImmuneProvider.IMMUNE_SYSTEM_NOT_FOUND);
	}

	static List<String> diseases(Player player) {
		return immune(player).getActiveDiseases().stream().map(IDisease::getBaseID).toList();
	}

	static void tick(Player player, int ticks) {
		// Each player from `player()` has a level of its own, so ticking one player never ticks
		// another.
		for (int i = 0; i < ticks; i++) player.f_19853_.tick();
	}
}
