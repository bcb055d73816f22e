// Stand-in for the game/loader: the built-in vertex formats.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {

	public static final VertexFormat f_85819_ = new VertexFormat();
}
