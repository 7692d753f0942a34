package eltabex.mv.displays;

import java.util.function.Predicate;

import melvotra.util.Events;

/** Keeps the displays of some model objects in step with the model. */
public interface IPyroDisplayMgr {
	void addAll();

	void processEvents(Events events, EventResult result);

	/** Handed to every manager with one batch of events. */
	class EventResult {}

	/** The managed class, and which of its objects are managed. */
	record ObjFilter<T>(Class<T> type, Predicate<? super T> filter) {}
}
