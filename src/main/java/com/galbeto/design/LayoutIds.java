package com.galbeto.design;

/**
 * Layouts of the design components, read like R.layout.
 */
public final class LayoutIds {

    public static final int actionCardOneButton = R.layout.action_card_one_button;
    public static final int baseActionCard = R.layout.base_action_card;
    public static final int listItem = R.layout.list_item;
    public static final int progressSwitch = R.layout.progress_switch;
    public static final int toastContent = R.layout.toast_content;
    public static final int toastError = R.layout.toast_error;
    public static final int toastSuccess = R.layout.toast_success;
    public static final int viewActionableToastsContainer = R.layout.view_actionable_toasts_container;
    public static final int viewAmountOrQuantitySelector = R.layout.view_amount_or_quantity_selector;
    public static final int viewBankAccountInput = R.layout.view_bank_account_input;
    public static final int viewGiftCardComponent = R.layout.view_gift_card_component;
    public static final int viewInformationalActionableToast = R.layout.view_informational_actionable_toast;
    public static final int viewMessageComponent = R.layout.view_message_component;
    public static final int viewPromotionalActionableToast = R.layout.view_promotional_actionable_toast;
    public static final int viewUserReactions = R.layout.view_user_reactions;
}
