package eltabex.mv.displays;

/** What a scene is drawn for. */
public enum RenderTarget {
	NORMAL,
	PICKING
}
