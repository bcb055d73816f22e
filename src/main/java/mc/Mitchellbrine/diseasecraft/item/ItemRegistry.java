/*
 * Declares the medication item on a deferred register; the item itself is built only when the
 * register, attached to the mod bus by registerItems, handles the registry event.
 */
package mc.Mitchellbrine.diseasecraft.item;

import mc.Mitchellbrine.diseasecraft.DiseaseCraft;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's items, registered through the mod bus when the item registry event fires.
 */
public class ItemRegistry {

	private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, DiseaseCraft.MOD_ID);

	/**
	 * Calling get() before that event has fired throws.
	 */
	public static final RegistryObject<Item> MEDICATION = ITEMS.register("medication", () -> new Item(new Item.Properties()));

	public static void registerItems() {
		ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
	}
}
