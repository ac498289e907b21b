/*
 * Drives whole bank jobs through the running game. Each test starts it with TestGame.start,
 * presses fixed window points with func_73864_a, and calls mc.runTick after every step that waits
 * on a server answer. It then checks the drawn strings, the open container's slots or what the
 * server side printed. The helpers chain: openBank reaches the page selector, openFirstCell goes
 * on to cell 0's container, and container and bankSlot read whatever container is then open, so
 * one of the opening helpers must run first.
 */
package com.github.norlarel.bank.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.github.norlarel.bank.client.BalanceHudClient;
import com.github.norlarel.bank.client.network.ClientPacketDispatcher;
import com.github.norlarel.bank.common.access.BankRole;
import com.github.norlarel.bank.common.container.BankContainer;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

/**
 * Each job through the mod as BankMod joins it and through the server stand-in. Positions are for
 * the 854x480 window: the page selector's cell c is at (265 + 41 * (c % 8), 154 + 24 * (c / 8)), the
 * bank container at (299, 112) and the log screen at (308, 112).
 */
public class BankJobsTest {
    /**
     * Set by TestGame.start, either in openBank or at the top of a test, and read by every helper
     * below.
     */
    private Minecraft mc;

    private GuiBankPageSelector openBank() throws Exception {
        mc = TestGame.start();
        // The block at x 0 is the one EnderChestJobTest shows opening the choice screen; x 1 opens
        // nothing.
        mc.rightClickBlock(0, 64, 0);
        ((GuiEnderChestChoice) mc.field_71462_r).func_73864_a(480, 240, 0);
        // The point (480, 240) pressed just before lies right of the left option, which spans 315
        // to 415, so it picks the bank. The tick lets the server's selector answer replace the
        // screen before the cast below.
        mc.runTick();
        return (GuiBankPageSelector) mc.field_71462_r;
    }

    private GuiBankContainer openFirstCell() throws Exception {
        // (270, 160) falls in cell 0, whose corner is (265 + 41 * 0, 154 + 24 * 0) = (265, 154).
        openBank().func_73864_a(270, 160, 0);
        mc.runTick();
        return (GuiBankContainer) mc.field_71462_r;
    }

    /**
     * Throws ClassCastException unless a bank container is open, so call it only after
     * openFirstCell or an equivalent path.
     */
    private BankContainer container() {
        return (BankContainer) mc.field_71439_g.openContainer;
    }

    /**
     * An empty bank slot reads as null, which the assertNull checks below rely on.
     */
    private ItemStack bankSlot(int index) {
        return container().getBankInventory().func_70301_a(index);
    }

    /**
     * Counts exact matches only, so a string counts only when it is drawn as a whole line.
     */
    private static int count(List<String> texts, String text) {
        return Collections.frequency(texts, text);
    }

    @Test
    public void bankOptionShowsTheCells() throws Exception {
        openBank();
        List<String> texts = TestGame.draw(mc, 0, 0);
        // Cell 0's preview is drawn at (275, 156), its corner (265, 154) offset by 10 and 2.
        assertTrue(mc.field_71466_p.drawn.contains("item 275,156 Iron Ingot"));
        assertTrue(texts.contains("3 яч."));
        // Three unlocked cells, one purchase mark and 60 locked marks cover all 64 cells: 3 + 1 +
        // 60 = 64.
        assertEquals(1, count(texts, "§a+"));
        assertEquals(60, count(texts, "§c-"));
    }

    @Test
    public void unlockedCellOpensTheContainerWithTheServersContext() throws Exception {
        openFirstCell();
        // Each field of the container must match the context the server sent for cell 0 of its own
        // bank.
        assertEquals("Player", container().getBankOwnerName());
        assertEquals(0, container().getCellIndex());
        assertEquals(0, container().getPageIndex());
        assertEquals(BankRole.OWNER, container().getViewerRole());
        assertEquals("16xIron Ingot", bankSlot(0).toString());
    }

