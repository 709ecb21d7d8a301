/*
 * JUnit tests that play the mod on StandInGame. load runs the mod's entrypoints once for the whole
 * class, while the game field gives each test its own server and client level. Helpers place a
 * cannon, add balls, run ticks and read what a renderer queued. Assertions compare printed
 * positions, states, data and events as strings, so they depend on those toString formats.
 */
package net.melrilio.burnercannon;

import static net.melrilio.burnercannon.entity.BurnerCannonEntity.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.fabricmc.loader.StandInGame;
import net.melrilio.burnercannon.client.*;
import net.melrilio.burnercannon.entity.*;
import net.melrilio.burnercannon.item.ModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.*;
import org.junit.jupiter.api.*;

class BurnerCannonTest {
	final StandInGame game = new StandInGame();

	@BeforeAll
	static void load() throws Exception {
		StandInGame.load();
	}

	/**
	 * Places the cannon on block (0,-1,0) and ticks once so the client copy exists. It reads the
	 * cannon as server entity 1, so it must be the first entity added in the game.
	 */
	BurnerCannonEntity cannon(float yaw) {
		game.place(ModItems.BURNER_CANNON, 0, 0, yaw);
		game.tick();
		return (BurnerCannonEntity) game.server.getEntity(1);
	}

	/**
	 * A ball at (x, y, 0.5) moving only in the x-y plane, added straight to the server with no
	 * cannon involved.
	 */
	CannonBallEntity ball(double x, double y, double dx, double dy) {
		CannonBallEntity ball = new CannonBallEntity(ModEntities.CANNON_BALL, game.server);
		ball.setPos(x, y, 0.5);
		ball.setDeltaMovement(dx, dy, 0);
		game.server.addFreshEntity(ball);
		return ball;
	}

	void ticks(int n) {
		for (int i = 0; i < n; i++) game.tick();
	}

	/**
	 * Renders the client copy, so the entity must have ticked at least once since it was added.
	 */
	String drawn(Entity entity) {
		return StandInGame.render(game.clientCopy(entity)).submissions.toString();
	}

	@Test
	void loadRegistersContentAndCombatTab() {
		assertEquals("burnercannon:burner_cannon burnercannon:cannon_ball_entity [1 burnercannon:cannon_ball, 1 burnercannon:burner_cannon] 1 16", ModEntities.BURNER_CANNON
				+ " " + ModEntities.CANNON_BALL + " " + StandInGame.combatTab() + " " + ModItems.BURNER_CANNON.getDefaultMaxStackSize() + " " + ModItems.CANNON_BALL.getDefaultMaxStackSize());
	}

	@Test
	void clientRegistersLayersAndRenderers() {
		// List.copyOf keeps the registry's insertion order, so this also checks that the cannon's
		// layer is registered before the ball's.
		assertEquals(List.of(BurnerCannonEntityRenderer.MODEL_LAYER, CannonBallEntityRenderer.MODEL_LAYER), List.copyOf(ModelLayerRegistry.PROVIDERS.keySet()));
		assertEquals(Set.of(ModEntities.BURNER_CANNON, ModEntities.CANNON_BALL), EntityRendererRegistry.PROVIDERS.keySet());
	}

	@Test
	void placeSpawnsCannonFacingPlayerAndUsesItemUnlessCreative() {
		// The up face of block (2,-1,-3) gives (2,0,-3), centred to (2.5, 0, -2.5). The held stack
		// of one is used up outside creative.
		assertTrue(game.place(ModItems.BURNER_CANNON, 2, -3, 45).isEmpty());
		assertEquals("(2.50, 0.00, -2.50) 45.0", game.server.getEntity(1).position() + " " + game.server.getEntity(1).getYRot());
		game.serverPlayer.setCreative(true);
		assertFalse(game.place(ModItems.BURNER_CANNON, 0, 0, 0).isEmpty());
	}

