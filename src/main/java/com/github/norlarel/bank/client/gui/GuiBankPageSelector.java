/*
 * Shows the bank's 64 cells as an 8x8 grid of buttons labelled from PageSelectorData: an unlocked
 * cell sends an open-page request through ClientPacketDispatcher, the one purchasable cell opens a
 * GuiPurchaseConfirm dialog, and the other locked cells are disabled. While the dialog is set it
 * takes every mouse click and Escape, and confirming sends a buy request with the selected payment
 * method. applyData replaces the data, drops any open dialog and rebuilds the grid. The latest
 * data is also kept in a static field that getLastKnown returns for a matching bank owner.
 */
package com.github.norlarel.bank.client.gui;

import com.github.norlarel.bank.client.network.ClientPacketDispatcher;
import com.github.norlarel.bank.client.render.GuiRenderUtil;
import com.github.norlarel.bank.common.network.PagePriceOption;
import com.github.norlarel.bank.common.network.PageSelectorData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiBankPageSelector extends GuiScreen {
    private static final int COLUMNS = 8;
    private static final int ROWS = 8;
    private static final int BUTTON_WIDTH = 36;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_STEP_X = 41;
    private static final int BUTTON_STEP_Y = 24;
    /**
     * GRID_WIDTH = 8 * 36 + 7 * 5 = 323 and GRID_HEIGHT = 8 * 20 + 7 * 4 = 188, matching the 41
     * and 24 pixel steps between buttons.
     */
    private static final int GRID_WIDTH = (COLUMNS * BUTTON_WIDTH) + ((COLUMNS - 1) * 5);
    private static final int GRID_HEIGHT = (ROWS * BUTTON_HEIGHT) + ((ROWS - 1) * 4);
    private static final int PANEL_MAX_WIDTH = GRID_WIDTH + 21;
    private static final int PANEL_MAX_HEIGHT = GRID_HEIGHT + 56;

    private final RenderItem renderItem = new RenderItem();
    /**
     * Indexed by cell number; filled on layout and read for previews and hover.
     */
    private final GuiButton[] cellButtons = new GuiButton[COLUMNS * ROWS];

    private PageSelectorData data;
    /**
     * Set while the purchase dialog is open, null otherwise.
     */
    private GuiPurchaseConfirm purchaseDialog;
    private int panelLeft;
    private int panelTop;
    private int panelWidth;
    private int panelHeight;
    /**
     * Static, so shared by every instance and kept after the screen closes; set by the constructor
     * and applyData.
     */
    private static PageSelectorData lastKnown;

    public GuiBankPageSelector(PageSelectorData data) {
        this.data = data;
        lastKnown = data;
    }

    public void applyData(PageSelectorData data) {
        this.data = data;
        lastKnown = data;
        // Any open dialog is dropped before the grid is rebuilt from the new data.
        this.purchaseDialog = null;
        this.func_73866_w_();
    }

    public static PageSelectorData getLastKnown(String bankOwnerName) {
        // Returns null when nothing is stored or the stored data belongs to another owner.
        return lastKnown != null && lastKnown.getBankOwnerName().equals(bankOwnerName) ? lastKnown : null;
    }

    @Override
    public void func_73866_w_() {
        this.field_73887_h.clear();

        // The panel shrinks on small screens with margins of 10 per side horizontally and 8
        // vertically; a 320-wide screen gives min(300, 344) = 300.
        this.panelWidth = Math.min(this.field_73880_f - 20, PANEL_MAX_WIDTH);
        this.panelHeight = Math.min(this.field_73881_g - 16, PANEL_MAX_HEIGHT);
        this.panelLeft = (this.field_73880_f - this.panelWidth) / 2;
        this.panelTop = (this.field_73881_g - this.panelHeight) / 2;

        // Centres the grid in the panel but keeps it at least 6 from the left and 14 from the top;
        // with a 300-wide panel (300 - 323) / 2 = -11, so 6 applies.
        int gridLeft = this.panelLeft + Math.max(6, (this.panelWidth - GRID_WIDTH) / 2);
        int gridTop = this.panelTop + Math.max(14, ((this.panelHeight - GRID_HEIGHT) / 2) + 8);
        int purchasable = data.getPurchasablePage();

        for (int cell = 0; cell < COLUMNS * ROWS; cell++) {
            int row = cell / COLUMNS;
            int column = cell % COLUMNS;
            // Unlocked cells with a preview item get an empty label because the icon is drawn
            // there; others show their 1-based number. Locked cells show a green plus on the
            // purchasable cell and a red minus otherwise, via § colour codes.
            boolean unlocked = data.isUnlocked(cell);
            String label;
            if (unlocked) {
                label = data.getPagePreviewItem(cell) == null ? (cell + 1) + " яч." : "";
            } else {
                if (cell == purchasable) {
                    label = "§a+";
                } else {
                    label = "§c-";
                }
            }

            // The button id is the cell index, which the click handler uses directly.
            GuiTexturedButton button = new GuiTexturedButton(
                    cell, gridLeft + column * BUTTON_STEP_X, gridTop + row * BUTTON_STEP_Y, BUTTON_WIDTH, BUTTON_HEIGHT,
                    label, BankTextures.BUTTON, BankTextures.BUTTON_HOVER
            );
            // Only unlocked cells and the purchasable cell can be clicked.
            button.field_73742_g = unlocked || cell == purchasable;
            cellButtons[cell] = button;
            this.field_73887_h.add(button);
        }

        // An open dialog is laid out again for the current screen size.
        if (purchaseDialog != null) {
            purchaseDialog.layout(this.field_73880_f, this.field_73881_g);
        }
    }

    @Override
    protected void func_73875_a(GuiButton button) {
        // Button clicks do nothing while the dialog is open.
        if (purchaseDialog != null) {
            return;
        }
        int cell = button.field_73741_f;
        // Ids outside 0 to 63 are ignored.
        if (cell < 0 || cell >= COLUMNS * ROWS) {
            return;
        }
        if (data.isUnlocked(cell)) {
            // Sends the cell index with a fixed 0 as the last argument.
            ClientPacketDispatcher.sendOpenPageRequest(data.getBankOwnerName(), cell, 0);
            return;
        }
        if (cell == data.getPurchasablePage()) {
            purchaseDialog = new GuiPurchaseConfirm("Покупка ячейки банка", data.getPriceOptions(), renderItem);
            purchaseDialog.layout(this.field_73880_f, this.field_73881_g);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        // While the dialog is open every click goes to it and never to the grid; a click that
        // neither confirms nor cancels leaves it open.
        if (purchaseDialog != null) {
            GuiPurchaseConfirm.Action action = purchaseDialog.click(mouseX, mouseY, mouseButton);
            if (action == GuiPurchaseConfirm.Action.CONFIRM) {
                // The buy request uses the purchasable page from the current data.
                ClientPacketDispatcher.sendBuyPage(
                        data.getBankOwnerName(), data.getPurchasablePage(), purchaseDialog.getSelectedMethod()
                );
                purchaseDialog = null;
            } else if (action == GuiPurchaseConfirm.Action.CANCEL) {
                purchaseDialog = null;
            }
            return;
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // With the dialog open, Escape only closes the dialog.
        if (keyCode == Keyboard.KEY_ESCAPE && purchaseDialog != null) {
            purchaseDialog = null;
            return;
        }
        super.func_73869_a(typedChar, keyCode);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_73873_v_();
        GuiRenderUtil.drawFullTexture(BankTextures.PAGES, this.panelLeft, this.panelTop, this.panelWidth, this.panelHeight);
        // Buttons are drawn before the preview icons so the icons sit on top; the dialog is drawn
        // over both and replaces the cell tooltip.
        super.func_73863_a(mouseX, mouseY, partialTicks);
        drawCellPreviews();

        if (purchaseDialog != null) {
            purchaseDialog.draw(this.field_73886_k, mouseX, mouseY, this.field_73880_f, this.field_73881_g);
            return;
        }

        drawHoveredCellTooltip(mouseX, mouseY);
    }

    private void drawCellPreviews() {
        // Same depth and alpha setup as the log screen's item drawing, done once for all previews
        // and restored at the end.
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(true);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
        renderItem.field_77023_b = 100.0F;
        this.field_73735_i = 100.0F;

        for (int cell = 0; cell < COLUMNS * ROWS; cell++) {
            GuiButton button = cellButtons[cell];
            if (button == null) {
                continue;
            }
            ItemStack preview = data.getPagePreviewItem(cell);
            if (preview == null) {
                continue;
            }
            // Centres the 16-pixel icon in the 36x20 button: (36 - 16) / 2 = 10 across and (20 -
            // 16) / 2 = 2 down.
            int itemX = button.field_73746_c + 10;
            int itemY = button.field_73743_d + 2;
            RenderHelper.func_74520_c();
            renderItem.func_82406_b(this.field_73886_k, this.field_73882_e.func_110434_K(), preview, itemX, itemY);
            renderItem.func_77021_b(this.field_73886_k, this.field_73882_e.func_110434_K(), preview, itemX, itemY);
            RenderHelper.func_74518_a();
        }

        renderItem.field_77023_b = 0.0F;
        this.field_73735_i = 0.0F;
        GL11.glPopAttrib();
    }

    private void drawHoveredCellTooltip(int mouseX, int mouseY) {
        int hovered = -1;
        for (int cell = 0; cell < COLUMNS * ROWS; cell++) {
            GuiButton button = cellButtons[cell];
            if (button == null) {
                continue;
            }
            // Uses each button's stored position with the fixed button size; the first matching
            // cell wins.
            if (mouseX >= button.field_73746_c && mouseX < button.field_73746_c + BUTTON_WIDTH
                    && mouseY >= button.field_73743_d && mouseY < button.field_73743_d + BUTTON_HEIGHT) {
                hovered = cell;
                break;
            }
        }
        if (hovered < 0) {
            return;
        }
        List<String> lines = new ArrayList<String>();
        lines.add("§fЯчейка #" + (hovered + 1));
        // A locked cell's tooltip explains why: the purchasable cell lists each price option and
        // whether any is affordable; for the owner, the cell whose index equals the unlocked-cell
        // count reports no payment method set, later cells require the previous one first; other
        // viewers see it was not bought by the owner.
        if (!data.isUnlocked(hovered)) {
            if (hovered == data.getPurchasablePage()) {
                for (PagePriceOption option : data.getPriceOptions()) {
                    lines.add(BankPriceText.line(option));
                }
                lines.add(data.canAffordAnyOption() ? "§7Нажмите §8ЛКМ §7для покупки" : "§cНедостаточно средств");
            } else if (data.isViewerOwner() && hovered == data.getUnlockedCells()) {
                lines.add("§cСпособ оплаты не настроен");
            } else if (data.isViewerOwner()) {
                lines.add("§7Сначала купите предыдущую ячейку");
            } else {
                lines.add("§7Не куплена владельцем банка");
            }
        }
        BankTooltip.draw(this.field_73886_k, lines, mouseX, mouseY, this.field_73880_f, this.field_73881_g, renderItem);
    }
}
