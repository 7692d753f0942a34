package melvotra.gui.colorscheme;

/** Hears that the colours of a scheme changed. */
public interface ColorChangedListener {
	void colorChanged(ColorChangedEvent e);
}
