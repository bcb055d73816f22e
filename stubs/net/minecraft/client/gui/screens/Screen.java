// Stand-in for the game/loader: a GUI screen; blits and tooltips are recorded in RenderSystem.DRAWN.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import java.util.Optional;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Screen {

	public int f_96543_;
	public int f_96544_;
	private Minecraft minecraft;

	public void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.f_96543_ = width;
		this.f_96544_ = height;
	}

	public Minecraft getMinecraft() {
		return minecraft;
	}

	public int m_93252_() {
		return 0;
	}

	public boolean m_5953_(double mouseX, double mouseY) {
		return mouseX >= 0 && mouseY >= 0 && mouseX < f_96543_ && mouseY < f_96544_;
	}

	public void m_93228_(PoseStack stack, int x, int y, int u, int v, int width, int height) {
		float[] c = RenderSystem.getShaderColor();
		RenderSystem.DRAWN.add("blit " + RenderSystem.getShaderTexture(0) + " x=" + x + " y=" + y + " u=" + u + " v=" + v + " w=" + width + " h=" + height
				+ " color=" + c[0] + "," + c[1] + "," + c[2] + "," + c[3]);
	}

	public void m_169388_(PoseStack stack, List<Component> lines, Optional<?> image, int x, int y) {
		RenderSystem.DRAWN.add("tooltip " + lines.stream().map(Component::getString).toList() + " x=" + x + " y=" + y);
	}

	/**
	 * Posts both events here with no Pre event. In the game, `renderBackground` posts the first,
	 * and Forge posts Pre and Post around `render`.
	 */
	public void m_6305_(PoseStack stack, int mouseX, int mouseY, float partialTick) {
		MinecraftForge.EVENT_BUS.post(new ScreenEvent.BackgroundDrawnEvent(this, stack));
		MinecraftForge.EVENT_BUS.post(new ScreenEvent.DrawScreenEvent.Post(this, stack, mouseX, mouseY, partialTick));
	}
}
