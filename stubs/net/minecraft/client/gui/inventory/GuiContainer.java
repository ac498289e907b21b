// Stand-in for Minecraft 1.6.4's GuiContainer: a screen showing a container's slots, with slot clicks
// and item tooltips.
package net.minecraft.client.gui.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public abstract class GuiContainer extends GuiScreen {
    protected final Container container;
    protected int field_74194_b = 176;
    protected int field_74195_c = 166;
    protected int field_74198_m;
    protected int field_74197_n;
    private final RenderItem itemRenderer = new RenderItem();

    public GuiContainer(Container container) {
        this.container = container;
    }

    @Override
    public void func_73866_w_() {
        field_73887_h.clear();
        field_73882_e.field_71439_g.openContainer = container;
        field_74198_m = (field_73880_f - field_74194_b) / 2;
        field_74197_n = (field_73881_g - field_74195_c) / 2;
    }

    protected abstract void func_74185_a(float partialTicks, int mouseX, int mouseY);

    protected void func_74189_g(int mouseX, int mouseY) {
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Vanilla first draws the default background behind the container; this stub starts with
        // the background layer.
        func_74185_a(partialTicks, mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        Slot hovered = null;
        GL11.glPushMatrix();
        GL11.glTranslatef(field_74198_m, field_74197_n, 0.0F);
        RenderHelper.func_74520_c();
        itemRenderer.field_77023_b = 100.0F;
        for (Slot slot : container.field_75151_b) {
            drawStack(slot.func_75211_c(), slot.x, slot.y);
            // Vanilla also lightens the hovered slot; here only its tooltip follows.
            if (isOverSlot(slot, mouseX, mouseY)) {
                hovered = slot;
            }
        }
        itemRenderer.field_77023_b = 0.0F;
        RenderHelper.func_74518_a();
        func_74189_g(mouseX, mouseY);
        GL11.glPopMatrix();
        ItemStack held = field_73882_e.field_71439_g.field_71071_by.getHeldStack();
        itemRenderer.field_77023_b = 200.0F;
        drawStack(held, mouseX - 8, mouseY - 8);
        itemRenderer.field_77023_b = 0.0F;
        if (held == null && hovered != null && hovered.func_75216_d()) {
            func_74184_a(hovered.func_75211_c(), mouseX, mouseY);
        }
    }

    private void drawStack(ItemStack stack, int x, int y) {
        itemRenderer.func_82406_b(field_73886_k, field_73882_e.func_110434_K(), stack, x, y);
        itemRenderer.func_77021_b(field_73886_k, field_73882_e.func_110434_K(), stack, x, y);
    }

    /** The item tooltip: the stack's tooltip lines as text beside the cursor. */
    protected void func_74184_a(ItemStack stack, int mouseX, int mouseY) {
        List<String> lines = stack.func_82840_a(field_73882_e.field_71439_g, field_73882_e.field_71474_y.field_82882_x);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        // Vanilla measures lines with the font and keeps the box on screen; here width is six per
        // character, unclamped.
        func_73734_a(mouseX + 9, mouseY - 15, mouseX + 15 + 6 * longest(lines), mouseY - 3 + 10 * lines.size(), 0xF0100010);
        for (int i = 0; i < lines.size(); i++) {
            field_73886_k.func_78261_a(lines.get(i), mouseX + 12, mouseY - 12 + 10 * i, 0xFFFFFF);
        }
    }

    private static int longest(List<String> lines) {
        int longest = 0;
        for (String line : lines) {
            longest = Math.max(longest, line.length());
        }
        return longest;
    }

    private boolean isOverSlot(Slot slot, int mouseX, int mouseY) {
        int x = mouseX - field_74198_m;
        int y = mouseY - field_74197_n;
        return x >= slot.x - 1 && x < slot.x + 17 && y >= slot.y - 1 && y < slot.y + 17;
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int button) {
        super.func_73864_a(mouseX, mouseY, button);
        // Clicks outside every slot do nothing; vanilla drops the held stack on a click outside
        // the window.
        for (Slot slot : container.field_75151_b) {
            if (isOverSlot(slot, mouseX, mouseY)) {
                boolean transfer = Keyboard.isCreated() && (Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54));
                container.slotClick(slot.number, button, transfer, field_73882_e.field_71439_g);
                return;
            }
        }
    }

    @Override
    protected void func_73869_a(char typed, int key) {
        // Key 18 is fixed here; vanilla closes on whichever key the inventory binding holds.
        if (key == 1 || key == 18) {
            field_73882_e.field_71439_g.func_71053_j();
        }
    }

    @Override
    public void func_73874_b() {
        container.func_75134_a(field_73882_e.field_71439_g);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
