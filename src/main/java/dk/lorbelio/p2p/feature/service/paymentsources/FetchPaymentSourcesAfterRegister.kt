/*
 * Fetches payment sources through getPaymentSourcesEtag with the PAYMENT_SOURCES filter and
 * returns its result unchanged.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter

private suspend fun PaymentSourcesServiceImpl.fetchPaymentSourcesAfterRegister() =
    getPaymentSourcesEtag(PaymentSourceFilter.PAYMENT_SOURCES)
