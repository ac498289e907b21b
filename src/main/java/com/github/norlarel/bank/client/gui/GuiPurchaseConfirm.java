/*
 * Draws a purchase confirmation panel and hit-tests it on request of a caller; layout must be
 * called with the screen size first, because draw and click both measure from the left and top it
 * sets. Each price option is shown as a row with an icon and an amount. The selection starts at
 * the first affordable option and can only move to affordable rows. click reports NONE, CONFIRM or
 * CANCEL, and getSelectedMethod gives the method of an affordable selection. While nothing payable
 * is selected, the confirm button is drawn greyed and its clicks are ignored.
 */
package com.github.norlarel.bank.client.gui;

import com.github.norlarel.bank.client.render.GuiRenderUtil;
import com.github.norlarel.bank.common.network.PagePriceOption;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

/**
 * Окно подтверждения покупки страницы.
 * Сам задаёт размеры и центрирует себя; возвращает вариант списания и действия.
 *
 * <p>Раскладка (масштаб 0.75):
 * <ul>
 *   <li>Заголовок с отступом 30 сверху;</li>
 *   <li>список вариантов (иконка предмета или монета) — иконка и текст;</li>
 *   <li>кнопки действия внизу (подтверждение глушится, если недостаточно средств).</li>
 * </ul>
 */
public final class GuiPurchaseConfirm extends Gui
{

    /** Действие из {@link #click(int, int, int)}. */
    public enum Action
    {
        /**
         * NONE means the click changed at most the selection. CANCEL comes from the cancel button
         * or from any left click outside the panel.
         */
        NONE, CONFIRM, CANCEL
    }

    // --- размеры панели и кнопок ---
    private static final float SHEET = 512.0F;
    /**
     * Texture sizes are multiplied by this and rounded. The 320 by 184 panel becomes 240 by 138,
     * and a 64 by 32 button becomes 48 by 24.
     */
    private static final float SCALE = 0.75F;
    private static final int PANEL_TEX_W = 320;
    private static final int PANEL_TEX_H = 184;
    private static final int BUTTON_TEX_W = 64;
    private static final int BUTTON_TEX_H = 32;
    private static final int CONFIRM_TEX_X = 80;
    private static final int CANCEL_TEX_X = 176;
    private static final int BUTTON_TEX_Y = 104;
    /**
     * The hover sprites sit in the row starting at y 184 of the 512-pixel sheet, confirm at x 0
     * and cancel at x 64.
     */
    private static final int HOVER_TEX_Y = 184;
    public static final int PANEL_WIDTH = Math.round(PANEL_TEX_W * SCALE);
    public static final int PANEL_HEIGHT = Math.round(PANEL_TEX_H * SCALE);
    private static final int BUTTON_WIDTH = Math.round(BUTTON_TEX_W * SCALE);
    private static final int BUTTON_HEIGHT = Math.round(BUTTON_TEX_H * SCALE);
    /**
     * These are button offsets from the panel corner in scaled pixels. Confirm spans x 60 to 108
     * and cancel 132 to 180, both from y 78 to 102.
     */
    private static final int CONFIRM_X = 60;
    private static final int CANCEL_X = 132;
    private static final int BUTTON_Y = 78;
    private static final int TITLE_Y = 30;

    // --- значения полос ---
    private static final int ICON_SIZE = 16;
    /**
     * Rows are stacked 17 pixels apart and are 156 wide from their left edge at 42, reaching x 198
     * of the 240-wide panel.
     */
    private static final int ROW_HEIGHT = 17;
    private static final int ROW_WIDTH = 156;
    /** Отступ первой полосы от верха панели, если вариантов несколько. */
    private static final int ROWS_TOP = 42;
    private static final int LABEL_COLOR = 0xD8D8CD;

    /** Сдвиг подписи кнопок влево. */
    private static final int LABEL_NUDGE_X = 6;

    private final String title;
    private final List<PagePriceOption> options;
    private final RenderItem renderItem;

    /**
     * This is an index into options, or -1 when no option is affordable. It is only ever set to an
     * affordable index.
     */
    private int selected = -1;
    /**
     * Both stay 0 until layout is called.
     */
    private int left;
    private int top;

