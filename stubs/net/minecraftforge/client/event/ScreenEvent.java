// Stand-in for the game/loader: Forge's screen events, posted by Screen.m_6305_.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {

	private final Screen screen;

	public ScreenEvent(Screen screen) {
		this.screen = screen;
	}

	public Screen getScreen() {
		return screen;
	}

	public static class BackgroundDrawnEvent extends ScreenEvent {

		private final PoseStack poseStack;

		public BackgroundDrawnEvent(Screen screen, PoseStack poseStack) {
			super(screen);
			this.poseStack = poseStack;
		}

		public PoseStack getPoseStack() {
			return poseStack;
		}
	}

	public static class DrawScreenEvent extends ScreenEvent {

		private final PoseStack poseStack;
		private final int mouseX;
		private final int mouseY;

		/**
		 * partialTick is dropped and has no getter here, unlike Forge's DrawScreenEvent, which
		 * offers it through getPartialTicks.
		 */
		public DrawScreenEvent(Screen screen, PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
			super(screen);
			this.poseStack = poseStack;
			this.mouseX = mouseX;
			this.mouseY = mouseY;
		}

		public PoseStack getPoseStack() {
			return poseStack;
		}

		public int getMouseX() {
			return mouseX;
		}

		public int getMouseY() {
			return mouseY;
		}

		public static class Post extends DrawScreenEvent {

			public Post(Screen screen, PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
				super(screen, poseStack, mouseX, mouseY, partialTick);
			}
		}
	}
}
