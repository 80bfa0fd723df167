/*
 * Wraps the payment-source backend endpoints in suspend methods that run on an injected IO
 * dispatcher and return ServiceResult values. Reads are single JsonRequest calls: the cached
 * payment-sources list, partner banks and the card-signup error report. Each mutating call
 * (rename, delete, favourite, primary card, add or replace card, register sending account) passes
 * its request helper to withPolling as continuation, together with a lambda that fetches the
 * payment-sources etag with the PAYMENT_SOURCES filter, and sets waitForChange = true. For card
 * add/replace and sending-account registration, failures are then mapped from the backend error
 * code string into typed failure objects.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

import com.google.gson.FieldNamingPolicy
import com.google.gson.reflect.TypeToken
import dk.lorbelio.p2p.Country
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.PartnerBank
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.SendingAccount
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.model.RegisterNewSendingAccountResponse
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter
import dk.lorbelio.p2p.feature.repository.paymentCards.CardName
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSourcesResponse
import dk.lorbelio.p2p.feature.service.EtagResponse
import dk.lorbelio.p2p.feature.service.withPolling
import dk.lorbelio.p2p.feature.service.toServiceResult
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import dk.lorbelio.p2p.service.backend.azure.JsonRequest
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import dk.lorbelio.p2p.service.model.toServiceResultWithException
import dk.lorbelio.p2p.service.model.paymentsources.SetCardPrimaryRequest
import dk.lorbelio.p2p.service.model.paymentsources.model.AddCardRequest
import dk.lorbelio.p2p.service.model.paymentsources.model.AddCardResponse
import dk.lorbelio.p2p.service.model.paymentsources.model.CardDetailsError
import dk.lorbelio.p2p.service.model.paymentsources.model.ReplaceOldCardResponse
import dk.lorbelio.p2p.service.model.paymentsources.model.ThreeDSecureAuth
import dk.lorbelio.p2p.toCountryCode
import app.singleton.ExhaustiveHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The only constructor state is ioDispatcher; the backend is looked up through intrepidBackend on
 * each request. The request helpers below do not switch dispatchers themselves, so the public
 * suspend methods wrap each one in withContext(ioDispatcher).
 */
internal class PaymentSourcesServiceImpl constructor(private val ioDispatcher: CoroutineDispatcher) : PaymentSourcesService {

    /**
     * A getter, not a stored field: BaseApplication.getInstance() is re-read on every access instead of
     * being captured at construction time.
     */
    private val intrepidBackend get() = BaseApplication.getInstance().intrepidBackend

    /**
     * Builds the same payment-sources URL as getPaymentSources but calls get() rather than
     * getCached(), and converts with toServiceResult into an EtagResponse. Every polling method
     * below passes this function, with the PAYMENT_SOURCES filter, as its getPaymentSources
     * lambda.
     */
    suspend fun getPaymentSourcesEtag(filter: PaymentSourceFilter): ServiceResult<EtagResponse, out Exception> {
        // The request runs on ioDispatcher, and the caller suspends until it completes.
        return withContext(ioDispatcher) {
            JsonRequest
                .builder3<PaymentSourcesResponse>(intrepidBackend, "paymentsources-restapi/api/v1/app/payment-sources?${getPaymentSourcesQuery(filter)}")
                .setResponseClass(PaymentSourcesResponse::class.java)
                .get().toServiceResult()
        }
    }

    /**
     * Sends a change-name request for the sending account with this id and runs it through
     * withPolling.
     */
    override suspend fun fetchPaymentSource(id: String, name: String): ServiceResult<Unit, out Exception> {
        return withContext(ioDispatcher) {
            // This three-argument withPolling pattern repeats in every mutating method below. Only
            // the continuation lambda differs.
            withPolling(
                continuation = { changeSendingAccountNameRequest(id, name) },
                getPaymentSources = { getPaymentSourcesEtag(PaymentSourceFilter.PAYMENT_SOURCES) },
                waitForChange = true
            )
        }
    }

    /**
     * Uses getCached() on the payment-sources URL. The query string comes from
     * getPaymentSourcesQuery, so the filter decides which payment types are listed.
     */
    override suspend fun getPaymentSources(filter: PaymentSourceFilter): ServiceResult<PaymentSourcesResponse, out Exception> {
        return withContext(ioDispatcher) {
            JsonRequest
                .builder3<PaymentSourcesResponse>(intrepidBackend, "paymentsources-restapi/api/v1/app/payment-sources?${getPaymentSourcesQuery(filter)}")
                .apply { setResponseClass(PaymentSourcesResponse::class.java) }
                .getCached()
                .toServiceResultWithException { it }
        }
    }

