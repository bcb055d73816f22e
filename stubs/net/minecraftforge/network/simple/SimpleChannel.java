// Stand-in for the game/loader: a channel that carries messages from the server to the client of this process through the byte buffer.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The index is ignored here, while Forge writes it as the message's discriminator.
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> type = (Message<M>) messages.get(message.getClass());
        if (type == null) throw new IllegalArgumentException("Message " + message.getClass() + " is not registered on " + name);
        FriendlyByteBuf sent = new FriendlyByteBuf();
        type.encoder().accept(message, sent);
        NetworkEvent.Context context = new NetworkEvent.Context();
        type.handler().accept(type.decoder().apply(new FriendlyByteBuf(sent.array())), () -> context);
    }
}
