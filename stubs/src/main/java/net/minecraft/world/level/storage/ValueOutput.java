// Stand-in for Minecraft's ValueOutput.
package net.minecraft.world.level.storage;

import java.util.*;

public class ValueOutput {
	final Map<String, Object> values = new LinkedHashMap<>();

	public void putInt(String key, int value) { values.put(key, value); }
	public void putFloat(String key, float value) { values.put(key, value); }
	public void putDouble(String key, double value) { values.put(key, value); }

	/**
	 * Minecraft's ValueOutput has no such method; this reads values back.
	 */
	public ValueInput toInput() {
		return new ValueInput(values);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
