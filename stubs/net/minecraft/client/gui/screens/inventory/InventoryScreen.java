// Stand-in for the game/loader: the player's inventory screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.entity.player.Player;

public class InventoryScreen extends EffectRenderingInventoryScreen<Object> {

	/**
	 * The player is ignored here; the game's screen takes its menu from it.
	 */
	public InventoryScreen(Player player) {
	}
}
