/*
 * Shows one page of a player's bank on the client and turns clicks and keys into requests sent
 * through ClientPacketDispatcher. The owner name, cell index, page index and viewer role are read
 * from the container at construction and replaced whenever applyContext receives a server context,
 * which also writes them back into the container. Paging is predicted locally: openWrappedPage
 * moves pageIndex, sets a pending flag that blocks further paging, and sends a request, and either
 * applyContext or the timeout check in func_73876_c clears the flag. updateButtonState runs after
 * each of these changes so the enabled buttons match the current state.
 */
package com.github.norlarel.bank.client.gui;

import com.github.norlarel.bank.client.network.ClientPacketDispatcher;
import com.github.norlarel.bank.client.render.GuiRenderUtil;
import com.github.norlarel.bank.common.access.BankRole;
import com.github.norlarel.bank.common.container.BankContainer;
import com.github.norlarel.bank.common.network.BankOpenContextData;
import com.github.norlarel.bank.common.network.PageSelectorData;

import java.util.Arrays;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * Client side container screen with local paging, bulk actions and viewer role.
 */
public class GuiBankContainer extends GuiContainer {

    /**
     * Ids compared against field_73741_f of the clicked button in func_73875_a, so every button
     * needs a distinct id.
     */
    private static final int BUTTON_PREV_PAGE = 0;
    private static final int BUTTON_NEXT_PAGE = 1;

    private static final int BUTTON_LOGS = 3;
    private static final int BUTTON_BULK = 6;
    private static final int BUTTON_BACK = 7;

    /**
     * The same constants size the buttons and their hover areas in isPointInButton, so the
     * clickable and tooltip regions stay in step.
     */
    private static final int BULK_BUTTON_SIZE = 12;
    private static final int PAGE_ARROW_WIDTH = 18;
    private static final int PAGE_ARROW_HEIGHT = 12;
    private static final int LOGS_BUTTON_SIZE = 12;
    private static final int BACK_BUTTON_WIDTH = 60;
    private static final int BACK_BUTTON_HEIGHT = 14;
    /**
     * Milliseconds a page request may stay unanswered before func_73876_c drops the lock and
     * restores the container's page.
     */
    private static final long PAGE_REQUEST_TIMEOUT_MS = 5000L;

    private final BankContainer bankContainer;

    /**
     * An empty or null name means no bank is active; hasBank then turns off paging, bulk and log
     * actions.
     */
    private String bankOwnerName = "";
    private int pageIndex;
    private BankRole viewerRole;
    private int cellIndex;

    private GuiButton previousPageButton;
    private GuiButton nextPageButton;
    private GuiButton logsButton;
    private GuiButton bulkActionButton;
    private GuiButton backButton;

    /**
     * While true, openWrappedPage ignores input and both arrow buttons are disabled;
     * pageRequestSentAt records when it was set.
     */
    private boolean pageRequestPending;
    private long pageRequestSentAt;

    public GuiBankContainer(BankContainer bankContainer) {
        super(bankContainer);
        this.bankContainer = bankContainer;
        // The panel size comes from the container constants, and all button positions and the
        // background are computed from it.
        this.field_74194_b = BankContainer.GUI_WIDTH;
        this.field_74195_c = BankContainer.GUI_HEIGHT;

        // Negative indices from the container are clamped to zero so the indicator and requests
        // never start below page 0.
        this.cellIndex = Math.max(0, bankContainer.getCellIndex());
        this.pageIndex = Math.max(0, bankContainer.getPageIndex());
        this.viewerRole = bankContainer.getViewerRole();
        this.bankOwnerName = bankContainer.getBankOwnerName();
    }

    /**
     * Initializes the paging, logs, bulk action and back buttons.
     */
    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        Keyboard.enableRepeatEvents(false);
        // Clearing first keeps a repeated call from adding a second copy of every button.
        this.field_73887_h.clear();
        // Rebuilding the screen also drops any page lock, so the new arrow buttons start enabled
        // when a bank is active.
        this.pageRequestPending = false;

        // Layout anchors: playerInvRight is 160 pixels right of playerInvLeft, and hotbarBottom is
        // 16 below the hotbar row.
        int playerInvLeft = this.field_74198_m + BankContainer.PLAYER_START_X;
        int playerInvTop = this.field_74197_n + BankContainer.PLAYER_START_Y;
        int playerInvRight = playerInvLeft + 162 - 2;
        int hotbarBottom = this.field_74197_n + BankContainer.HOTBAR_Y + 16;

