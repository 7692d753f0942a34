package melvotra.gui.colorscheme;

import java.util.EventObject;

/** Tells that the colours of a scheme changed. */
public class ColorChangedEvent extends EventObject {
	public ColorChangedEvent(ColorScheme source) {
		super(source);
	}
}
