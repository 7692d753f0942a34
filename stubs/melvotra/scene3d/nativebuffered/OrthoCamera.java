// Native 3D renderer stand-in.
package melvotra.scene3d.nativebuffered;

/** An orthographic camera. */
public class OrthoCamera extends Camera {}
