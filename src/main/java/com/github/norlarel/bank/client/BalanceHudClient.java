package com.github.norlarel.bank.client;

/**
 * Клиентское хранилище балансов банковского счёта: Лк и монеты.
 * Значение {@code -1} означает, что баланс неизвестен.
 */
public final class BalanceHudClient {

    /**
     * Both fields are volatile so a write from one thread is seen by readers on another without
     * locking; -1 marks an unknown balance.
     */
    private static volatile int lkBalance = -1;
    private static volatile int coinBalance = -1;

    private BalanceHudClient() {
    }

    /** Установить балансы. Значение меньше 0 трактуется как «не задано». */
    public static void set(int lk, int coins) {
        // Any negative input, e.g. -5, collapses to -1, so the isKnown checks only need to test
        // for zero or more.
        lkBalance = lk < 0 ? -1 : lk;
        coinBalance = coins < 0 ? -1 : coins;
    }

    public static int getLkBalance() {
        return lkBalance;
    }

    public static boolean isLkKnown() {
        return lkBalance >= 0;
    }

    public static int getCoinBalance() {
        return coinBalance;
    }

    public static boolean isCoinKnown() {
        return coinBalance >= 0;
    }
}
