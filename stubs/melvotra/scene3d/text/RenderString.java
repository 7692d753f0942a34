// Native 3D renderer stand-in.
package melvotra.scene3d.text;

import java.awt.Color;

import javax.vecmath.Matrix4d;
import javax.vecmath.Point3d;

import melvotra.scene3d.nativebuffered.Object3D;

/** A string drawn at an anchor. */
public class RenderString {
	public enum Justification { LEFT }

	public enum Offset { CENTER }

	private final String d_text;
	private final Color d_color;
	private final Point3d d_anchor;

	public RenderString(String text, Color color, Matrix4d transform, Justification just,
			Point3d anchor, int[] padding, Object3D parent, Offset offset) {
		d_text = text;
		d_color = color;
		d_anchor = anchor;
	}

	public String getText() {
		return d_text;
	}

	public Color getColor() {
		return d_color;
	}

	public Point3d getAnchor() {
		return d_anchor;
	}
}
