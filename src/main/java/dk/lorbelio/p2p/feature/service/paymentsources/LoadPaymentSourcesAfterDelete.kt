/*
 * Unlike the card loaders, this one asks getPaymentSourcesEtag for the PAYMENT_SOURCES filter.
 * Each invoke fetches again and returns the etag result or Exception unchanged.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter
import dk.lorbelio.p2p.feature.service.EtagResponse
import dk.lorbelio.p2p.service.model.ServiceResult

internal class LoadPaymentSourcesAfterDelete(
    private val service: PaymentSourcesServiceImpl,
) {
    suspend operator fun invoke(): ServiceResult<EtagResponse, Exception> = service.getPaymentSourcesEtag(
        filter = PaymentSourceFilter.PAYMENT_SOURCES,
    )
}
