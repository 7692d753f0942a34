/*
 * Maps each managed model object to its display and mirrors those displays into the scene of each
 * render target. Objects enter through addDisplays, which asks the subclass to createDisplay with
 * the current visibility and selection, and leave through removeDisplays. processEvents routes a
 * batch's added, removed and changed objects to these methods. The constructor registers with the
 * DisplayFilter, so hiding a type from getFilterTypes runs updateAll, which pushes visibility and
 * selection into every display before one repaint.
 */
package eltabex.mv.displays;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import eltabex.PyroMod;
import eltabex.mv.ModelView;

import melvotra.scene3d.nativebuffered.IDisplayable;
import melvotra.scene3d.nativebuffered.ModelScene;
import melvotra.util.EventChannel;
import melvotra.util.Events;

/** Keeps one display per managed object of the model in the scenes of a view. */
public abstract class APyroDisplayMgr<T, D extends IPyroDisplay> implements IPyroDisplayMgr {
	/** Gives the scene of each render target, if it has one. */
	public interface TargetSceneMap extends Function<RenderTarget, Optional<ModelScene>> {}

	private final PyroMod d_mod;
	private final ModelView d_mv;
	private final TargetSceneMap d_scenes;
	private final DisplayFilter d_filter;
	private final ObjFilter<T> d_objFilter;
	/**
	 * Keyed by identity, so two equal but distinct objects each get their own display.
	 */
	private final Map<T, D> d_displays = new IdentityHashMap<>();

	protected APyroDisplayMgr(PyroMod mod, ModelView mv, TargetSceneMap scenes, Class<T> type,
			DisplayFilter filter) {
		// The default object filter accepts every object of the given type.
		this(mod, mv, scenes, filter, new ObjFilter<>(type, obj -> true));
	}

	protected APyroDisplayMgr(PyroMod mod, ModelView mv, TargetSceneMap scenes,
			DisplayFilter filter, ObjFilter<T> objFilter) {
		d_mod = mod;
		d_mv = mv;
		d_scenes = scenes;
		d_filter = filter;
		d_objFilter = objFilter;
		// getFilterTypes runs during construction, before any subclass fields are set, so an
		// override must not depend on them.
		for (Class<?> type : getFilterTypes()) {
			filter.addListener(type, this::filterChanged);
		}
	}

	/** @return a map that gives the scene for the NORMAL target only. */
	public static TargetSceneMap newSceneMap(ModelScene scene) {
		// PICKING maps to an empty Optional, so displays enter this one scene for the NORMAL
		// target alone.
		return target -> Optional.ofNullable(target == RenderTarget.NORMAL ? scene : null);
	}

	public TargetSceneMap getScenes() {
		return d_scenes;
	}

	public Map<T, D> getDisplayMap() {
		return d_displays;
	}

	public D getDisplay(T obj) {
		return d_displays.get(obj);
	}

	public ModelView getMV() {
		return d_mv;
	}

	public PyroMod getMediator() {
		return d_mod;
	}

	public DisplayFilter getFilter() {
		return d_filter;
	}

	protected Collection<? extends Class<?>> getFilterTypes() {
		return List.of(d_objFilter.type());
	}

	/**
	 * Ignores which type changed and refreshes every display.
	 */
	protected void filterChanged(DisplayFilter filter, Class type) {
		updateAll();
	}

	/**
	 * Checks the object's runtime class and its supertypes against the hidden types.
	 */
	protected boolean isFiltered(T obj) {
		return d_filter.isFiltered(obj);
	}

	protected abstract boolean isVisible(T obj);

	protected boolean isSelected(T obj) {
		return d_mod.getSelection().contains(obj);
	}

	protected void repaint() {
		d_mv.getRenderComp().repaint();
	}

	protected abstract D createDisplay(T obj, boolean visible, boolean selected);

	/** Creates a display for each object that the object filter accepts. */
	public void addDisplays(Collection<? extends T> objs) {
		// Displays are created and mapped one object at a time, then handed to the scenes in a
		// single call per target.
		List<T> added = new ArrayList<>();
		List<D> disps = new ArrayList<>();
		for (T obj : objs) {
			if (d_objFilter.filter().test(obj)) {
				D disp = createDisplay(obj, isVisible(obj), isSelected(obj));
				d_displays.put(obj, disp);
				added.add(obj);
				disps.add(disp);
			}
		}
		addDisplays(d_scenes, added, disps);
	}

	protected void addDisplays(Function<RenderTarget, Optional<ModelScene>> scenes,
			Collection<? extends T> objs, Collection<D> disps) {
		// Each target that has a scene receives one list built from the renderables of all the
		// given displays.
		for (RenderTarget target : RenderTarget.values()) {
			scenes.apply(target).ifPresent(s -> s.addRenderableObjects(displayObjs(target, disps)));
		}
	}

	public void removeDisplays(Collection<? extends T> objs) {
		List<D> disps = new ArrayList<>();
		for (T obj : objs) {
			// An object without a display is skipped, so removing an unknown or already removed
			// object does nothing.
			D disp = d_displays.remove(obj);
			if (disp != null) {
				disps.add(disp);
			}
		}
		removeDisplays(d_scenes, disps);
	}

	protected void removeDisplays(Function<RenderTarget, Optional<ModelScene>> scenes,
			Collection<D> disps) {
		for (RenderTarget target : RenderTarget.values()) {
			scenes.apply(target).ifPresent(s -> s.removeRenderableObjects(displayObjs(target, disps)));
		}
	}

	private List<IDisplayable> displayObjs(RenderTarget target, Collection<D> disps) {
		List<IDisplayable> objs = new ArrayList<>();
		for (D disp : disps) {
			// Each display appends its own renderables for the target to the shared list.
			disp.getDisplayObjs(target, objs);
		}
		return objs;
	}

	public void updateDisplays(Collection<? extends T> objs) {
		for (T obj : objs) {
			D disp = d_displays.get(obj);
			if (disp != null) {
				updateDisplay(obj, disp);
			}
		}
		// Repaints once per call, even when none of the objects had a display.
		repaint();
	}

	public void updateAll() {
		updateDisplays(d_displays.keySet());
	}

	public void updateDisplay(T obj, D disp) {
		disp.setVisible(isVisible(obj));
		disp.setSelected(isSelected(obj));
		// Runs last so that it sees both the new visibility and the new selection.
		disp.update();
	}

	/** Adds, removes and updates the displays of the managed class's changed objects. */
	@Override
	public void processEvents(Events events, EventResult result) {
		// Within each channel, objects are added, then removed, then updated. An object both added
		// and changed in one batch is created and then refreshed, while one both added and removed
		// ends with no display.
		for (EventChannel<? extends T> channel : events.getAffectedChannels(d_objFilter.type())) {
			addDisplays(channel.getAddedObjs());
			removeDisplays(channel.getRemovedObjs());
			updateDisplays(channel.getChangedObjs());
		}
	}
}
