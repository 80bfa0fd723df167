/*
 * Calls getPaymentSourcesEtag with the PAYMENT_SOURCES filter and returns its result as it is.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter

private suspend fun PaymentSourcesServiceImpl.setFavouriteSourcePaymentSourcesFetch() =
    getPaymentSourcesEtag(PaymentSourceFilter.PAYMENT_SOURCES)
