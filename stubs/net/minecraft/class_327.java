// Stand-in for Minecraft's TextRenderer.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_327 {
	public final int field_2000 = 9;

	/**
	 * Six per character, unlike the game's per-glyph widths.
	 */
	public int method_1727(String text) {
		return text.length() * 6;
	}

	public void method_37296(class_5481 text, float x, float y, int color, int outlineColor, Matrix4f matrix, class_4597 consumers, int light) {
		consumers.drawn.add(new class_4597.Drawn(text.text(), matrix.transformPosition(x, y, 0, new Vector3f())));
	}
}
