// Stand-in for Minecraft 1.6.4's RenderItem: a 16x16 placeholder square for a stack, and its count.
// Each stack drawn is recorded for the frame printout.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

public class RenderItem {
    public float field_77023_b;

    public void func_82406_b(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {
        if (stack == null) {
            return;
        }
        int colour = 0x404040 + (stack.itemID * 0x3D8F27 & 0xBFBFBF);
        GL11.glColor4f((colour >> 16 & 255) / 255.0F, (colour >> 8 & 255) / 255.0F, (colour & 255) / 255.0F, 1.0F);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex3f(x, y + 16, field_77023_b);
        GL11.glVertex3f(x + 16, y + 16, field_77023_b);
        GL11.glVertex3f(x + 16, y, field_77023_b);
        GL11.glVertex3f(x, y, field_77023_b);
        GL11.glEnd();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        int[] at = FontRenderer.toScreen(x, y);
        font.drawn.add("item " + at[0] + "," + at[1] + " " + stack.func_82833_r());
    }

    /**
     * Draws only the count; the game's method also draws a durability bar for a damaged stack.
     */
    public void func_77021_b(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {
        if (stack != null && stack.field_77994_a > 1) {
            String count = String.valueOf(stack.field_77994_a);
            font.func_78261_a(count, x + 17 - font.func_78256_a(count), y + 9, 0xFFFFFF);
        }
    }
}
