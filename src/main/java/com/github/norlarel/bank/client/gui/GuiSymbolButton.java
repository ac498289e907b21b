/*
 * Draws only the centred label, white normally, pale yellow under the pointer and grey when
 * disabled. The hover flag is recomputed from the pointer on every draw.
 */
package com.github.norlarel.bank.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

/**
 * Кнопка-символ без фона: рисуется только подпись по центру;
 * при наведении — жёлтая, у выключенной кнопки — серая.
 */
public class GuiSymbolButton extends GuiButton
{

    public GuiSymbolButton(int id, int x, int y, int width, int height, String text)
    {
        super(id, x, y, width, height, text);
    }

    @Override
    public void func_73737_a(Minecraft mc, int mouseX, int mouseY)
    {
        // When field_73748_h is false nothing is drawn and the hover flag keeps its previous
        // value.
        if (!this.field_73748_h) {
            return;
        }
        this.field_82253_i = mouseX >= this.field_73746_c && mouseY >= this.field_73743_d
                && mouseX < this.field_73746_c + this.field_73747_a && mouseY < this.field_73743_d + this.field_73745_b;
        // The disabled grey takes priority over the hover colour.
        int color = !this.field_73742_g ? 0x888888 : (this.field_82253_i ? 0xFFFFA0 : 0xFFFFFF);
        this.func_73732_a(mc.field_71466_p, this.field_73744_e, this.field_73746_c + this.field_73747_a / 2,
                this.field_73743_d + (this.field_73745_b - 8) / 2, color);
    }
}
