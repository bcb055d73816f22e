// Stand-in for the game/loader: gives one Capability per type, and records registered types.
package net.minecraftforge.common.capabilities;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CapabilityManager {

    private static final Map<String, Capability<?>> CAPABILITIES = new ConcurrentHashMap<>();
    static final Set<String> REGISTERED = new HashSet<>();

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> token) {
        return (Capability<T>) CAPABILITIES.computeIfAbsent(token.getType(), Capability::new);
    }

    /** Stand-in: whether a RegisterCapabilitiesEvent listener registered this type. */
    public static boolean isRegistered(Class<?> type) {
        return REGISTERED.contains(type.getName());
    }
}
