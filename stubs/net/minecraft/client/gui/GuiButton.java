// Stand-in for Minecraft 1.6.4's GuiButton: a grey box with a centred label.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    public int field_73741_f;
    public int field_73746_c;
    public int field_73743_d;
    protected int field_73747_a;
    protected int field_73745_b;
    public String field_73744_e;
    public boolean field_73742_g = true;
    public boolean field_73748_h = true;
    protected boolean field_82253_i;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_73741_f = id;
        this.field_73746_c = x;
        this.field_73743_d = y;
        this.field_73747_a = width;
        this.field_73745_b = height;
        this.field_73744_e = text;
    }

    public void func_73737_a(Minecraft mc, int mouseX, int mouseY) {
        if (!field_73748_h) {
            return;
        }
        field_82253_i = contains(mouseX, mouseY);
        // Vanilla draws the button from its texture; this stub fills flat colours instead.
        func_73734_a(field_73746_c, field_73743_d, field_73746_c + field_73747_a, field_73743_d + field_73745_b,
                !field_73742_g ? 0xFF303030 : field_82253_i ? 0xFF7080B0 : 0xFF606060);
        int colour = !field_73742_g ? 0xA0A0A0 : field_82253_i ? 0xFFFFA0 : 0xE0E0E0;
        func_73732_a(mc.field_71466_p, field_73744_e, field_73746_c + field_73747_a / 2,
                field_73743_d + (field_73745_b - 8) / 2, colour);
    }

    /** Whether a click at this point presses the button. */
    public boolean mousePressed(int mouseX, int mouseY) {
        // Vanilla's mousePressed also takes the Minecraft instance; the hit test matches.
        return field_73742_g && field_73748_h && contains(mouseX, mouseY);
    }

    private boolean contains(int mouseX, int mouseY) {
        return mouseX >= field_73746_c && mouseY >= field_73743_d && mouseX < field_73746_c + field_73747_a
                && mouseY < field_73743_d + field_73745_b;
    }
}
