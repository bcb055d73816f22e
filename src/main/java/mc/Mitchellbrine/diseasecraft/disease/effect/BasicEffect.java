package mc.Mitchellbrine.diseasecraft.disease.effect;

/**
 * One entry of a DEffect. vector is null for an entry that ticks; otherwise that vector type
 * triggers it.
 */
public class BasicEffect {

    public String type;
    /**
     * Percent chance per roll: 5 means about 5 in 100.
     */
    public int tickWeight;
    public String heap;
    public String modifier;
    public String vector;
}
