// Stand-in for the game/loader: the matrix stack, reduced to a depth counter.
package com.mojang.blaze3d.vertex;

public class PoseStack {

	public int depth;

	public void m_85849_() {
		depth--;
	}
}
