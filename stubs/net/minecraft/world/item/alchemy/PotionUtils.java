// Stand-in for the game/loader: reads and sets the potion of a stack (kept here, not on the stack).
package net.minecraft.world.item.alchemy;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.item.ItemStack;

public class PotionUtils {

    private static final Map<ItemStack, Potion> POTIONS = new WeakHashMap<>();

    public static Potion m_43579_(ItemStack stack) {
        // Gives null when no potion is set, unlike the game, which gives the empty potion.
        return POTIONS.get(stack);
    }

    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        POTIONS.put(stack, potion);
        return stack;
    }
}
