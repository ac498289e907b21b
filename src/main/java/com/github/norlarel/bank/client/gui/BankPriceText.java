/*
 * Builds the purchase-price text for a page lot from a PagePriceOption: amount chooses the unit
 * text from the payment method, the item icon or the label, and line wraps that amount in the
 * coloured cost sentence.
 */
package com.github.norlarel.bank.client.gui;

import com.github.norlarel.bank.common.network.PagePriceOption;

import net.minecraft.item.ItemStack;

/**
 * Общий формат строки цены для лота страницы.
 * Способ оплаты 0 отображается текстом "Л.К.", остальные — названием предмета-иконки или подписью.
 */
public final class BankPriceText {
    private BankPriceText() {
    }

    public static String amount(PagePriceOption option) {
        if (option.getMethod() == PagePriceOption.METHOD_SITE) {
            return option.getPrice() + " §bЛ§7.§bК§7.";
        }
        ItemStack icon = option.getIcon();
        if (icon != null) {
            return option.getPrice() + " " + icon.func_82833_r();
        }
        // With no icon the label is the unit, and an empty label leaves only the number, e.g.
        // price 5 with label "" gives "5".
        String label = option.getLabel();
        return label.isEmpty() ? String.valueOf(option.getPrice()) : option.getPrice() + " " + label;
    }

    public static String line(PagePriceOption option) {
        return "§7Стоимость покупки: §a" + amount(option) + "§7.";
    }
}
