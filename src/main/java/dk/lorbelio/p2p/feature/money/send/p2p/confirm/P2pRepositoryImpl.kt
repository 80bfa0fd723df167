/*
 * Implements the person-to-person payment repository: it validates a receiver before confirmation,
 * submits payments and fetches receipts, turning each service result or caught exception into a
 * sealed state for the caller. Validation takes one of two routes, chosen by a feature flag: an
 * alias lookup followed by contact validation through the receipt repository, or a blocking
 * mainframe call run on the IO dispatcher. Mainframe failures arrive as backend exceptions. Their
 * reason and code pass through a chain of mappers, and limit errors are further split by region,
 * feature flag and raise-limit type. Receipt fetches and submissions catch exceptions and return
 * them as error results.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm

import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pPayment
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pValidation
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.toP2pReceipt
import dk.lorbelio.p2p.feature.util.extensions.isHighRiskError
import dk.lorbelio.p2p.helper.LimitConfig
import dk.lorbelio.p2p.helper.PhoneNumberHelper
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.MoneyService
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.alias.AliasLookupService
import dk.lorbelio.p2p.service.alias.model.LookUpAliasErrorResponse
import dk.lorbelio.p2p.service.alias.model.getFirstAliasId
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.model.PaymentApiStatus
import dk.lorbelio.p2p.service.model.RaiseLimitType
import dk.lorbelio.p2p.service.model.SendMoney
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import dk.lorbelio.p2p.ui.RaiseLimitPresenter
import app.features.FeatureFlags
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber
import util.exhaustive
import java.math.BigDecimal

/**
 * Blocking mainframe calls run on ioDispatcher. Contact validation and receipts go through
 * service, mainframe sends go through moneyService, and alias lookups go through aliasService.
 * features and countryHelper choose routes, currency and region-specific limit handling.
 */
