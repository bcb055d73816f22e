// Stand-in for the game/loader: a monospace font, 6px per character; draws are recorded in RenderSystem.DRAWN.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

public class Font {

	public int m_92852_(Component text) {
		return 6 * text.getString().length();
	}

	public void m_92763_(PoseStack stack, Component text, float x, float y, int color) {
		m_92750_(stack, text.getString(), x, y, color);
	}

	public void m_92750_(PoseStack stack, String text, float x, float y, int color) {
		RenderSystem.DRAWN.add("text \"" + text + "\" x=" + x + " y=" + y + " color=" + String.format("0x%06X", color));
	}
}
