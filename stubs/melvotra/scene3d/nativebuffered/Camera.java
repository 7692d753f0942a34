// Native 3D renderer stand-in.
package melvotra.scene3d.nativebuffered;

/** A perspective camera. */
public class Camera {}
