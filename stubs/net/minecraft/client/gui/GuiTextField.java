// Stand-in for Minecraft 1.6.4's GuiTextField: a one-line text box that takes keys while focused.
package net.minecraft.client.gui;

public class GuiTextField extends Gui {
    private final FontRenderer font;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void func_73804_f(int maxLength) {
        this.maxLength = maxLength;
        func_73782_a(text);
    }

    public void func_73782_a(String value) {
        String safe = value == null ? "" : value;
        this.text = safe.length() > maxLength ? safe.substring(0, maxLength) : safe;
    }

    public String func_73781_b() {
        return text;
    }

    /**
     * Only backspace and printable characters act here; vanilla also handles cursor keys, delete,
     * select-all, copy and paste.
     */
    public boolean func_73802_a(char typed, int key) {
        if (!focused) {
            return false;
        }
        if (key == 14) {
            if (text.length() > 0) {
                text = text.substring(0, text.length() - 1);
            }
            return true;
        }
        if (typed >= ' ' && typed != 127 && typed != '\u00a7') {
            if (text.length() < maxLength) {
                text += typed;
            }
            return true;
        }
        return false;
    }

    public void func_73793_a(int mouseX, int mouseY, int button) {
        focused = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /**
     * Empty here; vanilla advances the cursor's blink counter.
     */
    public void func_73780_a() {
    }

    public void func_73795_f() {
        func_73734_a(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
        func_73734_a(x, y, x + width, y + height, 0xFF000000);
        font.func_78261_a(text, x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }

    public boolean func_73806_l() {
        return focused;
    }
}
