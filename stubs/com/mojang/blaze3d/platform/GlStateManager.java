// Stand-in for the game/loader: the GL state manager, here only the blend factor enums.
package com.mojang.blaze3d.platform;

public class GlStateManager {

	public enum SourceFactor { ZERO, ONE, SRC_ALPHA, ONE_MINUS_SRC_ALPHA }

	public enum DestFactor { ZERO, ONE, ONE_MINUS_SRC_COLOR, ONE_MINUS_SRC_ALPHA }
}
