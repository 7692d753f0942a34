package melvotra.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** One batch of changes to a model, a channel per class. */
public class Events {
	public static final String EVT_GENERAL = EventChannel.EVT_GENERAL;
	private final Map<Class<?>, EventChannel<?>> d_channels = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public <T> EventChannel<T> getChannel(Class<T> type) {
		return (EventChannel<T>) d_channels.computeIfAbsent(type, t -> new EventChannel<>());
	}

	/** @return the channels with any change whose class is the given one or a subtype. */
	@SuppressWarnings("unchecked")
	public <T> Collection<EventChannel<? extends T>> getAffectedChannels(Class<T> type) {
		Collection<EventChannel<? extends T>> channels = new ArrayList<>();
		d_channels.forEach((cls, ch) -> {
			if (type.isAssignableFrom(cls)
					&& (ch.hasAddedObjs() || ch.hasRemovedObjs() || ch.hasChangedObjs())) {
				channels.add((EventChannel<? extends T>) ch);
			}
		});
		return channels;
	}
}
