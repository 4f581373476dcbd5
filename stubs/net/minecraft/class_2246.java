// Stand-in for Minecraft's Blocks.
package net.minecraft;

public final class class_2246 {
	public static final class_2248 field_10124 = new class_2248("air");
	public static final class_2248 field_10424 = new class_2248("sugar_cane");
	public static final class_2248 field_10029 = new class_2248("cactus");
	public static final class_2248 field_10211 = new class_2248("bamboo");
	public static final class_2302 field_10293 = new class_2302("wheat");
}
