/*
 * Holds the channel name, the integer packet ids and the string length caps used by the readers.
 * The two id groups, 0 to 8 and 100 to 104, do not overlap, so the single leading int that
 * createPacket writes tells every message apart.
 */
package com.github.norlarel.bank.common.network;

public final class BankPackets {
    public static final String CHANNEL = "bank";

    public static final int C2S_REQUEST_PAGE_SELECTOR = 0;
    public static final int C2S_OPEN_PAGE = 1;
    public static final int C2S_REQUEST_LOG_PAGE = 2;
    public static final int C2S_REQUEST_ACCESS_OVERVIEW = 3;
    public static final int C2S_REMOVE_INVITED_PLAYER = 4;
    public static final int C2S_BUY_PAGE = 5;
    public static final int C2S_BULK_PAGE_ACTION = 6;
    public static final int C2S_OPEN_ENDER_CHEST = 7;
    public static final int C2S_REQUEST_BALANCES = 8;

    public static final int S2C_PAGE_SELECTOR = 100;
    public static final int S2C_ACCESS_OVERVIEW = 101;
    public static final int S2C_LOG_PAGE = 102;
    public static final int S2C_BANK_CONTEXT = 103;
    public static final int S2C_BALANCE_UPDATE = 104;

    /**
     * readString cuts to this many characters, so a 40-character name arrives as its first 32.
     */
    public static final int MAX_NAME_LENGTH = 32;
    public static final int MAX_ITEM_FILTER_LENGTH = 96;

    private BankPackets() {}
}
