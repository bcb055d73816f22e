// Stand-in for the game/loader: Forge's client hooks.
package net.minecraftforge.client;

import net.minecraft.world.effect.MobEffectInstance;

public class ForgeHooksClient {

	public static boolean shouldRenderEffect(MobEffectInstance effect) {
		return true;
	}
}
