package eltabex.io.fds;

import java.util.function.Predicate;

import eltabex.domain.Grid;

/** Passes the grids that take part in the simulation. */
public class EnabledFilter implements Predicate<Grid> {
	@Override
	public boolean test(Grid grid) {
		return grid.isEnabled();
	}
}
