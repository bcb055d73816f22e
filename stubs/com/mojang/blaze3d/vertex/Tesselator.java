// Stand-in for the game/loader: the shared tesselator; end() records what it drew.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

public class Tesselator {

	private static final Tesselator INSTANCE = new Tesselator();
	private final BufferBuilder builder = new BufferBuilder();

	public static Tesselator m_85913_() {
		return INSTANCE;
	}

	public BufferBuilder m_85915_() {
		return builder;
	}

	public void m_85914_() {
		RenderSystem.DRAWN.add("draw " + builder.mode + " vertices=" + builder.vertices + " texture=" + RenderSystem.getShaderTexture(0) + " blend=" + RenderSystem.getBlend());
	}
}
