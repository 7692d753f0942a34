// Native 3D renderer stand-in.
package melvotra.scene3d.nativebuffered;

import java.util.List;

import melvotra.geometry.AABox;
import melvotra.scene3d.geom.DisplayGeom;
import melvotra.scene3d.geom.IDisplayableGeomSrc;
import melvotra.scene3d.text.IDisplayableTextSrc;
import melvotra.scene3d.text.RenderString;

/** Draws the geometry and the strings of its sources, as read by the last update. */
public class GeomDisplay extends Object3D implements IDisplayable {
	private final INativeDisplayProps d_props;
	private final IDisplayableGeomSrc d_geomSrc;
	private IDisplayableTextSrc d_textSrc;
	private DisplayGeom d_geom;
	private List<RenderString> d_strings;
	private boolean d_visible = true;

	public GeomDisplay(INativeDisplayProps props, IDisplayableGeomSrc geomSrc,
			IDisplayableTextSrc textSrc) {
		d_props = props;
		d_geomSrc = geomSrc;
		setTextSource(textSrc);
	}

	public void setTextSource(IDisplayableTextSrc textSrc) {
		d_textSrc = textSrc;
		update();
	}

	public void update() {
		d_geom = d_geomSrc.getDisplayGeom(d_props);
		d_strings = d_textSrc.getStrings(d_props);
	}

	public void setVisible(boolean visible) {
		d_visible = visible;
	}

	public boolean isVisible() {
		return d_visible;
	}

	/** The renderer only tints a selected display. */
	public void setSelected(boolean selected) {}

	public AABox getBoundingBox() {
		return d_geomSrc.getBounds();
	}

	public IDisplayable[] getDisplayObjs() {
		return new IDisplayable[] { this };
	}

	public List<RenderString> getStrings() {
		return d_strings;
	}
}
