// Stand-in for Minecraft's MatrixStack.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
	private final Deque<Matrix4f> stack = new ArrayDeque<>();

	public class_4587() {
		this.stack.push(new Matrix4f());
	}

	public void method_22903() {
		this.stack.push(new Matrix4f(this.stack.peek()));
	}

	public void method_22909() {
		this.stack.pop();
	}

	public void method_22904(double x, double y, double z) {
		this.stack.peek().translate((float) x, (float) y, (float) z);
	}

	public void method_22907(Quaternionf rotation) {
		this.stack.peek().rotate(rotation);
	}

	public void method_22905(float x, float y, float z) {
		this.stack.peek().scale(x, y, z);
	}

	/**
	 * Entry holds only the position matrix; Minecraft's also carries a normal matrix.
	 */
	public class_4665 method_23760() {
		return new class_4665(this.stack.peek());
	}

	// Stand-in for Minecraft's MatrixStack.Entry (class_4587.class_4665).
	public record class_4665(Matrix4f method_23761) {
	}
}
