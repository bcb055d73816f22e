// Stand-in for the game/loader: the client game instance.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {

	private static final Minecraft INSTANCE = new Minecraft();
	public LocalPlayer f_91074_;
	public Font f_91062_ = new Font();
	public Screen f_91080_;
	public int windowWidth = 427;
	public int windowHeight = 240;

	private Minecraft() {
	}

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	/**
	 * Null stays null here; the game may open a title screen instead.
	 */
	public void m_91152_(Screen screen) {
		f_91080_ = screen;
		if (screen != null)
			screen.init(this, windowWidth, windowHeight);
	}
}
