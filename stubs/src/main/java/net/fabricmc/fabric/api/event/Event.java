// Stand-in for Fabric API's Event.
package net.fabricmc.fabric.api.event;

import java.util.*;
import java.util.function.Consumer;

public class Event<T> {
	private final List<T> listeners = new ArrayList<>();

	public void register(T listener) {
		listeners.add(listener);
	}

	/**
	 * Plain iteration takes the place of Fabric's invoker.
	 */
	public void forEach(Consumer<T> call) {
		listeners.forEach(call);
	}
}
