/*
 * Shows free-standing text sources in the model view, each wrapped in a TextDisplay that draws
 * only text over empty geometry. The constructor combines the source class and a caller-supplied
 * predicate into the object filter. A source is visible exactly when the display filter does not
 * filter it. addAll adds nothing.
 */
package eltabex.mv.displays;

import java.util.Collection;
import java.util.Collections;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import eltabex.PyroMod;
import eltabex.domain.geom.GenericGeomSrc;
import eltabex.mv.ModelView;
import eltabex.mv.PyroDrawProps;

import melvotra.geometry.AABox;
import melvotra.geometry.ConvexHull;
import melvotra.geometry.objs.node.GeomNodeLeaf;
import melvotra.geometry.search.ITest;
import melvotra.scene3d.nativebuffered.GeomDisplay;
import melvotra.scene3d.nativebuffered.IDisplayable;
import melvotra.scene3d.nativebuffered.INativeDisplayProps;
import melvotra.scene3d.picking.IBoxCollector;
import melvotra.scene3d.picking.IIsectCollector;
import melvotra.scene3d.picking.IIsectFilter;
import melvotra.scene3d.text.IDisplayableTextSrc;

/** Manages display of text sources for {@link ModelView}.
 */
public class TextDisplayMgr extends APyroDisplayMgr<IDisplayableTextSrc,
		TextDisplayMgr.TextDisplay> {
	/**
	 * Given to each new TextDisplay as its native display properties.
	 */
	private final PyroDrawProps d_drawProps;

	public TextDisplayMgr(PyroMod mod, ModelView mv, APyroDisplayMgr.TargetSceneMap scenes,
			PyroDrawProps drawProps, DisplayFilter dispFilter,
			Predicate<IDisplayableTextSrc> filter) {
		super(mod, mv, scenes, dispFilter, new IPyroDisplayMgr.ObjFilter(IDisplayableTextSrc.class, filter));

		d_drawProps = drawProps;
	}

	@Override
	protected TextDisplay createDisplay(IDisplayableTextSrc obj, boolean visible, boolean selected) {
		TextDisplay display = new TextDisplay(obj, d_drawProps);
		// The initial visible and selected states come straight from the base class arguments.
		display.setVisible(visible);
		display.setSelected(selected);
		return display;
	}

	@Override
	protected boolean isVisible(IDisplayableTextSrc obj) {
		// Visibility depends only on the display filter, not on any state of the source itself.
		return !isFiltered(obj);
	}

	@Override
	public void addAll() {}

	/** Displays a text source through a {@link GeomDisplay} with empty
	 * geometry.
	 */
	public static class TextDisplay implements IPyroDisplay {
		private final IDisplayableTextSrc d_textSrc;
		private final GeomDisplay d_geomDisplay;

		/**
		 * @param textSrc Source of drawn text.
		 */
		public TextDisplay(IDisplayableTextSrc textSrc, INativeDisplayProps dispProps) {
			d_textSrc = textSrc;
			// Pass an empty geometry source; only the text is displayed
			d_geomDisplay = new GeomDisplay(dispProps,
				new GenericGeomSrc("", GeomNodeLeaf.EMPTY_NODE, null), d_textSrc);
		}

		/** Update the visible state for this display
		 */
		@Override
		public void setVisible(boolean visible) {
			d_geomDisplay.setVisible(visible);
		}

		@Override
		public void setSelected(boolean selected) {
			d_geomDisplay.setSelected(selected);
		}

		/** Update displayed text.
		 */
		@Override
		public void update() {
			d_geomDisplay.update();
		}

		@Override
		public void getDisplayObjs(RenderTarget target, Collection<? super IDisplayable> displays) {
			// The target is not checked, so every target receives all of the wrapped display
			// objects.
			Collections.addAll(displays, d_geomDisplay.getDisplayObjs());
		}

		@Override
		public AABox getBounds() {
			// The bounds come from the wrapped GeomDisplay, whose geometry is empty.
			return d_geomDisplay.getBoundingBox();
		}

		@Override
		public void pickPoints(IIsectCollector isects, IIsectFilter filter,
				Point3d rayBegin, Vector3d rayDirN, double maxDist, ITest<AABox> tester) {}

		@Override
		public void pickBox(IBoxCollector result, IIsectFilter filter, ConvexHull region) {}

		@Override
		public void getAll(Consumer<Object> result, IIsectFilter filter) {}
	}
}
