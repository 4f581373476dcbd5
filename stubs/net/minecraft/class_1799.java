// Stand-in for Minecraft's ItemStack; its item is null when empty.
package net.minecraft;

import java.util.function.Consumer;

public class class_1799 {
	public class_1792 item;
	public int damage;

	public class_1799(class_1792 item) {
		this.item = item;
	}

	public class_1792 method_7909() {
		return this.item;
	}

	/**
	 * Unlike Minecraft's, there is no creative-player or undamageable-item check.
	 */
	public void method_7956(int amount, class_3218 world, class_3222 player, Consumer<class_1792> onBreak) {
		this.damage += amount;
		if (this.damage >= this.item.durability) {
			onBreak.accept(this.item);
			this.item = null;
		}
	}
}
