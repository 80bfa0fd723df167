/*
 * Supplies the PaymentWithDetails for P2pRequestConfirmFragment by reading it with
 * PaymentArgsReader.getPayment and passing it through ResultUnwrapper.checkNotNull before
 * returning it.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm;

import dk.lorbelio.p2p.service.model.PaymentWithDetails;
import checks.ResultUnwrapper;

public final class P2pRequestConfirmPaymentFactory {

    public static PaymentWithDetails providePayment(P2pRequestConfirmFragment p2pRequestConfirmFragment) {
        return ResultUnwrapper.checkNotNull(PaymentArgsReader.getPayment(p2pRequestConfirmFragment));
    }
}
