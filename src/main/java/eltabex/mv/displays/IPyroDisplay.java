/*
 * The operations a display manager needs from each display: setting visibility and selection and
 * then updating, reporting its renderables for a render target, and answering bounds and picking
 * queries.
 */
package eltabex.mv.displays;

import java.util.Collection;
import java.util.function.Consumer;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import melvotra.geometry.AABox;
import melvotra.geometry.ConvexHull;
import melvotra.geometry.search.ITest;
import melvotra.scene3d.nativebuffered.IDisplayable;
import melvotra.scene3d.picking.IBoxCollector;
import melvotra.scene3d.picking.IIsectCollector;
import melvotra.scene3d.picking.IIsectFilter;

/** The display of one model object in the scenes of a view. */
public interface IPyroDisplay {
	void setVisible(boolean visible);

	void setSelected(boolean selected);

	/**
	 * APyroDisplayMgr.updateDisplay calls this after setVisible and setSelected.
	 */
	void update();

	/**
	 * Appends rather than returns, so a manager can gather the renderables of many displays into
	 * one list per target.
	 */
	void getDisplayObjs(RenderTarget target, Collection<? super IDisplayable> displays);

	AABox getBounds();

	void pickPoints(IIsectCollector isects, IIsectFilter filter, Point3d rayBegin,
			Vector3d rayDirN, double maxDist, ITest<AABox> tester);

	void pickBox(IBoxCollector result, IIsectFilter filter, ConvexHull region);

	void getAll(Consumer<Object> result, IIsectFilter filter);
}
