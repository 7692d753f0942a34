package eltabex.mv;

/** The parts of a grid that the display filter can hide. */
public interface GridVis {
	interface Boundary {}

	interface Outline {}

	interface Divisions {}
}