    /**
     * Marks a payment source as favourite through the payment-sources set-favorite endpoint, not
     * the card-specific primary endpoint used by setFavouriteCard.
     */
    override suspend fun setFavouriteSource(sourceId: String): ServiceResult<Unit, out Exception> {
        return withContext(ioDispatcher) {
            withPolling(
                continuation = { setFavouriteSourceRequest(sourceId) },
                getPaymentSources = { getPaymentSourcesEtag(PaymentSourceFilter.PAYMENT_SOURCES) },
                waitForChange = true
            )
        }
    }

    /**
     * A single POST with no polling, because it does not change the payment sources.
     * CardDetailsError is built with code first and message second, the reverse of this method's
     * parameter order.
     */
    override suspend fun sendCardDetailsError(message: String, code: Int): ServiceResult<Unit, out Exception> {
        return withContext(ioDispatcher) {
            JsonRequest
                .builder3<Unit>(intrepidBackend, "paymentsources-cards-restapi/api/v3/app/card-signup-errors")
                .setResponseClass(Unit::class.java)
                .post(CardDetailsError(code, message))
                .toServiceResultWithException { it }
        }
    }

    /**
     * Deletes through deleteSendingAccountLegacy inside withPolling.
     */
    override suspend fun deleteSendingAccount(id: String): ServiceResult<Unit, out Exception> {
        return withContext(ioDispatcher) {
            withPolling(
                continuation = { deleteSendingAccountLegacy(id) },
                getPaymentSources = { getPaymentSourcesEtag(PaymentSourceFilter.PAYMENT_SOURCES) },
                waitForChange = true
            )
        }
    }

    /**
     * Renames a card by running changeCardNameRequest inside withPolling.
     */
    override suspend fun changeCardName(cardId: String, card: CardName): ServiceResult<Unit, out Exception> {
        return withContext(ioDispatcher) {
            withPolling(
                continuation = { changeCardNameRequest(cardId, card) },
                getPaymentSources = { getPaymentSourcesEtag(PaymentSourceFilter.PAYMENT_SOURCES) },
                waitForChange = true
            )
        }
    }

    /**
     * Success from withPolling is returned as the same object. Only a Failure is rewrapped, with
     * the original exception kept inside the PaymentSourceFailure.
     */
    override suspend fun registerSendingAccount(account: SendingAccount): ServiceResult<RegisterNewSendingAccountResponse, out PaymentSourceFailure> {
        return withContext(ioDispatcher) {
            when (val response = withPolling(
                continuation = { registerSendingAccountRequest(account) },
                getPaymentSources = { getPaymentSourcesEtag(PaymentSourceFilter.PAYMENT_SOURCES) },
                waitForChange = true
            )) {
                is ServiceResult.Success -> response
                is ServiceResult.Failure -> {
                    // The code is compared as a string. For example, a backend code "3004" becomes
                    // InvalidNumber, while "3001", "3008" or any other unlisted value becomes
                    // Unknown.
                    ServiceResult.Failure(
                        when (response.error.toServiceError().code) {
                            "3002" -> PaymentSourceFailure.InformationIncorrect(response.error)
                            "3003" -> PaymentSourceFailure.Inoperative(response.error)
                            "3004" -> PaymentSourceFailure.InvalidNumber(response.error)
                            "3005" -> PaymentSourceFailure.Unavailable(response.error)
                            "3006" -> PaymentSourceFailure.TechnicalError(response.error)
                            "3007" -> PaymentSourceFailure.RegisteredToMaximumNumberOfUsers(response.error)
                            else -> PaymentSourceFailure.Unknown(response.error)
                        }
                    )
                }
            }
        }
    }

