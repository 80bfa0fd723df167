/*
 * Supplies the PayOutBankAccountConfirmData for a bank-account pay-out confirm fragment by reading
 * it through BoxPayOutBankAccountConfirmFragmentBindings and passing it through
 * ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.bankaccount;

import dk.lorbelio.p2p.feature.box.model.PayOutBankAccountConfirmData;
import checks.ResultUnwrapper;

public final class BankAccountConfirmDataProvider {

    public static PayOutBankAccountConfirmData provideConfirmData(final BoxPayOutBankAccountConfirmFragment fragment) {
        return ResultUnwrapper.checkNotNull(BoxPayOutBankAccountConfirmFragmentBindings.getConfirmData(fragment));
    }
}
