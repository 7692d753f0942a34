/*
 * Holds one grid's exterior faces and outline edges, given through setData, and derives from them
 * the lists that are actually drawn. Each update setter stores its input and then, through
 * changed(), rebuilds the drawn lists unless updates are paused. pauseUpdates and resumeUpdates
 * let a caller make several changes and rebuild once. Drawn faces and edges are those whose part
 * is shown and whose z range touches the active floor; the mesh flag passes through unchanged.
 */
package eltabex.mv.displays;

import java.awt.Color;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import eltabex.domain.Floor;
import eltabex.domain.Grid;
import eltabex.domain.boundcond.surf.Surface;

import melvotra.geometry.AABox;
import melvotra.geometry.ConvexHull;
import melvotra.geometry.search.ITest;
import melvotra.scene3d.nativebuffered.IDisplayable;
import melvotra.scene3d.nativebuffered.NativeMaterial;
import melvotra.scene3d.picking.IBoxCollector;
import melvotra.scene3d.picking.IIsectCollector;
import melvotra.scene3d.picking.IIsectFilter;

/** Draws a grid's exterior faces, outline edges and divisions through the {@link GridRenderer}. */
public class GridDisplay implements IPyroDisplay, IDisplayable {
	private final Grid d_grid;
	private NativeMaterial d_boundaryMat;
	private Floor d_floor;
	/**
	 * Inputs set by setData; they start empty, so an update before any data draws nothing.
	 */
	private List<AABox> d_faces = List.of();
	private List<AABox> d_edges = List.of();
	private boolean d_outlineVisible;
	private boolean d_boundaryVisible;
	private boolean d_meshVisible;
	private boolean d_selected;
	/**
	 * While true, changed() skips rebuilding; setVisible and resumeUpdates rebuild regardless.
	 */
	private boolean d_paused;
	/**
	 * Results of the last update; the getters return these rather than the inputs, so a change
	 * shows only after update runs.
	 */
	private List<AABox> d_drawnFaces = List.of();
	private List<AABox> d_drawnEdges = List.of();
	private boolean d_drawnMesh;
	/**
	 * Copied from the material only by updateColors, so it is null until then, and a new material
	 * alone leaves it as it was.
	 */
	private Color d_boundaryColor;

	public GridDisplay(Grid grid, NativeMaterial boundaryMat, Surface boundarySurf) {
		d_grid = grid;
		d_boundaryMat = boundaryMat;
	}

	/** Keeps the changes that follow until {@link #resumeUpdates()}. */
	public void pauseUpdates() {
		d_paused = true;
	}

	/** Applies the changes kept since {@link #pauseUpdates()} at once. */
	public void resumeUpdates() {
		// The inputs were stored as usual while paused, so one rebuild from their current values
		// applies every change made in between.
		d_paused = false;
		update();
	}

	private void changed() {
		if (!d_paused) {
			update();
		}
	}

	public void setActiveFloor(Floor floor) {
		d_floor = floor;
		changed();
	}

	public void setData(List<AABox> faces, List<AABox> edges) {
		d_faces = faces;
		d_edges = edges;
		changed();
	}

	public void updateBoundarySurface(NativeMaterial boundaryMat, Surface boundarySurf) {
		d_boundaryMat = boundaryMat;
		changed();
	}

	public void updateColors() {
		d_boundaryColor = d_boundaryMat.getColor();
		changed();
	}

	public void updateSelected(boolean selected) {
		d_selected = selected;
		changed();
	}

	public void updateOutlineVisible(boolean visible) {
		d_outlineVisible = visible;
		changed();
	}

	public void updateBoundaryVisible(boolean visible) {
		d_boundaryVisible = visible;
		changed();
	}

	public void updateMeshVisible(boolean visible) {
		d_meshVisible = visible;
		changed();
	}

	@Override
	public void setSelected(boolean selected) {
		// Only stores the flag, without rebuilding; updateSelected rebuilds.
		d_selected = selected;
	}

	public void setVisible(boolean outline, boolean boundary, boolean divisions) {
		d_outlineVisible = outline;
		d_boundaryVisible = boundary;
		d_meshVisible = divisions;
		// Rebuilds even while updates are paused.
		update();
	}

	@Override
	public void setVisible(boolean visible) {
		setVisible(visible, visible, visible);
	}

	/** Rebuilds what is drawn: faces and edges that show and reach into the active floor. */
	@Override
	public void update() {
		// A hidden part yields an empty list without filtering, so changing the floor while that
		// part is hidden keeps it empty.
		d_drawnFaces = d_boundaryVisible ? onFloor(d_faces) : List.of();
		d_drawnEdges = d_outlineVisible ? onFloor(d_edges) : List.of();
		d_drawnMesh = d_meshVisible;
	}

	private List<AABox> onFloor(List<AABox> boxes) {
		// Bounds are inclusive: with a floor of z 1.5 to 3, a face spanning z 0 to 2 is kept, a
		// face at z 3 is kept, and a face at z 0 is dropped. A null floor keeps every box.
		return boxes.stream().filter(b -> d_floor == null
				|| b.getMax(2) >= d_floor.getMinZ() && b.getMin(2) <= d_floor.getMaxZ())
				.collect(Collectors.toList());
	}

	public List<AABox> getDrawnFaces() {
		return d_drawnFaces;
	}

	public List<AABox> getDrawnEdges() {
		return d_drawnEdges;
	}

	public boolean isMeshDrawn() {
		return d_drawnMesh;
	}

	public Color getBoundaryColor() {
		return d_boundaryColor;
	}

	public boolean isSelected() {
		return d_selected;
	}

	@Override
	public void getDisplayObjs(RenderTarget target, Collection<? super IDisplayable> displays) {
		// Adds only this object, whatever the target.
		displays.add(this);
	}

	@Override
	public AABox getBounds() {
		// Uses the whole grid box rather than the drawn faces.
		return d_grid.getBounds();
	}

	/** Nothing in the project picks grids; these collect nothing. */
	@Override
	public void pickPoints(IIsectCollector isects, IIsectFilter filter, Point3d rayBegin,
			Vector3d rayDirN, double maxDist, ITest<AABox> tester) {}

	@Override
	public void pickBox(IBoxCollector result, IIsectFilter filter, ConvexHull region) {}

	@Override
	public void getAll(Consumer<Object> result, IIsectFilter filter) {}
}
