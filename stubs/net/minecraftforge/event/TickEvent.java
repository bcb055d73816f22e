// Stand-in for the game/loader: tick events (only the player tick is posted by the stand-in level).
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

public class TickEvent extends Event {

    public enum Phase { START, END }

    public final Phase phase;
    public final LogicalSide side;

    public TickEvent(LogicalSide side, Phase phase) {
        this.side = side;
        this.phase = phase;
    }

    public static class PlayerTickEvent extends TickEvent {

        public final Player player;

        public PlayerTickEvent(Phase phase, Player player) {
            super(player.f_19853_.f_46443_ ? LogicalSide.CLIENT : LogicalSide.SERVER, phase);
            this.player = player;
        }
    }
}
