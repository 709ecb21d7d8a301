// Stand-in for Fabric Loader and the game: loads the mod, plays it on a server level and a client
// mirror, draws it, and reads a player's commands.
package net.fabricmc.loader;

import static java.lang.System.out;

import com.google.gson.*;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.*;
import java.text.DecimalFormat;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.fabricmc.fabric.api.creativetab.v1.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.special.*;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.*;
import org.joml.Vector3f;

public class StandInGame {
	private static String modId;
	public final ServerLevel server = new ServerLevel();
	public final Level client = new Level(true) {};
	public final Player serverPlayer = new Player(server), clientPlayer = new Player(client);
	/** Client copies by server entity number. */
	private final Map<Integer, Entity> copies = new TreeMap<>();

	/** Loads the mod once: each "main" entrypoint, then each "client" one. */
	public static synchronized void load() throws ReflectiveOperationException {
		if (modId != null) return;
		// Touching vanilla classes runs their static registration before any mod code.
		List.of(Items.GUNPOWDER, EntityType.ITEM); // vanilla registers first
		JsonObject mod = json("fabric.mod.json"), entrypoints = mod.getAsJsonObject("entrypoints");
		modId = mod.get("id").getAsString();
		for (JsonElement name : entrypoints.getAsJsonArray("main"))
			((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
		for (JsonElement name : entrypoints.getAsJsonArray("client"))
			((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
	}

	static JsonObject json(String path) {
		return JsonParser.parseReader(new InputStreamReader(StandInGame.class.getResourceAsStream("/" + path))).getAsJsonObject();
	}

	public static List<ItemStack> combatTab() {
		List<ItemStack> stacks = new ArrayList<>();
		// Starts from an empty list, so only stacks added by listeners appear. The game's own
		// combat tab also holds vanilla items.
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COMBAT).forEach(l -> l.modifyOutput(new FabricCreativeModeTabOutput(stacks)));
		return stacks;
	}

	/** A server tick; client copies take their entity's place, motion, yaw and data, and tick. */
	public void tick() {
		// Client copies are updated by assigning every field directly each tick, not through
		// network packets as in the game, so the client sees each server change on the same tick.
		server.tick();
		for (Entity entity : server.getEntities())
			copies.computeIfAbsent(entity.getId(), id -> {
				Entity copy = entity.getType().create(client);
				client.addFreshEntity(copy);
				return copy;
			});
		copies.entrySet().removeIf(entry -> {
			Entity entity = server.getEntity(entry.getKey()), copy = entry.getValue();
			if (entity == null) copy.discard();
			else {
				copy.setPos(entity.getX(), entity.getY(), entity.getZ());
				copy.setYRot(entity.getYRot());
				Vec3 motion = entity.getDeltaMovement();
				copy.setDeltaMovement(motion.x(), motion.y(), motion.z());
				copy.getEntityData().assignValues(entity.getEntityData());
			}
			return entity == null;
		});
		client.tick();
	}

	public Entity clientCopy(Entity entity) {
		return copies.get(entity.getId());
	}

	private void hold(Item item, float yaw, boolean sneaking) {
		for (Player player : List.of(clientPlayer, serverPlayer)) {
			// Each use gives both players a new full stack, so an item used up earlier is back in
			// hand.
			player.setMainHandItem(item == null ? ItemStack.EMPTY : new ItemStack(item, item.getDefaultMaxStackSize()));
			player.setYRot(yaw);
			player.setShiftKeyDown(sneaking);
		}
	}

	/** Uses a full stack on top of ground block x, -1, z, on the client, then the server. */
	public ItemStack place(Item item, int x, int z, float yaw) {
		hold(item, yaw, false);
		// Calls useOn directly on both sides, the client first; no reach or target-block check
		// runs.
		for (Player player : List.of(clientPlayer, serverPlayer))
			item.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(x + 0.5, 0, z + 0.5), Direction.UP, new BlockPos(x, -1, z))));
		return serverPlayer.getItemInHand(InteractionHand.MAIN_HAND);
	}

	/** Uses a full stack, or nothing, on the entity's client copy, then on it. */
	public InteractionResult use(Entity entity, Item item, float yaw, boolean sneaking) {
		hold(item, yaw, sneaking);
		Entity copy = clientCopy(entity);
		if (copy != null) copy.interact(clientPlayer, InteractionHand.MAIN_HAND, copy.position());
		return entity.interact(serverPlayer, InteractionHand.MAIN_HAND, entity.position());
	}

	static EntityModelSet modelSet() {
		Map<ModelLayerLocation, net.minecraft.client.model.geom.builders.LayerDefinition> layers = new HashMap<>();
		ModelLayerRegistry.PROVIDERS.forEach((location, provider) -> layers.put(location, provider.createLayerDefinition()));
		return new EntityModelSet(layers);
	}

	/** Null for an entity with no renderer. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static SubmitNodeCollector render(Entity entity) {
		EntityRendererProvider provider = EntityRendererRegistry.PROVIDERS.get(entity.getType());
		if (provider == null) return null;
		// Builds a new renderer, with freshly baked models, on every call, and always passes
		// partialTick 0.
		EntityRenderer renderer = provider.create(new EntityRendererProvider.Context(modelSet()));
		EntityRenderState state = renderer.createRenderState();
		renderer.extractRenderState(entity, state, 0.0F);
		PoseStack poseStack = new PoseStack();
		// Only the entity's position is applied before submit; there is no offset relative to a
		// camera.
		poseStack.translate(state.x, state.y, state.z);
		SubmitNodeCollector collector = new SubmitNodeCollector();
		renderer.submit(state, poseStack, collector, new CameraRenderState());
		return collector;
	}

	/** An item through its items/*.json. */
	public record ItemView(Identifier texture, SubmitNodeCollector collector, Vector3f min, Vector3f max) {
	}

