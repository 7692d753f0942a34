package eltabex.domain;

import melvotra.geometry.AABox;

/** A grid of the model: a box of cells that can be hidden or left out of the simulation. */
public class Grid implements INamed {
	private final String d_name;
	private final AABox d_bounds;
	private boolean d_visible = true;
	private boolean d_enabled = true;

	public Grid(String name, AABox bounds) {
		d_name = name;
		d_bounds = bounds;
	}

	@Override
	public String getName() {
		return d_name;
	}

	public AABox getBounds() {
		return d_bounds;
	}

	public boolean isVisible() {
		return d_visible;
	}

	public void setVisible(boolean visible) {
		d_visible = visible;
	}

	public boolean isEnabled() {
		return d_enabled;
	}

	public void setEnabled(boolean enabled) {
		d_enabled = enabled;
	}
}
