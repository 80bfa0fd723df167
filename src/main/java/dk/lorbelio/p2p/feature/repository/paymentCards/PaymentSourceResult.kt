/*
 * Result of a payment source request: success with the source, an expected PaymentSourceError from
 * the service outcome, or UnknownError holding a throwable.
 */
package dk.lorbelio.p2p.feature.repository.paymentCards

import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.service.paymentsources.PaymentSourceOutcome

sealed class PaymentSourceResult {
    data class Success(val paymentSource: PaymentSource) : PaymentSourceResult()
    data class Error(val error: PaymentSourceOutcome.PaymentSourceError) : PaymentSourceResult()
    data class UnknownError(val throwable: Throwable) : PaymentSourceResult()
}
