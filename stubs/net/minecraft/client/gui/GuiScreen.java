// Stand-in for Minecraft 1.6.4's GuiScreen: a screen with buttons, its input from LWJGL, and its drawing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {
    public Minecraft field_73882_e;
    public int field_73880_f;
    public int field_73881_g;
    protected List<GuiButton> field_73887_h = new ArrayList<GuiButton>();
    protected FontRenderer field_73886_k;

    /** Called when the screen is shown: size, font, then its init. */
    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.field_73882_e = mc;
        this.field_73886_k = mc.field_71466_p;
        this.field_73880_f = width;
        this.field_73881_g = height;
        this.field_73887_h.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : new ArrayList<GuiButton>(field_73887_h)) {
            button.func_73737_a(field_73882_e, mouseX, mouseY);
        }
    }

    protected void func_73869_a(char typed, int key) {
        if (key == 1) {
            field_73882_e.func_71373_a(null);
        }
    }

    /**
     * Vanilla plays the click sound before the button's action; this stub plays none.
     */
    protected void func_73864_a(int mouseX, int mouseY, int button) {
        if (button != 0) {
            return;
        }
        for (GuiButton candidate : new ArrayList<GuiButton>(field_73887_h)) {
            if (candidate.mousePressed(mouseX, mouseY)) {
                func_73875_a(candidate);
                return;
            }
        }
    }

    protected void func_73875_a(GuiButton button) {
    }

    public void func_73862_m() {
        while (Mouse.isCreated() && Mouse.next()) {
            func_73867_d();
        }
        while (Keyboard.isCreated() && Keyboard.next()) {
            if (Keyboard.getEventKeyState()) {
                func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
            }
        }
    }

    public void func_73867_d() {
        // Button releases and moves are dropped here; vanilla passes them to mouseMovedOrUp.
        if (Mouse.getEventButton() >= 0 && Mouse.getEventButtonState()) {
            int x = Mouse.getEventX() * field_73880_f / field_73882_e.field_71443_c;
            int y = field_73881_g - Mouse.getEventY() * field_73881_g / field_73882_e.field_71440_d - 1;
            func_73864_a(x, y, Mouse.getEventButton());
        }
    }

    public void func_73876_c() {
    }

    public void func_73874_b() {
    }

    public boolean func_73868_f() {
        return true;
    }

    public void func_73873_v_() {
        // Always the dark gradient; vanilla draws the dirt background instead when no world is
        // loaded.
        func_73733_a(0, 0, field_73880_f, field_73881_g, 0xC0101010, 0xD0101010);
    }
}
