// Stand-in for Minecraft's ValueInput.
package net.minecraft.world.level.storage;

import java.util.Map;

public class ValueInput {
	private final Map<String, Object> values;

	public ValueInput(Map<String, Object> values) {
		this.values = values;
	}

	public int getIntOr(String key, int fallback) {
		// Only an exact Integer counts here, while Minecraft converts any stored number.
		return values.get(key) instanceof Integer value ? value : fallback;
	}

	public float getFloatOr(String key, float fallback) {
		return values.get(key) instanceof Float value ? value : fallback;
	}

	public double getDoubleOr(String key, double fallback) {
		return values.get(key) instanceof Double value ? value : fallback;
	}
}
