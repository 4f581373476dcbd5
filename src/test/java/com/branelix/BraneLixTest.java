/*
 * Runs JUnit tests that drive the mod's listeners through the same event invokers the game fires,
 * on fresh worlds built for each test. start registers the server and client listeners once for
 * the whole class, so every test shares them. Client tests also share the class_310 singleton,
 * whose world and player the tick and render listeners read. They share the static clientTicks
 * count too, which scanTick uses to stop on a scanning tick. Results are read back from the
 * world's blocks, drops and particles, or from the markers a frame draws.
 */
package com.branelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.branelix.client.BraneLixClient;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;

class BraneLixTest {
	private static final class_1268 MAIN = class_1268.field_5808;
	private static final class_1269 PASS = class_1269.field_5811;
	private static final class_2248 CANE = class_2246.field_10424;
	private static final class_310 CLIENT = class_310.method_1551();
	/**
	 * Static, like the registered listeners, so the place in the 30-tick cycle carries over from
	 * test to test.
	 */
	private static int clientTicks;

	@BeforeAll
	static void start() {
		new BraneLix().onInitialize();
		new BraneLixClient().onInitializeClient();
	}

	/**
	 * Floors the doubles so particle and marker coordinates land in their own block: x -0.5 floors
	 * to -1, where an int cast would give 0.
	 */
	private static class_2680 get(class_1937 world, double x, int y, double z) {
		return world.method_8320(new class_2338((int) Math.floor(x), y, (int) Math.floor(z)));
	}

	private static void set(class_1937 world, int x, int y, class_2680 state) {
		world.method_8652(new class_2338(x, y, 0), state, 3);
	}

	private static class_2680 wheat(int age) {
		return class_2246.field_10293.method_9828(age);
	}

	// Wheat at y 0 within `half` of x 0, z 0: mature where x + z is even, age 3 elsewhere.
	private static <W extends class_1937> W field(W world, int half) {
		for (int x = -half; x <= half; x++) {
			for (int z = -half; z <= half; z++) {
				// Java's % keeps the sign, so x + z = -1 gives -1 % 2 = -1, which is still not 0,
				// and the parity pattern holds on the negative side.
				world.method_8652(new class_2338(x, 0, z), wheat((x + z) % 2 == 0 ? 7 : 3), 3);
			}
		}
		return world;
	}

	private static class_1269 click(class_1937 world, class_3222 player, class_1268 hand, int x, int y) {
		return UseBlockCallback.EVENT.invoker().interact(player, world, hand, new class_3965(new class_2338(x, y, 0)));
	}

	private static class_3222 holding(class_1792 item) {
		class_3222 player = new class_3222();
		player.mainHand = new class_1799(item);
		return player;
	}

	// Ticks until the one that scans and spawns (every 30th: both intervals divide 30), keeping its particles alone.
	private static class_638 scanTick(class_638 world, class_1657 player) {
		CLIENT.field_1687 = world;
		CLIENT.field_1724 = player;
		do {
			world.particles.clear();
			ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
		} while (++clientTicks % 30 != 1);
		return world;
	}

