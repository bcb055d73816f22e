/*
 * Checks the client side of the mod. `draw` catches diseases on a server player and ticks once. It
 * then opens the inventory screen on the single client instance, renders it, and returns the text
 * lines the stub render layer recorded. The tests compare those lines with the expected blits,
 * text and tooltips. Tests that change config or `InventoryScreenHook.tiredTick` restore them in
 * `finally`, because the loaded mod is shared by every test in the JVM.
 */
package mc.Mitchellbrine.diseasecraft;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import mc.Mitchellbrine.diseasecraft.client.InventoryScreenHook;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class ClientDisplayTest extends GameTest {

	/** Catches the diseases on the server, ticks once so they reach the client, and renders its inventory. */
	static List<String> draw(int windowWidth, int mouseX, int mouseY, String... diseases) {
		Minecraft minecraft = Minecraft.m_91087_();
		minecraft.f_91074_ = new LocalPlayer(new Level(true));
		ServerPlayer player = player();
		for (String disease : diseases) immune(player).contractDisease(disease);
		tick(player, 1);
		// This must be set before `m_91152_`, because the screen takes its width in `init` when it
		// is opened.
		minecraft.windowWidth = windowWidth;
		minecraft.m_91152_(new InventoryScreen(minecraft.f_91074_));
		// `DRAWN` is static and keeps growing across calls, so it is emptied right before this
		// frame is rendered.
		RenderSystem.DRAWN.clear();
		minecraft.f_91080_.m_6305_(new PoseStack(), mouseX, mouseY, 0.0F);
		return List.copyOf(RenderSystem.DRAWN);
	}

	@Test
	void theServersDiseaseReachesTheClientAndTheInventoryDrawsIt() {
		// At width 427 the 176-wide image starts at (427-176)/2=125 and at y=(240-166)/2=37. So
		// the panel sits at 125+176+2=303, the icon 6 in and 7 down at 309,44, and the text at
		// 309+18+4=331. At width 640 the same offsets give 232+176+2+6+22=438, with the full name
		// expected.
		assertEquals(List.of(
				"blit minecraft:textures/gui/container/inventory.png x=303 y=37 u=0 v=166 w=120 h=32 color=0.5,0.25,1.0,1.0",
				"blit diseasecraft:textures/gui/virus_icons.png x=309 y=44 u=18 v=18 w=18 h=18 color=1.0,1.0,1.0,1.0",
				"text \"disease.test.shown.abridged[strength 2]\" x=331.0 y=43.0 color=0xFFFFFF",
				"text \"0:04\" x=331.0 y=53.0 color=0x7F7F7F"), draw(427, 0, 0, "test:shown"));
		assertTrue(draw(640, 0, 0, "test:shown").contains("text \"disease.test.shown[strength 2]\" x=438.0 y=43.0 color=0xFFFFFF"));
	}

	@Test
	void aCompactPanelNamesTheHoveredDiseaseInATooltip() {
		// At width 300 the image starts at 62, so the compact 32-wide panel spans 240 to 272 and
		// 37 to 69. The mouse at (250, 60) lies inside it, and the tooltip is expected as the last
		// line drawn.
		List<String> drawn = draw(300, 250, 60, "test:shown");
		assertTrue(drawn.contains("blit minecraft:textures/gui/container/inventory.png x=240 y=37 u=0 v=198 w=32 h=32 color=0.5,0.25,1.0,1.0"), drawn::toString);
		assertEquals("tooltip [disease.test.shown, 0:04] x=250 y=60", drawn.get(drawn.size() - 1));
	}

	@Test
	void nothingIsDrawnWhenHiddenOrIncubatingButTheVignetteIs() {
		assertEquals(List.of(), draw(427, 0, 0, "test:hidden"));
		DCConfigs.CLIENT.showDiseases.set(false);
		// With the panel switched off and `tiredTick` set to 0, the only expected draw is the
		// vignette quad.
		InventoryScreenHook.tiredTick = 0;
		try {
			assertEquals(List.of("draw QUADS vertices=4 texture=minecraft:textures/misc/vignette.png blend=ZERO/ONE_MINUS_SRC_COLOR"), draw(427, 0, 0, "test:shown"));
		} finally {
			DCConfigs.CLIENT.showDiseases.set(true);
			InventoryScreenHook.tiredTick = -1;
		}
	}

	@Test
	void iconLookUpsFallBackToTheModsAtlasButNotToAnotherIcon() {
		assertArrayEquals(new int[]{5, 0}, DiseaseCraft.ICON_MANAGER.getIcon(new ResourceLocation("diseasecraft:no_sleep")));
		assertNull(DiseaseCraft.ICON_MANAGER.getIcon(new ResourceLocation("diseasecraft:unknown")));
		assertNull(DiseaseCraft.ICON_MANAGER.getIcon(new ResourceLocation("other:virus")));
		assertEquals(new ResourceLocation("diseasecraft:textures/gui/virus_icons.png"), DiseaseCraft.ICON_MANAGER.getIconAtlas(new ResourceLocation("other:virus")));
	}
}
