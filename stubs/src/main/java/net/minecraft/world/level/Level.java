// Stand-in for Minecraft's Level: ticks its entities; sounds, particles, explosions, spawns and
// removals are recorded as events.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.world.phys.Vec3;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public abstract class Level {
	private final boolean clientSide;
	private final Map<Integer, Entity> entities = new LinkedHashMap<>();
	private int nextId = 1;
	public final List<Recorded> events = new ArrayList<>();

	protected Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean isClientSide() {
		return clientSide;
	}

	public boolean addFreshEntity(Entity entity) {
		// Ids come from this level's counter at spawn, starting at 1, while Minecraft gives each
		// entity an id from a global counter when it is built.
		entity.setId(nextId++);
		entities.put(entity.getId(), entity);
		record("spawn", entity);
		return true;
	}

	public void removeEntity(Entity entity) {
		if (entities.remove(entity.getId()) == entity)
			record("removal", entity);
	}

	public Entity getEntity(int id) {
		return entities.get(id);
	}

	public List<Entity> getEntities() {
		return List.copyOf(entities.values());
	}

	public void tick() {
		for (Entity entity : getEntities()) {
			if (entity.isRemoved()) continue;
			entity.tickCount++;
			entity.tick();
		}
	}

	public void playSound(Player player, double x, double y, double z, Identifier sound, SoundSource source, float volume, float pitch) {
		// The player and sound source are ignored here, while Minecraft leaves that player out
		// when sending the sound.
		events.add(new Recorded("sound", sound.toString(), new Vec3(x, y, z), volume, pitch));
	}

	public void addParticle(Identifier particle, double x, double y, double z, double dx, double dy, double dz) {
		events.add(new Recorded("particle", particle.toString(), new Vec3(x, y, z), (float) dx, (float) dy, (float) dz));
	}

	public void explode(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
		events.add(new Recorded("explosion", interaction.name(), new Vec3(x, y, z), radius, fire ? 1 : 0));
	}

	private void record(String kind, Entity entity) {
		events.add(new Recorded(kind, entity.getType().toString(), entity.position()));
	}

	public record Recorded(String kind, String name, Vec3 at, float... values) {
		@Override
		public String toString() {
			return kind + " " + name + " at " + at + " " + Arrays.toString(values);
		}
	}

	public enum ExplosionInteraction { MOB }
}
