package dk.lorbelio.p2p.feature.service.paymentsources

import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter
import dk.lorbelio.p2p.feature.service.EtagResponse
import dk.lorbelio.p2p.service.model.ServiceResult

/**
 * Fetches the payment sources after the sending account name has been updated.
 */
internal suspend fun PaymentSourcesServiceImpl.FetchPaymentSourcesCoroutine(): ServiceResult<EtagResponse, Exception> {

    // Always requests with the PAYMENT_SOURCES filter; callers of this wrapper cannot choose
    // another filter.
    return getPaymentSourcesEtag(PaymentSourceFilter.PAYMENT_SOURCES)
}
