/*
 * Wraps one geometry leaf node as a displayable source. Its bounds come from the node, and each
 * getDisplayGeom call builds a new DisplayGeom over that node regardless of the props passed in.
 */
package eltabex.domain.geom;

import melvotra.geometry.AABox;
import melvotra.geometry.objs.node.GeomNodeLeaf;
import melvotra.scene3d.geom.DisplayGeom;
import melvotra.scene3d.geom.IDisplayProps;
import melvotra.scene3d.geom.IDisplayableGeomSrc;

/** Drawn geometry of one node, with a name and the object it belongs to. */
public class GenericGeomSrc implements IDisplayableGeomSrc {
	private final String d_name;
	private final GeomNodeLeaf d_node;
	private final Object d_owner;
	/**
	 * Starts true, so a new source shows until setVisible(false) is called.
	 */
	private boolean d_visible = true;

	public GenericGeomSrc(String name, GeomNodeLeaf node, Object owner) {
		d_name = name;
		d_node = node;
		d_owner = owner;
	}

	@Override
	public AABox getBounds() {
		return d_node.getBounds();
	}

	@Override
	public DisplayGeom getDisplayGeom(IDisplayProps props) {
		return new DisplayGeom(d_node);
	}

	@Override
	public boolean isVisible() {
		return d_visible;
	}

	@Override
	public void setVisible(boolean visible) {
		d_visible = visible;
	}
}
