/*
 * Adapts two payment source services into the results the PaymentCardsRepository interface
 * returns. Each suspend method calls one service operation and maps ServiceResult.Success and
 * Failure onto a sealed result type for this feature. Most of them also turn a thrown exception
 * into that type's error case, logging some through Timber. The observe methods instead return the
 * Observable from PaymentSourceService, unwrapping each emission's data without catching errors.
 * Listing runs through handlePaymentSources, which converts the raw response into Card and
 * SendingAccount models and flags whether every card is expired. The two card add paths go through
 * handleAddCard or handleReplaceCard and keep only the new card's id.
 */
package dk.lorbelio.p2p.feature.repository.paymentCards

import dk.lorbelio.p2p.Country
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSourcesResponse
import dk.lorbelio.p2p.feature.repository.paymentsources.SourceResult
import dk.lorbelio.p2p.feature.repository.paymentsources.model.PaymentSourceResponse
import dk.lorbelio.p2p.feature.repository.paymentsources.model.UpdateSendingAccountName
import dk.lorbelio.p2p.feature.repository.paymentsources.model.getDetails
import dk.lorbelio.p2p.feature.service.PaymentSourceService
import dk.lorbelio.p2p.feature.service.paymentsources.PaymentSourcesService
import dk.lorbelio.p2p.service.model.PaySource
import dk.lorbelio.p2p.service.model.ResultStatus
import dk.lorbelio.p2p.service.model.ServiceResult
import app.features.FeatureFlags
import io.reactivex.Observable
import java.util.Calendar
import timber.log.Timber

/**
 * Holds no mutable state of its own: every call goes straight to one of the two injected services,
 * so nothing is cached between calls. The feature flags only choose which favourite operation
 * getPaymentCard uses.
 */