	@Test
	void gunpowderLoadsUpToFourWhileIdle() {
		BurnerCannonEntity cannon = cannon(0);
		for (int i = 0; i < 5; i++) game.use(cannon, Items.GUNPOWDER, 0, false);
		// Forcing the state directly lets the sixth use be tried outside idle without running the
		// firing sequence.
		cannon.setCannonState(STATE_RETURNING);
		game.use(cannon, Items.GUNPOWDER, 0, false);
		assertEquals("[1.0, 1.4000001] 5 4", Arrays.toString(game.server.events.get(4).values()) + " " + game.server.events.size() + " " + cannon.getGunpowder());
	}

	@Test
	void cannonBallRunsTheSequenceAndFires() {
		BurnerCannonEntity cannon = cannon(0);
		game.use(cannon, Items.GUNPOWDER, 0, false);
		// Loads one gunpowder first, then the ball is used with player yaw 90. By tick 68 the
		// cannon, placed at yaw 0, is turned to 90.
		game.use(cannon, ModItems.CANNON_BALL, 90, false);
		String states = "";
		for (int t = 1; t <= 145; t++) {
			game.tick();
			states += cannon.getCannonState();
			// Tick 68 is the fourth tick of state 4 (after 60 ticks of state 2 and 4 of state 3).
			// By then the ball has been fired as entity 2 and the gunpowder count is 0.
			if (t == 68) assertEquals("(-1.50, 1.20, 0.50) (-2.17, 1.25, -0.00) 0 90.0", game.server.getEntity(2).position() + " "
					+ game.server.getEntity(2).getDeltaMovement() + " " + cannon.getGunpowder() + " " + cannon.getYRot());
		}
		// 60 + 4 + 20 + 60 = 144 ticks, matching the clip lengths AIM 3 s, HOLD_AIM 0.2 s, FIRE 1
		// s and DOWN 3 s at 20 ticks a second. Tick 145 returns to state 0.
		assertEquals("2".repeat(60) + "3333" + "4".repeat(20) + "5".repeat(60) + "0", states);
	}

	@Test
	void ballFallsAndExplodesOnEntityOrGroundOrFizzles() {
		cannon(0);
		// flying starts at x -9 moving +x toward the cannon at x 0.5. high starts a million blocks
		// up with no motion, so it meets nothing.
		CannonBallEntity flying = ball(-9, 1.2, 1.5, 0), high = ball(0, 1e6, 0, 0);
		ticks(2);
		assertEquals(-0.1, flying.getDeltaMovement().y(), 1e-9);
		ball(20, 0.5, 0, -1);
		// 2 + 198 = 200 ticks, and high still exists; it is gone after the 201st, with no MOB
		// event of its own.
		ticks(198);
		assertFalse(high.isRemoved());
		game.tick();
		assertTrue(high.isRemoved());
		// Only MOB events are kept. The ground hit at x 20 comes first; the flying ball explodes
		// at x -0.9, short of the cannon at x 0.5.
		assertEquals("[(20.00, 0.00, 0.50) [6.0, 1.0], (-0.90, 0.60, 0.50) [6.0, 1.0]]", game.server.events.stream()
				.filter(e -> e.name().equals("MOB")).map(e -> e.at() + " " + Arrays.toString(e.values())).toList().toString());
	}

	@Test
	void sneakUseDropsTheCannonItem() {
		game.use(cannon(0), Items.GUNPOWDER, 0, true);
		// The drop is read as the first listed entity and sits at the cannon's own position.
		Entity drop = game.server.getEntities().get(0);
		assertEquals("(0.50, 0.00, 0.50) 1 burnercannon:burner_cannon", drop.position() + " " + ((net.minecraft.world.entity.item.ItemEntity) drop).getItem());
	}

	@Test
	void attacksDoNothing() {
		BurnerCannonEntity cannon = cannon(0);
		// The three checks are joined by ||, so any one being true fails the test.
		assertFalse(cannon.hurtServer(game.server, null, 100) || cannon.isPushable() || cannon.isRemoved());
	}

