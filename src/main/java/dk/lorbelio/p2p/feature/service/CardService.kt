/*
 * Exposes card lookup, add and delete calls as RxJava Observables over callback-based singleton
 * services. Each public method wraps a small subscribe handler in Observable.create, so no request
 * starts until something subscribes. Every subscription starts a new request with the same
 * checksum.
 */
package dk.lorbelio.p2p.feature.service

import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.ReceiptService
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.rx.EmitterCallback
import dk.lorbelio.p2p.service.model.PaySource
import dk.lorbelio.p2p.service.model.ResultStatus
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class CardService: PaymentSourceService {
    override fun fetchPaySource(checksum: String): Observable<ServiceResult2<PaySource>> {
        // Card details come from PosPaymentService, while adding and deleting a card go through
        // ReceiptService.
        return Observable.create(CardDetailsOnSubscribe(checksum))
    }

    override fun fetchResultStatus(checkSum: String): Observable<ServiceResult2<ResultStatus>> {
      // Despite the method name, this subscribes to ReceiptService.addCard rather than a status
      // lookup.
      return Observable.create(CardAddOnSubscribe(checkSum))
    }

    override fun fetchResultStatusAlt(checkSum: String): Observable<ServiceResult2<ResultStatus>> {
        // This one runs ReceiptService.deleteCard.
        return Observable.create(CardDeleteOnSubscribe(checkSum))
    }

    internal class CardDeleteOnSubscribe(private val checksum: String) :
        ObservableOnSubscribe<ServiceResult2<ResultStatus>> {
        /**
         * Each subscriber gets its own EmitterCallback built on its emitter, which is passed to
         * the singleton's call along with the checksum.
         */
        override fun subscribe(emitter: ObservableEmitter<ServiceResult2<ResultStatus>>) {
            val callback = EmitterCallback(emitter)
            ReceiptService.getInstance().deleteCard(callback, checksum)
        }
    }
    internal class CardAddOnSubscribe(private val checksum: String) :
        ObservableOnSubscribe<ServiceResult2<ResultStatus>> {
        override fun subscribe(emitter: ObservableEmitter<ServiceResult2<ResultStatus>>) {
            val callback = EmitterCallback(emitter)
            ReceiptService.getInstance().addCard(callback, checksum)
        }
    }

    internal class CardDetailsOnSubscribe(val checksum: String) :
        ObservableOnSubscribe<ServiceResult2<PaySource>> {
        override fun subscribe(emitter: ObservableEmitter<ServiceResult2<PaySource>>) {
            val callback = EmitterCallback(emitter)
            PosPaymentService.getInstance().fetchPaySource(callback, checksum)
        }
    }
}