    @Test
    public void buyingSelectsTheAffordableOptionAndUnlocksTheNextCell() throws Exception {
        GuiBankPageSelector selector = openBank();
        // (392, 160) is cell (392 - 265) / 41 = 3 in row 0, the first cell after the three
        // unlocked ones (0 to 2), so it opens the purchase prices.
        selector.func_73864_a(392, 160, 0);
        List<String> texts = TestGame.draw(mc, 0, 0);
        // The green price is the affordable site option and the red one is the diamond option the
        // player cannot pay.
        assertTrue(texts.contains("§a100 §bЛ§7.§bК§7."));
        assertTrue(texts.contains("§c5 Diamond"));
        // Confirm, below the third price row that covers its upper part.
        selector.func_73864_a(390, 266, 0);
        mc.runTick();
        assertTrue(TestGame.draw(mc, 0, 0).contains("4 яч."));
        // Paying the 100 shown above leaves 20 on the balance.
        assertEquals(20, BalanceHudClient.getLkBalance());

        // (433, 160) is cell (433 - 265) / 41 = 4; hovering it shows the red funds warning because
        // 20 is below the 100 price.
        assertTrue(TestGame.draw(mc, 433, 160).contains("§cНедостаточно средств"));
        selector.func_73864_a(433, 160, 0);
        selector.func_73864_a(390, 266, 0);
        mc.runTick();
        // No fifth cell appears, and the buy request is printed once, so the second confirm sent
        // nothing.
        assertFalse(TestGame.draw(mc, 0, 0).contains("5 яч."));
        assertEquals(1, TestGame.printed().split("<- 5 buy").length - 1);
    }

    @Test
    public void pagingWrapsAndShowsTheServersPage() throws Exception {
        GuiBankContainer gui = openFirstCell();
        // (315, 292) steps back from page 0 and wraps to the last page, 63, whose first slot is
        // empty.
        gui.func_73864_a(315, 292, 0);
        mc.runTick();
        assertEquals(63, container().getPageIndex());
        assertNull(bankSlot(0));
        // (512, 292) steps forward from 63 and wraps to 0, where the server's iron stack shows
        // again.
        gui.func_73864_a(512, 292, 0);
        mc.runTick();
        assertEquals(0, container().getPageIndex());
        assertEquals("16xIron Ingot", bankSlot(0).toString());

        // The A and D keys page the same way as the two buttons, with the same wrap at both ends.
        gui.func_73869_a('a', Keyboard.KEY_A);
        mc.runTick();
        assertEquals(63, container().getPageIndex());
        gui.func_73869_a('d', Keyboard.KEY_D);
        mc.runTick();
        assertEquals(0, container().getPageIndex());
        assertEquals("16xIron Ingot", bankSlot(0).toString());
    }

    @Test
    public void shiftClickMovesBetweenBankAndInventory() throws Exception {
        openFirstCell();
        // Bank slot 0 goes whole to player slot 8; container slot 143 is that same player slot
        // (see BankContainerTest), and the second call moves the stack back to bank slot 0.
        container().slotClick(0, 0, true, mc.field_71439_g);
        assertNull(bankSlot(0));
        assertEquals("16xIron Ingot", mc.field_71439_g.field_71071_by.func_70301_a(8).toString());
        container().slotClick(143, 0, true, mc.field_71439_g);
        assertNull(mc.field_71439_g.field_71071_by.func_70301_a(8));
        assertEquals("16xIron Ingot", bankSlot(0).toString());
    }

    @Test
    public void bulkButtonDepositsOnLeftClickAndWithdrawsOnRightClick() throws Exception {
        GuiBankContainer gui = openFirstCell();
        // With third argument 0 the button at (540, 120) deposits, emptying player slot 0 and
        // putting the diamonds in bank slot 2.
        gui.func_73864_a(540, 120, 0);
        mc.runTick();
        assertNull(mc.field_71439_g.field_71071_by.func_70301_a(0));
        assertEquals("3xDiamond", bankSlot(2).toString());

        // With third argument 1 the same button withdraws, leaving all BANK_SIZE bank slots empty
        // and the stacks back in player slots 0 and 2.
        gui.func_73864_a(540, 120, 1);
        mc.runTick();
        for (int i = 0; i < BankContainer.BANK_SIZE; i++) {
            assertNull(bankSlot(i));
        }
        assertEquals("16xIron Ingot", mc.field_71439_g.field_71071_by.func_70301_a(0).toString());
        assertEquals("3xDiamond", mc.field_71439_g.field_71071_by.func_70301_a(2).toString());
    }