	@Test
	void saveAndLoadKeepStateAndDefaultToIdle() {
		BurnerCannonEntity cannon = cannon(0);
		game.use(cannon, Items.GUNPOWDER, 0, false);
		game.use(cannon, ModItems.CANNON_BALL, 30, false);
		// Five ticks leave the cannon partway through state 2 when it is saved.
		ticks(5);
		ValueOutput saved = new ValueOutput();
		cannon.saveWithoutId(saved);
		// Loading an empty input resets each of the four data slots to 0. Loading the saved output
		// then restores them.
		cannon.load(new ValueInput(Map.of()));
		String empty = cannon.getEntityData().toString();
		cannon.load(saved.toInput());
		assertEquals("{0=0, 1=0, 2=0.0, 3=0} {0=2, 1=4, 2=30.0, 3=1}", empty + " " + cannon.getEntityData());
	}

	@Test
	void clientRunsTheStateAnimationAndWickParticlesUnlessFiring() {
		BurnerCannonEntity cannon = cannon(90), copy = (BurnerCannonEntity) game.clientCopy(cannon);
		game.use(cannon, ModItems.CANNON_BALL, 90, false);
		game.client.events.clear();
		ticks(4);
		// The copy has taken the cannon's data through tick's sync, so it runs the aim clip and
		// has stopped idle.
		assertTrue(copy.aimAnimationState.isStarted() && !copy.idleAnimationState.isStarted());
		assertEquals("(1.80, 1.27, 0.50) 4", game.client.events.get(0).at() + " " + game.client.events.size());
		// 4 + 64 = 68 ticks reach the state-4 window (ticks 65 to 84). The next ten, ticks 69 to
		// 78, fall inside it, and no client event arrives.
		ticks(64);
		game.client.events.clear();
		ticks(10);
		assertTrue(copy.fireAnimationState.isStarted() && game.client.events.isEmpty());
	}

	@Test
	void cannonIsDrawnTurnedWithTheBarrelRisingWhileAiming() {
		BurnerCannonEntity cannon = cannon(90);
		assertTrue(drawn(cannon).endsWith("burnercannon.png based at (0.50 0.00 0.50) facing yaw 90.0]"));
		game.use(cannon, ModItems.CANNON_BALL, 90, false);
		// 31 ticks into aiming the head is at -15, half of AIM's -30, near the clip's 1.5-second
		// midpoint.
		ticks(31);
		assertTrue(drawn(cannon).endsWith(", head at (0.0, -16.6, -30.3) pitched -15.0]"));
	}

	@Test
	void ballIsDrawnWhereItFlies() {
		CannonBallEntity ball = ball(0, 50, 0, 0);
		game.tick();
		// After one tick the ball has fallen 0.05 to 49.95, and the client copy is drawn there.
		assertTrue(drawn(ball).startsWith("[CannonBallEntityModel with burnercannon:textures/entity/cannon_ball.png based at (0.00 49.95 0.50)"));
	}

	@Test
	void itemsShowTheirModelsAndTexturesExist() {
		StandInGame.ItemView cannon = StandInGame.renderItem(ModItems.BURNER_CANNON);
		// The cannon item draws its model through a special renderer turned to yaw -180, spanning
		// 1.75 blocks in x (-0.875 to 0.875).
		assertTrue((cannon.collector().submissions + " " + cannon.min().x() + " " + cannon.max().x()).endsWith("yaw -180.0] -0.875 0.875"));
		// Each texture path must exist on the test classpath under /assets/burnercannon/.
		for (String path : List.of(cannon.texture().path(), StandInGame.renderItem(ModItems.CANNON_BALL).texture().path(), "textures/entity/cannon_ball.png"))
			assertNotNull(getClass().getResource("/assets/burnercannon/" + path), path);
	}
}
