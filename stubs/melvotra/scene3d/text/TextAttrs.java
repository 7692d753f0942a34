// Native 3D renderer stand-in.
package melvotra.scene3d.text;

/** How strings are drawn. */
public class TextAttrs {
	public TextAttrs(RenderFont font, boolean outlined) {}
}
