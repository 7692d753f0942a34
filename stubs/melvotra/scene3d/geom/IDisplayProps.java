// Native 3D renderer stand-in.
package melvotra.scene3d.geom;

/** Properties that a display draws with. */
public interface IDisplayProps {}
