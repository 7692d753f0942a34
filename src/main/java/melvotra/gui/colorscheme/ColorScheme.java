package melvotra.gui.colorscheme;

import java.util.ArrayList;
import java.util.List;

/** The colours of a view, telling its listeners when they change. */
public class ColorScheme {
	private final List<ColorChangedListener> d_listeners = new ArrayList<>();

	public void addColorChangedListener(ColorChangedListener listener) {
		d_listeners.add(listener);
	}

	public void fireColorChanged() {
		ColorChangedEvent e = new ColorChangedEvent(this);
		for (ColorChangedListener listener : d_listeners) {
			listener.colorChanged(e);
		}
	}
}
