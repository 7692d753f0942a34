/*
 * Holds a shared origin point and a 4x4 matrix that the static block sets to the identity.
 */
package eltabex.legacy_2012_1.melvotra.geometry;

import javax.vecmath.Matrix4d;
import javax.vecmath.Point3d;

/** Shared geometry constants. */
public class GeomConstants {
	public static final Point3d PNT3D_ORIGIN = new Point3d();
	public static final Matrix4d IDENTITY4d = new Matrix4d();

	static {
		IDENTITY4d.setIdentity();
	}
}