	public static ItemView renderItem(Item item) {
		Identifier id = BuiltInRegistries.ITEM.getKey(item);
		JsonObject model = json("assets/" + id.namespace() + "/items/" + id.path() + ".json").getAsJsonObject("model");
		if (model.get("type").getAsString().equals("minecraft:model")) {
			Identifier name = Identifier.parse(model.get("model").getAsString());
			JsonObject file = json("assets/" + name.namespace() + "/models/" + name.path() + ".json");
			Identifier layer = Identifier.parse(file.getAsJsonObject("textures").get("layer0").getAsString());
			return new ItemView(new Identifier(layer.namespace(), "textures/" + layer.path() + ".png"), null, null, null);
		}
		JsonObject fields = model.getAsJsonObject("model");
		// Decodes the special model from the item JSON through the stub ID mapper, then bakes it
		// against layers built from ModelLayerRegistry.
		SpecialModelRenderer.Unbaked unbaked = SpecialModelRenderers.ID_MAPPER.get(Identifier.parse(fields.get("type").getAsString())).decode(fields);
		NoDataSpecialModelRenderer renderer = (NoDataSpecialModelRenderer) unbaked.bake(new SpecialModelRenderer.BakingContext(modelSet()));
		SubmitNodeCollector collector = new SubmitNodeCollector();
		renderer.submit(new PoseStack(), collector, 0xF000F0, 655360, false, 0);
		Vector3f min = new Vector3f(Float.MAX_VALUE), max = new Vector3f(-Float.MAX_VALUE);
		renderer.getExtents(point -> {
			min.min(point);
			max.max(point);
		});
		// Reports only the texture of the first queued submission.
		return new ItemView(collector.submissions.get(0).texture(), collector, min, max);
	}

	public static void main(String[] args) throws Exception {
		load();
		JsonObject lang = json("assets/" + modId + "/lang/en_us.json");
		out.println("Combat tab: " + combatTab().stream().map(s -> lang.get(s.getItem().getDescriptionId()).getAsString()).toList());
		StandInGame game = new StandInGame();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			out.println("> " + line);
			try {
				if (!line.isBlank()) game.run(line.trim().split("\\s+"));
			} catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException e) {
				out.println("? " + e.getMessage());
			}
			game.printEvents();
		}
	}

	private Entity entity(String number) {
		return Objects.requireNonNull(server.getEntity(Integer.parseInt(number)), "no entity " + number);
	}

	private void run(String[] words) {
		float yaw = words.length > 3 ? Float.parseFloat(words[3]) : 0.0F;
		switch (words[0]) {
			case "place" -> out.println("in hand: " + place(BuiltInRegistries.ITEM.getValue(new Identifier(modId, "burner_cannon")), Integer.parseInt(words[1]), Integer.parseInt(words[2]), yaw));
			case "use", "sneak-use" -> {
				boolean sneaking = words[0].equals("sneak-use");
				Item item = sneaking || words[2].equals("nothing") ? null : Objects.requireNonNull(BuiltInRegistries.ITEM.getValue(Identifier.parse(words[2])), "no item " + words[2]);
				out.println(use(entity(words[1]), item, yaw, sneaking) + ", in hand: " + serverPlayer.getItemInHand(InteractionHand.MAIN_HAND));
			}
			case "attack" -> {
				Entity entity = entity(words[1]);
				boolean hurt = entity.hurtServer(server, new DamageSource(serverPlayer), 1.0F);
				out.println("hurt " + hurt + ", at " + entity.position());
			}
			case "creative" -> {
				serverPlayer.setCreative(words[1].equals("on"));
				clientPlayer.setCreative(words[1].equals("on"));
				out.println("creative " + serverPlayer.isCreative());
			}
			case "tick" -> {
				for (int i = Integer.parseInt(words[1]); i > 0; i--) {
					tick();
					printEvents();
				}
				Map<String, Integer> particles = new TreeMap<>();
				client.events.forEach(e -> particles.merge(e.kind() + " " + e.name(), 1, Integer::sum));
				client.events.clear();
				out.println("client: " + particles);
			}
			case "list" -> server.getEntities().forEach(e -> out.printf("%d %s at %s yaw %.1f data %s%n", e.getId(), e.getType(), e.position(), e.getYRot(), e.getEntityData()));
			case "reload" -> {
				Entity entity = entity(words[1]), loaded = entity.getType().create(server);
				ValueOutput saved = new ValueOutput();
				entity.saveWithoutId(saved);
				entity.discard();
				loaded.load(saved.toInput());
				server.addFreshEntity(loaded);
				out.println("saved " + saved + ", loaded as " + loaded.getId() + " with data " + loaded.getEntityData());
			}
			case "render" -> {
				copies.forEach((id, copy) -> out.println("entity " + id + ": " + Optional.ofNullable(render(copy)).map(c -> c.submissions).orElse(null)));
				DecimalFormat format = new DecimalFormat("0.00");
				for (Identifier id : BuiltInRegistries.ITEM.keySet()) {
					ItemView view = id.namespace().equals(modId) ? renderItem(BuiltInRegistries.ITEM.getValue(id)) : null;
					if (view != null) out.println("item " + id + ": " + view.texture() + (view.collector() == null ? ""
							: ", " + view.collector().submissions + ", GUI extents " + view.min().toString(format) + " to " + view.max().toString(format)));
				}
			}
			default -> throw new IllegalArgumentException("unknown command " + words[0] + "; try place, use, sneak-use, attack, creative, tick, list, reload, render");
		}
	}

	private void printEvents() {
		server.events.forEach(e -> out.println("  " + e));
		server.events.clear();
	}
}
