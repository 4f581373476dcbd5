// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

public class class_1657 {
	public class_1799 mainHand = new class_1799(null);
	public class_1799 offHand = new class_1799(null);
	public class_243 pos = new class_243(0, 0, 0);
	public boolean sneaking;

	/**
	 * Reads a plain field, not Minecraft's tracked entity flag.
	 */
	public boolean method_5715() {
		return this.sneaking;
	}

	public class_1799 method_5998(class_1268 hand) {
		return hand == class_1268.field_5808 ? this.mainHand : this.offHand;
	}

	public class_2338 method_24515() {
		return new class_2338((int) Math.floor(this.pos.field_1352), (int) Math.floor(this.pos.field_1351), (int) Math.floor(this.pos.field_1350));
	}

	public double method_5707(class_243 to) {
		double dx = to.field_1352 - this.pos.field_1352;
		double dy = to.field_1351 - this.pos.field_1351;
		double dz = to.field_1350 - this.pos.field_1350;
		return dx * dx + dy * dy + dz * dz;
	}
}
