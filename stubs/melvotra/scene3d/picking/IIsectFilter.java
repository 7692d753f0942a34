// Native 3D renderer stand-in.
package melvotra.scene3d.picking;

/** A picking argument. */
public interface IIsectFilter {}
