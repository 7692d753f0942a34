// Native 3D renderer stand-in.
package melvotra.geometry.objs.node;

import melvotra.geometry.AABox;

/** A leaf of geometry within its bounds. */
public class GeomNodeLeaf {
	public static final GeomNodeLeaf EMPTY_NODE = new GeomNodeLeaf(new AABox());
	private final AABox d_bounds;

	public GeomNodeLeaf(AABox bounds) {
		d_bounds = bounds;
	}

	public AABox getBounds() {
		return d_bounds;
	}
}
