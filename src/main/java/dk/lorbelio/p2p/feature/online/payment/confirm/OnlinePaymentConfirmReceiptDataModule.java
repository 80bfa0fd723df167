package dk.lorbelio.p2p.feature.online.payment.confirm;

import app.di.Provider;
import checks.ResultUnwrapper;
import dk.lorbelio.p2p.feature.online.payment.receipt.ReceiptViewModel;

public final class OnlinePaymentConfirmReceiptDataModule implements Provider {
    /**
     * Receipt data is derived from the confirm fragment alone. No other input is used.
     */
    public static ReceiptViewModel provideReceiptData(OnlinePaymentConfirmFragment fragment) {
        return ResultUnwrapper.unwrap(OnlinePaymentConfirmModule.INSTANCE.provideReceiptViewModel(fragment));
    }
}
