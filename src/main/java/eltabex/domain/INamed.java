package eltabex.domain;

/** A model object with a name. */
public interface INamed {
	String getName();
}
