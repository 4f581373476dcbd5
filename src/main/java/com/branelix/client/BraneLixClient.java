/*
 * Keeps a client-side set of nearby block positions that pass isMatureCrop, and uses it for both
 * particles and floating markers. The tick handler counts down two independent cooldowns: one
 * rebuilds the set by scanning a box around the player, the other spawns particles over cached
 * positions. The render callback draws a camera-facing "!" over each cached position within range.
 * The cache can be up to SCAN_INTERVAL_TICKS old, so both consumers re-read each block state and
 * skip positions that no longer qualify. The set is emptied whenever the world or player is
 * absent.
 */
package com.branelix.client;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_5481;

/**
 * Client-side helper:
 * - scans blocks around the player for mature crops
 * - shows subtle "ready to harvest" particles
 * - renders small floating "!" markers over those crops
 */
public class BraneLixClient implements ClientModInitializer {
	// Scan area, intervals and marker settings.
	private static final int SCAN_RADIUS = 12;
	private static final int SCAN_Y_RADIUS = 4;
	private static final int SCAN_INTERVAL_TICKS = 10;
	private static final int PARTICLE_INTERVAL_TICKS = 6;
	private static final int MAX_PARTICLES_PER_BURST = 32;
	private static final double MARKER_RENDER_DISTANCE = 18.0;
	private static final float MARKER_SCALE = 0.055F;
	private static final String MARKER_TEXT = "!";
	private static final class_5481 MARKER_ORDERED_TEXT = class_2561.method_43470(MARKER_TEXT).method_30937();
	private static final int MARKER_COLOR = 0x45FF45;
	private static final int MARKER_OUTLINE_COLOR = 0x003300;

	// Cached mature crop positions to avoid per-frame scanning.
	private final Set<class_2338> matureCrops = new HashSet<>();
	/**
	 * Both cooldowns start at 0, so the first tick with a world and player scans and spawns
	 * particles at once (pre-decrement gives -1).
	 */
	private int scanCooldown;
	private int particleCooldown;