class PaymentSourcesRepositoryImpl(
    private val paymentCardService: PaymentSourceService,
    private val paymentSourcesService: PaymentSourcesService,
    val features: FeatureFlags
) : PaymentCardsRepository {
    /**
     * Any exception from the service or from the mapping is logged and returned as
     * CardResult.Error, so listing never throws to the caller. This includes a failed cast of the
     * details or a non-numeric expiry field.
     */
    override suspend fun getPaymentSources(filter: PaymentSourceFilter): CardResult {
        return try {
            handlePaymentSources(filter)
        } catch (e: Exception) {
            Timber.d(e)
            CardResult.Error(e)
        }
    }

    override suspend fun getPaymentSource(checksum: String): SourceResult {
        return try {
            // Calls deleteSendingAccount for the checksum. Success carries no data and maps to
            // SourceResult.Empty. Exceptions are returned as SourceResult.Error without logging.
            when (val response = paymentSourcesService.deleteSendingAccount(checksum)) {
                is ServiceResult.Success -> SourceResult.Empty
                is ServiceResult.Failure -> SourceResult.Error(response.error)
            }
        } catch (e: Exception) {
            SourceResult.Error(e)
        }
    }


    override suspend fun setSendingAccountName(checksum: String, name: String): UpdateSendingAccountName {
        return try {
            // Passes both the checksum and the name to fetchPaymentSource and reports success as
            // the data-less UpdateSendingAccountName.Success. Exceptions here are not logged.
            when (val response = paymentSourcesService.fetchPaymentSource(checksum, name)) {
                is ServiceResult.Success -> UpdateSendingAccountName.Success
                is ServiceResult.Failure -> UpdateSendingAccountName.Error(response.error)
            }
        } catch (e: java.lang.Exception) {
            UpdateSendingAccountName.Error(e)
        }
    }

    override suspend fun getPaymentCard(checksum: String): CardsState {
        return try {
            // The flag is read on every call, so a change takes effect from the next call. When it
            // is on, setFavouriteSource runs, otherwise setFavouriteCard; both results are mapped
            // the same way below.
            val result = if (features.isSendingAccountsEnabled) {
                paymentSourcesService.setFavouriteSource(checksum)
            } else {
                paymentSourcesService.setFavouriteCard(checksum)
            }

            when (result) {
                is ServiceResult.Success -> CardsState.Idle
                is ServiceResult.Failure -> CardsState.Error(result.error)
            }
        } catch (e: Exception) {
            Timber.d(e)
            CardsState.Error(e)
        }
    }

    /**
     * Unlike the other suspend methods it has no try/catch and returns nothing, so any exception
     * from sendCardDetailsError reaches the caller.
     */
    override suspend fun getCardLimit(message: String, code: Int) {
        paymentSourcesService.sendCardDetailsError(message, code)
    }

    override suspend fun updatePaymentSource(checksum: String, cardName: CardName): CardFetchState {
        return try {
            // Success maps to the data-less CardFetchState.Idle, so no updated card is returned
            // from here.
            when (val result = paymentSourcesService.changeCardName(checksum, cardName)) {
                is ServiceResult.Success -> CardFetchState.Idle
                is ServiceResult.Failure -> CardFetchState.Failure(result.error)
            }
        } catch (e: Exception) {
            Timber.d(e)
            CardFetchState.Failure(e)
        }
    }

    override fun observeResultStatus(checksum: String): Observable<ResultStatus> {
        // Each emission of fetchResultStatus is reduced to its data field; stream errors are not
        // caught here and reach the subscriber.
        return paymentCardService.fetchResultStatus(checksum).map { it.data }
    }

    override suspend fun addPaymentCard(
        cardNumber: String,
        month: String,
        year: String,
        cardHolderName: String,
        cvv: String,
        cardFriendlyName: String,
        cardType: String,
        maskedCardNumber: String,
        cardHash: String,
        issueNumber: String,
        cardDataAddress: String,
        cardDataPostcode: String
    ): PaymentSourceResult {
        // Goes through handleReplaceCard, which calls replaceOldCard and also sends the postcode.
        // Any exception, logged, becomes PaymentSourceResult.UnknownError, while a service failure
        // becomes PaymentSourceResult.Error.
        return try {
            handleReplaceCard(
                cardNumber, month, year, cardHolderName, cvv, cardFriendlyName, cardType,
                maskedCardNumber, cardHash, issueNumber, cardDataAddress, cardDataPostcode
            )
        } catch (e: Exception) {
            Timber.d(e)
            PaymentSourceResult.UnknownError(e)
        }
    }

    override suspend fun addPaymentCardLegacy(
        cardNumber: String,
        month: String,
        year: String,
        cardHolderName: String,
        cvv: String,
        cardFriendlyName: String,
        cardType: String,
        maskedCardNumber: String,
        cardHash: String,
        issueNumber: String,
        cardDataAddress: String
    ): PaymentSourceResult {
        return try {
            // Same flow as addPaymentCard but without the postcode, calling addCard through
            // handleAddCard.
            handleAddCard(
                cardNumber, month, year, cardHolderName, cvv, cardFriendlyName, cardType,
                maskedCardNumber, cardHash, issueNumber, cardDataAddress
            )
        } catch (e: Exception) {
            Timber.d(e)
            PaymentSourceResult.UnknownError(e)
        }
    }

    override suspend fun deletePaymentCard(checksum: String): CardActionState {
        return try {
            // Success maps to CardActionState.Idle; thrown exceptions are logged and become
            // CardActionState.Error.
            when (val result = paymentSourcesService.deletePaymentCard(checksum)) {
                is ServiceResult.Success -> CardActionState.Idle
                is ServiceResult.Failure -> CardActionState.Error(result.error)
            }
        } catch (e: Exception) {
            Timber.d(e)
            CardActionState.Error(e)
        }
    }

    override fun observeCardStatus(checksum: String): Observable<ResultStatus> {
        // Same unwrapping as observeResultStatus, but over fetchResultStatusAlt.
        return paymentCardService.fetchResultStatusAlt(checksum).map { it.data }
    }

    override fun observePaySource(checksum: String): Observable<PaySource> {
        // Emits the PaySource carried in each emission's data, with errors passed to the
        // subscriber.
        return paymentCardService.fetchPaySource(checksum).map { it.data }
    }

    override suspend fun getPaymentCardsForCountry(country: Country): PartnerBanksResult {
        return try {
            // Here the service data is passed through unchanged on success. Exceptions are
            // returned as PartnerBanksResult.Error without logging.
            when (val result = paymentSourcesService.fetchPartnerBanks(country)) {
                is ServiceResult.Success -> PartnerBanksResult.Success(result.data)
                is ServiceResult.Failure -> PartnerBanksResult.Error(result.error)
            }
        } catch (e: Exception) {
            PartnerBanksResult.Error(e)
        }
    }

    private suspend fun handleAddCard(
        cardNumber: String,
        month: String,
        year: String,
        cardHolderName: String,
        cvv: String,
        cardFriendlyName: String,
        cardType: String,
        maskedCardNumber: String,
        cardHash: String,
        issueNumber: String,
        cardDataAddress: String
    ): PaymentSourceResult {
        return when (
            val result =
                paymentSourcesService.addCard(
                    cardNumber, month, year, cardHolderName, cvv, cardFriendlyName, cardType,
                    maskedCardNumber, cardHash, issueNumber, cardDataAddress
                )
        ) {
            is ServiceResult.Success -> {
                val response = result.data
                // Only cardId is read from the response, so the returned Card has no name, type,
                // checksum or expiry set here.
                PaymentSourceResult.Success(
                    PaymentSource.Card(
                        id = response.cardId
                    )
                )
            }
            is ServiceResult.Failure -> PaymentSourceResult.Error(result.error)
        }
    }

    private fun allCardsExpired(paymentSources: List<PaymentSource>): Boolean {
        val cards = paymentSources.filterIsInstance<PaymentSource.Card>()
        // An empty card list returns false because all() is true on an empty list, so a list
        // holding only sending accounts is not flagged. For example, one expired card plus a
        // sending account gives true, while one expired and one valid card gives false.
        if (cards.isEmpty()) return false
        return cards.all { it.isExpired }
    }

    private fun toPaymentSources(response: PaymentSourcesResponse): List<PaymentSource> {
        val paymentSources: MutableList<PaymentSource> = mutableListOf()
        // Builds one model per response entry, keeping the response order.
        response.paymentSources.forEach { paymentSourceResponse ->
            paymentSources.add(
                when (paymentSourceResponse.type) {
                    // The details are cast to match the declared type. A mismatch throws
                    // ClassCastException, which fails the whole list through getPaymentSources.
                    PaymentSourceResponse.PaymentSourceType.Card -> {
                        val details =
                            paymentSourceResponse.getDetails() as PaymentSourceResponse.PaymentSourceDetails.Card
                        // A card is marked favourite only when its id equals
                        // favoritePaymentSourceId. isExpired is copied from the details, not
                        // computed from expiryDate.
                        PaymentSource.Card(
                            id = paymentSourceResponse.id,
                            isEnabledForPayment = paymentSourceResponse.isEnabledForPayment,
                            isFavourite = paymentSourceResponse.id == response.favoritePaymentSourceId,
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
                    // Sending accounts copy their account and bank fields straight from the
                    // details, with the same favourite rule as cards.
                    PaymentSourceResponse.PaymentSourceType.SendingAccount -> {
                        val details =
                            paymentSourceResponse.getDetails() as PaymentSourceResponse.PaymentSourceDetails.SendingAccount
                        PaymentSource.SendingAccount(
                            id = paymentSourceResponse.id,
                            isEnabledForPayment = paymentSourceResponse.isEnabledForPayment,
                            isFavourite = paymentSourceResponse.id == response.favoritePaymentSourceId,
                            accountNumber = details.accountNumber,
                            accountName = details.accountName,
                            bankName = details.bankName,
                            bankIdentifier = details.bankIdentifier
                        )
                    }
                }
            )
        }
        return paymentSources
    }

    /**
     * Reads the year as an offset from 2000 and the month as 1-based. For example, year 27 and
     * month 3 give 15 March 2027, stored as month index 2 because Calendar months are zero-based.
     */
    private fun getCardExpiryDate(year: Int, month: Int): Calendar {
        // getInstance starts from the current time in the default time zone. Since set changes
        // only year, month and day, the time of day stays that of the call.
        val calendarDate = Calendar.getInstance()

        // Card expiry only has month and year, so the day is set to the middle of the month.
        calendarDate.set(
            2000 + year,
            month - 1,
            15
        )
        return calendarDate
    }

    private suspend fun handlePaymentSources(filter: PaymentSourceFilter): CardResult {
        // The filter is handed to the service unchanged; toPaymentSources does no filtering of its
        // own.
        val result = paymentSourcesService.getPaymentSources(filter)
        return when (result) {
            is ServiceResult.Success -> {
                val paymentSourcesResponse = result.data
                val paymentSources = toPaymentSources(paymentSourcesResponse)
                // The expired flag is computed over the converted list, so it describes exactly
                // the cards returned alongside it.
                CardResult.Success(allCardsExpired(paymentSources), paymentSources)
            }
            is ServiceResult.Failure -> CardResult.Error(result.error)
        }
    }

    private suspend fun handleReplaceCard(
        cardNumber: String,
        month: String,
        year: String,
        cardHolderName: String,
        cvv: String,
        cardFriendlyName: String,
        cardType: String,
        maskedCardNumber: String,
        cardHash: String,
        issueNumber: String,
        cardDataAddress: String,
        cardDataPostcode: String
    ): PaymentSourceResult {
        return when (
            val result =
                paymentSourcesService.replaceOldCard(
                    cardNumber, month, year, cardHolderName, cvv, cardFriendlyName, cardType,
                    maskedCardNumber, cardHash, issueNumber, cardDataAddress, cardDataPostcode
                )
        ) {
            is ServiceResult.Success -> {
                val response = result.data
                // As in handleAddCard, only the new cardId from the replaceOldCard response is
                // kept.
                PaymentSourceResult.Success(
                    PaymentSource.Card(
                        id = response.cardId
                    )
                )
            }
            is ServiceResult.Failure -> PaymentSourceResult.Error(result.error)
        }
    }
}
