// Native 3D renderer stand-in.
package melvotra.scene3d.geom;

import melvotra.geometry.AABox;

/** A source of drawn geometry. */
public interface IDisplayableGeomSrc {
	AABox getBounds();

	DisplayGeom getDisplayGeom(IDisplayProps props);

	boolean isVisible();

	void setVisible(boolean visible);
}
