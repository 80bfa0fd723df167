/*
 * Supplies the confirm screen's ReceiptViewModel. It is taken from the fragment through
 * OnlinePaymentConfirmModule.INSTANCE.provideReceiptViewModel and unwrapped, and
 * OnlinePaymentConfirmReceiptModule consumes this type.
 */
package dk.lorbelio.p2p.feature.online.payment.confirm;

import checks.ResultUnwrapper;
import dk.lorbelio.p2p.feature.online.payment.receipt.ReceiptViewModel;

public final class OnlinePaymentConfirmReceiptDataModule {
    public static ReceiptViewModel provideReceiptData(OnlinePaymentConfirmFragment fragment) {
        return ResultUnwrapper.unwrap(OnlinePaymentConfirmModule.INSTANCE.provideReceiptViewModel(fragment));
    }
}
