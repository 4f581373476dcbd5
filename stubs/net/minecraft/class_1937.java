// Stand-in for Minecraft's World.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
	public final Map<class_2338, class_2680> blocks = new HashMap<>();
	public final List<class_1799> drops = new ArrayList<>();
	public final List<String> sounds = new ArrayList<>();
	public final List<class_243> particles = new ArrayList<>();
	public final class_5819 field_9229 = new class_5819();

	public boolean method_8608() {
		return this instanceof class_638;
	}

	public class_2680 method_8320(class_2338 pos) {
		return this.blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
	}

	/**
	 * Flags are ignored and the result is always true; Minecraft's returns false when nothing
	 * changes.
	 */
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		this.blocks.put(pos, state);
		return true;
	}

	public void method_8396(class_1657 player, class_2338 pos, String sound, class_3419 category, float volume, float pitch) {
		this.sounds.add(sound);
	}

	public void method_8406(String particle, double x, double y, double z, double vx, double vy, double vz) {
		this.particles.add(new class_243(x, y, z));
	}
}
