/*
 * Shows two scrollable columns from AccessOverviewData: invited players on the left and players
 * who invited the current one on the right. The init hook computes the layout fields, and drawing,
 * clicks and wheel input all reuse them with the same row formula y = panelTop + 18 + index *
 * ROW_HEIGHT. A left click on a left row sends a removal request and on a right row a
 * page-selector request for that name. applyData swaps in new data and resets both scrolls; each
 * column shows at most getMaxRows entries starting at its scroll offset.
 */
package com.github.norlarel.bank.client.gui;

import com.github.norlarel.bank.client.network.ClientPacketDispatcher;
import com.github.norlarel.bank.common.network.AccessEntryData;
import com.github.norlarel.bank.common.network.AccessOverviewData;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Экран доступа к банкам: приглашённые игроки и игроки, пригласившие текущего.
 */
public class GuiBankAccess extends GuiScreen {

    /**
     * Rows are 20 apart, but only the 16-pixel head height of a row reacts to hover and clicks.
     */
    private static final int HEAD_SIZE = 16;
    private static final int ROW_HEIGHT = 20;
    private static final int COLUMN_GAP = 28;
    private static final int MAX_COLUMN_WIDTH = 170;

    private AccessOverviewData data;
    private int invitedScroll;
    private int accessibleScroll;
    private int panelLeft;
    private int panelTop;
    private int columnWidth;
    private String hoverTooltip;

