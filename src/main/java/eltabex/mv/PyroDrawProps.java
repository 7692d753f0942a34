package eltabex.mv;

import eltabex.domain.boundcond.surf.Surface;

import melvotra.scene3d.nativebuffered.INativeDisplayProps;
import melvotra.scene3d.nativebuffered.NativeMaterial;

/** How the model is drawn: the materials of its surfaces. */
public class PyroDrawProps implements INativeDisplayProps {
	public NativeMaterial getNativeMat(Surface surf) {
		return new NativeMaterial(surf.getColor());
	}
}
