/*
 * Keeps one GridDisplay per grid and passes every display to a single GridRenderer in the scene,
 * rather than adding each display to the scene itself. The exterior faces of all enabled grids,
 * merged together with the vents, are cached in a map. That map is cleared when grid, enablement
 * or vent changes make it stale, and it is rebuilt lazily on the next display update.
 * processEvents sorts grid, settings, surface and vent events into added, removed, fully updated
 * and visibility-or-selection-only grids, applies each group, and repaints when anything changed.
 * Whether the outline, boundary and divisions show depends on the camera kind, the display filter
 * and the current snapper.
 */
package eltabex.mv.displays;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import eltabex.PyroMod;
import eltabex.domain.Floor;
import eltabex.domain.Grid;
import eltabex.domain.GridList;
import eltabex.domain.GridMergeUtil;
import eltabex.domain.SimParams;
import eltabex.domain.boundcond.surf.Surface;
import eltabex.domain.geom.Vent;
import eltabex.io.fds.EnabledFilter;
import eltabex.mv.GridVis;
import eltabex.mv.ModelView;

import melvotra.gui.colorscheme.ColorChangedEvent;
import melvotra.gui.colorscheme.ColorChangedListener;
import melvotra.scene3d.nativebuffered.Camera;
import melvotra.scene3d.nativebuffered.ModelScene;
import melvotra.scene3d.nativebuffered.NativeMaterial;
import melvotra.scene3d.nativebuffered.OrthoCamera;
import melvotra.util.EventChannel;
import melvotra.util.Events;
import melvotra.util.IdentityHashSet;

/** Manages the display of {@link Grid}s for the {@link ModelView}.
 */
