// Stand-in for Minecraft's KeyframeAnimation: moves a model's parts by linear keyframes.
package net.minecraft.client.animation;

import java.util.*;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.AnimationState;
import org.joml.Vector3f;

public class KeyframeAnimation {
	private final AnimationDefinition definition;
	private final List<Map.Entry<ModelPart, AnimationChannel>> entries;

	private KeyframeAnimation(AnimationDefinition definition, List<Map.Entry<ModelPart, AnimationChannel>> entries) {
		this.definition = definition;
		this.entries = entries;
	}

	public static KeyframeAnimation bake(ModelPart root, AnimationDefinition definition) {
		Map<String, ModelPart> parts = root.namedDescendants();
		List<Map.Entry<ModelPart, AnimationChannel>> entries = new ArrayList<>();
		definition.boneAnimations().forEach((bone, channels) -> {
			channels.forEach(channel -> entries.add(Map.entry(parts.get(bone), channel)));
		});
		return new KeyframeAnimation(definition, entries);
	}

	public void apply(AnimationState state, float ageInTicks) {
		if (!state.isStarted()) return;
		float seconds = state.getTimeInMillis(ageInTicks) / 1000.0F;
		if (definition.looping()) seconds %= definition.lengthInSeconds();
		for (Map.Entry<ModelPart, AnimationChannel> entry : entries) {
			Keyframe[] keyframes = entry.getValue().keyframes();
			int current = 0;
			while (current + 1 < keyframes.length && keyframes[current + 1].timestamp() <= seconds) current++;
			int next = Math.min(current + 1, keyframes.length - 1);
			// Alpha is not clamped here, so a time before the first keyframe gives a negative
			// alpha. Minecraft clamps it to the range 0 to 1.
			float alpha = next == current ? 0.0F : (seconds - keyframes[current].timestamp()) / (keyframes[next].timestamp() - keyframes[current].timestamp());
			Vector3f value = keyframes[next].interpolation().apply(new Vector3f(), alpha, keyframes, current, next);
			entry.getValue().target().apply(entry.getKey(), value);
		}
	}
}
