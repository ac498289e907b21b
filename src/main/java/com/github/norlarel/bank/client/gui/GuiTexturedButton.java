/*
 * Stretches a full texture over the button bounds, switching to the hover texture under the
 * pointer, then draws the centred label. The label is white when enabled and grey when not.
 */
package com.github.norlarel.bank.client.gui;

import com.github.norlarel.bank.client.render.GuiRenderUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Кнопка на двух текстурах: обычная и при наведении. Подпись рисуется
 * по центру; у выключенной кнопки она серая.
 */
public class GuiTexturedButton extends GuiButton
{

    private final ResourceLocation normalTexture;
    private final ResourceLocation hoverTexture;

    public GuiTexturedButton(int id, int x, int y, int width, int height, String text,
                             ResourceLocation normalTexture, ResourceLocation hoverTexture)
    {
        super(id, x, y, width, height, text);
        this.normalTexture = normalTexture;
        this.hoverTexture = hoverTexture;
    }

    @Override
    public void func_73737_a(Minecraft mc, int mouseX, int mouseY)
    {
        // When field_73748_h is false nothing is drawn and the hover flag is left unchanged.
        if (!this.field_73748_h) {
            return;
        }
        this.field_82253_i = mouseX >= this.field_73746_c && mouseY >= this.field_73743_d
                && mouseX < this.field_73746_c + this.field_73747_a && mouseY < this.field_73743_d + this.field_73745_b;

        // The colour is reset to opaque white so a tint left by earlier drawing does not colour
        // the texture.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // The texture is chosen by pointer position alone, so a disabled button still swaps to the
        // hover texture.
        GuiRenderUtil.drawFullTexture(this.field_82253_i ? this.hoverTexture : this.normalTexture,
                this.field_73746_c, this.field_73743_d, this.field_73747_a, this.field_73745_b);

        // A disabled label turns grey, but unlike the symbol button there is no hover colour.
        int color = this.field_73742_g ? 0xFFFFFF : 0xA0A0A0;
        // The label's top is (field_73745_b - 8) / 2 below field_73743_d; with field_73745_b at 20
        // it sits 6 pixels down.
        this.func_73732_a(mc.field_71466_p, this.field_73744_e, this.field_73746_c + this.field_73747_a / 2,
                this.field_73743_d + (this.field_73745_b - 8) / 2, color);
    }
}
