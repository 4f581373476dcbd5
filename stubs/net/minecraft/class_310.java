// Stand-in for Minecraft's MinecraftClient.
package net.minecraft;

import org.joml.Quaternionf;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();
	public class_638 field_1687;
	public class_1657 field_1724;
	/**
	 * Fixed camera at the origin, unlike the game's.
	 */
	public class_757 field_1773 = new class_757(new class_4184(new class_243(0, 0, 0), new Quaternionf()));
	public class_327 field_1772 = new class_327();

	public static class_310 method_1551() {
		return INSTANCE;
	}
}
