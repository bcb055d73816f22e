package mc.Mitchellbrine.diseasecraft.api.event;

import mc.Mitchellbrine.diseasecraft.api.DVector;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.disease.DiseaseBase;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired before a player contracts a disease through a vector. Cancelling it stops that disease.
 * The fields are set only in the constructor and have no setters.
 */
@Cancelable
public class ContractDiseaseEvent extends Event {

	private Player player;
	private IImmuneSystem immunity;
	private DiseaseBase disease;
	private DVector vector;

	/**
	 * A listener can read the player, immune system, disease and vector but can change none of
	 * them. Cancelling is the only thing it can do.
	 */
	public ContractDiseaseEvent(Player play, IImmuneSystem system, DiseaseBase base, DVector vect) {
		this.player = play;
		this.immunity = system;
		this.disease = base;
		this.vector = vect;
	}

	public Player getPlayer() {
		return player;
	}

	public IImmuneSystem getImmuneSystem() {
		return immunity;
	}

	public DiseaseBase getDisease() {
		return disease;
	}

	public DVector getVector() {
		return vector;
	}

}
