package com.github.norlarel.bank.common.gui;

/** GUI ids shared by client and server. */
public final class BankGuiIds {
    /**
     * Id passed when opening the bank container GUI; client and server must use the same value.
     */
    public static final int BANK_CONTAINER = 0;

    private BankGuiIds() {}
}