        // The arrows sit 26 pixels left of and 10 pixels right of the player inventory; logs sits
        // beside the hotbar, bulk in the panel's top-right corner inset by 6.
        this.previousPageButton = new GuiSymbolButton(BUTTON_PREV_PAGE,
                playerInvLeft - 26, playerInvTop + 2, PAGE_ARROW_WIDTH, PAGE_ARROW_HEIGHT, "<-");
        this.nextPageButton = new GuiSymbolButton(BUTTON_NEXT_PAGE,
                playerInvRight + 10, playerInvTop + 2, PAGE_ARROW_WIDTH, PAGE_ARROW_HEIGHT, "->");
        this.logsButton = new GuiSymbolButton(BUTTON_LOGS,
                playerInvRight + 12, hotbarBottom - 10, LOGS_BUTTON_SIZE, LOGS_BUTTON_SIZE, "@");
        this.bulkActionButton = new GuiSymbolButton(BUTTON_BULK,
                this.field_74198_m + this.field_74194_b - BULK_BUTTON_SIZE - 6, this.field_74197_n + 4, BULK_BUTTON_SIZE, BULK_BUTTON_SIZE, "*");
        // Centered under the panel: x is left plus (GUI_WIDTH - 60) / 2, y is 4 pixels below the
        // panel's bottom edge.
        this.backButton = new GuiTexturedButton(BUTTON_BACK,
                this.field_74198_m + (this.field_74194_b - BACK_BUTTON_WIDTH) / 2,
                this.field_74197_n + this.field_74195_c + 4,
                BACK_BUTTON_WIDTH, BACK_BUTTON_HEIGHT, "\u041d\u0430\u0437\u0430\u0434",
                BankTextures.BUTTON, BankTextures.BUTTON_HOVER);

        this.field_73887_h.add(this.previousPageButton);
        this.field_73887_h.add(this.nextPageButton);
        this.field_73887_h.add(this.logsButton);
        this.field_73887_h.add(this.bulkActionButton);
        this.field_73887_h.add(this.backButton);

