// Native 3D renderer stand-in.
package melvotra.geometry;

/** A picking region. */
public interface ConvexHull {}
