/*
 * Answers an incoming payment request through the PosPaymentService singleton, either accepting or
 * rejecting it. Both methods forward the same payment fields (key, subType, alias, aliasType,
 * amount) with the card checksum. They return the backend's Observable directly, so nothing
 * happens until the caller subscribes.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm

import dk.lorbelio.p2p.service.MoneyService
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.model.HandleRequest
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import io.reactivex.Observable

class PaymentRequestService {
    /**
     * Accepting requires a non-null card checksum, which identifies the card the money is drawn
     * from.
     */
    fun acceptPayment(payment: PaymentWithDetails, paymentCardChecksum: String): Observable<ServiceResult2<HandleRequest>> {
        return PosPaymentService.getInstance().handleRequest(MoneyService.HandleRequestType.ACCEPT,
                                                           payment.key,
                                                           payment.subType,
                                                           payment.alias,
                                                           payment.aliasType,
                                                           payment.amount,
                                                           paymentCardChecksum)
    }

    /**
     * Unlike accept, the checksum here may be null, since a rejection can be sent without choosing
     * a card. Only the HandleRequestType differs from acceptPayment.
     */
    fun rejectPayment(payment: PaymentWithDetails, paymentCardChecksum: String?): Observable<ServiceResult2<HandleRequest>> {
        return PosPaymentService.getInstance().handleRequest(MoneyService.HandleRequestType.REJECT,
                                                           payment.key,
                                                           payment.subType,
                                                           payment.alias,
                                                           payment.aliasType,
                                                           payment.amount,
                                                           paymentCardChecksum)
    }
}
