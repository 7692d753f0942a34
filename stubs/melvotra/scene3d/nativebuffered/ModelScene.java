// Native 3D renderer stand-in.
package melvotra.scene3d.nativebuffered;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A scene: its camera and the objects it draws. */
public class ModelScene {
	private final List<IDisplayable> d_objs = new ArrayList<>();
	private Camera d_camera = new Camera();

	public Camera getCamera() {
		return d_camera;
	}

	public void setCamera(Camera camera) {
		d_camera = camera;
	}

	public void addRenderableObjects(Collection<? extends IDisplayable> objs) {
		d_objs.addAll(objs);
	}

	public void removeRenderableObjects(Collection<? extends IDisplayable> objs) {
		d_objs.removeAll(objs);
	}

	public List<IDisplayable> getRenderableObjects() {
		return d_objs;
	}
}
