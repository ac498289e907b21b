/*
 * Checks small client rules with no game running: how role ids map to roles, how the page selector
 * clamps its unlocked count and picks the one cell on sale, when a price option counts as
 * affordable, and which text each payment method shows for its price.
 */
package com.github.norlarel.bank.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.github.norlarel.bank.common.access.BankRole;
import com.github.norlarel.bank.common.network.PagePriceOption;
import com.github.norlarel.bank.common.network.PageSelectorData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.Test;

public class RulesTest {
    /**
     * One site option, price 100 against a balance of 120, so it is affordable.
     */
    private static final List<PagePriceOption> ONE_OPTION = Arrays.asList(
            new PagePriceOption(PagePriceOption.METHOD_SITE, 100, 120, "", null));

    @Test
    public void unknownRoleIdsFallBackToMemberWithoutLogs() {
        // Id 1 maps to CO_OWNER, and any unknown id, such as 7 or -1, falls back to MEMBER, which
        // cannot view logs.
        assertEquals(BankRole.CO_OWNER, BankRole.fromId(1));
        assertEquals(BankRole.MEMBER, BankRole.fromId(7));
        assertFalse(BankRole.fromId(-1).canViewLogs());
    }

    @Test
    public void selectorClampsUnlockedCountAndSellsOnlyTheNextCellToTheOwner() {
        // The unlocked count is clamped to 0 to 64: -3 becomes 0 and 70 becomes 64.
        assertEquals(0, new PageSelectorData("P", null, -3, true, ONE_OPTION).getUnlockedCells());
        PageSelectorData full = new PageSelectorData("P", null, 70, true, ONE_OPTION);
        assertEquals(64, full.getUnlockedCells());
        // With all 64 cells unlocked there is nothing to sell, so no purchasable page, -1.
        assertEquals(-1, full.getPurchasablePage());

        PageSelectorData owner = new PageSelectorData("P", null, 3, true, ONE_OPTION);
        // Cells are 0-based: with 3 unlocked, cells 0 to 2 are open and cell 3 is the one on sale.
        assertEquals(3, owner.getPurchasablePage());
        assertTrue(owner.isUnlocked(2));
        assertFalse(owner.isUnlocked(3));
        // Nothing is on sale when the viewer is not the owner or when there are no price options.
        assertEquals(-1, new PageSelectorData("P", null, 3, false, ONE_OPTION).getPurchasablePage());
        assertEquals(-1, new PageSelectorData("P", null, 3, true, Collections.<PagePriceOption>emptyList())
                .getPurchasablePage());
    }

    @Test
    public void optionIsAffordableFromItsPriceUpAndNeverWhenFree() {
        // Affordable needs balance at least the price, 50 against 50 but not 49, and a price above
        // zero.
        assertTrue(new PagePriceOption(0, 50, 50, "", null).canAfford());
        assertFalse(new PagePriceOption(0, 50, 49, "", null).canAfford());
        assertFalse(new PagePriceOption(0, 0, 10, "", null).canAfford());
    }

    @Test
    public void priceTextShowsLkOrTheIconsNameOrTheLabel() {
        // The site method shows the amount with its fixed mark and ignores both label and icon.
        assertEquals("50 §bЛ§7.§bК§7.", BankPriceText.amount(
                new PagePriceOption(PagePriceOption.METHOD_SITE, 50, 0, "ignored", new ItemStack(Item.diamond, 1))));
        // The item method uses the icon's display name and ignores the label.
        assertEquals("5 Diamond", BankPriceText.amount(
                new PagePriceOption(PagePriceOption.METHOD_ITEM, 5, 0, "ignored", new ItemStack(Item.diamond, 1))));
        assertEquals("500 монет", BankPriceText.amount(new PagePriceOption(PagePriceOption.METHOD_VAULT, 500, 0, "монет", null)));
        // A null label leaves just the number in the grey line.
        assertEquals("§7Стоимость покупки: §a7§7.", BankPriceText.line(new PagePriceOption(2, 7, 0, null, null)));
    }
}
