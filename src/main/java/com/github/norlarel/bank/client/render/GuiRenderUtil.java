/*
 * Draws textured rectangles for GUI code with alpha blending. drawFullTexture and
 * drawTexturePixels both reduce to drawTextureRegion, which binds the texture and emits one quad
 * with the given UV corners.
 */
package com.github.norlarel.bank.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public final class GuiRenderUtil {
    private GuiRenderUtil() {
    }

    public static void drawFullTexture(ResourceLocation texture, int x, int y, int width, int height) {
        drawTextureRegion(texture, x, y, width, height, 0.0F, 0.0F, 1.0F, 1.0F);
    }

    /**
     * Resets the colour to opaque white and enables source-alpha blending, then disables blending
     * at the end whatever its state was on entry.
     */
    public static void drawTextureRegion(ResourceLocation texture, int x, int y, int width, int height, float u0, float v0, float u1, float v1) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        // Vertices go bottom-left, bottom-right, top-right, top-left with y growing downward, so
        // v1 lands on the bottom edge y + height and v0 on the top.
        tessellator.func_78374_a(x, y + height, 0.0D, u0, v1);
        tessellator.func_78374_a(x + width, y + height, 0.0D, u1, v1);
        tessellator.func_78374_a(x + width, y, 0.0D, u1, v0);
        tessellator.func_78374_a(x, y, 0.0D, u0, v0);
        tessellator.func_78381_a();

        GL11.glDisable(GL11.GL_BLEND);
    }

    /**
     * Converts pixel coordinates on a square sheet to UVs. For example, textureX 16, regionWidth
     * 32 and sheetSize 256 give u0 0.0625 and u1 0.1875.
     */
    public static void drawTexturePixels(ResourceLocation texture, int x, int y, int width, int height, int textureX, int textureY, int regionWidth, int regionHeight, float sheetSize) {
        // sheetSize is a float, so each quotient keeps its fraction instead of truncating as int
        // division would.
        drawTextureRegion(
                texture,
                x,
                y,
                width,
                height,
                textureX / sheetSize,
                textureY / sheetSize,
                (textureX + regionWidth) / sheetSize,
                (textureY + regionHeight) / sheetSize
        );
    }
}
