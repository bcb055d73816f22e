// Stand-in for the game/loader: the game renderer, here only its position-texture shader.
package net.minecraft.client.renderer;

public class GameRenderer {

	private static final ShaderInstance POSITION_TEX = new ShaderInstance();

	public static ShaderInstance m_172820_() {
		return POSITION_TEX;
	}
}
