// Stand-in for the game/loader: mod-bus event where a mod registers its capability types.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {

    public <T> void register(Class<T> type) {
        CapabilityManager.REGISTERED.add(type.getName());
    }
}
