/*
 * Draws the player's active diseases that are past incubation as extra panels in a column below
 * the potion effect entries, beside an effect-rendering inventory screen. Backgrounds and icons
 * are drawn in the background-drawn pass. Labels, or a hover tooltip, are drawn in the post-draw
 * pass, which also lays a full-screen vignette while tiredTick is 0 or more. Both passes repeat
 * the same layout: the same x and yOffset, one yOffset step per shown effect, and incubating
 * diseases skipped with no step. A change to one pass must be matched in the others, or the labels
 * drift off their panels.
 */
package mc.Mitchellbrine.diseasecraft.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import mc.Mitchellbrine.diseasecraft.DCConfigs;
import mc.Mitchellbrine.diseasecraft.DiseaseCraft;
import mc.Mitchellbrine.diseasecraft.api.IDisease;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;
import mc.Mitchellbrine.diseasecraft.data.DataManager;
import mc.Mitchellbrine.diseasecraft.disease.Disease;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringUtil;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class InventoryScreenHook {

	/**
	 * While this is 0 or more, the vignette in renderDiseaseLabels is drawn on every post-draw
	 * event; -1 keeps it off.
	 */
	public static int tiredTick = -1;
	private static final ResourceLocation VIGNETTE_LOCATION = new ResourceLocation("minecraft:textures/misc/vignette.png");

	@SubscribeEvent
	public static void renderDiseases(ScreenEvent.BackgroundDrawnEvent event) {
		if (event.getScreen() instanceof EffectRenderingInventoryScreen<?>) {
			EffectRenderingInventoryScreen<?> screen = (EffectRenderingInventoryScreen<?>) event.getScreen();
			LocalPlayer player = event.getScreen().getMinecraft().f_91074_;
			// These guards return before anything is drawn, so no panels appear when the
			// showDiseases client option is off or the player has no immune system capability.
			if (!DCConfigs.CLIENT.showDiseases.get())
				return;
			if (!player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())
				return;
			IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("There should be an immune system here, but there is not."));
			List<IDisease> diseases = immune.getActiveDiseases();
			// x sits 2px right of the container, and width is the room left. At least 32px is needed
			// for compact panels; 120px or more gives wide panels with labels.
			int x = screen.getGuiLeft() + screen.getXSize() + 2;
			int width = screen.f_96543_ - x;
			Collection<MobEffectInstance> collection = player.m_21220_();
			if (!collection.isEmpty() || !diseases.isEmpty()) {
				if (width >= 32) {
					RenderSystem.m_157429_( 1.0F, 1.0F, 1.0F, 1.0F);
					boolean wide = width >= 120;
					// Rows shrink once there are more than five effects so the column keeps to
					// about 132px: 7 effects give 132/6 = 22px per row. This count includes
					// effects that the shouldRenderEffect filter below drops.
					int yOffset = 33;
					if (collection.size() > 5) {
						yOffset = 132 / (collection.size() - 1);
					}
					Iterable<MobEffectInstance> iterable = collection.stream().filter(ForgeHooksClient::shouldRenderEffect).sorted().collect(Collectors.toList());
					// Backgrounds are drawn before icons so the icons land on top of them.
					renderBackgrounds(screen, event.getPoseStack(), x, yOffset, iterable, diseases, wide);
					renderIcons(screen, event.getPoseStack(), x, yOffset, iterable, wide, diseases);
				}
			}
		}
	}
	
	@SubscribeEvent
	public static void renderDiseaseLabels(ScreenEvent.DrawScreenEvent.Post event) {
		
		// The vignette runs before the instanceof check, so it shows on any screen firing this
		// event, whatever showDiseases is set to.
		if (tiredTick >= 0) {
			event.getPoseStack().m_85836_();
			RenderSystem.m_157427_(GameRenderer::m_172820_);
			RenderSystem.m_157456_(0, VIGNETTE_LOCATION);
			RenderSystem.m_69478_();
			// ZERO with ONE_MINUS_SRC_COLOR gives destination × (1 − texture colour), so the
			// texture can only darken what is already drawn.
			RenderSystem.m_69408_(GlStateManager.SourceFactor.ZERO, GlStateManager.DestFactor.ONE_MINUS_SRC_COLOR);
			int screenWidth = event.getScreen().f_96543_;
			int screenHeight = event.getScreen().f_96544_;
			Tesselator tesselator = Tesselator.m_85913_();
			BufferBuilder bufferbuilder = tesselator.m_85915_();
			// Four corners at the screen's m_93252_() depth stretch texture coordinates 0..1 over
			// the full screen width and height.
			bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
			bufferbuilder.m_5483_(0.0D, screenHeight, event.getScreen().m_93252_()).m_7421_(0, 1).m_85950_(1.0F, 1.0F, 1.0F, 1.0F).m_5752_();
			bufferbuilder.m_5483_(screenWidth, screenHeight, event.getScreen().m_93252_()).m_7421_(1, 1).m_85950_(1.0F, 1.0F, 1.0F, 1.0F).m_5752_();
			bufferbuilder.m_5483_(screenWidth, 0.0D, event.getScreen().m_93252_()).m_7421_(1, 0).m_85950_(1.0F, 1.0F, 1.0F, 1.0F).m_5752_();
			bufferbuilder.m_5483_(0.0D, 0.0D, event.getScreen().m_93252_()).m_7421_(0, 0).m_85950_(1.0F, 1.0F, 1.0F, 1.0F).m_5752_();
			tesselator.m_85914_();
			RenderSystem.m_69461_();
			event.getPoseStack().m_85849_();
		}
		
		if (event.getScreen() instanceof EffectRenderingInventoryScreen) {
			EffectRenderingInventoryScreen<?> screen = (EffectRenderingInventoryScreen<?>) event.getScreen();
			LocalPlayer player = event.getScreen().getMinecraft().f_91074_;
			if (!DCConfigs.CLIENT.showDiseases.get())
				return;
			if (!player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent())
				return;
			IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("There should be an immune system here, but there is not."));
			List<IDisease> diseases = immune.getActiveDiseases();
			int x = screen.getGuiLeft() + screen.getXSize() + 2;
			int width = screen.f_96543_ - x;
			Collection<MobEffectInstance> collection = player.m_21220_();
			if (!collection.isEmpty() || !diseases.isEmpty()) {
				if (width >= 32) {
					RenderSystem.m_157429_( 1.0F, 1.0F, 1.0F, 1.0F);
					boolean wide = width >= 120;
					int yOffset = 33;
					if (collection.size() > 5) {
						yOffset = 132 / (collection.size() - 1);
					}
					Iterable<MobEffectInstance> iterable = collection.stream().filter(ForgeHooksClient::shouldRenderEffect).sorted().collect(Collectors.toList());
					// Wide layout prints names beside each panel. Compact layout has no room for
					// text, so it shows a tooltip only while the mouse is within the 33px icon
					// column.
					if (wide) {
						renderLabels(screen, event.getPoseStack(), x, yOffset, iterable, diseases);
						event.getScreen().m_5953_(x, yOffset);
					} else if (event.getMouseX() >= x && event.getMouseX() <= x+33) {
						int y = screen.getGuiTop();
						IDisease hovered = null;
						// Advances past the effect rows without using the effects themselves, so
						// the first disease row starts below them; with guiTop 40, two shown
						// effects and yOffset 33, the first disease row is at 106.
						for (MobEffectInstance meInst : iterable) {
							y += yOffset;
						}
						for (IDisease disease : diseases) {							
							if (disease.getIncubation() > 0)
								continue;
							// Both bounds are inclusive, so a mouse on a shared border matches two
							// rows, and the later disease wins because the loop keeps going.
							if (event.getMouseY() >= y && event.getMouseY() <= y+yOffset) {
								hovered = disease;
							}
							y += yOffset;
						}
						if (hovered != null) {
							// The tooltip has two lines: the translated disease name, then the
							// duration formatted by StringUtil.m_14404_.
							List<Component> list = List.of(new TranslatableComponent(DataManager.diseaseManager.getTranslatableString(hovered.getBaseID())).m_6881_(),new TextComponent(StringUtil.m_14404_(hovered.getDuration())).m_6881_());
							screen.m_169388_(event.getPoseStack(), list, Optional.empty(), event.getMouseX(), event.getMouseY());
						}
					}
				}
			}
		}
	}
	
	/**
	 * Each panel is tinted with its disease base's getRGB() values just before it is drawn from
	 * the texture in AbstractContainerScreen.f_97725_; wide and compact panels use different
	 * regions of that texture.
	 */
	private static void renderBackgrounds(EffectRenderingInventoryScreen screen, PoseStack stack, int x, int yOffset, Iterable<MobEffectInstance> effects, Iterable<IDisease> diseases, boolean wide) {
		RenderSystem.m_157456_(0, AbstractContainerScreen.f_97725_);
		int y = screen.getGuiTop();
		for(MobEffectInstance meInst : effects) {
			y += yOffset;
		}
		for (IDisease disease : diseases) {
			if (disease.getIncubation() > 0)
				continue;
			RenderSystem.m_157429_(DataManager.diseaseManager.getDiseaseBase(disease.getBaseID()).getRGB()[0],DataManager.diseaseManager.getDiseaseBase(disease.getBaseID()).getRGB()[1],DataManager.diseaseManager.getDiseaseBase(disease.getBaseID()).getRGB()[2],1.0F);
			if (wide) {
				screen.m_93228_(stack, x, y, 0, 166, 120,32);
			} else {
				screen.m_93228_(stack,x, y, 0, 198, 32, 32);
			}
			y += yOffset;
		}
	}

	/**
	 * Text starts 28px right of the panel, with the name at y+6 in 0xFFFFFF and the duration 10px
	 * lower in 0x7F7F7F.
	 */
	private static void renderLabels(EffectRenderingInventoryScreen<?> screen, PoseStack stack, int x, int yOffset, Iterable<MobEffectInstance> effects, List<IDisease> diseases) {
		int y = screen.getGuiTop();
		for(MobEffectInstance meInst : effects) {
			y += yOffset;
		}
		for (IDisease disease : diseases) {
			if (disease.getIncubation() > 0)
				continue;
			TranslatableComponent component =  new TranslatableComponent(DataManager.diseaseManager.getTranslatableString(disease.getBaseID()));
			// Falls back to the key plus .abridged when the full name would pass the screen edge:
			// with x at 300 and a 60px name, the text ends at 388, which is past a 380px screen.
			// The variant tag is added after this check, so its width is not counted.
			if (x + 10 + 18 + screen.getMinecraft().f_91062_.m_92852_(component) > screen.f_96543_) {
				component = new TranslatableComponent(DataManager.diseaseManager.getTranslatableString(disease.getBaseID()) + ".abridged");
			}
			if (disease.getVariant() != null)
				component.m_7220_(new TextComponent("[" + Disease.getVariantName(disease.getVariant()) + "]"));
			screen.getMinecraft().f_91062_.m_92763_(stack, component, x + 10 + 18, y + 6, 16777215);
			String s = StringUtil.m_14404_(disease.getDuration());
			screen.getMinecraft().f_91062_.m_92750_(stack, s, x + 10 + 18, y + 6 + 10, 8355711);
			y += yOffset;
		}
	}

	/**
	 * Binds the atlas for each disease, since icons from different namespaces can sit in different
	 * atlases. Each icon is an 18x18 cell at 18 times the IconManager pair, set in 6px (wide) or
	 * 7px (compact) and 7px down.
	 */
	private static void renderIcons(EffectRenderingInventoryScreen<?> screen, PoseStack stack, int x, int yOffset, Iterable<MobEffectInstance> effects, boolean wide, List<IDisease> diseases) {
		int y = screen.getGuiTop();
		for(MobEffectInstance meInst : effects) {
			y += yOffset;
		}
		for (IDisease disease : diseases) {
			if (disease.getIncubation() > 0)
				continue;
			ResourceLocation iconLocation = DataManager.diseaseManager.getDiseaseBase(disease.getBaseID()).getIconLoc();
			RenderSystem.m_157456_( 0, DiseaseCraft.ICON_MANAGER.getIconAtlas(iconLocation));
			int[] iconIndex = DiseaseCraft.ICON_MANAGER.getIcon(iconLocation);
			// Repeats the all-1.0F call so the getRGB() values that renderBackgrounds last passed
			// do not carry into the icon draw.
			RenderSystem.m_157429_( 1.0F, 1.0F, 1.0F, 1.0F);
			screen.m_93228_(stack, x + (wide ? 6 : 7), y + 7, 18*iconIndex[0], 18*iconIndex[1], 18, 18);
			y += yOffset;
		}
	}

}
