// Plays the game's part: starts the entrypoints that fabric.mod.json names, then fires the game's events into them.
package com.branelix.example;

import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;

public class BraneLixExample {
	public static void main(String[] args) throws Exception {
		// Both initializers must run before any event fires, because the invokers reach only the
		// listeners registered by then; with none registered, UseBlockCallback returns PASS and
		// the other events do nothing.
		String modJson = new String(BraneLixExample.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
		((ModInitializer) entrypoint(modJson, "main")).onInitialize();
		((ClientModInitializer) entrypoint(modJson, "client")).onInitializeClient();

		// Server: a 3x3 wheat field, a sugar cane column three high and a survival player with a hoe.
		class_3218 world = plantField(new class_3218());
		for (int y = 1; y <= 3; y++) {
			// Sugar cane at x 5, y 1 to 3, so the column's lowest block is y 1.
			world.method_8652(new class_2338(5, y, 0), class_2246.field_10424.method_9564(), 3);
		}
		class_3222 player = new class_3222();
		class_1799 hoe = new class_1799(new class_1794("iron_hoe", 250));
		player.mainHand = hoe;
		click(world, player, new class_2338(1, 0, 0), "immature crop");
		click(world, player, new class_2338(0, 0, 0), "mature crop with the hoe");
		player.mainHand = new class_1799(new class_1792("wheat_seeds", 0));
		click(world, player, new class_2338(2, 0, 2), "mature crop with seeds in hand");
		click(world, player, new class_2338(5, 2, 0), "sugar cane column");
		System.out.println("hoe damage: " + hoe.damage);
		// world.blocks is a HashMap, so the blocks print in no fixed order.
		world.drops.forEach(drop -> System.out.println("drop: " + drop.item.name));
		world.blocks.forEach((pos, state) -> System.out.printf("%d %d %d: %s age %d%n", pos.method_10263(), pos.method_10264(), pos.method_10260(), state.method_26204().name, state.age()));

		// Client: the same field around the player, and a mature crop beyond the scan range.
		class_638 clientWorld = plantField(new class_638());
		clientWorld.method_8652(new class_2338(20, 0, 0), class_2246.field_10293.method_9828(7), 3);
		// The client tick and render listeners read the world and player from this shared
		// singleton; the player stands at the origin, and the camera in class_310 sits there too.
		class_310 client = class_310.method_1551();
		client.field_1687 = clientWorld;
		client.field_1724 = new class_1657();
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
		class_4597 consumers = new class_4597();
		// A fresh consumers object collects only this frame's markers.
		WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext(new class_4587(), consumers));
		System.out.println("ready-crop particles: " + clientWorld.particles.size());
		consumers.drawn.forEach(marker -> System.out.println("marker \"" + marker.text() + "\" at " + marker.pos().toString(NumberFormat.getInstance()) + " from the camera"));
	}

	private static Object entrypoint(String modJson, String name) throws Exception {
		// Takes only the first class in the named array: for "main": ["a.B", "c.D"], group 1 is
		// a.B. If the key is absent, find returns false and group throws IllegalStateException.
		Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(modJson);
		matcher.find();
		// The named class needs a no-argument constructor that this caller can reach.
		return Class.forName(matcher.group(1)).getDeclaredConstructor().newInstance();
	}

	// Wheat at y 0, x and z 0 to 2: mature where x + z is even, age 3 elsewhere.
	private static <W extends class_1937> W plantField(W world) {
		for (int x = 0; x <= 2; x++) {
			for (int z = 0; z <= 2; z++) {
				world.method_8652(new class_2338(x, 0, z), class_2246.field_10293.method_9828((x + z) % 2 == 0 ? 7 : 3), 3);
			}
		}
		return world;
	}

	private static void click(class_3218 world, class_3222 player, class_2338 pos, String what) {
		// Always the main hand, and the hit result carries only the clicked position. class_1269
		// has two values, so anything but field_5812 prints PASS.
		class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, new class_3965(pos));
		System.out.println(what + ": " + (result == class_1269.field_5812 ? "SUCCESS" : "PASS"));
	}
}
