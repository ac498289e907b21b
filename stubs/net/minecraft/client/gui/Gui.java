// Stand-in for Minecraft 1.6.4's Gui: filled and gradient rectangles as GL quads, and centred text.
package net.minecraft.client.gui;

import org.lwjgl.opengl.GL11;

public class Gui {
    public float field_73735_i;

    /**
     * Unlike vanilla drawRect, reversed corners are not swapped before drawing.
     */
    public static void func_73734_a(int left, int top, int right, int bottom, int argb) {
        fillGradient(left, top, right, bottom, argb, argb, 0.0F);
    }

    protected void func_73733_a(int left, int top, int right, int bottom, int topColour, int bottomColour) {
        fillGradient(left, top, right, bottom, topColour, bottomColour, field_73735_i);
    }

    public void func_73732_a(FontRenderer font, String text, int centreX, int y, int colour) {
        font.func_78261_a(text, centreX - font.func_78256_a(text) / 2, y, colour);
    }

    /**
     * Vanilla turns 2D texturing off around these quads; this stub leaves texture state alone.
     */
    private static void fillGradient(int left, int top, int right, int bottom, int topColour, int bottomColour, float z) {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glBegin(GL11.GL_QUADS);
        colour(topColour);
        GL11.glVertex3f(right, top, z);
        GL11.glVertex3f(left, top, z);
        colour(bottomColour);
        GL11.glVertex3f(left, bottom, z);
        GL11.glVertex3f(right, bottom, z);
        GL11.glEnd();
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private static void colour(int argb) {
        GL11.glColor4f((argb >> 16 & 255) / 255.0F, (argb >> 8 & 255) / 255.0F, (argb & 255) / 255.0F,
                (argb >>> 24) / 255.0F);
    }
}
