/*
 * Fetches payment sources and their etag from getPaymentSourcesEtag using the fixed
 * CARDS_WITH_DISABLED_ACCOUNTS filter. Every invoke repeats that request and passes its
 * ServiceResult back unchanged.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter
import dk.lorbelio.p2p.feature.service.EtagResponse
import dk.lorbelio.p2p.service.model.ServiceResult

internal class LoadCardsAfterDelete(
    private val service: PaymentSourcesServiceImpl,
) {
    suspend operator fun invoke(): ServiceResult<EtagResponse, Exception> = service.getPaymentSourcesEtag(
        filter = PaymentSourceFilter.CARDS_WITH_DISABLED_ACCOUNTS,
    )
}
