// Stand-in for the game/loader: a sink for vertices.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {

	VertexConsumer m_5483_(double x, double y, double z);

	VertexConsumer m_7421_(float u, float v);

	VertexConsumer m_85950_(float r, float g, float b, float a);

	void m_5752_();
}
