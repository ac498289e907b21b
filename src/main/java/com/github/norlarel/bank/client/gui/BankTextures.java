package com.github.norlarel.bank.client.gui;

import net.minecraft.util.ResourceLocation;

/**
 * Общие текстуры GUI банка.
 */
public final class BankTextures {

    /**
     * This class holds only constants and is never instantiated. Each location resolves under the
     * bank domain, so CHEST loads from assets/bank/textures/gui/chest.png.
     */
    private BankTextures() {
    }

    /** Основной шаблон контейнера/сетки. */
    public static final ResourceLocation CHEST = new ResourceLocation("bank", "textures/gui/chest.png");

    /** Панели выбора страниц. */
    public static final ResourceLocation PAGES = new ResourceLocation("bank", "textures/gui/pages.png");

    /** Окно журнала. */
    public static final ResourceLocation LOG = new ResourceLocation("bank", "textures/gui/log.png");

    /** Кнопка по умолчанию. */
    public static final ResourceLocation BUTTON = new ResourceLocation("bank", "textures/gui/button.png");

    /** Кнопка в hover-состоянии. */
    public static final ResourceLocation BUTTON_HOVER = new ResourceLocation("bank", "textures/gui/button_hover.png");

    /** Экраны подтверждения. */
    public static final ResourceLocation CONFIRM = new ResourceLocation("bank", "textures/gui/confirmation.png");

    /** Иконка денег. */
    public static final ResourceLocation MONEY_ICON = new ResourceLocation("bank", "textures/gui/npcMoney.png");
}
