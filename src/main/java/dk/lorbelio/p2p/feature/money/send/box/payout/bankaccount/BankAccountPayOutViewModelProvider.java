/*
 * Creates the PayOutBankReceiptView for a bank-account pay-out confirm fragment.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.bankaccount;

import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.bank.PayOutBankReceiptView;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.bank.PayOutBankReceiptViewModel;
import checks.ResultUnwrapper;

public final class BankAccountPayOutViewModelProvider {

    public static PayOutBankReceiptView provideBankPayOutViewModel(final BoxPayOutBankAccountConfirmFragment fragment, PayOutBankReceiptViewModel viewmodel) {
        // The fragment and view model go to
        // BoxPayOutBankAccountConfirmFragmentBindings.createViewModel, and the result passes
        // through ResultUnwrapper.checkNotNull; its type matches the receiptControl value that
        // BankAccountConfirmInjector sets.
        return ResultUnwrapper.checkNotNull(BoxPayOutBankAccountConfirmFragmentBindings.createViewModel(fragment, viewmodel));
    }
}
