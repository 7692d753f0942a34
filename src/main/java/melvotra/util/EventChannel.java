package melvotra.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/** The changes of one batch to objects of one class. */
public class EventChannel<T> {
	public static final String EVT_GENERAL = "general";
	private final Set<T> d_added = new IdentityHashSet<>();
	private final Set<T> d_removed = new IdentityHashSet<>();
	private final Map<T, Set<String>> d_changed = new IdentityHashMap<>();

	public void objAdded(T obj) {
		d_added.add(obj);
	}

	public void objRemoved(T obj) {
		d_removed.add(obj);
	}

	public void objChanged(T obj, String evt) {
		d_changed.computeIfAbsent(obj, o -> new HashSet<>()).add(evt);
	}

	public Set<T> getAddedObjs() {
		return d_added;
	}

	public Set<T> getRemovedObjs() {
		return d_removed;
	}

	/** @return the objects changed by any of the given kinds of event, or all changed objects
	 * when no kind is given. */
	public Set<T> getChangedObjs(String... evts) {
		Set<T> changed = new IdentityHashSet<>();
		d_changed.forEach((obj, kinds) -> {
			if (evts.length == 0 || kinds.stream().anyMatch(Arrays.asList(evts)::contains)) {
				changed.add(obj);
			}
		});
		return changed;
	}

	public boolean hasAddedObjs() {
		return !d_added.isEmpty();
	}

	public boolean hasRemovedObjs() {
		return !d_removed.isEmpty();
	}

	public boolean hasChangedObjs() {
		return !d_changed.isEmpty();
	}

	/** @return whether every change is of one of the given kinds. */
	public boolean areChangesExclusiveTo(String... evts) {
		return d_changed.values().stream().allMatch(Arrays.asList(evts)::containsAll);
	}
}
