/*
 * Shows two clickable panels side by side: one requests the ender chest, the other requests the
 * bank page selector with an empty argument. func_73866_w_ computes leftX, rightX and top, and
 * both the click handler and the draw pass read them, so they only hold real positions once it has
 * run. A left click on a panel sends that panel's request and then passes null to func_71373_a.
 * Escape takes the same func_71373_a(null) path without sending anything.
 */
package com.github.norlarel.bank.client.gui;

import com.github.norlarel.bank.client.network.ClientPacketDispatcher;

import net.minecraft.block.Block;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * Экран выбора: два больших варианта (эндер-сундук и банк),
 * своя отрисовка, без vanilla-кнопок.
 */
public class GuiEnderChestChoice extends GuiScreen
{

    private static final int OPTION_WIDTH = 100;
    private static final int OPTION_HEIGHT = 50;
    private static final int GAP = 24;

    /**
     * One renderer instance is reused for both icons on every frame.
     */
    private final RenderItem renderItem = new RenderItem();

    /**
     * These are the left edges of the two panels and their shared top. Each layout pass recomputes
     * them.
     */
    private int leftX;
    private int rightX;
    private int top;

    @Override
    public void func_73866_w_()
    {
        this.field_73887_h.clear();
        // Two 100-pixel panels plus the 24-pixel gap make 224. With field_73880_f at 320 this
        // gives leftX 48 and rightX 172, leaving 48 on each side.
        int totalWidth = OPTION_WIDTH * 2 + GAP;
        this.leftX = (this.field_73880_f - totalWidth) / 2;
        this.rightX = this.leftX + OPTION_WIDTH + GAP;
        this.top = (this.field_73881_g - OPTION_HEIGHT) / 2;
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton)
    {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // Only button 0 selects a panel. Other buttons stop here, after the superclass has already
        // seen the click.
        if (mouseButton != 0) {
            return;
        }
        // The left panel is tested first. The panels never overlap, so a click sends at most one
        // request.
        if (isPointInRect(mouseX, mouseY, this.leftX, this.top, OPTION_WIDTH, OPTION_HEIGHT)) {
            ClientPacketDispatcher.sendOpenEnderChest();
            this.field_73882_e.func_71373_a(null);
        } else if (isPointInRect(mouseX, mouseY, this.rightX, this.top, OPTION_WIDTH, OPTION_HEIGHT)) {
            ClientPacketDispatcher.sendRequestPageSelector("");
            this.field_73882_e.func_71373_a(null);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        // A translucent black fill covers the whole area before the panels are drawn over it.
        func_73734_a(0, 0, this.field_73880_f, this.field_73881_g, 0x88000000);

        drawOption(this.leftX, new ItemStack(Block.field_72066_bS), "Открыть", "эндер сундук", mouseX, mouseY);
        drawOption(this.rightX, new ItemStack(Block.field_72077_au), "Открыть", "банк", mouseX, mouseY);

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    private void drawOption(int x, ItemStack icon, String line1, String line2, int mouseX, int mouseY)
    {
        // This uses the same rectangle test as the click handler, so the highlight marks exactly
        // the area that reacts to a click.
        boolean hovered = isPointInRect(mouseX, mouseY, x, this.top, OPTION_WIDTH, OPTION_HEIGHT);
        if (hovered) {
            // The highlight reaches 2 pixels past each side and 1 pixel above and below the panel.
            func_73734_a(x - 2, this.top - 1, x + OPTION_WIDTH + 2, this.top + OPTION_HEIGHT + 1, 0x33FFFFFF);
        }

        int centerX = x + OPTION_WIDTH / 2;
        int iconY = this.top + 4;

        // vanilla state
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        // The depth buffer is cleared so the item is not hidden by the fill drawn earlier in the
        // frame. The attributes pushed above are restored once the item calls finish.
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(true);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);

        // Both fields go to 100 only around the item calls and are reset to 0 afterwards, so the
        // text drawn next keeps its usual values.
        this.renderItem.field_77023_b = 100.0F;
        this.field_73735_i = 100.0F;
        RenderHelper.func_74520_c();
        // Subtracting 8 from centerX centres the 16-pixel item icon in the panel.
        this.renderItem.func_82406_b(this.field_73886_k, this.field_73882_e.func_110434_K(), icon, centerX - 8, iconY);
        this.renderItem.func_77021_b(this.field_73886_k, this.field_73882_e.func_110434_K(), icon, centerX - 8, iconY);
        RenderHelper.func_74518_a();
        this.renderItem.field_77023_b = 0.0F;
        this.field_73735_i = 0.0F;

        GL11.glPopAttrib();

        // The text is pale yellow under the pointer and light grey otherwise.
        int textColor = hovered ? 0xFFFFA0 : 0xE0E0E0;
        // With OPTION_HEIGHT 50, the first line sits 26 below top and the second 10 lower, at 36.
        int line1Y = this.top + OPTION_HEIGHT - 24;
        this.func_73732_a(this.field_73886_k, line1, centerX, line1Y, textColor);
        this.func_73732_a(this.field_73886_k, line2, centerX, line1Y + 10, textColor);
    }

    private boolean isPointInRect(int pointX, int pointY, int x, int y, int width, int height)
    {
        // Left and top edges are inclusive and right and bottom edges exclusive, so a point
        // exactly at x + width is outside.
        return pointX >= x && pointY >= y && pointX < x + width && pointY < y + height;
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode)
    {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.field_73882_e.func_71373_a(null);
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
    }

    @Override
    public boolean func_73868_f()
    {
        return false;
    }
}