public class GridDisplayManager extends APyroDisplayMgr<Grid, GridDisplay>
		implements ColorChangedListener {
	/** Grids and their exterior faces; {@code null} if a recalculation of this
	 * data is needed.
	 */
	private Map<Grid,GridMergeUtil.BoundaryInfo> d_gridFaces;

	/**
	 * The one renderer registered with the scene in the constructor; addDisplays and
	 * removeDisplays hand grid displays to it instead of to the scene.
	 */
	private final GridRenderer d_renderer;

	public GridDisplayManager(PyroMod mod, ModelScene scene, ModelView mv,
			DisplayFilter df) {
		super(mod, mv, APyroDisplayMgr.newSceneMap(scene), Grid.class, df);

		// Once registered, a color change in the view runs colorChanged, which fully updates the
		// display of every grid.
		mv.getColors().addColorChangedListener(this);

		// Starting at null makes the first updateDisplay call merge the grid boundaries.
		d_gridFaces = null;
		d_renderer = new GridRenderer();
		scene.addRenderableObjects(Arrays.asList(d_renderer));
	}

	/** Set active floor to use for all enclosed {@link GridDisplay}s and
	 * repaint.
	 *
	 * @param floor Instance to set as active
	 */
	public void setActiveFloor(Floor floor) {
		for (GridDisplay display : getDisplayMap().values()) {
			display.setActiveFloor(floor);
		}
		repaint();
	}

	/**
	 * @return the active floor values to use for all enclosed {@link GridDisplay}s.
	 */
	public Floor getActiveFloor() {
		return getMV().getActiveFloor();
	}

	@Override
	protected Collection<? extends Class<?>> getFilterTypes() {
		// These are the three categories that getVisibility looks up in the filter, for the
		// outline, boundary and divisions.
		return Arrays.asList(GridVis.Boundary.class, GridVis.Outline.class,
				GridVis.Divisions.class);
	}

	@Override
	protected void filterChanged(DisplayFilter filter, Class type) {
		// All three visibility flags read the filter, so any filter change refreshes every
		// display.
		updateAll();
	}

	@Override
	public void colorChanged(ColorChangedEvent e) {
		// This runs a full updateDisplay on each grid, including geometry, not only its colors.
		updateDisplays(getMediator().getGridManager().flatten(Grid.class));
	}

	private Surface getSurface() {
		return getMediator().getSimParams().getMisc().getSurfDefault();
	}

	private NativeMaterial getBoundarySurf() {
		Surface surf = getSurface();
		return getMV().getDrawProps().getNativeMat(surf);
	}

	@Override
	protected boolean isVisible(Grid obj) {
		return obj.isVisible();
	}

	@Override
	protected boolean isSelected(Grid obj) {
		// A grid also counts as selected when its outline, boundary and mesh are all hidden and
		// the view reports it as interactive. For example, an enabled, visible grid in an
		// orthographic view while the snapper is not 2 has every flag false.
		return super.isSelected(obj)
				|| ((allFalse(getVisibility(obj))) && getMV() != null &&
				getMV().isInteractive(obj));
	}

	private static boolean allFalse(boolean[] values) {
		// An empty array gives false, so at least one element is needed before the result can be
		// true.
		if (values.length == 0) {
			return false;
		} else {
			for (boolean v : values) {
				if (v) {
					return false;
				}
			}
			return true;
		}
	}

	@Override
	protected GridDisplay createDisplay(Grid obj, boolean visible, boolean selected) {
		// The visible and selected arguments are not read here; updateDisplay works out selection
		// and visibility itself.
		GridDisplay gd = new GridDisplay(obj, getBoundarySurf(), getSurface());
		updateDisplay(obj, gd);
		return gd;
	}

	@Override
	protected void addDisplays(Function<RenderTarget, Optional<ModelScene>> scenes,
			Collection<? extends Grid> objs, Collection<GridDisplay> disps) {
		for (GridDisplay gd : disps) {
			d_renderer.addDisplay(gd);
		}
	}

	@Override
	protected void removeDisplays(Function<RenderTarget, Optional<ModelScene>> scenes,
			Collection<GridDisplay> disps) {
		for (GridDisplay gd : disps) {
			d_renderer.removeDisplay(gd);
		}
	}

	@Override
	public void addAll() {
		// Clearing the cache makes the full add merge the boundaries again from the current grids
		// and vents.
		d_gridFaces = null;
		addDisplays(getMediator().getGridManager().flatten(Grid.class));
	}

	@Override
	public void processEvents(Events events, EventResult result) {
		// Identity sets compare grids by reference, so two distinct grids that are equal by value
		// are both kept.
		Set<Grid> toAdd = new IdentityHashSet<>();
		Set<Grid> toRemove = new IdentityHashSet<>();
		Set<Grid> generalChanges = new IdentityHashSet<>();
		Set<Grid> visSelChanges = new IdentityHashSet<>();
		// We can be more efficient with part of the update if grid
		// additions/deletions/property changes and vents changes don't occur.
		// Need to handle all cases separately in order to ensure all are taken
		// care of.
		boolean updateGridBoundaries = false;
		boolean updateBoundarySurface = false;

		for (EventChannel<? extends Grid> channel :
				events.getAffectedChannels(Grid.class)) {
			repaint();

			Set<? extends Grid> added = channel.getAddedObjs();
			Set<? extends Grid> removed = channel.getRemovedObjs();
			Set<? extends Grid> genChanges = channel.getChangedObjs(EventChannel.EVT_GENERAL);
			Set<? extends Grid> selChanges = channel.getChangedObjs(PyroMod.EVT_SEL);
			Set<? extends Grid> visChanges = channel.getChangedObjs(PyroMod.EVT_VISIBILITY_CHANGED);
			Set<? extends Grid> enChanges = channel.getChangedObjs(PyroMod.EVT_ENABLED_CHANGED);

			toAdd.addAll(added);
			toRemove.addAll(removed);
			generalChanges.addAll(genChanges);
			visSelChanges.addAll(selChanges);
			visSelChanges.addAll(visChanges);
			visSelChanges.addAll(enChanges);

			// Geometry must be recalculated when grids are added, removed, changed in general or
			// toggled enabled; selection and visibility changes alone leave it intact.
			updateGridBoundaries |= (!genChanges.isEmpty() || !added.isEmpty() ||
					!removed.isEmpty() || !enChanges.isEmpty());
		}

		// Update boundary if the default surface gets changed
		updateBoundarySurface |= !events.getAffectedChannels(SimParams.Misc.class).isEmpty();
		for (EventChannel channel : events.getAffectedChannels(Surface.class)) {
			Surface defSurf = getMediator().getSimParams().getMisc().getSurfDefault();
			// Only appearance or general changes matter, and only when they affect the current
			// default surface.
			Set<Surface> changedSurfs = channel.getChangedObjs(Surface.EVT_APPEARANCE, Events.EVT_GENERAL);
			for (Surface s : changedSurfs) {
				if (s == defSurf) {
					updateBoundarySurface = true;
					break;
				}
			}
		}

		// Any vent change other than selection or visibility invalidates
		// the grid boundaries
		for (EventChannel<? extends Vent> channel : events.getAffectedChannels(Vent.class)) {
			// Selection or visibility changes to vents alone do not alter the merged faces.
			if (channel.hasAddedObjs() || channel.hasRemovedObjs() ||
					(channel.hasChangedObjs() && !channel.areChangesExclusiveTo(PyroMod.EVT_SEL, PyroMod.EVT_VISIBILITY_CHANGED))) {
				updateGridBoundaries = true;
				break;
			}
		}

		if (updateGridBoundaries) {
			d_gridFaces = null;
		}

		// If some grid displays were going to be updated, now they will all
		// be updated with updated boundary geometry
		if (updateGridBoundaries || updateBoundarySurface) {
			// The merged faces are shared by all grids, so every grid gets a full update. Newly
			// added grids are left out because addDisplays handles them.
			generalChanges.addAll(getMediator().getGridManager().flatten(Grid.class));
			generalChanges.removeAll(toAdd);
		}

		// A full update already sets selection and visibility, so those grids need no separate
		// pass.
		visSelChanges.removeAll(generalChanges);
		boolean repaint = !toAdd.isEmpty() || !toRemove.isEmpty() || !generalChanges.isEmpty();

		addDisplays(toAdd);
		removeDisplays(toRemove);

		for (Grid grid : generalChanges) {
			GridDisplay gd = getDisplay(grid);
			if (gd != null) {
				updateDisplay(grid, gd);
			}
		}

		for (Grid grid : visSelChanges) {
			GridDisplay gd = getDisplay(grid);
			if (gd != null) {
				repaint = true;
				gd.setSelected(isSelected(grid));
				// The three flags are, in order, the outline, the boundary and the mesh.
				boolean[] vis = getVisibility(grid);
				gd.setVisible(vis[0], vis[1], vis[2]);
			}
		}

		if (repaint) {
			getMV().getRenderComp().repaint();
		}
	}

	@Override
	public void updateDisplay(Grid obj, GridDisplay gd) {
		// This fills d_gridFaces when it is null, so the lookup below always has a map to read.
		updateBoundaries();

		// Updates are paused so that the geometry, colors and visibility changes below apply as
		// one batch at resumeUpdates.
		gd.pauseUpdates();
		gd.setActiveFloor(getActiveFloor());

		// Grids that are not enabled are missing from the merged boundaries;
		// merge this Grid on its own, without vents
		boolean forceVis = false;
		GridMergeUtil.BoundaryInfo gcr = d_gridFaces.get(obj);
		
		// forceVis lifts the snapper condition for this grid in an orthographic view; it does not
		// change the enabled check.
		if (gcr == null) {
			gcr = GridMergeUtil.mergeGrids(Arrays.asList(obj),
					Collections.<Vent>emptyList()).faces.get(obj);
			assert gcr != null;
			forceVis = true;
		}

		gd.updateBoundarySurface(getBoundarySurf(), getSurface());
		gd.setData(gcr.faces, gcr.boundaryEdges);

		// Update geometry first, then colors
		gd.updateColors();
		gd.updateSelected(isSelected(obj));
		boolean[] vis = getVisibility(obj, forceVis);
		gd.updateOutlineVisible(vis[0]);
		gd.updateBoundaryVisible(vis[1]);
		gd.updateMeshVisible(vis[2]);

		gd.resumeUpdates();
	}

	private boolean[] getVisibility(Grid obj) {
		return getVisibility(obj, false);
	}

	private boolean[] getVisibility(Grid obj, boolean forceVis) {
		// Optional.get throws if there is no NORMAL scene.
		Camera mainCam = getScenes().apply(RenderTarget.NORMAL).get().getCamera();
		boolean isOrtho = mainCam instanceof OrthoCamera;
		boolean gridVisible = obj.isVisible() && obj.isEnabled();
		boolean meshVisible;

		if (isOrtho) {
			// In an orthographic view a grid shows only when forced or when the snapper is 2, and
			// its divisions ignore the filter.
			gridVisible &= (forceVis) || (getMV().getCurrentSnapper() == 2);
			meshVisible = true;
		} else {
			meshVisible = !getFilter().isFilteringAllOf(GridVis.Divisions.class);
		}
			
		// Example: a perspective camera, a visible enabled grid and a filter hiding every Boundary
		// gives {true, false, true}. The boundary flag is always false in an orthographic view.
		return new boolean[] {
			(gridVisible && !getFilter().isFilteringAllOf(GridVis.Outline.class)),
			(gridVisible && !isOrtho
				&& !getFilter().isFilteringAllOf(GridVis.Boundary.class)),
			(gridVisible && meshVisible),
		};
	}

	private void updateBoundaries() {
		if (d_gridFaces != null) {
			return;
		}
		
		GridList gm = getMediator().getGridManager();
		Collection<Vent> vents = getMediator().getObstructions().flatten(Vent.class);
		// EnabledFilter keeps disabled grids out of the merge, which is why updateDisplay can find
		// no entry for them.
		Collection<Grid> grids = gm.flatten(Grid.class, new EnabledFilter());
		d_gridFaces = GridMergeUtil.mergeGrids(grids, vents).faces;
		// The merge is expected to yield exactly one face entry per enabled grid.
		assert grids.size() == d_gridFaces.size();
	}
}
