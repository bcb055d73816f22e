/*
 * Maps icon ids to cell positions in per-namespace icon atlases and picks the atlas texture for an
 * id. The constructor runs register(), which seeds the built-in diseasecraft ids, so the
 * diseasecraft atlas used as the fallback exists once the object is built.
 */
package mc.Mitchellbrine.diseasecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class IconManager {

	public static ResourceLocation DEFAULT_TEXTURE = new ResourceLocation("diseasecraft:virus");
	/**
	 * Cell pairs keyed by full id; renderIcons multiplies each entry by 18, so no_sleep {5,0}
	 * reads from 90,0.
	 */
	private Map<ResourceLocation,int[]> IDtoICON;
	private List<String> registeredNamespaces;
	private Map<String,ResourceLocation> builtAtlases;

	public IconManager() {
		this.IDtoICON = new HashMap<ResourceLocation,int[]>();
		this.registeredNamespaces = new ArrayList<String>();
		this.builtAtlases = new HashMap<String,ResourceLocation>();
		this.register();
	}

	public void register() {
		registerIcon(DEFAULT_TEXTURE,new int[]{0,0}); //Set up default icon atlas
		registerIcon(new ResourceLocation("diseasecraft:virus_blue"),new int[]{0,1});
		registerIcon(new ResourceLocation("diseasecraft:virus_yellow"),new int[]{0,2});
		registerIcon(new ResourceLocation("diseasecraft:virus_red"),new int[]{0,3});
		registerIcon(new ResourceLocation("diseasecraft:snowflake"),new int[]{1,0});
		registerIcon(new ResourceLocation("diseasecraft:lung"),new int[]{1,1});
		registerIcon(new ResourceLocation("diseasecraft:full_lung"),new int[]{1,2});
		registerIcon(new ResourceLocation("diseasecraft:filling_lung"),new int[]{1,3});
		registerIcon(new ResourceLocation("diseasecraft:green_mosquito"),new int[]{2,0});
		registerIcon(new ResourceLocation("diseasecraft:yellow_mosquito"),new int[]{3,0});
		registerIcon(new ResourceLocation("diseasecraft:broken_bone"),new int[]{4,0});
		registerIcon(new ResourceLocation("diseasecraft:broken_sword"),new int[]{4,1});
		registerIcon(new ResourceLocation("diseasecraft:no_sleep"),new int[]{5,0});
	}

	/**
	 * The first id seen for a given m_135827_() value fixes that value's atlas at
	 * textures/gui/virus_icons.png; later ids with the same value reuse it. Registering an id
	 * again overwrites its pair and returns the old one, otherwise null.
	 */
	public int[] registerIcon(ResourceLocation loc, int[] location) {
		if (!registeredNamespaces.contains(loc.m_135827_())) {
			registeredNamespaces.add(loc.m_135827_()); //Store in list of ns's with icons
			builtAtlases.put(loc.m_135827_(), new ResourceLocation(loc.m_135827_(),"textures/gui/virus_icons.png")); //Store default textures
		}

		return IDtoICON.put(loc,location);
	}

	/**
	 * Null when the id's m_135827_() value was never registered or when the id itself has no pair.
	 */
	public int[] getIcon(ResourceLocation loc) {
		return registeredNamespaces.contains(loc.m_135827_()) ? IDtoICON.get(loc) : null;
	}

	/**
	 * Unknown values fall back to the diseasecraft atlas that register() created.
	 */
	public ResourceLocation getIconAtlas(ResourceLocation location) {
		return builtAtlases.containsKey(location.m_135827_()) ? builtAtlases.get(location.m_135827_()) : builtAtlases.get("diseasecraft");
	}

}
