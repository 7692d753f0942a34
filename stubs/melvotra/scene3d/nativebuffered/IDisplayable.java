// Native 3D renderer stand-in.
package melvotra.scene3d.nativebuffered;

/** Anything a scene draws. */
public interface IDisplayable {}
