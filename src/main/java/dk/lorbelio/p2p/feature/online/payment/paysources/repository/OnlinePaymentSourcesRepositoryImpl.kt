/*
 * Turns the source list returned by the pay sources service into payment sources and wraps them in
 * a card result. Both lookups call the service. On success they map each returned source to a card
 * or a sending account. They then check whether every card is expired, which decides whether a new
 * card should become the favourite. On failure the service error is passed through unchanged.
 */
package dk.lorbelio.p2p.feature.online.payment.paysources.repository

import dk.lorbelio.p2p.feature.online.payment.paysources.service.PaySourcesService
import dk.lorbelio.p2p.feature.online.payment.paysources.service.model.GetValidOnlinePaymentCards
import dk.lorbelio.p2p.feature.repository.paymentCards.CardResult
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import java.util.Calendar
import java.util.TimeZone

class OnlinePaymentSourcesRepositoryImpl(
    private val service: PaySourcesService
) : PaySourcesRepository {

    /**
     * Looks up sources by a single key, using the service's one-argument request.
     */
    override suspend fun getPaymentCard(key: String): CardResult {
        val result = service.getValidPaymentCards(key)

        return if (result.isSuccess) {
            // Relies on a successful result carrying data, because the !! throws when data is
            // null.
            val paymentSources = result.data!!.toPaymentSources()
            // With card A expired and card B valid this is false. With only sending accounts it is
            // also false, since an empty card list gives false.
            val allExpired = paymentSources.containsExpiredCards()

            CardResult.Success(
                shouldSetNewCardAsFavorite = allExpired,
                paymentSources = paymentSources
            )
        } else {
            CardResult.Error(result.error)
        }
    }

    /**
     * Same flow as getPaymentCard, but the service request carries both payKey and payType.
     */
    override suspend fun getPaymentCardByNumber(payKey: String, payType: String): CardResult {
        val result = service.getValidPaymentCards(payKey, payType)

        return if (result.isSuccess) {
            val paymentSources = result.data!!.toPaymentSources()
            val allExpired = paymentSources.containsExpiredCards()

            CardResult.Success(
                shouldSetNewCardAsFavorite = allExpired,
                paymentSources = paymentSources
            )
        } else {
            CardResult.Error(result.error)
        }
    }

    // The year is given as two digits and the month as 1-12.
    private fun getCardExpiryDate(year: Int, month: Int): Calendar =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            set(Calendar.YEAR, year + 2000)
            set(Calendar.MONTH, month - 1)
            set(Calendar.DAY_OF_MONTH, 15)
        }

    /**
     * The when has one branch per source type, so each returned source yields one PaymentSource in
     * the same order. A source is marked favourite when its id equals preSelectedCardId.
     */
    private fun GetValidOnlinePaymentCards.toPaymentSources(): List<PaymentSource> {
        return cards.map { paysource ->
            when (paysource.type) {
                // Card expiry has no day, so the 15th is set and no month rolls over; the
                // current time of day carries over.
                GetValidOnlinePaymentCards.OnlinePaymentSourceType.Card -> {
                    // The cast assumes the details match the type, and mismatched details throw
                    // ClassCastException.
                    val details = paysource.details as GetValidOnlinePaymentCards.OnlinePaymentSourceDetails.Card

                    // For expirationYear "27" and expirationMonth "3" the expiry becomes 15 March
                    // 2027 in UTC. A non-numeric string makes toInt throw NumberFormatException.
                    PaymentSource.Card(
                        id = paysource.id,
                        isEnabledForPayment = paysource.isUsableForPayment,
                        isFavourite = paysource.id == preSelectedCardId,
                        cardName = details.cardName,
                        cardType = details.cardType,
                        maskedCardNumber = details.maskedCardNumber,
                        checksum = details.checksum,
                        expiryDate = getCardExpiryDate(
                            details.expirationYear.toInt(),
                            details.expirationMonth.toInt()
                        ),
                        isExpired = details.isExpired
                    )
                }
                // Sending accounts carry no expiry, so they never affect the all-expired check.
                GetValidOnlinePaymentCards.OnlinePaymentSourceType.SendingAccount -> {
                    val details =
                        paysource.details as GetValidOnlinePaymentCards.OnlinePaymentSourceDetails.SendingAccount

                    PaymentSource.SendingAccount(
                        id = paysource.id,
                        isEnabledForPayment = paysource.isUsableForPayment,
                        isFavourite = paysource.id == preSelectedCardId,
                        accountNumber = details.accountNumber,
                        accountName = details.accountName,
                        bankName = details.bankName,
                        bankIdentifier = details.bankIdentifier
                    )
                }
            }
        }
    }

    // True when there is at least one card and every card is expired.
    private fun List<PaymentSource>.containsExpiredCards(): Boolean {
        val cards = filterIsInstance<PaymentSource.Card>()

        return cards.isNotEmpty() && cards.all { it.isExpired }
    }
}
