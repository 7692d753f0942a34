/*
 * An ordered list of objects of any class; flatten returns those of one class in insertion order.
 */
package eltabex.domain;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** A list of model objects, such as the grids or the obstructions. */
public class GridList {
	private final List<Object> d_objs = new ArrayList<>();

	public void add(Object obj) {
		d_objs.add(obj);
	}

	public void remove(Object obj) {
		// Removes only the first entry equal to obj, and does nothing if there is none.
		d_objs.remove(obj);
	}

	public <T> List<T> flatten(Class<T> type) {
		return flatten(type, obj -> true);
	}

	/**
	 * The predicate runs only on objects already cast to the type.
	 */
	public <T> List<T> flatten(Class<T> type, Predicate<? super T> filter) {
		return d_objs.stream().filter(type::isInstance).map(type::cast).filter(filter)
				.collect(Collectors.toList());
	}
}
