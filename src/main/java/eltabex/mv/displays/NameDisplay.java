/*
 * Draws an object's name as one 2D text label. It has no geometry, picking or real bounds. The
 * display is a GeomDisplay built on an empty geometry source whose text source, TextSrc, builds
 * the label each time it is asked, using the current name, color, anchor and selection state. The
 * setters call update only when a value actually differs, so setting the same value twice does not
 * redraw.
 */
package eltabex.mv.displays;

import java.awt.Color;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import eltabex.domain.INamed;
import eltabex.legacy_2012_1.melvotra.geometry.GeomConstants;

import melvotra.geometry.AABox;
import melvotra.geometry.ConvexHull;
import melvotra.geometry.search.ITest;
import melvotra.scene3d.geom.DisplayGeom;
import melvotra.scene3d.geom.IDisplayProps;
import melvotra.scene3d.geom.IDisplayableGeomSrc;
import melvotra.scene3d.nativebuffered.GeomDisplay;
import melvotra.scene3d.nativebuffered.IDisplayable;
import melvotra.scene3d.nativebuffered.INativeDisplayProps;
import melvotra.scene3d.nativebuffered.Object3D;
import melvotra.scene3d.picking.IBoxCollector;
import melvotra.scene3d.picking.IIsectCollector;
import melvotra.scene3d.picking.IIsectFilter;
import melvotra.scene3d.text.EmptyTextSrc;
import melvotra.scene3d.text.IDisplayableTextSrc;
import melvotra.scene3d.text.RenderFont;
import melvotra.scene3d.text.RenderString;
import melvotra.scene3d.text.TextAttrs;

/** Displays a name label for an object, positioned relative to the
 * object's display. */
public class NameDisplay extends GeomDisplay implements IPyroDisplay {
	private static final long serialVersionUID = 3301429217063736864L;
	public final INamed d_object;
	/**
	 * Passed to each RenderString as the parent, together with d_parentOffset, so that the label
	 * is placed relative to that display.
	 */
	private final Object3D d_objDisplay;
	private final RenderString.Offset d_parentOffset;

	private Color d_color = Color.GREEN;
	private boolean d_selected = false;
	/**
	 * Starts at the origin until setAnchor supplies another point.
	 */
	private Point3d d_anchor = GeomConstants.PNT3D_ORIGIN;

	public NameDisplay(INativeDisplayProps nprops, INamed object,
			Object3D objDisplay, RenderString.Offset parentOffset) {
		super(nprops, EmptyDisplayGeomSrc.INSTANCE, EmptyTextSrc.INSTANCE);

		d_object = object;
		d_objDisplay = objDisplay;
		d_parentOffset = parentOffset;

		setTextSource(new TextSrc());
	}

	/**
	 * Overriding this changes the label text; by default it is the plain name.
	 */
	protected String format(INamed object) {
		return object.getName();
	}

	public INamed getObject() {
		return d_object;
	}

	public void setAnchor(Point3d anchor) {
		if (d_anchor.equals(anchor)) return;
		d_anchor = anchor;
		update();
	}

	public void setColor(Color color) {
		if (d_color.equals(color)) return;
		d_color = color;
		update();
	}

	@Override
	public void setSelected(boolean selected) {
		if (selected == d_selected) return;
		// While selected, the label is drawn yellow in place of d_color.
		d_selected = selected;
		update();
	}

	@Override
	public void getDisplayObjs(RenderTarget target, Collection<? super IDisplayable> displays) {
		// Only the NORMAL target receives this display; other targets get nothing.
		switch (target) {
		case NORMAL:
			displays.add(this);
			break;
		}
	}

	@Override
	public void getAll(Consumer<Object> result, IIsectFilter filter) {}

	@Override
	public AABox getBounds() {
		return new AABox();
	}

	@Override
	public void pickBox(IBoxCollector result, IIsectFilter filter, ConvexHull region) {}

	@Override
	public void pickPoints(IIsectCollector isects, IIsectFilter filter, Point3d rayBegin, Vector3d rayDirN, double maxDist, ITest<AABox> tester) {}

	/**
	 * A single shared instance used by every label. It always reports itself visible and ignores
	 * setVisible, so visibility is not governed through this source.
	 */
	private static class EmptyDisplayGeomSrc implements IDisplayableGeomSrc {
		private static final EmptyDisplayGeomSrc INSTANCE = new EmptyDisplayGeomSrc();

		@Override
		public AABox getBounds() {
			return new AABox();
		}

		@Override
		public DisplayGeom getDisplayGeom(IDisplayProps props) {
			return DisplayGeom.EMPTY;
		}

		@Override
		public boolean isVisible() {
			return true;
		}

		@Override
		public void setVisible(boolean visible) {}
	}

	private class TextSrc implements IDisplayableTextSrc {
		/**
		 * Shared across labels: a 12-point font in 2D mode.
		 */
		private static final TextAttrs ATTRS = new TextAttrs(
			new RenderFont(12.0f, RenderFont.Mode.MODE_2D), true);
		/**
		 * A margin of 10 on each of the four sides.
		 */
		private static final int[] PADDING = new int[] { 10, 10, 10, 10 };
		@Override
		public List<RenderString> getStrings(IDisplayProps displayProps) {
			// A new list is built on each call, so a changed name, color, anchor or selection
			// state shows at the next redraw.
			return List.of(new RenderString(format(d_object), d_selected ? Color.YELLOW : d_color,
					GeomConstants.IDENTITY4d, RenderString.Justification.LEFT,
					d_anchor, PADDING, d_objDisplay, d_parentOffset));
		}

		@Override
		public TextAttrs getAttrs() {
			return ATTRS;
		}
	}
}
