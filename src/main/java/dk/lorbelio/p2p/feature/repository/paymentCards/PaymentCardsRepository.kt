package dk.lorbelio.p2p.feature.repository.paymentCards

import dk.lorbelio.p2p.Country
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter
import dk.lorbelio.p2p.feature.repository.paymentsources.SourceResult
import dk.lorbelio.p2p.feature.repository.paymentsources.model.UpdateSendingAccountName
import dk.lorbelio.p2p.service.model.PaySource
import dk.lorbelio.p2p.service.model.ResultStatus
import io.reactivex.Observable

/**
 * The suspend functions map service results to result values; the Observable methods are plain
 * streams.
 */
interface PaymentCardsRepository {
    /**
     * Callers that omit the filter get CARDS_WITH_DISABLED_ACCOUNTS.
     */
    suspend fun getPaymentSources(
        paymentSourceFilter: PaymentSourceFilter = PaymentSourceFilter.CARDS_WITH_DISABLED_ACCOUNTS
    ): CardResult

    /**
     * Makes the card the favourite one.
     */
    suspend fun getPaymentCard(cardId: String): CardsState

    /**
     * Reports a card sign-up error; this completes with Unit only.
     */
    suspend fun getCardLimit(message: String, code: Int)

    /**
     * Deletes the sending account.
     */
    suspend fun getPaymentSource(sourceId: String): SourceResult

    suspend fun deletePaymentCard(cardId: String): CardActionState

    suspend fun updatePaymentSource(sourceId: String, cardName: CardName): CardFetchState

    fun observeResultStatus(requestId: String): Observable<ResultStatus>

    /**
     * Replaces the card cardId with a new one: cardId followed by the same eleven fields, in the
     * same order, as addPaymentCardLegacy. Swapping two of them still compiles, so keep the
     * argument order exact.
     */
    suspend fun addPaymentCard(
        cardId: String,
        ticket: String,
        checksum: String,
        maskedCardNumber: String,
        cardType: String,
        prefix: String,
        expirationDate: String,
        issuingCountry: String,
        cardName: String,
        threeDSecureToken: String,
        transactionId: String,
        threeDSecureMerchant: String
    ): PaymentSourceResult

    fun observeCardStatus(cardId: String): Observable<ResultStatus>

    suspend fun setSendingAccountName(paymentSourceId: String, accountName: String): UpdateSendingAccountName

    suspend fun addPaymentCardLegacy(
        ticket: String,
        checksum: String,
        maskedCardNumber: String,
        cardType: String,
        prefix: String,
        expirationDate: String,
        issuingCountry: String,
        cardName: String,
        threeDSecureToken: String,
        transactionId: String,
        threeDSecureMerchant: String
    ): PaymentSourceResult

    fun observePaySource(sourceId: String): Observable<PaySource>

    /**
     * The partner banks that sending accounts of the country can be registered with.
     */
    suspend fun getPaymentCardsForCountry(country: Country): PartnerBanksResult
}
