/*
 * Fetches payment sources through getPaymentSourcesEtag with the CARDS_WITH_DISABLED_ACCOUNTS
 * filter and returns its result.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter

private suspend fun PaymentSourcesServiceImpl.replaceOldCardPaymentSourcesFetch() =
    getPaymentSourcesEtag(PaymentSourceFilter.CARDS_WITH_DISABLED_ACCOUNTS)
