// Stand-in for the game/loader: a vertex buffer that only counts finished vertices.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {

	VertexFormat.Mode mode;
	int vertices;

	/**
	 * Starting again mid-build is allowed here, unlike the game, which throws.
	 */
	public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
		this.mode = mode;
		this.vertices = 0;
	}

	public VertexConsumer m_5483_(double x, double y, double z) {
		return this;
	}

	public VertexConsumer m_7421_(float u, float v) {
		return this;
	}

	public VertexConsumer m_85950_(float r, float g, float b, float a) {
		return this;
	}

	public void m_5752_() {
		vertices++;
	}
}