    /**
     * All arguments are forwarded by name to addCardRequest. The empty-string handling for
     * cardName and the 3-D Secure fields happens there, not here.
     */
    override suspend fun addCard(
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
    ): ServiceResult<AddCardResponse, out PaymentSourceOutcome.PaymentSourceError> {
        // If the backend call fails, the exception is converted by toPaymentSourceError. A
        // successful AddCardResponse is passed through untouched.
        return withContext(ioDispatcher) {
            when (val response = withPolling(
                continuation = {
                    addCardRequest(
                        ticket = ticket,
                        checksum = checksum,
                        maskedCardNumber = maskedCardNumber,
                        cardType = cardType,
                        prefix = prefix,
                        expirationDate = expirationDate,
                        issuingCountry = issuingCountry,
                        cardName = cardName,
                        threeDSecureToken = threeDSecureToken,
                        transactionId = transactionId,
                        threeDSecureMerchant = threeDSecureMerchant
                    )
                },
                getPaymentSources = { getPaymentSourcesEtag(PaymentSourceFilter.PAYMENT_SOURCES) },
                waitForChange = true
            )) {
                is ServiceResult.Success -> {
                    response
                }
                is ServiceResult.Failure -> {
                    // For example, a backend code "105" comes back as CardLimitError, and "110" as
                    // DuplicateCardError carrying the existing card id.
                    ServiceResult.Failure(response.error.toPaymentSourceError())
                }
            }
        }
    }

    /**
     * Favourites a card through the cards primary endpoint by running setPrimaryCardRequest inside
     * withPolling.
     */
    override suspend fun setFavouriteCard(cardId: String): ServiceResult<Unit, out Exception> {
        return withContext(ioDispatcher) {
            withPolling(
                continuation = { setPrimaryCardRequest(cardId) },
                getPaymentSources = { getPaymentSourcesEtag(PaymentSourceFilter.PAYMENT_SOURCES) },
                waitForChange = true
            )
        }
    }

    /**
     * Takes the same card fields as addCard plus cardId. The cardId selects the card to overwrite
     * and is sent in the request path.
     */
    override suspend fun replaceOldCard(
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
    ): ServiceResult<ReplaceOldCardResponse, out PaymentSourceOutcome.PaymentSourceError> {
        // The error mapping is identical to addCard, so both flows surface the same
        // PaymentSourceError subtypes for the same codes.
        return withContext(ioDispatcher) {
            when (val response = withPolling(
                continuation = {
                    replaceOldCardRequest(
                        cardId = cardId,
                        ticket = ticket,
                        checksum = checksum,
                        maskedCardNumber = maskedCardNumber,
                        cardType = cardType,
                        prefix = prefix,
                        expirationDate = expirationDate,
                        issuingCountry = issuingCountry,
                        cardName = cardName,
                        threeDSecureToken = threeDSecureToken,
                        transactionId = transactionId,
                        threeDSecureMerchant = threeDSecureMerchant
                    )
                },
                getPaymentSources = { getPaymentSourcesEtag(PaymentSourceFilter.PAYMENT_SOURCES) },
                waitForChange = true
            )) {
                is ServiceResult.Success -> {
                    response
                }
                is ServiceResult.Failure -> {
                    ServiceResult.Failure(response.error.toPaymentSourceError())
                }
            }
        }
    }

    /**
     * A single GET with no polling. The country is converted with toCountryCode and sent as the
     * countryCode query parameter.
     */
    override suspend fun fetchPartnerBanks(country: Country): ServiceResult<out List<PartnerBank>, out Exception> {
        return withContext(ioDispatcher) {
            // FieldNamingPolicy.IDENTITY makes Gson use the Kotlin property names unchanged as
            // JSON keys.
            JsonRequest.builderWithGson<List<PartnerBank>>(intrepidBackend, "paymentsources-accounts-restapi/api/v2/app/partner-banks", FieldNamingPolicy.IDENTITY)
                .setResponseType(object : TypeToken<List<PartnerBank>>() {}.type)
                .addQueryParam("countryCode", country.toCountryCode())
                .get().toServiceResultWithException { it }
        }
    }

    /**
     * Deletes a card by running deleteCardLegacy inside withPolling.
     */
    override suspend fun deletePaymentCard(cardId: String): ServiceResult<Unit, out Exception> {
        return withContext(ioDispatcher) {
            withPolling(
                continuation = { deleteCardLegacy(cardId) },
                getPaymentSources = { getPaymentSourcesEtag(PaymentSourceFilter.PAYMENT_SOURCES) },
                waitForChange = true
            )
        }
    }

    /**
     * The card id is sent twice, once as the last path segment and again as the cardId query
     * parameter.
     */
    internal fun deleteCardLegacy(cardId: String): ServiceResult<Unit, Exception> {
        return JsonRequest
            .builder3<Unit>(intrepidBackend, "paymentsources-cards-restapi/api/v2/app/card-holders/cards/$cardId")
            .setResponseClass(Unit::class.java)
            .addQueryParam("cardId", cardId)
            .delete()
            .toServiceResultWithException { it }
    }

