/*
 * Holds two public final values; equals and hashCode compare both with Objects.equals and
 * Objects.hash, so nulls are allowed and new Pair<>(null, 1) equals another new Pair<>(null, 1).
 */
package melvotra.util;

import java.util.Objects;

/** Two values; pairs of equal values are equal. */
public final class Pair<A, B> {
	public final A v1;
	public final B v2;

	public Pair(A v1, B v2) {
		this.v1 = v1;
		this.v2 = v2;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Pair && Objects.equals(v1, ((Pair<?, ?>) o).v1)
				&& Objects.equals(v2, ((Pair<?, ?>) o).v2);
	}

	@Override
	public int hashCode() {
		return Objects.hash(v1, v2);
	}
}