        this.updateButtonState();
    }

    protected void func_73875_a(GuiButton button) {
        // Back is handled before the bank check so it still works when no owner name is set.
        if (button.field_73741_f == BUTTON_BACK) {
            this.goBack();
            return;
        }

        if (!this.hasBank()) {
            return;
        }

        switch (button.field_73741_f) {
            case BUTTON_PREV_PAGE:
                this.openWrappedPage(-1);
                break;
            case BUTTON_NEXT_PAGE:
                this.openWrappedPage(1);
                break;
            case BUTTON_BULK:
                // A normal click sends true; the right-click path in func_73864_a sends false for
                // the same owner, cell and page.
                ClientPacketDispatcher.sendBulkPageAction(this.bankOwnerName, this.cellIndex, this.pageIndex, true);
                break;
            case BUTTON_LOGS:
                // Asks for the first log page (index 0) with both text arguments empty.
                ClientPacketDispatcher.sendRequestLogPage(this.bankOwnerName, 0, "", "");
                break;
            default:
                break;
        }
    }

    /**
     * Applies a fresh page context received from the server.
     *
     * @param context loaded page context
     */
    public void applyContext(BankOpenContextData context) {
        this.bankOwnerName = context.getBankOwnerName();
        this.cellIndex = context.getCellIndex();
        this.pageIndex = context.getPageIndex();
        this.viewerRole = context.getViewerRole();
        // The reply ends the pending request, so paging is unlocked even if the server chose a
        // different page than the predicted one.
        this.pageRequestPending = false;

        // Copying the values into the container matters: the timeout fallback reads the page index
        // from the container.
        this.bankContainer.setBankOwnerName(this.bankOwnerName);
        this.bankContainer.setCellIndex(this.cellIndex);
        this.bankContainer.setPageIndex(this.pageIndex);
        this.bankContainer.setViewerRole(this.viewerRole);
        this.updateButtonState();
    }

    /**
     * Releases a pending page request once it has timed out.
     */
    @Override
    public void func_73876_c() {
        super.func_73876_c();
        // If no context arrives within 5000 ms, the lock is released so paging is not stuck for
        // good, and the index goes back to the page the container still shows.
        if (this.pageRequestPending && System.currentTimeMillis() - this.pageRequestSentAt > PAGE_REQUEST_TIMEOUT_MS) {
            this.pageRequestPending = false;
            // The container holds the last page confirmed by applyContext, undoing the prediction
            // made in openWrappedPage.
            this.pageIndex = Math.max(0, this.bankContainer.getPageIndex());
            this.updateButtonState();
        }
    }

    /**
     * Handles page navigation with keyboard arrows and A/D keys.
     *
     * @param typedChar typed character
     * @param keyCode keyboard key code
     */
    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // Movement keys are consumed only when a bank is active; all other keys, and these keys
        // without a bank, go to the default handling.
        if (this.hasBank()) {
            if (keyCode == Keyboard.KEY_A || keyCode == Keyboard.KEY_LEFT) {
                this.openWrappedPage(-1);
                return;
            }
            if (keyCode == Keyboard.KEY_D || keyCode == Keyboard.KEY_RIGHT) {
                this.openWrappedPage(1);
                return;
            }
        }
        super.func_73869_a(typedChar, keyCode);
    }

    /**
     * Right click on the bulk button takes items from the page; other clicks pass through.
     */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        // Only the right button over the bulk area is taken here; a left click reaches the button
        // through the default handling and func_73875_a.
        if (this.hasBank() && mouseButton == 1 && this.isPointInBulkButton(mouseX, mouseY)) {
            ClientPacketDispatcher.sendBulkPageAction(this.bankOwnerName, this.cellIndex, this.pageIndex, false);
            return;
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    /**
     * Draws the bank page and the tooltips of the control buttons.
     */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Clears only the depth buffer and sets depth testing before the container draws.
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(true);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // Tooltips are drawn after the container so they appear on top, and the else-if chain
        // shows at most one; hover is tested regardless of whether a button is enabled.
        if (this.isPointInBulkButton(mouseX, mouseY)) {
            BankTooltip.draw(this.field_73886_k, Arrays.asList(
                    "\u0411\u044b\u0441\u0442\u0440\u043e\u0435 \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0435 \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u044b",
                    "\u00a77\u041b\u041a\u041c: \u0441\u043b\u043e\u0436\u0438\u0442\u044c \u0432\u0435\u0441\u044c \u0438\u043d\u0432\u0435\u043d\u0442\u0430\u0440\u044c \u0432 \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0443",
                    "\u00a77\u041f\u041a\u041c: \u0437\u0430\u0431\u0440\u0430\u0442\u044c \u0441\u043e \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u044b \u0432\u0441\u0451, \u0447\u0442\u043e \u043f\u043e\u043c\u0435\u0441\u0442\u0438\u0442\u0441\u044f"), mouseX, mouseY, this.field_73880_f, this.field_73881_g);
        } else if (this.isPointInButton(this.previousPageButton, PAGE_ARROW_WIDTH, PAGE_ARROW_HEIGHT, mouseX, mouseY)) {
            BankTooltip.draw(this.field_73886_k, "\u0412\u0435\u0440\u043d\u0443\u0442\u044c\u0441\u044f \u043d\u0430 \u043f\u0440\u0435\u0434\u044b\u0434\u0443\u0449\u0443\u044e \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0443", mouseX, mouseY,
                    this.field_73880_f, this.field_73881_g);
        } else if (this.isPointInButton(this.nextPageButton, PAGE_ARROW_WIDTH, PAGE_ARROW_HEIGHT, mouseX, mouseY)) {
            BankTooltip.draw(this.field_73886_k, "\u041f\u0435\u0440\u0435\u0439\u0442\u0438 \u043d\u0430 \u0441\u043b\u0435\u0434\u0443\u044e\u0449\u0443\u044e \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0443", mouseX, mouseY,
                    this.field_73880_f, this.field_73881_g);
        } else if (this.isPointInButton(this.logsButton, LOGS_BUTTON_SIZE, LOGS_BUTTON_SIZE, mouseX, mouseY)) {
            BankTooltip.draw(this.field_73886_k, "\u0418\u0441\u0442\u043e\u0440\u0438\u044f", mouseX, mouseY, this.field_73880_f, this.field_73881_g);
        }
    }

    /**
     * Draws the current page indicator above the page grid.
     *
     * @param mouseX mouse X position
     * @param mouseY mouse Y position
     */
    protected void func_74189_g(int mouseX, int mouseY) {
        // Centered on half the panel width, 18 pixels above the panel's top; pageIndex 0 is shown
        // as 1, followed by PAGES_PER_CELL as the total.
        this.func_73732_a(this.field_73886_k,
                (this.pageIndex + 1) + " \u0438\u0437 " + BankContainer.PAGES_PER_CELL + " \u0441\u0442\u0440\u0430\u043d\u0438\u0446",
                this.field_74194_b / 2, -18, 0xFFFFFF);
    }

    @Override
    protected void func_74184_a(ItemStack stack, int mouseX, int mouseY) {
        // When the helper reports it drew a tooltip, the default item tooltip is skipped.
        if (CustomTooltipHelper.draw(stack, mouseX, mouseY)) {
            return;
        }
        super.func_74184_a(stack, mouseX, mouseY);
    }

    /**
     * Draws the bank page background.
     *
     * @param partialTicks partial tick time
     * @param mouseX mouse X position
     * @param mouseY mouse Y position
     */
    protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
        // The chest texture is stretched over the whole panel at the panel's own offsets.
        GuiRenderUtil.drawFullTexture(BankTextures.CHEST, this.field_74198_m, this.field_74197_n, this.field_74194_b, this.field_74195_c);
    }

    private boolean hasBank() {
        return this.bankOwnerName != null && this.bankOwnerName.length() > 0;
    }

    private void goBack() {
        // The owner name is copied before the close call so the selector lookup and request use
        // the value from before it.
        String ownerName = this.bankOwnerName;
        this.field_73882_e.field_71439_g.func_71053_j();
        PageSelectorData cached = GuiBankPageSelector.getLastKnown(ownerName);
        // A cached selector is shown at once if one exists, otherwise null is passed; the request
        // that follows asks the server for fresh selector data.
        this.field_73882_e.func_71373_a(cached == null ? null : new GuiBankPageSelector(cached));
        ClientPacketDispatcher.sendRequestPageSelector(ownerName);
    }

    /**
     * Enables the buttons according to the active bank, a pending request and the viewer role.
     */
    private void updateButtonState() {
        boolean hasBank = this.hasBank();
        boolean canPage = hasBank && !this.pageRequestPending;
        // The null checks allow this to run from applyContext before func_73866_w_ has created the
        // buttons.
        if (this.previousPageButton != null) {
            this.previousPageButton.field_73742_g = canPage;
        }
        if (this.nextPageButton != null) {
            this.nextPageButton.field_73742_g = canPage;
        }
        if (this.logsButton != null) {
            // Logs need both an active bank and a role that allows viewing them; a null role
            // disables the button.
            this.logsButton.field_73742_g = hasBank && this.viewerRole != null && this.viewerRole.canViewLogs();
        }
        if (this.bulkActionButton != null) {
            this.bulkActionButton.field_73742_g = hasBank;
        }
    }

    /**
     * Requests the adjacent page and wraps around the ends of the page range.
     *
     * @param delta page direction
     */
    private void openWrappedPage(int delta) {
        if (this.pageRequestPending || !this.hasBank()) {
            return;
        }
        // Java's remainder keeps the sign, so a negative result is shifted up; with 5 pages, page
        // 0 and delta -1 gives -1 % 5 = -1, then 4, and page 4 with delta 1 gives 0.
        int target = (this.pageIndex + delta) % BankContainer.PAGES_PER_CELL;
        if (target < 0) {
            target += BankContainer.PAGES_PER_CELL;
        }
        this.pageRequestPending = true;
        this.pageRequestSentAt = System.currentTimeMillis();
        // The new index is set before the reply arrives, so the indicator moves at once;
        // applyContext later writes the server's value, or the timeout restores the old one.
        this.pageIndex = target;
        this.updateButtonState();
        ClientPacketDispatcher.sendOpenPageRequest(this.bankOwnerName, this.cellIndex, target);
    }

    /**
     * Hit test for the small bulk action button.
     *
     * @param mouseX mouse X position
     * @param mouseY mouse Y position
     * @return true when over the bulk action button
     */
    private boolean isPointInBulkButton(int mouseX, int mouseY) {
        return this.isPointInButton(this.bulkActionButton, BULK_BUTTON_SIZE, BULK_BUTTON_SIZE, mouseX, mouseY);
    }

    private boolean isPointInButton(GuiButton button, int width, int height, int mouseX, int mouseY) {
        // Half-open bounds: a button at x 100 with width 12 covers x 100 to 111, using the given
        // size rather than the button's own.
        return button != null
                && mouseX >= button.field_73746_c && mouseX < button.field_73746_c + width
                && mouseY >= button.field_73743_d && mouseY < button.field_73743_d + height;
    }

    @Override
    public void func_73874_b() {
        // Key repeat is set off again when the screen closes, matching func_73866_w_.
        Keyboard.enableRepeatEvents(false);
        super.func_73874_b();
    }

    public boolean func_73868_f() {
        // Returns false in every state.
        return false;
    }
}