	private static List<class_4597.Drawn> frame() {
		class_4597 consumers = new class_4597();
		WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext(new class_4587(), consumers));
		return consumers.drawn;
	}

	@Test
	void harvestsOneCrop() {
		class_3218 world = field(new class_3218(), 0);
		assertEquals(class_1269.field_5812, click(world, holding(new class_1792("seeds", 0)), MAIN, 0, 0));
		assertEquals(0, get(world, 0, 0, 0).age());
		assertEquals("wheat", world.drops.get(0).item.name);
	}

	@Test
	void hoeHarvestsMatureCropsOfTheClickedLayer() {
		class_3218 world = field(new class_3218(), 1);
		set(world, 1, 1, wheat(7));
		class_3222 player = holding(new class_1794("hoe", 100));
		click(world, player, MAIN, 0, 0);
		for (int x = -1; x <= 1; x++) {
			// Half 1 gives five mature crops, at the centre and the four corners. They drop to age
			// 0 and the age-3 edges stay, so for each x the ages at z -1, 0, 1 read 3, 0, 3 at x 0
			// and 0, 3, 0 at x -1 and 1.
			assertEquals(List.of(x == 0 ? 3 : 0, x == 0 ? 0 : 3, x == 0 ? 3 : 0), List.of(get(world, x, 0, -1).age(), get(world, x, 0, 0).age(), get(world, x, 0, 1).age()));
		}
		// The mature wheat one layer up, at (1, 1, 0), is left alone.
		assertEquals(7, get(world, 1, 1, 0).age());
		// Five crops harvested, five points of damage.
		assertEquals(5, player.mainHand.damage);
	}

	@Test
	void breaksColumnAboveItsBase() {
		class_3218 world = new class_3218();
		for (int y = 0; y < 3; y++) {
			set(world, 0, y, CANE.method_9564());
		}
		click(world, new class_3222(), MAIN, 0, 1);
		// Clicking y 1 of a three-high column leaves y 0 and turns y 1 and 2 to air, with two
		// drops.
		assertEquals(List.of(CANE, class_2246.field_10124, class_2246.field_10124), List.of(get(world, 0, 0, 0).method_26204(), get(world, 0, 1, 0).method_26204(), get(world, 0, 2, 0).method_26204()));
		assertEquals(2, world.drops.size());
	}

	@Test
	void hoeDamageRules() {
		class_3218 world = field(new class_3218(), 0);
		set(world, 5, 0, wheat(7));
		class_3222 creative = holding(new class_1794("hoe", 1));
		creative.creative = true;
		click(world, creative, MAIN, 0, 0);
		// A creative player's hoe of durability 1 takes no damage.
		assertEquals(0, creative.mainHand.damage);
		class_1794 hoe = new class_1794("hoe", 1);
		class_3222 survival = holding(hoe);
		click(world, survival, MAIN, 5, 0);
		// The survival hoe of durability 1 reaches it after one harvest, and method_7956 reports
		// the break through broken.
		assertEquals(List.of(hoe), survival.broken);
	}

	@Test
	void passingClicksChangeNothing() {
		class_3218 world = new class_3218();
		set(world, 0, 0, CANE.method_9564());
		set(world, 0, 1, CANE.method_9564());
		set(world, 5, 0, CANE.method_9564());
		set(world, 7, 0, wheat(7));
		set(world, 8, 0, wheat(3));
		class_3222 player = new class_3222();
		class_3222 sneaking = new class_3222();
		sneaking.sneaking = true;
		class_638 clientWorld = field(new class_638(), 0);
		// The six passing cases: sneaking on cane, a lone cane block, a client world, the off hand
		// on mature wheat, immature wheat, and air.
		assertEquals(List.of(PASS, PASS, PASS, PASS, PASS, PASS), List.of(click(world, sneaking, MAIN, 0, 1), click(world, player, MAIN, 5, 0), click(clientWorld, player, MAIN, 0, 0),
			click(world, player, class_1268.field_5810, 7, 0), click(world, player, MAIN, 8, 0), click(world, player, MAIN, 9, 0)));
		assertTrue(world.drops.isEmpty() && clientWorld.drops.isEmpty() && get(world, 7, 0, 0).age() == 7 && get(clientWorld, 0, 0, 0).age() == 7);
	}

	@Test
	void tickSpawnsParticlesAboveMatureCrops() {
		class_638 world = scanTick(field(new class_638(), 3), new class_1657());
		assertTrue(!world.particles.isEmpty());
		world.particles.forEach(particle -> assertEquals(7, get(world, particle.field_1352, 0, particle.field_1350).age()));
		// Half 10 plants 441 crops, 221 of them mature, yet exactly 32 particles are expected.
		assertEquals(32, scanTick(field(new class_638(), 10), new class_1657()).particles.size());
	}

	@Test
	void frameMarksMatureCrops() {
		class_638 world = scanTick(field(new class_638(), 1), new class_1657());
		List<class_4597.Drawn> markers = frame();
		// Half 1 has five mature crops, one marker each.
		assertEquals(5, markers.size());
		// The camera stands at x 0, z 0: each "!" stands over its crop.
		markers.forEach(marker -> assertEquals(List.of("!", 7), List.of(marker.text(), get(world, marker.pos().x, 0, marker.pos().z).age())));
	}

	@Test
	void noMarkerWithoutCacheFarAwayOrHarvested() {
		class_638 world = new class_638();
		set(world, 12, 0, wheat(7));
		set(world, 0, 0, wheat(7));
		set(world, -5, 0, wheat(7));
		class_1657 player = new class_1657();
		scanTick(world, player);
		player.pos = new class_243(-7, 0, 0);
		set(world, 0, 0, wheat(0));
		// After the player moves to x -7 and (0, 0) is harvested, one of the three markers
		// remains.
		assertEquals(1, frame().size());
		CLIENT.field_1724 = null;
		// Fired directly with no player, so clientTicks does not count this tick; the frame after
		// it draws nothing.
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
		CLIENT.field_1724 = player;
		assertTrue(frame().isEmpty());
	}
}
