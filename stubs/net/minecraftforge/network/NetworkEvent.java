// Stand-in for the game/loader: what a message handler is given about the message's delivery.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

public class NetworkEvent {

    public static class Context {

        private boolean handled;

        /** The stand-in delivers on the game thread, so the work runs at once. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean handled) {
            this.handled = handled;
        }

        public boolean getPacketHandled() {
            return handled;
        }
    }
}
