package eltabex.mv;

import java.awt.Component;

import javax.swing.JPanel;

import eltabex.domain.Floor;

import melvotra.gui.colorscheme.ColorScheme;

/** The view of a model: its colours, draw props, active floor, snapper and render component. */
public class ModelView {
	private final ColorScheme d_colors = new ColorScheme();
	private final PyroDrawProps d_drawProps = new PyroDrawProps();
	private final Component d_renderComp = new JPanel();
	private Floor d_activeFloor;
	private int d_currentSnapper;
	private Object d_interactive;

	public ColorScheme getColors() {
		return d_colors;
	}

	public PyroDrawProps getDrawProps() {
		return d_drawProps;
	}

	public Component getRenderComp() {
		return d_renderComp;
	}

	/** @return the floor shown alone, or {@code null} for all. */
	public Floor getActiveFloor() {
		return d_activeFloor;
	}

	public void setActiveFloor(Floor floor) {
		d_activeFloor = floor;
	}

	public int getCurrentSnapper() {
		return d_currentSnapper;
	}

	public void setCurrentSnapper(int snapper) {
		d_currentSnapper = snapper;
	}

	public boolean isInteractive(Object obj) {
		return obj == d_interactive;
	}

	public void setInteractive(Object obj) {
		d_interactive = obj;
	}
}