    /**
     * Sends a DELETE to the sending-accounts path with the id in the URL. Unlike deleteCardLegacy,
     * it sets no response class and no query parameter.
     */
    internal fun deleteSendingAccountLegacy(id: String): ServiceResult<Unit, Exception> {
        return JsonRequest
            .builderWithGson<Unit>(intrepidBackend, "paymentsources-accounts-restapi/api/v2/app/sending-accounts/$id", FieldNamingPolicy.IDENTITY)
            .delete()
            .toServiceResultWithException { it }
    }

    /**
     * Maps the filter to the raw query string appended after "?" in both payment-sources requests.
     */
    private fun getPaymentSourcesQuery(filter: PaymentSourceFilter): String {
        val query = when (filter) {
            // Each of the first two filters requests only one payment type.
            PaymentSourceFilter.CARDS_WITH_DISABLED_ACCOUNTS -> "typeEnabledForPayment=card"
            PaymentSourceFilter.ACCOUNTS_WITH_DISABLED_CARDS -> "typeEnabledForPayment=sendingaccount"
            // The combined filter repeats the typeEnabledForPayment key, once per type, instead of
            // joining the values into one parameter.
            PaymentSourceFilter.PAYMENT_SOURCES -> "typeEnabledForPayment=card&typeEnabledForPayment=sendingaccount"
        }
        return ExhaustiveHelper.exhaustive(query)
    }

    /**
     * PUTs a SendingAccountName body to the account's change-name path. The id travels in the URL
     * and the new name in the body.
     */
    internal fun changeSendingAccountNameRequest(id: String, name: String): ServiceResult<Unit, Exception> {
        return JsonRequest
            .builderWithGson<Unit>(intrepidBackend, "paymentsources-accounts-restapi/api/v2/app/sending-accounts/$id/change-name", FieldNamingPolicy.IDENTITY)
            .put(SendingAccountName(name))
            .toServiceResultWithException { it }
    }

    /**
     * The target card is identified only in the SetCardPrimaryRequest body. The path is the fixed
     * /primary endpoint with no card id in it.
     */
    internal fun setPrimaryCardRequest(cardId: String): ServiceResult<Unit, Exception> {
        return JsonRequest
            .builderWithGson<Unit>(intrepidBackend, "paymentsources-cards-restapi/api/v2/app/card-holders/cards/primary", FieldNamingPolicy.IDENTITY)
            .put(SetCardPrimaryRequest(cardId))
            .toServiceResultWithException { it }
    }

    /**
     * The source id is in the path and the PUT carries a null body, so the endpoint needs no
     * payload.
     */
    private fun setFavouriteSourceRequest(sourceId: String): ServiceResult<Unit, Exception> {
        return JsonRequest
            .builderWithGson<Unit>(intrepidBackend, "paymentsources-restapi/api/v1/app/payment-sources/$sourceId/set-favorite", FieldNamingPolicy.IDENTITY)
            .put(null)
            .toServiceResultWithException { it }
    }

    /**
     * The CardName object is sent as the PUT body as is, with builder3 rather than the IDENTITY
     * Gson builder.
     */
    internal fun changeCardNameRequest(cardId: String, card: CardName): ServiceResult<Unit, Exception> {
        return JsonRequest
            .builder3<Unit>(intrepidBackend, "paymentsources-cards-restapi/api/v2/app/card-holders/cards/$cardId/name")
            .setResponseClass(Unit::class.java)
            .put(card)
            .toServiceResultWithException { it }
    }

    /**
     * POSTs a new card to the card-holders cards collection and returns the parsed
     * AddCardResponse.
     */
    internal fun addCardRequest(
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
    ): ServiceResult<AddCardResponse, Exception> {
        // An empty cardName is sent as null. The threeDSecure object is sent only when all three
        // 3-D Secure strings are non-empty; otherwise it is null.
        return JsonRequest
            .builder3<AddCardResponse>(intrepidBackend, "paymentsources-cards-restapi/api/v2/app/card-holders/cards")
            .setResponseClass(AddCardResponse::class.java)
            .post(
                AddCardRequest(
                    ticket = ticket,
                    checksum = checksum,
                    maskedCardNumber = maskedCardNumber,
                    cardType = cardType,
                    prefix = prefix,
                    expirationDate = expirationDate,
                    issuingCountry = issuingCountry,
                    cardName = cardName.takeIf { it.isNotEmpty() },
                    threeDSecure = ThreeDSecureAuth(threeDSecureToken, transactionId, threeDSecureMerchant).takeIf { isThreeDParamsNotEmpty(threeDSecureToken, transactionId, threeDSecureMerchant) }
                )
            )
            .toServiceResultWithException { it }
    }

