package eltabex.mv.displays;

import java.util.ArrayList;
import java.util.List;

import melvotra.scene3d.nativebuffered.IDisplayable;

/** Draws every grid display of a scene in one pass. */
public class GridRenderer implements IDisplayable {
	private final List<GridDisplay> d_displays = new ArrayList<>();

	public void addDisplay(GridDisplay display) {
		d_displays.add(display);
	}

	public void removeDisplay(GridDisplay display) {
		d_displays.remove(display);
	}

	public List<GridDisplay> getDisplays() {
		return d_displays;
	}
}
