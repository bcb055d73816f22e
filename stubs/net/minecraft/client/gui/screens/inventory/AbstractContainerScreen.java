// Stand-in for the game/loader: a screen around a 176x166 container image, centred.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractContainerScreen<T> extends Screen {

	public static final ResourceLocation f_97725_ = new ResourceLocation("minecraft", "textures/gui/container/inventory.png");
	protected int imageWidth = 176;
	protected int imageHeight = 166;
	protected int leftPos;
	protected int topPos;

	@Override
	public void init(Minecraft minecraft, int width, int height) {
		super.init(minecraft, width, height);
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	public int getGuiLeft() {
		return leftPos;
	}

	public int getGuiTop() {
		return topPos;
	}

	public int getXSize() {
		return imageWidth;
	}
}