    /**
     * Builds the same AddCardRequest body as addCardRequest, with the same null rules, but PUTs it
     * to the existing card's path and parses a ReplaceOldCardResponse.
     */
    private fun replaceOldCardRequest(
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
    ): ServiceResult<ReplaceOldCardResponse, Exception> {
        return JsonRequest
            .builder3<ReplaceOldCardResponse>(intrepidBackend, "paymentsources-cards-restapi/api/v2/app/card-holders/cards/$cardId")
            .setResponseClass(ReplaceOldCardResponse::class.java)
            .put(
                AddCardRequest(
                    ticket = ticket,
                    checksum = checksum,
                    maskedCardNumber = maskedCardNumber,
                    cardType = cardType,
                    prefix = prefix,
                    expirationDate = expirationDate,
                    issuingCountry = issuingCountry,
                    cardName = cardName.takeIf { it.isNotEmpty() },
                    threeDSecure = ThreeDSecureAuth(threeDSecureToken, transactionId, threeDSecureMerchant).takeIf { isThreeDParamsNotEmpty(threeDSecureToken, transactionId, threeDSecureMerchant) }
                )
            )
            .toServiceResultWithException { it }
    }

    /**
     * All three values must be non-empty. For example, token "t", transactionId "" and merchant
     * "m" gives false, so the whole ThreeDSecureAuth object is dropped rather than sent with a
     * blank field.
     */
    private fun isThreeDParamsNotEmpty(threeDSecureToken: String, transactionId: String, threeDSecureMerchant: String): Boolean {
        return threeDSecureToken.isNotEmpty() && transactionId.isNotEmpty() && threeDSecureMerchant.isNotEmpty()
    }

    /**
     * The SendingAccount model is POSTed directly as the body with IDENTITY naming, so its
     * property names become the JSON keys.
     */
    private fun registerSendingAccountRequest(account: SendingAccount): ServiceResult<RegisterNewSendingAccountResponse, Exception> {
        return JsonRequest
            .builderWithGson<RegisterNewSendingAccountResponse>(intrepidBackend, "paymentsources-accounts-restapi/api/v2/app/sending-accounts", FieldNamingPolicy.IDENTITY)
            .setResponseClass(RegisterNewSendingAccountResponse::class.java)
            .post(account)
            .toServiceResultWithException { it }
    }

    /**
     * Converts the exception with toServiceError and picks a PaymentSourceError subtype from its
     * code string. Codes are matched as exact strings, so "108", or any code not listed, falls
     * through to UnknownError.
     */
    private fun Exception.toPaymentSourceError(): PaymentSourceOutcome.PaymentSourceError {
        val serviceError = this.toServiceError()
        return when (serviceError.code) {
            "101" -> PaymentSourceOutcome.PaymentSourceError.InvalidCardError(serviceError)
            "102" -> PaymentSourceOutcome.PaymentSourceError.ExpiredCardError(serviceError)
            "103" -> PaymentSourceOutcome.PaymentSourceError.CardBlockedError(serviceError)
            "104" -> PaymentSourceOutcome.PaymentSourceError.CardNotAllowedError(serviceError)
            "105" -> PaymentSourceOutcome.PaymentSourceError.CardLimitError(serviceError)
            "106" -> PaymentSourceOutcome.PaymentSourceError.CardRejectedError(serviceError)
            "107" -> PaymentSourceOutcome.PaymentSourceError.CardUnsupportedError(serviceError)
            "110" -> {
                // Only the duplicate-card case reads beyond the ServiceError, because it needs
                // errorData, which is read from the exception cast to AzureBackendException.
                val azureException = this as? AzureBackendException
                PaymentSourceOutcome.PaymentSourceError.DuplicateCardError(serviceError).apply {
                    // existingCardId becomes the string form of errorData's "ExistingCardId"
                    // entry. A null errorData or a missing key yields "". For an exception of
                    // another type, existingCardId is not assigned here.
                    if (azureException != null) existingCardId = azureException.errorData?.get("ExistingCardId")?.toString() ?: ""
                }
            }
            "109" -> PaymentSourceOutcome.PaymentSourceError.CardRegistrationError(serviceError)
            "111" -> PaymentSourceOutcome.PaymentSourceError.ThreeDSecureError(serviceError)
            else -> PaymentSourceOutcome.PaymentSourceError.UnknownError(serviceError)
        }
    }

    companion object

}
