/*
 * Shows one page of bank log entries from a LogPageData as a table of player, add or remove sign,
 * item icon and date, with player and item filter fields and paging buttons below it. Paging,
 * search, Enter and the search button all go through requestPage, which sends the bank owner name,
 * the target page and the current text of both fields through ClientPacketDispatcher. applyData
 * swaps in a new page, rewrites both fields from its filters and refreshes which paging buttons
 * are enabled. Layout is anchored at guiLeft and guiTop, computed when the button list is rebuilt,
 * and every draw position and hover test is an offset from them. Escape and the back button show
 * the screen passed to the constructor.
 */
package com.github.norlarel.bank.client.gui;

import com.github.norlarel.bank.client.network.ClientPacketDispatcher;
import com.github.norlarel.bank.client.render.GuiRenderUtil;
import com.github.norlarel.bank.common.network.BankLogEntryData;
import com.github.norlarel.bank.common.network.BankPackets;
import com.github.norlarel.bank.common.network.LogPageData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiBankLogs extends GuiScreen {
    /**
     * Formats each entry's millisecond timestamp as day.month.year and 24-hour time.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ENGLISH);
    /**
     * Panel size in pixels, centred on the screen when the layout is built.
     */
    private static final int GUI_WIDTH = 238;
    private static final int GUI_HEIGHT = 256;
    /**
     * Negative, so the page title is drawn above the panel's top edge.
     */
    private static final int TITLE_Y = -12;
    private static final float HEADER_SCALE = 0.55F;
    private static final int HEADER_TEXT_Y = 10;
    private static final int TABLE_TOP_Y = 19;
    /**
     * Rows stack ROW_HEIGHT apart from TABLE_TOP_Y + ROW_OFFSET_Y; row 2 starts 19 + 2 + 2 * 16 =
     * 53 pixels below guiTop.
     */
    private static final int ROW_HEIGHT = 16;
    private static final int ROW_OFFSET_Y = 2;
    private static final int PLAYER_COLUMN_X = 11;
    /**
     * Player names are cropped to this width minus 4, i.e. 61 pixels.
     */
    private static final int PLAYER_COLUMN_WIDTH = 65;
    private static final int ACTION_CENTER_X = 97;
    private static final int ITEM_COLUMN_X = 119;
    /**
     * Left edge of the 16x16 item icon, which is also the hover box for the item tooltip.
     */
    private static final int ITEM_ICON_X = 129;
    private static final int DATE_COLUMN_X = 157;
    private static final float DATE_SCALE = 0.5F;

    /**
     * Button ids, matched by the click switch.
     */
    private static final int BUTTON_PREV = 0;
    private static final int BUTTON_NEXT = 1;
    private static final int BUTTON_SEARCH = 2;
    private static final int BUTTON_CLEAR_PLAYER = 3;
    private static final int BUTTON_CLEAR_ITEM = 4;
    private static final int BUTTON_BACK = 5;

    private final GuiScreen parentScreen;
    private final RenderItem renderItem = new RenderItem();

    /**
     * The current page; it is only replaced as a whole, by the constructor or applyData.
     */
    private LogPageData data;
    private GuiTextField playerField;
    private GuiTextField itemField;
    private GuiButton previousButton;
    private GuiButton nextButton;
    /**
     * Top-left of the panel, set during layout and used by every draw and hit test.
     */
    private int guiLeft;
    private int guiTop;

    public GuiBankLogs(GuiScreen parentScreen, LogPageData data) {
        this.parentScreen = parentScreen;
        this.data = data;
    }

    @Override
    public void func_73866_w_() {
        // Key repeat is turned on here and turned off again when the screen closes.
        Keyboard.enableRepeatEvents(true);
        // Cleared first so rebuilding the layout does not add a second set of buttons.
        this.field_73887_h.clear();

        // A 480-wide screen gives guiLeft = (480 - 238) / 2 = 121; a screen narrower than 238
        // gives a negative value.
        this.guiLeft = (this.field_73880_f - GUI_WIDTH) / 2;
        this.guiTop = (this.field_73881_g - GUI_HEIGHT) / 2;

        // The fields are recreated on every layout and seeded from the page data, so text typed
        // but not yet searched is replaced by the last received filters.
        playerField = new GuiTextField(this.field_73886_k, this.guiLeft + 12, this.guiTop + 186, 156, 16);
        // Field length is capped at the packet limits from BankPackets.
        playerField.func_73804_f(BankPackets.MAX_NAME_LENGTH);
        playerField.func_73782_a(data.getPlayerFilter());

        itemField = new GuiTextField(this.field_73886_k, this.guiLeft + 12, this.guiTop + 206, 156, 16);
        itemField.func_73804_f(BankPackets.MAX_ITEM_FILTER_LENGTH);
        itemField.func_73782_a(data.getItemFilter());

        // Previous and next are kept in fields so updateButtonState can toggle them.
        previousButton = new GuiTexturedButton(
                BUTTON_PREV, this.guiLeft + 12, this.guiTop + 233, 28, 18, "<-",
                BankTextures.BUTTON, BankTextures.BUTTON_HOVER
        );
        nextButton = new GuiTexturedButton(
                BUTTON_NEXT, this.guiLeft + 44, this.guiTop + 233, 28, 18, "->",
                BankTextures.BUTTON, BankTextures.BUTTON_HOVER
        );
        this.field_73887_h.add(previousButton);
        this.field_73887_h.add(nextButton);
        this.field_73887_h.add(new GuiTexturedButton(
                BUTTON_SEARCH, this.guiLeft + 132, this.guiTop + 233, 46, 18, "Поиск",
                BankTextures.BUTTON, BankTextures.BUTTON_HOVER
        ));
        // Small clear buttons sit just right of each text field.
        this.field_73887_h.add(new GuiSymbolButton(BUTTON_CLEAR_PLAYER, this.guiLeft + 171, this.guiTop + 188, 8, 10, "x"));
        this.field_73887_h.add(new GuiSymbolButton(BUTTON_CLEAR_ITEM, this.guiLeft + 171, this.guiTop + 208, 8, 10, "x"));
        this.field_73887_h.add(new GuiTexturedButton(
                BUTTON_BACK, this.guiLeft + 183, this.guiTop + 233, 42, 18, "Назад",
                BankTextures.BUTTON, BankTextures.BUTTON_HOVER
        ));

        // Runs after the buttons exist; before that the null checks in updateButtonState skip
        // them.
        updateButtonState();
    }

    /**
     * The null checks allow data to arrive before the first layout; the next layout then seeds the
     * fields from this data.
     */
    public void applyData(LogPageData data) {
        this.data = data;
        if (playerField != null) {
            playerField.func_73782_a(data.getPlayerFilter());
        }
        if (itemField != null) {
            itemField.func_73782_a(data.getItemFilter());
        }
        updateButtonState();
    }

    /**
     * Previous is enabled only past page 0, next only when a later page exists: index 2 of 3 pages
     * gives 2 + 1 < 3, false, so next is disabled; a page count of 0 disables both.
     */
    private void updateButtonState() {
        if (previousButton != null) {
            previousButton.field_73742_g = data.getPageIndex() > 0;
        }
        if (nextButton != null) {
            nextButton.field_73742_g = data.getPageIndex() + 1 < data.getPageCount();
        }
    }

    @Override
    protected void func_73875_a(GuiButton button) {
        switch (button.field_73741_f) {
            case BUTTON_PREV:
                // Paging sends the fields' current text, so filter edits made since the last
                // search also apply to the new page.
                requestPage(data.getPageIndex() - 1);
                break;
            case BUTTON_NEXT:
                requestPage(data.getPageIndex() + 1);
                break;
            case BUTTON_SEARCH:
                // Search restarts from page 0 with the current filters.
                requestPage(0);
                break;
            case BUTTON_CLEAR_PLAYER:
                // Clearing only empties the field; nothing is sent until the next search or page
                // change.
                playerField.func_73782_a("");
                break;
            case BUTTON_CLEAR_ITEM:
                itemField.func_73782_a("");
                break;
            case BUTTON_BACK:
                this.field_73882_e.func_71373_a(parentScreen);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the page number as given, with no range check; the ends are guarded only by the
     * disabled paging buttons.
     */
    private void requestPage(int page) {
        ClientPacketDispatcher.sendRequestLogPage(
                data.getBankOwnerName(), page, playerField.func_73781_b(), itemField.func_73781_b()
        );
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // Escape returns to the parent screen and never reaches the fields.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.field_73882_e.func_71373_a(parentScreen);
            return;
        }
        // Enter and numpad Enter run a search from page 0 before the fields see them.
        if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
            requestPage(0);
            return;
        }
        // A field that takes the key ends handling, so only keys neither field takes reach the
        // base handler.
        if (playerField.func_73802_a(typedChar, keyCode)) {
            return;
        }
        if (itemField.func_73802_a(typedChar, keyCode)) {
            return;
        }
        super.func_73869_a(typedChar, keyCode);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        // Buttons see the click first, then both fields.
        super.func_73864_a(mouseX, mouseY, mouseButton);
        playerField.func_73793_a(mouseX, mouseY, mouseButton);
        itemField.func_73793_a(mouseX, mouseY, mouseButton);
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        playerField.func_73780_a();
        itemField.func_73780_a();
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Order matters: background and panel, headers, rows, fields and placeholders, then
        // buttons via super, and the item tooltip last so it covers everything.
        this.func_73873_v_();
        GuiRenderUtil.drawFullTexture(BankTextures.LOG, this.guiLeft, this.guiTop, GUI_WIDTH, GUI_HEIGHT);
        // 119 is half of GUI_WIDTH, so the title is centred over the panel.
        drawScaledCenteredString(getCompactTitle(), this.guiLeft + 119, this.guiTop + TITLE_Y, 1.0F, 0xFFFFFF, true);

        // The small offsets nudge each scaled header over its column's content.
        drawScaledCenteredString("Игрок", this.guiLeft + PLAYER_COLUMN_X + 32 + 3, this.guiTop + HEADER_TEXT_Y + 1, HEADER_SCALE, 0xFFFFFF, false);
        drawScaledCenteredString("Действие", this.guiLeft + ACTION_CENTER_X + 3, this.guiTop + HEADER_TEXT_Y + 1, HEADER_SCALE, 0xFFFFFF, false);
        drawScaledCenteredString("Предмет", this.guiLeft + ITEM_COLUMN_X + 18 + 2, this.guiTop + HEADER_TEXT_Y + 1, HEADER_SCALE, 0xFFFFFF, false);
        drawScaledCenteredString("Дата", this.guiLeft + DATE_COLUMN_X + 34 + 1, this.guiTop + HEADER_TEXT_Y + 1, HEADER_SCALE, 0xFFFFFF, false);

        List<BankLogEntryData> entries = data.getEntries();
        // Index of the row whose icon the mouse is over, or -1; the tooltip is drawn after the
        // loop.
        int hoveredEntry = -1;
        for (int index = 0; index < entries.size(); index++) {
            BankLogEntryData entry = entries.get(index);
            // Row 0 starts at guiTop + 21, row 1 at guiTop + 37.
            int rowY = this.guiTop + TABLE_TOP_Y + ROW_OFFSET_Y + index * ROW_HEIGHT;

            this.func_73732_a(
                    this.field_73886_k,
                    cropToWidth(entry.getPlayerName(), PLAYER_COLUMN_WIDTH - 4),
                    this.guiLeft + PLAYER_COLUMN_X + 32,
                    rowY + 4,
                    0xEEEEEE
            );
            // Additions show a green plus, removals an orange minus.
            this.func_73732_a(
                    this.field_73886_k,
                    entry.isAddition() ? "+" : "-",
                    guiLeft + ACTION_CENTER_X,
                    rowY + 4,
                    entry.isAddition() ? 0x55FF55 : 0xDD5500
            );
            drawItem(entry.getItemStack(), this.guiLeft + ITEM_ICON_X, rowY);
            drawScaledCenteredString(
                    DATE_FORMAT.format(new Date(entry.getTimestamp())),
                    this.guiLeft + DATE_COLUMN_X + 34,
                    rowY + 5,
                    DATE_SCALE,
                    0xD0D0D0,
                    true
            );
            // Only the icon square counts; boxes 16 tall on rows 16 apart do not overlap, so at
            // most one row matches.
            if (isPointInRect(mouseX, mouseY, this.guiLeft + ITEM_ICON_X, rowY, 16, 16)) {
                hoveredEntry = index;
            }
        }

        // Centred on the screen width, which matches the panel centre since the panel is centred.
        if (entries.isEmpty()) {
            this.func_73732_a(this.field_73886_k, "Записей не найдено.", this.field_73880_f / 2, this.guiTop + 108, 0xAAAAAA);
        }

        playerField.func_73795_f();
        itemField.func_73795_f();

        // The placeholder shows only while the field is unfocused and empty.
        if (!playerField.func_73806_l() && playerField.func_73781_b().length() == 0) {
            this.field_73886_k.func_78276_b("Имя игрока...", guiLeft + 15, guiTop + 190, 0x777777);
        }
        if (!itemField.func_73806_l() && itemField.func_73781_b().length() == 0) {
            this.field_73886_k.func_78276_b("Название предмета...", guiLeft + 15, guiTop + 210, 0x777777);
        }

        super.func_73863_a(mouseX, mouseY, partialTicks);

        if (hoveredEntry >= 0) {
            ItemStack hoveredStack = entries.get(hoveredEntry).getItemStack();
            // CustomTooltipHelper gets the first try; the standard item tooltip lines are drawn
            // only when it returns false.
            if (hoveredStack != null && !CustomTooltipHelper.draw(hoveredStack, mouseX, mouseY)) {
                BankTooltip.draw(
                        this.field_73886_k,
                        hoveredStack.func_82840_a(this.field_73882_e.field_71439_g, this.field_73882_e.field_71474_y.field_82882_x),
                        mouseX,
                        mouseY,
                        this.field_73880_f,
                        this.field_73881_g,
                        renderItem
                );
            }
        }
    }

    /**
     * Attributes are pushed and popped around the render so the depth and alpha settings do not
     * carry over into later text, and the depth buffer is cleared first so earlier depth values
     * cannot hide the icon.
     */
    private void drawItem(ItemStack stack, int x, int y) {
        if (stack == null) {
            return;
        }
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(true);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
        // Both z levels are raised to 100 for the item and reset to 0 afterward.
        renderItem.field_77023_b = 100.0F;
        this.field_73735_i = 100.0F;
        RenderHelper.func_74520_c();
        renderItem.func_82406_b(this.field_73886_k, this.field_73882_e.func_110434_K(), stack, x, y);
        renderItem.func_77021_b(this.field_73886_k, this.field_73882_e.func_110434_K(), stack, x, y);
        RenderHelper.func_74518_a();
        renderItem.field_77023_b = 0.0F;
        this.field_73735_i = 0.0F;
        GL11.glPopAttrib();
    }

    /**
     * Translating before scaling keeps (x, y) in screen pixels while the centring offset is in
     * unscaled font units: a 40-unit string at scale 0.5 shifts by -20 units, 10 screen pixels.
     * The finally keeps the matrix stack balanced if drawing throws.
     */
    private void drawScaledCenteredString(String text, int x, int y, float scale, int color, boolean shadow) {
        GL11.glPushMatrix();
        try {
            GL11.glTranslatef(x, y, 0.0F);
            GL11.glScalef(scale, scale, 1.0F);
            int offsetX = -this.field_73886_k.func_78256_a(text) / 2;
            if (shadow) {
                this.field_73886_k.func_78261_a(text, offsetX, 0, color);
            } else {
                this.field_73886_k.func_78276_b(text, offsetX, 0, color);
            }
        } finally {
            GL11.glPopMatrix();
        }
    }

    private boolean isPointInRect(int pointX, int pointY, int x, int y, int width, int height) {
        // Left and top edges count as inside, right and bottom edges as outside.
        return pointX >= x && pointY >= y && pointX < x + width && pointY < y + height;
    }

    private String getCompactTitle() {
        // The page number is 1-based and the total is at least 1, so an empty log reads 1/1 rather
        // than 1/0.
        return cropToWidth((data.getPageIndex() + 1) + "/" + Math.max(1, data.getPageCount()) + " страниц", 230);
    }

    /**
     * Null becomes empty and text that fits is returned unchanged; otherwise the result is the
     * longest prefix that still fits with "..." appended.
     */
    private String cropToWidth(String text, int maxWidth) {
        if (text == null) {
            return "";
        }
        if (this.field_73886_k.func_78256_a(text) <= maxWidth) {
            return text;
        }
        String ellipsis = "...";
        int ellipsisWidth = this.field_73886_k.func_78256_a(ellipsis);
        // If the ellipsis alone is too wide the text is returned uncropped.
        if (ellipsisWidth >= maxWidth) {
            return text;
        }
        StringBuilder cropped = new StringBuilder(text.length());
        for (int index = 0; index < text.length(); index++) {
            char c = text.charAt(index);
            // Measures the whole prefix plus the next character on each step and stops at the
            // first overflow.
            if (this.field_73886_k.func_78256_a(cropped.toString() + c) + ellipsisWidth > maxWidth) {
                break;
            }
            cropped.append(c);
        }
        return cropped.append(ellipsis).toString();
    }

    @Override
    public void func_73874_b() {
        // Turns key repeat back off, matching the layout step that enabled it.
        Keyboard.enableRepeatEvents(false);
        super.func_73874_b();
    }
}
