// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3222 extends class_1657 {
	public final List<class_1792> broken = new ArrayList<>();
	public boolean creative;

	public boolean method_68878() {
		return this.creative;
	}

	/**
	 * Slot ignored; item only recorded.
	 */
	public void method_20235(class_1792 item, class_1304 slot) {
		this.broken.add(item);
	}
}
