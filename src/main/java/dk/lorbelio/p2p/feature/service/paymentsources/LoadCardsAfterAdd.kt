/*
 * Requests payment sources with their etag through getPaymentSourcesEtag, always with the
 * CARDS_WITH_DISABLED_ACCOUNTS filter. Each invoke sends the request anew and returns its
 * ServiceResult untouched.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter
import dk.lorbelio.p2p.feature.service.EtagResponse
import dk.lorbelio.p2p.service.model.ServiceResult

internal class LoadCardsAfterAdd(
    private val service: PaymentSourcesServiceImpl,
) {
    suspend operator fun invoke(): ServiceResult<EtagResponse, Exception> = service.getPaymentSourcesEtag(
        filter = PaymentSourceFilter.CARDS_WITH_DISABLED_ACCOUNTS,
    )
}
