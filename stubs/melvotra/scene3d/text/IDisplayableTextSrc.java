// Native 3D renderer stand-in.
package melvotra.scene3d.text;

import java.util.List;

import melvotra.scene3d.geom.IDisplayProps;

/** A source of drawn strings. */
public interface IDisplayableTextSrc {
	List<RenderString> getStrings(IDisplayProps props);

	TextAttrs getAttrs();
}
