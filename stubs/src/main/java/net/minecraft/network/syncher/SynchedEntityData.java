// Stand-in for Minecraft's SynchedEntityData.
package net.minecraft.network.syncher;

import java.util.*;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
	private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
	private final Map<Integer, Object> values;

	private SynchedEntityData(Map<Integer, Object> values) {
		this.values = values;
	}

	public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
		// Ids are counted per owner class only. In Minecraft, a subclass's ids continue after
		// those of its superclasses.
		return new EntityDataAccessor<>(ID_COUNTS.merge(owner, 1, Integer::sum) - 1, serializer);
	}

	public <T> T get(EntityDataAccessor<T> accessor) {
		return accessor.serializer().type().cast(values.get(accessor.id()));
	}

	public <T> void set(EntityDataAccessor<T> accessor, T value) {
		values.replace(accessor.id(), value);
	}

	public void assignValues(SynchedEntityData from) {
		values.putAll(from.values);
	}

	@Override
	public String toString() {
		return values.toString();
	}

	public static class Builder {
		private final Map<Integer, Object> values = new TreeMap<>();

		public <T> void define(EntityDataAccessor<T> accessor, T value) {
			values.put(accessor.id(), value);
		}

		public SynchedEntityData build() {
			return new SynchedEntityData(values);
		}
	}
}
