/*
 * Calls getPaymentSourcesEtag with the CARDS_WITH_DISABLED_ACCOUNTS filter, which is fixed, so
 * each invoke fetches the same view again. The etag response or Exception is returned as given.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter
import dk.lorbelio.p2p.feature.service.EtagResponse
import dk.lorbelio.p2p.service.model.ServiceResult

internal class LoadCardsAfterRename(
    private val service: PaymentSourcesServiceImpl,
) {
    suspend operator fun invoke(): ServiceResult<EtagResponse, Exception> = service.getPaymentSourcesEtag(
        filter = PaymentSourceFilter.CARDS_WITH_DISABLED_ACCOUNTS,
    )
}
