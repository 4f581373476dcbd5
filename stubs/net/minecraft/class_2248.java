// Stand-in for Minecraft's Block.
package net.minecraft;

import java.util.List;

public class class_2248 {
	public final String name;
	private final class_2680 defaultState = new class_2680(this, 0);

	public class_2248(String name) {
		this.name = name;
	}

	public class_2680 method_9564() {
		return this.defaultState;
	}

	/**
	 * Ignores loot tables, unlike Minecraft: one stack named after the block.
	 */
	public static List<class_1799> method_9562(class_2680 state, class_3218 world, class_2338 pos, Object blockEntity) {
		return List.of(new class_1799(new class_1792(state.method_26204().name, 0)));
	}

	public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
		world.drops.add(stack);
	}
}
