/*
 * Keeps members apart by reference instead of equals: every call goes to a set backed by an
 * IdentityHashMap, so two equal but distinct objects are both kept, and lookups use == and
 * identity hash codes.
 */
package melvotra.util;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;

/** A set that tells its members apart by identity. */
public class IdentityHashSet<E> extends AbstractSet<E> {
	private final Set<E> d_set = Collections.newSetFromMap(new IdentityHashMap<>());

	@Override
	public boolean add(E e) {
		return d_set.add(e);
	}

	@Override
	public boolean contains(Object o) {
		return d_set.contains(o);
	}

	@Override
	public boolean remove(Object o) {
		return d_set.remove(o);
	}

	@Override
	public Iterator<E> iterator() {
		return d_set.iterator();
	}

	@Override
	public int size() {
		return d_set.size();
	}
}
