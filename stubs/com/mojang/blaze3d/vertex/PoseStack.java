// Stand-in for the game/loader: the matrix stack, reduced to a depth counter above its base pose.
package com.mojang.blaze3d.vertex;

import java.util.NoSuchElementException;

public class PoseStack {

	public int depth;

	public void m_85836_() {
		depth++;
	}

	public void m_85849_() {
		// The game's stack is left empty here, and the frame's next use of it throws.
		if (depth == 0) throw new NoSuchElementException("Popped the base pose");
		depth--;
	}
}
