// Stand-in for Minecraft's VertexConsumerProvider.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class class_4597 {
	public final List<Drawn> drawn = new ArrayList<>();

	public record Drawn(String text, Vector3f pos) {
	}
}
