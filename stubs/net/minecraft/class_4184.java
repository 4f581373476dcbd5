// Stand-in for Minecraft's Camera.
package net.minecraft;

import org.joml.Quaternionf;

public record class_4184(class_243 method_71156, Quaternionf method_23767) {
}
