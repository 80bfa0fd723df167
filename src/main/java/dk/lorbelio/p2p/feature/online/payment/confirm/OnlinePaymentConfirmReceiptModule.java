/*
 * Combines the confirm fragment with its ReceiptViewModel into a SuccessReceiptView through
 * provideReceiptPresenter. The view model must already exist, so the receipt data provider has to
 * run before this one.
 */
package dk.lorbelio.p2p.feature.online.payment.confirm;

import checks.ResultUnwrapper;
import dk.lorbelio.p2p.feature.online.payment.receipt.ReceiptViewModel;
import dk.lorbelio.p2p.feature.online.payment.receipt.SuccessReceiptView;

public final class OnlinePaymentConfirmReceiptModule {
    public static SuccessReceiptView provideReceiptViewModel(OnlinePaymentConfirmFragment fragment, ReceiptViewModel viewModel) {
        return ResultUnwrapper.unwrap(OnlinePaymentConfirmModule.INSTANCE.provideReceiptPresenter(fragment, viewModel));
    }
}
