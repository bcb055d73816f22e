package mc.Mitchellbrine.diseasecraft.api;

/**
 * Capability type attached to medication stacks. It has no members yet.
 */
public interface IMedicine {

}
