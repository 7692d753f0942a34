// Native 3D renderer stand-in.
package melvotra.scene3d.geom;

import melvotra.geometry.objs.node.GeomNodeLeaf;

/** Geometry ready to draw, built from a node. */
public class DisplayGeom {
	public static final DisplayGeom EMPTY = new DisplayGeom(GeomNodeLeaf.EMPTY_NODE);
	private final GeomNodeLeaf d_node;

	public DisplayGeom(GeomNodeLeaf node) {
		d_node = node;
	}
}
