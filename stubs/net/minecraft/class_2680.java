// Stand-in for Minecraft's BlockState.
package net.minecraft;

public record class_2680(class_2248 method_26204, int age) {
	public boolean method_27852(class_2248 block) {
		return this.method_26204 == block;
	}

	public class_2498 method_26231() {
		return new class_2498("block." + this.method_26204.name + ".break");
	}

	// Stand-in for Minecraft's BlockSoundGroup (class_2498).
	public record class_2498(String method_10595) {
	}
}