    public GuiBankAccess(AccessOverviewData data) {
        this.data = data;
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    @Override
    public void func_73866_w_() {
        this.field_73887_h.clear();
        // Each column gets half of the width left after a 64 margin and the gap, capped at 170,
        // e.g. width 480 gives min(170, 194) = 170, total width 368 and panelLeft 56.
        columnWidth = Math.min(MAX_COLUMN_WIDTH, (field_73880_f - 64 - COLUMN_GAP) / 2);
        int fullWidth = columnWidth * 2 + COLUMN_GAP;
        panelLeft = (field_73880_f - fullWidth) / 2;
        // The panel starts 84 above the vertical centre, but never higher than y 24.
        panelTop = Math.max(24, field_73881_g / 2 - 84);
        // Re-clamped here because the visible row count depends on height and panelTop, which this
        // method recomputes on each init.
        clampScroll();
    }

    /** Применить новые данные при уже открытом экране. */
    public void applyData(AccessOverviewData newData) {
        this.data = newData;
        // New data always starts both columns at the top; clampScroll then fits them to the new
        // lists.
        this.invitedScroll = 0;
        this.accessibleScroll = 0;
        clampScroll();
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // Only the left button triggers row actions.
        if (mouseButton != 0) return;

        // Hit tests take the same visible slice and row positions as drawing, so the clicked entry
        // is the one drawn at that spot.
        int rowsTop = panelTop + 18;
        List<AccessEntryData> invited = getVisibleEntries(data.getInvitedPlayers(), invitedScroll);
        for (int index = 0; index < invited.size(); index++) {
            int rowY = rowsTop + index * ROW_HEIGHT;
            if (isPointInRect(mouseX, mouseY, panelLeft, rowY, columnWidth, HEAD_SIZE)) {
                // The first matching row sends its request and ends the click handling.
                ClientPacketDispatcher.sendRemoveInvitedPlayer(invited.get(index).getName());
                return;
            }
        }

        List<AccessEntryData> accessible = getVisibleEntries(data.getAccessibleBanks(), accessibleScroll);
        for (int index = 0; index < accessible.size(); index++) {
            int rowY = rowsTop + index * ROW_HEIGHT;
            if (isPointInRect(mouseX, mouseY, getRightColumnX(), rowY, columnWidth, HEAD_SIZE)) {
                ClientPacketDispatcher.sendRequestPageSelector(accessible.get(index).getName());
                return;
            }
        }
    }

    @Override
    public void func_73867_d() {
        super.func_73867_d();
        int dwheel = Mouse.getEventDWheel();
        if (dwheel == 0) return;

        // The wheel event carries raw window coordinates, so they are scaled to GUI units with Y
        // flipped, as the draw position is not available here.
        int mouseX = Mouse.getEventX() * field_73880_f / field_73882_e.field_71443_c;
        int mouseY = field_73881_g - Mouse.getEventY() * field_73881_g / field_73882_e.field_71440_d - 1;
        // Any upward wheel movement scrolls one row toward the start and any downward movement one
        // row toward the end, whatever the delta's size.
        int steps = dwheel > 0 ? -1 : 1;
        int rowsTop = panelTop + 18;
        int rowsHeight = getMaxRows() * ROW_HEIGHT;

        // Only the column under the cursor scrolls, over the full height of its row block.
        if (isPointInRect(mouseX, mouseY, panelLeft, rowsTop, columnWidth, rowsHeight)) {
            invitedScroll = clampScroll(invitedScroll + steps, data.getInvitedPlayers());
        } else if (isPointInRect(mouseX, mouseY, getRightColumnX(), rowsTop, columnWidth, rowsHeight)) {
            accessibleScroll = clampScroll(accessibleScroll + steps, data.getAccessibleBanks());
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_73734_a(0, 0, field_73880_f, field_73881_g, 0x55000000);
        // Cleared every frame; drawAccessList sets it for the hovered row, and it is drawn after
        // the superclass drawing so it ends up on top.
        hoverTooltip = null;

        int left = panelLeft;
        int right = getRightColumnX();
        int rowsTop = panelTop + 18;

        field_73886_k.func_78261_a("Приглашённые игроки:", left, panelTop, 0xFFFFFF);
        field_73886_k.func_78261_a("Пригласившие игроки:", right, panelTop, 0xFFFFFF);

        drawAccessList(getVisibleEntries(data.getInvitedPlayers(), invitedScroll), left, rowsTop, true, mouseX, mouseY);
        drawAccessList(getVisibleEntries(data.getAccessibleBanks(), accessibleScroll), right, rowsTop, false, mouseX, mouseY);

        String commandPrefix = "Воспользуйтесь командой: ";
        String command = "/bank help";
        String suffix = ", для просмотра возможностей.";
        int commandY = field_73881_g - 22;
        // The hint is centred as a whole, then drawn in three pieces, moving x by each piece's
        // width so the command can have its own colour.
        int totalWidth = field_73886_k.func_78256_a(commandPrefix) + field_73886_k.func_78256_a(command) + field_73886_k.func_78256_a(suffix);
        int commandX = field_73880_f / 2 - totalWidth / 2;
        field_73886_k.func_78261_a(commandPrefix, commandX, commandY, 0xE0E0E0);
        commandX += field_73886_k.func_78256_a(commandPrefix);
        field_73886_k.func_78261_a(command, commandX, commandY, 0x5555FF);
        commandX += field_73886_k.func_78256_a(command);
        field_73886_k.func_78261_a(suffix, commandX, commandY, 0xE0E0E0);

        super.func_73863_a(mouseX, mouseY, partialTicks);
        if (hoverTooltip != null) {
            BankTooltip.draw(field_73886_k, hoverTooltip, mouseX, mouseY, field_73880_f, field_73881_g);
        }
    }

    private void drawAccessList(List<AccessEntryData> entries, int x, int startY, boolean removable, int mouseX, int mouseY) {
        // The placeholder appears only when the whole list is empty, because clamped scroll always
        // leaves a non-empty slice of a non-empty list.
        if (entries.isEmpty()) {
            field_73886_k.func_78261_a("Пусто", x, startY + 4, 0x777777);
            return;
        }

        for (int index = 0; index < entries.size(); index++) {
            AccessEntryData entry = entries.get(index);
            int rowY = startY + index * ROW_HEIGHT;
            boolean hovered = isPointInRect(mouseX, mouseY, x, rowY, columnWidth, HEAD_SIZE);
            if (hovered) {
                // The highlight extends 2 pixels left of the head and 1 pixel above and below the
                // row.
                func_73734_a(x - 2, rowY - 1, x + columnWidth, rowY + HEAD_SIZE + 1, 0x33FFFFFF);
                hoverTooltip = removable ?
                        "ЛКМ: удалить игрока из доступа." :
                        "ЛКМ: открыть банк игрока.";
            }
            drawPlayerHead(entry.getName(), x, rowY);

            // The label is the role's short tag, a space, then the player name, drawn right of the
            // head.
            String label = entry.getRole().getShortTag() + " " + entry.getName();
            field_73886_k.func_78261_a(label, x + HEAD_SIZE + 4, rowY + 4, hovered ? 0xFFFFFF : 0xE0E0E0);
        }
    }

    private void drawPlayerHead(String username, int x, int y) {
        ResourceLocation skin = AbstractClientPlayer.func_110311_f(username);
        // Obtains the skin location for the name and prepares its texture before it is bound for
        // the two head parts.
        AbstractClientPlayer.func_110304_a(skin, username);
        this.field_73882_e.func_110434_K().func_110577_a(skin);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // Лицо и слой головного убора из текстуры скина 64x32.
        drawSkinPart(x, y, 8, 8);
        // The second part is drawn over the first with alpha blending, so transparent texels of
        // the overlay leave the face visible.
        drawSkinPart(x, y, 40, 8);
        GL11.glDisable(GL11.GL_BLEND);
    }

    private void drawSkinPart(int x, int y, int u, int v) {
        // UVs are fractions of the 64x32 sheet: u 8 gives 0.125 to 0.25 and v 8 gives 0.25 to 0.5,
        // so an 8x8 texel area is stretched over 16 pixels.
        float minU = u / 64.0F;
        float maxU = (u + 8) / 64.0F;
        float minV = v / 32.0F;
        float maxV = (v + 8) / 32.0F;
        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        // Vertices go bottom-left, bottom-right, top-right, top-left with matching texture
        // corners.
        tessellator.func_78374_a(x, y + HEAD_SIZE, 0.0D, minU, maxV);
        tessellator.func_78374_a(x + HEAD_SIZE, y + HEAD_SIZE, 0.0D, maxU, maxV);
        tessellator.func_78374_a(x + HEAD_SIZE, y, 0.0D, maxU, minV);
        tessellator.func_78374_a(x, y, 0.0D, minU, minV);
        tessellator.func_78381_a();
    }

    private int getRightColumnX() {
        return panelLeft + columnWidth + COLUMN_GAP;
    }

    private List<AccessEntryData> getVisibleEntries(List<AccessEntryData> entries, int scroll) {
        if (entries.isEmpty()) return Collections.emptyList();
        int start = clampScroll(scroll, entries);
        // The slice ends after getMaxRows entries or at the list end, whichever is first.
        int end = Math.min(entries.size(), start + getMaxRows());
        return entries.subList(start, end);
    }

    private int getMaxRows() {
        // Rows that fit between panelTop and 40 pixels from the bottom, kept within 4 to 10, e.g.
        // height 240 and panelTop 36 give (240 - 36 - 40) / 20 = 8.
        return Math.max(4, Math.min(10, (field_73881_g - panelTop - 40) / ROW_HEIGHT));
    }

    private void clampScroll() {
        invitedScroll = clampScroll(invitedScroll, data.getInvitedPlayers());
        accessibleScroll = clampScroll(accessibleScroll, data.getAccessibleBanks());
    }

    private int clampScroll(int value, List<AccessEntryData> entries) {
        // The largest start that still fills the visible rows, e.g. 13 entries with 8 rows allow
        // scroll 0 to 5, and a list no longer than that stays at 0.
        int maxScroll = Math.max(0, entries.size() - getMaxRows());
        return Math.max(0, Math.min(value, maxScroll));
    }

    private boolean isPointInRect(int mouseX, int mouseY, int x, int y, int width, int height) {
        // Half-open test: points on the right and bottom edges are outside.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}
