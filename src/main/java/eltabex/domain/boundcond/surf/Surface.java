/*
 * A named boundary surface whose colour can change in place; EVT_APPEARANCE names that kind of
 * change on an event channel.
 */
package eltabex.domain.boundcond.surf;

import java.awt.Color;

/** A boundary surface, drawn in its colour. */
public class Surface {
	public static final String EVT_APPEARANCE = "appearance";
	private final String d_name;
	private Color d_color;

	public Surface(String name, Color color) {
		d_name = name;
		d_color = color;
	}

	public Color getColor() {
		return d_color;
	}

	public void setColor(Color color) {
		d_color = color;
	}
}
