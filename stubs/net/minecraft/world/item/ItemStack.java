// Stand-in for the game/loader: a stack of an item, which gets capabilities attached when made.
package net.minecraft.world.item;

import net.minecraftforge.common.capabilities.CapabilityProvider;

public class ItemStack extends CapabilityProvider {

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
        gatherCapabilities(ItemStack.class);
    }

    public Item m_41720_() {
        return item;
    }
}
