package com.branelix;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

/**
 * Registers one use-block handler. Every branch that does not harvest returns the pass result, so
 * normal interaction continues.
 */
public class BraneLix implements ModInitializer {
	@Override
	public void onInitialize() {
		System.out.println("BraneLix: enabled");

		// Right-click interactions:
		// - hoe: harvest/replant 3x3 crops
		// - any other item: harvest one crop
		// - vertical plants: harvest the column above its base block
		UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
			// Only handle server-side, main-hand interactions.
			if (world.method_8608() || hand != class_1268.field_5808) {
				return class_1269.field_5811;
			}

			class_2338 pos = hitResult.method_17777();
			class_2680 state = world.method_8320(pos);
			class_2248 block = state.method_26204();

			// Sugar cane, cactus and bamboo: break every block above the base of the column.
			if (block == class_2246.field_10424 || block == class_2246.field_10029 || block == class_2246.field_10211) {
				// When this player check holds, a column click passes and does not harvest.
				if (player.method_5715()) {
					return class_1269.field_5811;
				}
				// The cast holds because client-side calls have already returned above.
				return harvestVerticalPlant((class_3218) world, pos, block);
			}

			// Only standard crop blocks are handled from this point.
			if (!(block instanceof class_2302 crop)) {
				return class_1269.field_5811;
			}

			// Pass if the clicked crop is not mature yet.
			if (!crop.method_9825(state)) {
				return class_1269.field_5811;
			}

			class_3218 serverWorld = (class_3218) world;
			// The stack comes from the main hand, the only hand that gets past the first check.
			class_1799 heldStack = player.method_5998(hand);

			// Without a hoe: harvest only the clicked crop.
			if (!(heldStack.method_7909() instanceof class_1794)) {
				harvestSingleCrop(serverWorld, pos, state, crop);
				return class_1269.field_5812;
			}

			// Hoe harvest: mature crops in a 3x3 region around the target.
			int harvested = harvestCropArea(serverWorld, pos);
			if (harvested <= 0) {
				return class_1269.field_5811;
			}

			// Consume hoe durability outside creative mode based on harvested crop count.
			if (player instanceof class_3222 serverPlayer && !serverPlayer.method_68878()) {
				// Durability cost equals the crop count, e.g. a full 3x3 of mature crops costs 9.
				// The callback runs if the hoe breaks.
				heldStack.method_7956(harvested, serverWorld, serverPlayer, item -> serverPlayer.method_20235(item, class_1304.field_6173));
			}

			return class_1269.field_5812;
		});
	}

	/**
	 * Harvests mature crops in a 3x3 (XZ) area around the center position.
	 */
	private static int harvestCropArea(class_3218 world, class_2338 centerPos) {
		int harvestedCrops = 0;

		// Iterate a single vertical layer for the crop farm.
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				// The Y offset is always 0, so crops one block higher or lower than the target are
				// never reached.
				class_2338 pos = centerPos.method_10069(x, 0, z);
				class_2680 state = world.method_8320(pos);
				class_2248 block = state.method_26204();

				if (!(block instanceof class_2302 crop)) {
					continue;
				}

				if (!crop.method_9825(state)) {
					continue;
				}

				harvestSingleCrop(world, pos, state, crop);
				harvestedCrops++;
			}
		}

		return harvestedCrops;
	}

	/**
	 * Harvests one crop, spawns drops, and resets growth to stage 0.
	 */
	private static void harvestSingleCrop(class_3218 world, class_2338 pos, class_2680 state, class_2302 crop) {
		// Drops use the currently targeted block state.
		List<class_1799> drops = class_2248.method_9562(state, world, pos, null);
		for (class_1799 drop : drops) {
			class_2248.method_9577(world, pos, drop);
		}

		// Reset to stage 0 instead of removing the crop so it can grow again.
		world.method_8652(pos, crop.method_9828(0), 3);

		// Particle and sound feedback.
		world.method_65096(class_2398.field_11211, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 15, 0.25, 0.25, 0.25, 0.05);
		// Uses the pre-harvest state, captured before the reset to stage 0.
		world.method_8396(null, pos, state.method_26231().method_10595(), class_3419.field_15245, 1.0f, 1.0f);
	}

	/**
	 * Breaks a vertical plant column (sugar cane, cactus, bamboo) above its base block.
	 */
	private static class_1269 harvestVerticalPlant(class_3218 world, class_2338 clickedPos, class_2248 plantBlock) {
		// Resolve top/bottom of the connected column.
		class_2338 bottom = findVerticalPlantBase(world, clickedPos, plantBlock);
		class_2338 top = findVerticalPlantTop(world, clickedPos, plantBlock);

		// A single-block column has nothing to harvest.
		if (top.method_10264() <= bottom.method_10264()) {
			return class_1269.field_5811;
		}

		// Break blocks from the top down to just above the base.
		class_2338 breakPos = top;
		// Works top-down and stops at bottom+1, so the base block always remains to regrow.
		while (breakPos.method_10264() > bottom.method_10264()) {
			class_2680 current = world.method_8320(breakPos);
			// Blocks that no longer match the plant are stepped over, not broken.
			if (!current.method_27852(plantBlock)) {
				breakPos = breakPos.method_10074();
				continue;
			}

			// Drops are taken from the state read before the block is set to air.
			List<class_1799> drops = class_2248.method_9562(current, world, breakPos, null);
			world.method_8652(breakPos, class_2246.field_10124.method_9564(), 3);
			for (class_1799 drop : drops) {
				class_2248.method_9577(world, breakPos, drop);
			}

			breakPos = breakPos.method_10074();
		}

		class_2680 base = world.method_8320(bottom);
		// The sound plays at the base because every block above it is gone.
		world.method_8396(null, bottom, base.method_26231().method_10595(), class_3419.field_15245, 1.0f, 1.0f);
		return class_1269.field_5812;
	}

	/**
	 * Finds the low Y position of the same-plant vertical stack.
	 */
	private static class_2338 findVerticalPlantBase(class_3218 world, class_2338 pos, class_2248 plantBlock) {
		class_2338 base = pos;
		// Walks down only while the block below is the same plant. Any other block, or a different
		// plant, ends the column.
		while (world.method_8320(base.method_10074()).method_27852(plantBlock)) {
			base = base.method_10074();
		}
		return base;
	}

	/**
	 * Finds the high Y position of the same-plant vertical stack.
	 */
	private static class_2338 findVerticalPlantTop(class_3218 world, class_2338 pos, class_2248 plantBlock) {
		class_2338 top = pos;
		while (world.method_8320(top.method_10084()).method_27852(plantBlock)) {
			top = top.method_10084();
		}
		return top;
	}
}
