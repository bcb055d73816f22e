package mc.Mitchellbrine.diseasecraft.api;

/**
 * Capability type attached to every level. It has no members yet.
 */
public interface IGeneratedDiseaseList {

}
