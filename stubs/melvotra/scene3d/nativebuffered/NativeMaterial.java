// Native 3D renderer stand-in.
package melvotra.scene3d.nativebuffered;

import java.awt.Color;

/** A material of one colour. */
public class NativeMaterial {
	private final Color d_color;

	public NativeMaterial(Color color) {
		d_color = color;
	}

	public Color getColor() {
		return d_color;
	}
}
