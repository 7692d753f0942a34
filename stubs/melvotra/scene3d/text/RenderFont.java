// Native 3D renderer stand-in.
package melvotra.scene3d.text;

/** A font of a size, drawn flat on the screen. */
public class RenderFont {
	public enum Mode { MODE_2D }

	public RenderFont(float size, Mode mode) {}
}
