// Native 3D renderer stand-in.
package melvotra.scene3d.nativebuffered;

import melvotra.scene3d.geom.IDisplayProps;

/** Display properties of the native renderer. */
public interface INativeDisplayProps extends IDisplayProps {}
