/*
 * Holds one way to pay for a page as a method id, a price, a balance, a label and an optional
 * icon. canAfford compares price with balance, and write sends the three integers, the label and
 * the icon in that order, which read mirrors, cutting the label to MAX_NAME_LENGTH.
 */
package com.github.norlarel.bank.common.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.item.ItemStack;

/**
 * One way to pay for a bank page: the payment method, its price, the viewer's
 * balance in that method, a label and an optional icon.
 */
public final class PagePriceOption {
    /**
     * The method ids are plain ints; read accepts any value, not just these three.
     */
    public static final int METHOD_SITE = 0;
    public static final int METHOD_ITEM = 1;
    public static final int METHOD_VAULT = 2;

    private final int method;
    private final int price;
    private final int balance;
    private final String label;
    private final ItemStack icon;

    public PagePriceOption(int method, int price, int balance, String label, ItemStack icon) {
        this.method = method;
        this.price = price;
        this.balance = balance;
        // A null label becomes "", so getLabel never returns null.
        this.label = label == null ? "" : label;
        this.icon = icon;
    }

    public int getMethod() {
        return method;
    }

    public int getPrice() {
        return price;
    }

    public int getBalance() {
        return balance;
    }

    public String getLabel() {
        return label;
    }

    /** A defensive copy; may be null. */
    public ItemStack getIcon() {
        return icon == null ? null : icon.func_77946_l();
    }

    public boolean canAfford() {
        // A price of 0 or below is never affordable; with price 50, a balance of 50 affords it and
        // 49 does not.
        return price > 0 && balance >= price;
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeInt(method);
        out.writeInt(price);
        out.writeInt(balance);
        PacketBufferUtil.writeString(out, label);
        PacketBufferUtil.writeItemStack(out, icon);
    }

    public static PagePriceOption read(DataInputStream in) throws IOException {
        int method = in.readInt();
        int price = in.readInt();
        int balance = in.readInt();
        // A label over 32 characters arrives shortened to its first 32.
        String label = PacketBufferUtil.readString(in, BankPackets.MAX_NAME_LENGTH);
        ItemStack icon = PacketBufferUtil.readItemStack(in);
        return new PagePriceOption(method, price, balance, label, icon);
    }
}