	@Override
	public void onInitializeClient() {
		ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);
		WorldRenderEvents.AFTER_ENTITIES.register(this::renderCropMarkers);
	}

	private void onClientTick(class_310 client) {
		// Drop cache when disconnected/unloaded so stale crop data is not kept between sessions.
		if (client.field_1687 == null || client.field_1724 == null) {
			this.matureCrops.clear();
			return;
		}

		// With an interval of 10, the scan runs on the first eligible tick and then on every tenth
		// tick after it.
		if (--this.scanCooldown <= 0) {
			this.scanCooldown = SCAN_INTERVAL_TICKS;
			this.refreshMatureCrops(client);
		}

		if (--this.particleCooldown <= 0) {
			this.particleCooldown = PARTICLE_INTERVAL_TICKS;
			this.spawnReadyCropParticles(client);
		}
	}

	private void refreshMatureCrops(class_310 client) {
		class_2338 playerPos = client.field_1724.method_24515();
		class_2338.class_2339 mutable = new class_2338.class_2339();
		Set<class_2338> found = new HashSet<>();

		// The box spans 25 x 9 x 25 positions, so each scan reads 5625 block states.
		for (int dx = -SCAN_RADIUS; dx <= SCAN_RADIUS; dx++) {
			for (int dy = -SCAN_Y_RADIUS; dy <= SCAN_Y_RADIUS; dy++) {
				for (int dz = -SCAN_RADIUS; dz <= SCAN_RADIUS; dz++) {
					mutable.method_10103(playerPos.method_10263() + dx, playerPos.method_10264() + dy, playerPos.method_10260() + dz);
					class_2680 state = client.field_1687.method_8320(mutable);
					if (!isMatureCrop(state)) {
						continue;
					}

					// Stores method_10062 of the cursor rather than the cursor itself, because the
					// cursor is reused and overwritten on the next iteration.
					found.add(mutable.method_10062());
				}
			}
		}

		// The new set is built separately and only then swapped in, so the cache holds exactly the
		// latest scan.
		this.matureCrops.clear();
		this.matureCrops.addAll(found);
	}

	private void spawnReadyCropParticles(class_310 client) {
		int spawned = 0;
		for (class_2338 pos : this.matureCrops) {
			// Stops the burst after 32 particles; positions later in iteration order get none this
			// round.
			if (spawned >= MAX_PARTICLES_PER_BURST) {
				return;
			}

			if (!isMatureCrop(client.field_1687.method_8320(pos))) {
				continue;
			}

			// Randomized chance keeps visual noise low in dense farms.
			if (client.field_1687.field_9229.method_43057() > 0.45F) {
				continue;
			}

			// Particles start within the middle half of the block horizontally and between 0.75
			// and 1.2 blocks above its base.
			double x = pos.method_10263() + 0.25 + client.field_1687.field_9229.method_43058() * 0.5;
			double y = pos.method_10264() + 0.75 + client.field_1687.field_9229.method_43058() * 0.45;
			double z = pos.method_10260() + 0.25 + client.field_1687.field_9229.method_43058() * 0.5;
			client.field_1687.method_8406(class_2398.field_11211, x, y, z, 0.0, 0.03, 0.0);
			spawned++;
		}
	}

	private void renderCropMarkers(WorldRenderContext context) {
		class_310 client = class_310.method_1551();
		if (client.field_1687 == null || client.field_1724 == null || this.matureCrops.isEmpty()) {
			return;
		}

		class_4184 camera = client.field_1773.method_19418();
		class_243 cameraPos = camera.method_71156();
		class_4587 matrices = context.matrices();
		class_327 textRenderer = client.field_1772;
		double maxDistanceSq = MARKER_RENDER_DISTANCE * MARKER_RENDER_DISTANCE;

		for (class_2338 pos : this.matureCrops) {
			class_2680 state = client.field_1687.method_8320(pos);
			if (!isMatureCrop(state)) {
				continue;
			}

			class_243 markerPos = class_243.method_24953(pos);
			// Compares squared distances, so the limit is 18 * 18 = 324.
			if (client.field_1724.method_5707(markerPos) > maxDistanceSq) {
				continue;
			}

			// Offsets are camera-relative because the matrix stack is positioned at the camera;
			// 1.45 puts the marker above the block.
			double markerX = pos.method_10263() + 0.5 - cameraPos.field_1352;
			double markerY = pos.method_10264() + 1.45 - cameraPos.field_1351;
			double markerZ = pos.method_10260() + 0.5 - cameraPos.field_1350;

			matrices.method_22903();
			matrices.method_22904(markerX, markerY, markerZ);
			matrices.method_22907(camera.method_23767());
			// Negative X and Y flip text space so the glyph is not mirrored or upside-down; each
			// text pixel becomes 0.055 blocks.
			matrices.method_22905(-MARKER_SCALE, -MARKER_SCALE, MARKER_SCALE);

			// Half the text width and half the font height center the glyph on the translated
			// point.
			float markerOffsetX = -textRenderer.method_1727(MARKER_TEXT) / 2.0F;
			float markerOffsetY = -textRenderer.field_2000 / 2.0F;
			// Outlined text at full brightness.
			textRenderer.method_37296(
				MARKER_ORDERED_TEXT,
				markerOffsetX,
				markerOffsetY,
				MARKER_COLOR,
				MARKER_OUTLINE_COLOR,
				matrices.method_23760().method_23761(),
				context.consumers(),
				15728880
			);
			// Pairs with the push above so each marker's transform does not carry into the next.
			matrices.method_22909();
		}
	}

	private static boolean isMatureCrop(class_2680 state) {
		return state.method_26204() instanceof class_2302 crop && crop.method_9825(state);
	}
}
