package eltabex.mv.displays;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

import melvotra.util.Pair;

/** Which types of object the view hides. */
public class DisplayFilter {
	private final Set<Class<?>> d_hidden = new HashSet<>();
	private final List<Pair<Class<?>, BiConsumer<DisplayFilter, Class<?>>>> d_listeners =
			new ArrayList<>();

	public void addListener(Class<?> type, BiConsumer<DisplayFilter, Class<?>> listener) {
		d_listeners.add(new Pair<>(type, listener));
	}

	/** Hides or shows a type, telling the listeners registered for it or a supertype. */
	public void setFiltered(Class<?> type, boolean hidden) {
		if (hidden ? d_hidden.add(type) : d_hidden.remove(type)) {
			for (var l : d_listeners) {
				if (l.v1.isAssignableFrom(type)) {
					l.v2.accept(this, type);
				}
			}
		}
	}

	/** @return whether the type or a supertype is hidden. */
	public boolean isFilteringAllOf(Class<?> type) {
		return d_hidden.stream().anyMatch(h -> h.isAssignableFrom(type));
	}

	public boolean isFiltered(Object obj) {
		return isFilteringAllOf(obj.getClass());
	}
}
