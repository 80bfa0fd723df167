/*
 * Sets two dependencies on a bank-account pay-out confirm fragment by assigning its fields
 * directly.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.bankaccount;

import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.bank.PayOutBankReceiptView;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class BankAccountConfirmInjector {

    /**
     * Stores the receipt view in receiptControl, and a later call replaces the earlier value.
     */
    public static void setBankPayOutViewModel(final BoxPayOutBankAccountConfirmFragment fragment, final PayOutBankReceiptView control) {
        fragment.receiptControl = control;
    }

    /**
     * The notifier goes into userNotifier with no check on the value.
     */
    public static void setBankPayOutNotifier(final BoxPayOutBankAccountConfirmFragment fragment, final NotifyFactory notifier) {
        fragment.userNotifier = notifier;
    }
}
