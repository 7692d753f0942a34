/*
 * Holds a model's grids, obstructions, simulation parameters and selection, which the display
 * managers read. The EVT_ strings name the kinds of change recorded on event channels.
 */
package eltabex;

import java.util.Set;

import eltabex.domain.GridList;
import eltabex.domain.SimParams;

import melvotra.util.IdentityHashSet;

/** The fire model: its grids, obstructions, parameters and selection. */
public class PyroMod {
	public static final String EVT_SEL = "selection";
	public static final String EVT_VISIBILITY_CHANGED = "visibility";
	public static final String EVT_ENABLED_CHANGED = "enabled";
	private final GridList d_grids = new GridList();
	private final GridList d_obstructions = new GridList();
	private final SimParams d_simParams = new SimParams();
	/**
	 * APyroDisplayMgr.isSelected tests membership here.
	 */
	private final Set<Object> d_selection = new IdentityHashSet<>();

	public GridList getGridManager() {
		return d_grids;
	}

	public GridList getObstructions() {
		return d_obstructions;
	}

	public SimParams getSimParams() {
		return d_simParams;
	}

	public Set<Object> getSelection() {
		return d_selection;
	}
}