    public GuiPurchaseConfirm(String title, List<PagePriceOption> options, RenderItem renderItem)
    {
        this.title = title;
        this.options = options;
        this.renderItem = renderItem;
        // выбрать первый вариант, на который хватает средств
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).canAfford()) {
                this.selected = i;
                break;
            }
        }
    }

    /** Центрирует панель и задаёт отступы. */
    public void layout(int screenWidth, int screenHeight)
    {
        // On a 427 by 240 screen the panel lands at left 93 and top 51.
        this.left = (screenWidth - PANEL_WIDTH) / 2;
        this.top = (screenHeight - PANEL_HEIGHT) / 2;
    }

    /** Выбранный вариант списания, если на него хватает средств, иначе {@code -1}. */
    public int getSelectedMethod()
    {
        // This guards the -1 start and any index outside the list.
        if (this.selected < 0 || this.selected >= this.options.size()) {
            return -1;
        }
        PagePriceOption option = this.options.get(this.selected);
        // Affordability is checked again on every call rather than taken from the moment of
        // selection.
        return option.canAfford() ? option.getMethod() : -1;
    }

    /**
     * Рисует окно.
     *
     * @param font         шрифт
     * @param mouseX       позиция мыши (для hover)
     * @param mouseY       позиция мыши
     * @param screenWidth  ширина экрана
     * @param screenHeight высота экрана
     */
    public void draw(FontRenderer font, int mouseX, int mouseY, int screenWidth, int screenHeight)
    {
        // затемнить фон
        func_73734_a(0, 0, screenWidth, screenHeight, 0xB4000000);

        // основа окна
        GuiRenderUtil.drawTexturePixels(BankTextures.CONFIRM, this.left, this.top, PANEL_WIDTH, PANEL_HEIGHT, 0, 0, PANEL_TEX_W, PANEL_TEX_H, SHEET);

        // payable decides both whether the confirm hover is drawn and whether the dark cover is
        // drawn later.
        boolean payable = getSelectedMethod() >= 0;

        // hover поверх активных кнопок
        if (payable && isOverConfirm(mouseX, mouseY)) {
            // The confirm hover appears only when payable, while the cancel hover below appears
            // whenever the pointer is over cancel.
            GuiRenderUtil.drawTexturePixels(BankTextures.CONFIRM, this.left + CONFIRM_X, this.top + BUTTON_Y, BUTTON_WIDTH, BUTTON_HEIGHT,
                    0, HOVER_TEX_Y, BUTTON_TEX_W, BUTTON_TEX_H, SHEET);
        }
        if (isOverCancel(mouseX, mouseY)) {
            GuiRenderUtil.drawTexturePixels(BankTextures.CONFIRM, this.left + CANCEL_X, this.top + BUTTON_Y, BUTTON_WIDTH, BUTTON_HEIGHT,
                    BUTTON_TEX_W, HOVER_TEX_Y, BUTTON_TEX_W, BUTTON_TEX_H, SHEET);
        }

        // заголовок с отступом от верха
        this.func_73732_a(font, this.title, this.left + PANEL_WIDTH / 2, this.top + TITLE_Y, 0xFFFFFF);

        // Rows are drawn after the title, on top of the panel and any hover sprite.
        for (int i = 0; i < this.options.size(); i++) {
            drawOption(font, i, mouseX, mouseY);
        }

        // глушим кнопку подтверждения
        if (!payable) {
            // This is drawn after the rows and hover, so the dark cover sits on top of the confirm
            // sprite.
            func_73734_a(this.left + CONFIRM_X, this.top + BUTTON_Y, this.left + CONFIRM_X + BUTTON_WIDTH,
                    this.top + BUTTON_Y + BUTTON_HEIGHT, 0xA0101010);
        }

        // подпись «Да/Нет», сдвинутая влево на LABEL_NUDGE_X
        int labelY = this.top + BUTTON_Y + BUTTON_HEIGHT / 2 - 4;
        // Both labels sit 86 below the panel top (78 + 12 - 4), each centred 6 pixels left of its
        // button's centre.
        this.func_73732_a(font, "Да", this.left + CONFIRM_X + BUTTON_WIDTH / 2 - LABEL_NUDGE_X, labelY,
                payable ? LABEL_COLOR : 0x707070);
        this.func_73732_a(font, "Нет", this.left + CANCEL_X + BUTTON_WIDTH / 2 - LABEL_NUDGE_X, labelY, LABEL_COLOR);
    }

    private void drawOption(FontRenderer font, int index, int mouseX, int mouseY)
    {
        PagePriceOption option = this.options.get(index);
        // The left edge 42 must match the one used by the hit test in click.
        int rowX = this.left + 42;
        int rowY = rowTop(index);
        boolean affordable = option.canAfford();

        // иконка предмета/валюты
        ItemStack icon = option.getIcon();
        if (icon != null) {
            // Depth is cleared so the item draws over the panel, and all attributes are saved so
            // the item leaves GL state as it found it.
            GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
            GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            GL11.glDepthMask(true);
            GL11.glDepthFunc(GL11.GL_LEQUAL);
            GL11.glEnable(GL11.GL_ALPHA_TEST);
            GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);

            // The two fields go to 100 only for the item calls and return to 0, so the text and
            // later drawing keep their usual values.
            this.renderItem.field_77023_b = 100.0F;
            this.field_73735_i = 100.0F;
            RenderHelper.func_74520_c();
            this.renderItem.func_82406_b(font, Minecraft.func_71410_x().func_110434_K(), icon, rowX + 3, rowY);
            this.renderItem.func_77021_b(font, Minecraft.func_71410_x().func_110434_K(), icon, rowX + 3, rowY);
            RenderHelper.func_74518_a();
            this.renderItem.field_77023_b = 0.0F;
            this.field_73735_i = 0.0F;

            GL11.glPopAttrib();
        } else {
            // An option without an item stack shows the money texture in the same 16-pixel slot.
            GuiRenderUtil.drawFullTexture(BankTextures.MONEY_ICON, rowX + 3, rowY, ICON_SIZE, ICON_SIZE);
        }
        // Formatting codes colour the amount: green for the selected affordable row, grey for
        // other affordable rows, red for unaffordable ones. The code overrides the white passed
        // with the text.
        String colour = affordable ? (index == this.selected ? "§a" : "§7") : "§c";
        // The text starts 23 pixels right of the row edge, past the 16-pixel icon, and 4 below the
        // row top.
        font.func_78261_a(colour + BankPriceText.amount(option), rowX + 3 + ICON_SIZE + 4, rowY + 4, 0xFFFFFF);
    }

    private int rowTop(int index)
    {
        // отступ первой полосы; для одной полосы слегка опускаем
        int offset = this.options.size() > 1 ? ROWS_TOP : ROWS_TOP + 8;
        // With several options the rows start at 42, 59, 76 and so on. A single option is lowered
        // to 50.
        return this.top + offset + index * ROW_HEIGHT;
    }

    /** Клик: выбор варианта, подтверждение, отмена или закрытие вне окна. */
    public Action click(int mouseX, int mouseY, int mouseButton)
    {
        // Only button 0 is handled, so other buttons never cancel, even outside the panel.
        if (mouseButton != 0) {
            return Action.NONE;
        }
        int rowX = this.left + 42;
        // Rows are tested before the buttons, so a point inside a row returns NONE without
        // reaching the button checks.
        for (int i = 0; i < this.options.size(); i++) {
            if (isOver(mouseX, mouseY, rowX, rowTop(i), ROW_WIDTH, ROW_HEIGHT)) {
                // Clicking an unaffordable row keeps the current selection.
                if (this.options.get(i).canAfford()) {
                    this.selected = i;
                }
                return Action.NONE;
            }
        }
        if (isOverConfirm(mouseX, mouseY)) {
            // A confirm click without a payable selection returns NONE rather than cancelling.
            return getSelectedMethod() >= 0 ? Action.CONFIRM : Action.NONE;
        }
        if (isOverCancel(mouseX, mouseY)) {
            return Action.CANCEL;
        }
        // внутри панели без активного элемента — ждём; клик вне — закрыть
        return isOverPanel(mouseX, mouseY) ? Action.NONE : Action.CANCEL;
    }

    private boolean isOverPanel(int mouseX, int mouseY)
    {
        return isOver(mouseX, mouseY, this.left, this.top, PANEL_WIDTH, PANEL_HEIGHT);
    }

    private boolean isOverConfirm(int mouseX, int mouseY)
    {
        return isOver(mouseX, mouseY, this.left + CONFIRM_X, this.top + BUTTON_Y, BUTTON_WIDTH, BUTTON_HEIGHT);
    }

    private boolean isOverCancel(int mouseX, int mouseY)
    {
        return isOver(mouseX, mouseY, this.left + CANCEL_X, this.top + BUTTON_Y, BUTTON_WIDTH, BUTTON_HEIGHT);
    }

    private static boolean isOver(int mouseX, int mouseY, int x, int y, int width, int height)
    {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}
