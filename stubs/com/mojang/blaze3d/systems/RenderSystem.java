// Stand-in for the game/loader: the render state; draws are recorded as text lines in DRAWN.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {

	/**
	 * Exists only in this stub: draws are logged here as text instead of reaching OpenGL.
	 */
	public static final List<String> DRAWN = new ArrayList<>();
	private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
	private static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};
	private static ShaderInstance shader;
	private static boolean blend;
	private static GlStateManager.SourceFactor srcFactor = GlStateManager.SourceFactor.ONE;
	private static GlStateManager.DestFactor dstFactor = GlStateManager.DestFactor.ZERO;

	public static void m_157429_(float r, float g, float b, float a) {
		shaderColor[0] = r;
		shaderColor[1] = g;
		shaderColor[2] = b;
		shaderColor[3] = a;
	}

	public static void m_157427_(Supplier<ShaderInstance> supplier) {
		shader = supplier.get();
	}

	public static void m_157456_(int slot, ResourceLocation texture) {
		shaderTextures[slot] = texture;
	}

	public static void m_69478_() {
		blend = true;
	}

	public static void m_69461_() {
		blend = false;
	}

	public static void m_69408_(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst) {
		srcFactor = src;
		dstFactor = dst;
	}

	public static ResourceLocation getShaderTexture(int slot) {
		return shaderTextures[slot];
	}

	public static float[] getShaderColor() {
		// Returns a copy, unlike the game, which returns its own array.
		return shaderColor.clone();
	}


	public static String getBlend() {
		return blend ? srcFactor + "/" + dstFactor : "off";
	}
}
