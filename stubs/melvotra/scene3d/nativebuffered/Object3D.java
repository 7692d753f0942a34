// Native 3D renderer stand-in.
package melvotra.scene3d.nativebuffered;

/** A scene node. */
public class Object3D {}
