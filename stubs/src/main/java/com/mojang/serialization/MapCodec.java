// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import com.google.gson.JsonObject;

public abstract class MapCodec<A> {
	public static <A> MapCodec<A> unit(A value) {
		return new MapCodec<>() {
			@Override
			public A decode(JsonObject fields) {
				return value;
			}
		};
	}

	/**
	 * Returns the value directly, with no DataResult.
	 */
	public abstract A decode(JsonObject fields);
}
