// Stand-in for the game/loader: a container screen that shows the player's effects.
package net.minecraft.client.gui.screens.inventory;

/**
 * Draws no effects, unlike the game's class, which lists them beside the inventory.
 */
public abstract class EffectRenderingInventoryScreen<T> extends AbstractContainerScreen<T> {
}
