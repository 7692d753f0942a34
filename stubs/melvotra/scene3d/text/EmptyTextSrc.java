// Native 3D renderer stand-in.
package melvotra.scene3d.text;

import java.util.List;

import melvotra.scene3d.geom.IDisplayProps;

/** A text source with no strings. */
public enum EmptyTextSrc implements IDisplayableTextSrc {
	INSTANCE;

	@Override
	public List<RenderString> getStrings(IDisplayProps props) {
		return List.of();
	}

	@Override
	public TextAttrs getAttrs() {
		return null;
	}
}
