package mc.Mitchellbrine.diseasecraft.api.event;

import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.api.ITreatment;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired for each treatment tick with the treatment, the immune system, the level and the player.
 * The fields are set only in the constructor and have no setters. Cancelling it keeps the
 * treatment's duration for that tick.
 */
@Cancelable
public class TreatmentTickEvent extends Event {

	private ITreatment treatment;
	private IImmuneSystem immunity;
	private Level world;
	private Player player;
	
	public TreatmentTickEvent(ITreatment treatment, IImmuneSystem system, Level level, Player play) {
		this.treatment = treatment;
		this.immunity = system;
		this.world = level;
		this.player = play;
	}
	
	public ITreatment getTreatment() {
		return treatment;
	}
	
	public IImmuneSystem getImmuneSystem() {
		return immunity;
	}
	
	public Level getWorld() {
		return this.world;
	}
	
	public Player getPlayer() {
		return player;
	}
	
}