class P2pRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val service: P2pReceiptRepository,
    private val moneyService: MoneyService,
    private val aliasService: AliasLookupService,
    private val features: FeatureFlags,
    private val countryHelper: RegionConfig
) : P2pPaymentRepository {

    /**
     * With isPrivatePaymentOnIntrepid off, the order id is passed on to mainframe validation. With
     * it on, the order id is not used: the alias is looked up with its country prefix, and the
     * first alias id goes on as a nullable receiver id. A failed lookup maps directly: NotFound
     * becomes InvalidContact, and Unknown keeps its service error.
     */
    override suspend fun sendPaymentToAlias(alias: Alias, orderId: String, amount: BigDecimal): P2pConfirmState  {
        return if (features.isPrivatePaymentOnIntrepid().not()) {
            validatePaymentMainframe(alias, amount, orderId)
        } else {
            when (val result = aliasService.lookUpAliases(arrayOf(alias.withCountryPrefix))) {
                is ServiceResult.Success -> {
                    val receiverId = result.data.getFirstAliasId()
                    preparePaymentForContact(receiverId, alias, amount)
                }
                is ServiceResult.Failure -> when (val error = result.error) {
                    is LookUpAliasErrorResponse.Unknown -> P2pConfirmState.Failure.UnknownServiceError(error.serviceError)
                    is LookUpAliasErrorResponse.NotFound -> P2pConfirmState.Failure.InvalidContact
                }
            }
        }
    }

    /**
     * Shared by the lookup route only. The whole call is wrapped so that every outcome is a
     * P2pConfirmState.
     */
    private suspend fun getPaymentData(validation: P2pValidation) =
        try {
            when (val result = service.validateContact(validation)) {
                is ServiceResult.Success -> with(result.data) {
                    // The validated contact is packed into a positionally built SendMoney. Only
                    // the amount, name, receiver id and profile picture id come from the response;
                    // the flag slot is true, one slot gets a zero BigDecimal and the last an empty
                    // JSONObject, and every other slot is null. The alias gets the PrivatePayment
                    // type, and the receiver id from the request is carried alongside.
                    P2pConfirmState.Success(SendMoney(
                        amount,
                        null,
                        name,
                        true,
                        null,
                        receiverId,
                        null,
                        null,
                        null,
                        profilePictureId,
                        BigDecimal.ZERO,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        JSONObject()
                    ), Alias(alias, AliasType.PrivatePayment), validation.receiverId)
                }
                is ServiceResult.Failure -> P2pConfirmState.Failure.GenericError((result.error as ServiceFailure).exception)
            }.exhaustive
        } catch (e: Exception) {
            // Catches anything thrown by the call, including a failed cast of the error to
            // ServiceFailure, so such a failure also ends as GenericError.
            P2pConfirmState.Failure.GenericError(e)
        }

    private suspend fun preparePaymentForContact(
        receiverId: String?,
        alias: Alias,
        amount: BigDecimal
    ): P2pConfirmState {
        val contact = createP2pContact(receiverId, alias)
        // Only reached with isPrivatePaymentOnIntrepid on, where isMobilePayContact reduces to
        // isUnknownUser. A null receiver id therefore gives UnknownUser, while a non-null id goes
        // on to validation, which is what lets the non-null assertion in getPaymentDataForPhone
        // hold on this route.
        return when {
                isMobilePayContact(contact) ->
                    P2pConfirmState.UnknownUser(contact)

            else ->
                    getPaymentDataForPhone(receiverId, amount)
        }
    }

    // A missing receiver id marks the contact as an unknown user.
    private fun createP2pContact(receiverId: String?, alias: Alias) =
        Contact.P2pContact(receiverId ?: "", alias.cleaned, alias, receiverId == null)

    /**
     * True only for unknown users: always when isPrivatePaymentOnIntrepid is on, and with it off
     * only when isUnknownUserPaymentDisabled is also on. A contact with a receiver id never
     * matches.
     */
    private fun isMobilePayContact(contact: Contact.P2pContact) =
            (contact.isUnknownUser && features.isPrivatePaymentOnIntrepid()) ||
            (contact.isUnknownUser && !features.isPrivatePaymentOnIntrepid() && features.isUnknownUserPaymentDisabled())

    /**
     * Validates receiver id and amount in the currency code taken from the region config; the id
     * must be non-null here.
     */
    private suspend fun getPaymentDataForPhone(receiverId: String?, amount: BigDecimal) =
            getPaymentData(P2pValidation(receiverId!!, amount, countryHelper.sgCurrencyCode))

    private suspend fun validatePaymentMainframe(alias: Alias, amount: BigDecimal, orderId: String) : P2pConfirmState {
        // Amounts below the configured minimum end as Dismissed without any service call; an
        // amount equal to the minimum goes on.
        return if (amount < LimitConfig.getInstance().minSendAmount) {
            P2pConfirmState.Failure.Dismissed
        } else {
            try {
                // Both service calls block through blockingFirst, so they run on the IO
                // dispatcher; only the mapping of the result runs back in the caller's context.
                withContext(ioDispatcher) {
                    // Shop numbers go to the number endpoint with a country prefix added; every
                    // other alias goes to the phone endpoint in international format. Both routes
                    // send the fixed message "Text".
                    if (PhoneNumberHelper.isMyShopNumber(alias.cleaned)) {
                        validateMobilePayNumberMainframe(alias.cleaned, amount, "Text", orderId)
                    } else {
                        validatePhoneMainframe(alias.cleaned, amount, "Text", orderId)
                    }
                }.run { toPreparePaymentResult(this, alias) }
            } catch (e: Exception) {
                // The exception's cause is mapped rather than the exception itself, so a backend
                // exception wrapped inside another one still gets code-based mapping; with no
                // cause, GenericError receives null.
                toValidationError(e.cause)
            }
        }
    }

    private fun validatePhoneMainframe(
        phoneNumber: String,
        amount: BigDecimal,
        message: String,
        orderId: String
    ): ServiceResult2<SendMoney> {
        val localizedPhoneNumber = PhoneNumberHelper.toInternationalFormat(phoneNumber)
        // A VALIDATEPAYMENT request with an empty image id and no reference; the first emitted
        // result is returned.
        return moneyService.sendMoneyMainframe(
            localizedPhoneNumber,
            amount,
            message,
            orderId,
            "",
            MoneyService.SendMoneyType.VALIDATEPAYMENT,
            null
        )
            .blockingFirst()
    }

    private fun validateMobilePayNumberMainframe(
        mobilePayNumber: String,
        amount: BigDecimal,
        message: String,
        orderId: String
    ): ServiceResult2<SendMoney> {
        val mobilePayNumberAlias = PhoneNumberHelper.addCountryPrefix(mobilePayNumber)
        return moneyService.sendMoneyNumberMainframe(
            mobilePayNumberAlias,
            amount,
            message,
            orderId,
            "",
            MoneyService.SendMoneyType.VALIDATEPAYMENT,
            null
        ).blockingFirst()
    }

    private fun toPreparePaymentResult(validationResult: ServiceResult2<SendMoney>, alias: Alias) =
        if (validationResult.isSuccess) {
            // A successful validation whose receiver has isMobilePayUser false becomes
            // UnknownUser, with the contact keyed by the returned profile id. Otherwise Success
            // keeps the returned SendMoney and a new Alias built from the cleaned value and the
            // same type, with no receiver id.
            if (!validationResult.data.isMobilePayUser) {
                P2pConfirmState.UnknownUser(createP2pContact(validationResult.data.profileId, alias))
            } else {
                P2pConfirmState.Success(validationResult.data, Alias(alias.cleaned, alias.aliasType), null)
            }
        } else {
            toValidationError(validationResult.error)
        }

    /**
     * Only backend exceptions get code-based mapping; any other throwable, or null, becomes
     * GenericError.
     */
    private fun toValidationError(e: Throwable?): P2pConfirmState.Failure = when (e) {
        is DbBackendException -> mapBackendCodeError(e)
        else -> P2pConfirmState.Failure.GenericError(e)
    }

    /**
     * Only reason "04" is mapped in detail. The hex codes equal 19, 36 and 88 in decimal; any
     * other code or action code becomes a GenericError.
     */
    private fun mapBackendCodeError(e: DbBackendException): P2pConfirmState.Failure = when (e.reason) {
        "04" -> when (e.code) {
            // Codes 4, 5 and 6 here and 68 and 69 below all depend on limit details carried in the
            // exception's JSON. Example: reason "04" with code 5 goes to handleLimitResponse,
            // while any other reason with code 5 is a GenericError.
            4, 5, 6 -> handleLimitResponse(e)
            68, 69 -> handleLimitResponse(e)
            0x13 -> P2pConfirmState.Failure.ReceiverLimitsExceeded(e)
            0x24 -> P2pConfirmState.Failure.InvalidNumber(e)
            0x58 -> P2pConfirmState.Failure.NumberIsNotActive(e)
            else -> P2pConfirmState.Failure.GenericError(e)
        }
        else -> P2pConfirmState.Failure.GenericError(e)
    }

    private fun handleLimitResponse(e: DbBackendException): P2pConfirmState.Failure = try {
        // Limit details are parsed only when the exception carries JSON and isLocalFaceEnabled is
        // on; otherwise the error stays generic.
        if (e.json != null && features.isLocalFaceEnabled) {
            val sendMoney = SendMoney.fromJSON(e.json)
            handleLimitsError(e, sendMoney)
        }
        else
            P2pConfirmState.Failure.GenericError(e)
    } catch (e2: Exception) {
        // A parse or mapping failure is only logged: the original backend exception, not the parse
        // failure, is returned inside GenericError.
        Timber.e(e2, "Exception from SendMoney.fromJSON or handleLimitsError")
        P2pConfirmState.Failure.GenericError(e)
    }

    private fun handleLimitsError(e: DbBackendException, info: SendMoney) =
        if (countryHelper.isFinnish) {
            handleCodeSixError(e, info)
        } else {
            raiseLimitError(info)
        }

    /**
     * Example, Finnish region: code 6 gives BackendError; code 5 with CAN_RAISE_LIMIT_WITH_CPR
     * gives Cancelled; code 68 with any other raise-limit type gives CannotRaiseDailyLimits; code
     * 4 with any other type gives CannotRaiseYearlyLimits.
     */
    private fun handleCodeSixError(e: DbBackendException, money: SendMoney) =
        if (e.code == 6) {
            P2pConfirmState.Failure.BackendError(e)
        } else {
            cprLimitError(money, e)
        }

    /**
     * Any raise-limit value not listed yields GenericError around a new Throwable, so the backend
     * exception is not attached to that result.
     */
    private fun raiseLimitError(money: SendMoney) =
        when (money.raiseLimit) {
            RaiseLimitType.CAN_NOT_RAISE_LIMIT -> P2pConfirmState.Failure.Loading
            RaiseLimitType.CAN_RAISE_LIMIT_WITH_CPR -> P2pConfirmState.Failure.Idle
            RaiseLimitType.CAN_RAISE_LIMIT_WITH_BANK -> P2pConfirmState.Failure.Loading
            RaiseLimitType.CAN_RAISE_LIMIT_NEMID -> P2pConfirmState.Failure.Idle
            else -> P2pConfirmState.Failure.GenericError(Throwable("Raise limit type was not recognized"))
        }

    private fun cprLimitError(money: SendMoney, e: DbBackendException) =
        if (money.raiseLimit == RaiseLimitType.CAN_RAISE_LIMIT_WITH_CPR) {
            P2pConfirmState.Failure.Cancelled
        } else {
            mapBackendError(e)
        }

    /**
     * Reached only for limit-group codes other than 6, so the else branch here covers codes 4 and
     * 5.
     */
    private fun mapBackendError(e: DbBackendException): P2pConfirmState.Failure =
        when (e.code) {
            68, 69 -> P2pConfirmState.Failure.CannotRaiseDailyLimits(e)
            else -> P2pConfirmState.Failure.CannotRaiseYearlyLimits(e)
        }

    /**
     * A service failure passes on its exception, and a thrown exception is wrapped the same way;
     * the two status fetches below follow the same pattern for reversal and sender receipts.
     */
    override suspend fun fetchPaymentByAlias(transactionId: String): ReceiverResult = try {
        when (val result = service.fetchReceiverReceipt(transactionId)) {
            is ServiceResult.Success -> ReceiverResult.Success(result.data.toP2pReceipt())
            is ServiceResult.Failure -> ReceiverResult.Error(result.error.exception)
        }.exhaustive
    } catch (e: Exception) {
        ReceiverResult.Error(e)
    }

    override suspend fun fetchPaymentStatus(transactionId: String): ReversalResult = try {
        when (val result = service.fetchReversalReceipt(transactionId)) {
            is ServiceResult.Success -> ReversalResult.Success(result.data.toP2pReceipt())
            is ServiceResult.Failure -> ReversalResult.Error(result.error.exception)
        }.exhaustive
    } catch (e: Exception) {
        ReversalResult.Error(e)
    }

    override suspend fun fetchPaymentDetails(transactionId: String): SenderResult = try {
        when (val result = service.fetchReceipt(transactionId)) {
            is ServiceResult.Success -> SenderResult.Success(result.data.toP2pReceipt())
            is ServiceResult.Failure -> SenderResult.Error(result.error.exception)
        }.exhaustive
    } catch (e: Exception) {
        SenderResult.Error(e)
    }

    override suspend fun submitPayment(payment: P2pPayment) =
        try {
            // Result mapping is left to P2pPaymentResultMapper; anything thrown by the call or the
            // mapping becomes UnknownError with a service error built from the exception.
            P2pPaymentResultMapper.toPaymentResult(service.submitP2pPayment(payment))
        } catch (e: Exception) {
            PaymentResult.Error.UnknownError(e.toServiceError())
        }

    override suspend fun submitPaymentWithReference(
        payment: P2pPayment,
        phoneNumber: String,
        reference: String
    ): PaymentState = try {
        val result = withContext(ioDispatcher) {
            // Unlike validation, this sends a PAYMENT request with the payment's message, request
            // id, image id and the given reference, and passes the phone number as given, without
            // reformatting.
            moneyService.sendMoneyMainframe(
                phoneNumber,
                payment.amount,
                payment.message,
                payment.requestId,
                payment.imageId,
                MoneyService.SendMoneyType.PAYMENT,
                reference
            ).blockingFirst()
        }
        // A successful call can still fail on its payment status, which toSendMoneyResult checks.
        if (result.isSuccess) {
            toSendMoneyResult(result)
        } else {
            toPaymentError(result.error)
        }
    } catch (e: Exception) {
        // As in validation, the exception's cause is mapped rather than the exception itself.
        toPaymentError(e.cause)
    }

    private fun toSendMoneyResult(result: ServiceResult2<SendMoney>) = result.data.run {
        // Started maps to Cancelled and Error to PaymentApiStatusError carrying the data; every
        // other status counts as success.
        when (paymentStatus) {
            PaymentApiStatus.Started ->
                PaymentState.Error.Cancelled
            PaymentApiStatus.Error ->
                PaymentState.Error.PaymentApiStatusError(this, Exception("Send money: paymentApiStatus - $paymentStatus"))
            else ->
                PaymentState.Success(this)
        }
    }

    private fun toPaymentError(e: Throwable?): PaymentState.Error = when (e) {
        is DbBackendException -> e.run {
            // Checks run in order and the first match wins: an exception that is both silent and
            // has code 2 yields Idle, not Dismissed.
            when {
                isHighRiskError() -> PaymentState.Error.Loading
                isSilent -> PaymentState.Error.Idle
                RaiseLimitPresenter.isCardException(this) -> PaymentState.Error.CardError(this)
                code == 2 -> PaymentState.Error.Dismissed
                // Code 52 rebuilds the earlier payment from the exception's JSON for the
                // already-made error.
                code == 52 -> PaymentState.Error.PaymentAlreadyMadeError(SendMoney.fromJSON(json))
                else -> PaymentState.Error.GenericError(e)
            }
        }
        else -> PaymentState.Error.GenericError(e)
    }

    companion object {
        const val MAX_SIZE = 8
    }
}
