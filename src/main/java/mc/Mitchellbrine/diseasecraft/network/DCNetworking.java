package mc.Mitchellbrine.diseasecraft.network;

import java.util.function.Supplier;

import mc.Mitchellbrine.diseasecraft.DiseaseCraft;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's channel. The server owns the immune systems; it sends a player's immune system to that
 * player's client, whose inventory screen draws it.
 */
public class DCNetworking {

	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both sides must report "1". A peer with any other protocol string is refused.
	 */
	public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation(DiseaseCraft.MOD_ID, "main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

	public static void registerMessages() {
		// Discriminator 0 must match on both sides, so each new message needs its own id.
		INSTANCE.registerMessage(0, ImmuneSync.class, (msg, buf) -> buf.m_130079_(msg.immune()), buf -> new ImmuneSync(buf.m_130260_()), ImmuneSync::handle);
	}

	public static void syncImmuneSystem(ServerPlayer player, IImmuneSystem immune) {
		// Sends the full immune system each time. The client replaces its copy rather than merging
		// into it.
		INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new ImmuneSync(immune.serializeNBT()));
	}

	/**
	 * A player's immune system as NBT, read on the client into its own player's immune system.
	 */
	public record ImmuneSync(CompoundTag immune) {

		private void handle(Supplier<NetworkEvent.Context> context) {
			// enqueueWork moves this onto the client's main thread so the player is not touched
			// from the network thread. Nothing happens if the player has no immune system.
			context.get().enqueueWork(() -> Minecraft.m_91087_().f_91074_.getCapability(CapabilityManagement.IMMUNE_SYSTEM).ifPresent(system -> system.deserializeNBT(immune)));
			context.get().setPacketHandled(true);
		}
	}
}
