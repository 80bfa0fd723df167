/*
 * Result of a card operation: the updated payment sources and whether the new card becomes
 * favourite, or the failure.
 */
package dk.lorbelio.p2p.feature.repository.paymentCards

import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource

sealed class CardResult {
    data class Success(
        val shouldSetNewCardAsFavorite: Boolean,
        val paymentSources: List<PaymentSource>
    ) : CardResult()

    data class Error(val throwable: Throwable) : CardResult()
}
