// Stand-in for the game/loader: a vertex format, with the draw modes.
package com.mojang.blaze3d.vertex;

public class VertexFormat {

	public enum Mode { QUADS, TRIANGLES, LINES }
}
