package eltabex.domain.geom;

import melvotra.geometry.AABox;

/** A vent: a flat box on a face that it covers. */
public class Vent {
	private final AABox d_bounds;

	public Vent(AABox bounds) {
		d_bounds = bounds;
	}

	public AABox getBounds() {
		return d_bounds;
	}
}
