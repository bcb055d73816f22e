// Stand-in for the game/loader: answers for the capabilities it provides.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

public interface ICapabilityProvider {

    <T> LazyOptional<T> getCapability(Capability<T> cap);
}