    @Test
    public void logsPageSearchClearAndBack() throws Exception {
        GuiBankContainer container = openFirstCell();
        // (513, 354) opens the log screen; on it (360, 350) moves to the next log page and (325,
        // 350) to the previous one.
        container.func_73864_a(513, 354, 0);
        mc.runTick();
        GuiBankLogs logs = (GuiBankLogs) mc.field_71462_r;
        assertTrue(TestGame.draw(mc, 0, 0).contains("1/2 страниц"));
        logs.func_73864_a(360, 350, 0);
        mc.runTick();
        assertTrue(TestGame.draw(mc, 0, 0).contains("2/2 страниц"));
        logs.func_73864_a(325, 350, 0);
        mc.runTick();
        assertTrue(TestGame.draw(mc, 0, 0).contains("1/2 страниц"));

        logs.func_73864_a(360, 350, 0);
        mc.runTick();
        // (330, 305) takes the search text and (450, 350) applies it; the lowercase "alex" keeps
        // the five Alex rows on one page and drops Member1.
        logs.func_73864_a(330, 305, 0);
        for (char c : "alex".toCharArray()) {
            logs.func_73869_a(c, 0);
        }
        logs.func_73864_a(450, 350, 0);
        mc.runTick();
        List<String> texts = TestGame.draw(mc, 0, 0);
        assertTrue(texts.contains("1/1 страниц"));
        assertEquals(5, count(texts, "Alex"));
        assertFalse(texts.contains("Member1"));

        // (482, 304) clears the search, which brings back the field's empty-text hint.
        logs.func_73864_a(482, 304, 0);
        assertTrue(TestGame.draw(mc, 0, 0).contains("Имя игрока..."));
        // Escape returns to the very container screen that opened the logs, not to a new one.
        logs.func_73869_a('\u001b', 1);
        assertSame(container, mc.field_71462_r);
    }

    @Test
    public void backShowsTheCachedSelectorAndAsksForAFreshOne() throws Exception {
        GuiBankContainer gui = openFirstCell();
        // The hover texture is bound only while the mouse is over the back button at (420, 378).
        ResourceLocation hover = new ResourceLocation("bank", "textures/gui/button_hover.png");
        TestGame.draw(mc, 0, 0);
        assertFalse(mc.func_110434_K().bound.contains(hover));
        TestGame.draw(mc, 420, 378);
        assertTrue(mc.func_110434_K().bound.contains(hover));
        // The cached selector is shown at once, and the printed text puts the window close before
        // the new page selector request.
        gui.func_73864_a(420, 378, 0);
        assertTrue(mc.field_71462_r instanceof GuiBankPageSelector);
        String printed = TestGame.printed();
        assertTrue(printed.indexOf("<- window closed") < printed.lastIndexOf("<- 0 page selector of \"Player\""));
        mc.runTick();
        // After the tick the fresh answer is drawn, still with three unlocked cells.
        assertTrue(TestGame.draw(mc, 0, 0).contains("3 яч."));
    }

    @Test
    public void accessRemovesInvitedAndOpensSharedBanks() throws Exception {
        mc = TestGame.start();
        // The chat command opens the access screen once the tick brings the server's answer.
        mc.field_71439_g.field_71174_a.sendChat("/bank");
        mc.runTick();
        GuiBankAccess access = (GuiBankAccess) mc.field_71462_r;
        assertTrue(TestGame.draw(mc, 0, 0).contains("[С] Alex"));
        // (260, 180) removes the invited Alex; (460, 180) then opens a bank shared with the
        // player.
        access.func_73864_a(260, 180, 0);
        mc.runTick();
        assertFalse(TestGame.draw(mc, 0, 0).contains("[С] Alex"));

        access.func_73864_a(460, 180, 0);
        mc.runTick();
        GuiBankPageSelector selector = (GuiBankPageSelector) mc.field_71462_r;
        List<String> texts = TestGame.draw(mc, 0, 0);
        // A viewer who is not the owner gets no purchase mark, as RulesTest requires, and here 62
        // locked marks.
        assertFalse(texts.contains("§a+"));
        assertEquals(62, count(texts, "§c-"));

        selector.func_73864_a(270, 160, 0);
        mc.runTick();
        // A member's log button leaves the container open and sends no log request, matching
        // MEMBER's canViewLogs being false.
        assertEquals(BankRole.MEMBER, container().getViewerRole());
        ((GuiBankContainer) mc.field_71462_r).func_73864_a(513, 354, 0);
        mc.runTick();
        assertTrue(mc.field_71462_r instanceof GuiBankContainer);
        assertFalse(TestGame.printed().contains("<- 2 log"));
    }

    @Test
    public void balancesArriveFromTheServer() throws Exception {
        mc = TestGame.start();
        // The server answers with 120 and 40, replacing the -1 values TestGame.start sets.
        ClientPacketDispatcher.sendRequestBalances();
        mc.runTick();
        assertEquals(120, BalanceHudClient.getLkBalance());
        assertEquals(40, BalanceHudClient.getCoinBalance());
    }
}
