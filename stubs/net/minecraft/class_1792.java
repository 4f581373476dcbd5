// Stand-in for Minecraft's Item.
package net.minecraft;

public class class_1792 {
	public final String name;
	public final int durability;

	/**
	 * Minecraft's Item takes Settings instead.
	 */
	public class_1792(String name, int durability) {
		this.name = name;
		this.durability = durability;
	}
}
