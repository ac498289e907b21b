// Stand-in for Minecraft 1.6.4's FontRenderer: measures text (6 per character, a colour code counts 0)
// and draws no glyphs; it records each string with its screen position for the frame printout.
package net.minecraft.client.gui;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class FontRenderer {
    private static final FloatBuffer MATRIX = BufferUtils.createFloatBuffer(16);

    /** What this frame drew: strings and item stacks, each with its position. */
    public final List<String> drawn = new ArrayList<String>();

    public int func_78256_a(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') {
                i++;
            } else {
                width += 6;
            }
        }
        return width;
    }

    public int func_78261_a(String text, int x, int y, int colour) {
        return record(text, x, y);
    }

    public int func_78276_b(String text, int x, int y, int colour) {
        return record(text, x, y);
    }

    private int record(String text, int x, int y) {
        int[] at = toScreen(x, y);
        drawn.add("text " + at[0] + "," + at[1] + " " + text);
        return x + func_78256_a(text);
    }

    /** Where a point drawn now lands on the screen, through the current model-view matrix. */
    public static int[] toScreen(int x, int y) {
        if (!Display.isCreated()) {
            return new int[] {x, y};
        }
        MATRIX.clear();
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, MATRIX);
        return new int[] {
            Math.round(MATRIX.get(0) * x + MATRIX.get(4) * y + MATRIX.get(12)),
            Math.round(MATRIX.get(1) * x + MATRIX.get(5) * y + MATRIX.get(13))
        };
    }
}
