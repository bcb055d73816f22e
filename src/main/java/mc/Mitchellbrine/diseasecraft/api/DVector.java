package mc.Mitchellbrine.diseasecraft.api;

import java.util.Objects;

/**
 * A disease's vector: its type (e.g. "diseasecraft:use_item") and its params ("" when none).
 * Two vectors are equal when both fields are, so they work as map keys.
 */
public class DVector {

	public final String type;
	public final String params;

	public DVector(String type, String params) {
		this.type = type;
		this.params = params;
	}

	@Override
	public boolean equals(Object o) {
		// Objects.equals lets either field be null, and hashCode uses the same two fields, so
		// equal vectors always hash alike.
		return o instanceof DVector vector && Objects.equals(type, vector.type) && Objects.equals(params, vector.params);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, params);
	}

}
