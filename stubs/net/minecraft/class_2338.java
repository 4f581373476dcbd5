// Stand-in for Minecraft's BlockPos.
package net.minecraft;

import java.util.Objects;

public class class_2338 {
	protected int x;
	protected int y;
	protected int z;

	public class_2338(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int method_10263() {
		return this.x;
	}

	public int method_10264() {
		return this.y;
	}

	public int method_10260() {
		return this.z;
	}

	public class_2338 method_10069(int dx, int dy, int dz) {
		return new class_2338(this.x + dx, this.y + dy, this.z + dz);
	}

	public class_2338 method_10074() {
		return this.method_10069(0, -1, 0);
	}

	public class_2338 method_10084() {
		return this.method_10069(0, 1, 0);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2338 pos && pos.x == this.x && pos.y == this.y && pos.z == this.z;
	}

	@Override
	public int hashCode() {
		// Hash formula differs from Minecraft's; equal positions still hash alike.
		return Objects.hash(this.x, this.y, this.z);
	}

	// Stand-in for Minecraft's BlockPos.Mutable (class_2338.class_2339).
	public static class class_2339 extends class_2338 {
		public class_2339() {
			super(0, 0, 0);
		}

		public class_2339 method_10103(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
			return this;
		}

		public class_2338 method_10062() {
			return new class_2338(this.x, this.y, this.z);
		}
	}
}
