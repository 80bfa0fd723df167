/*
 * Implements BoxService with HTTP calls to the Intrepid backend under the occasions REST path,
 * running each call inside withContext on the injected dispatcher. Each method builds a request,
 * sends a GET or POST, and turns the HTTP result into a ServiceResult. Errors are mapped to an
 * error type specific to the call: known codes go through mapErrorCodes with the "BOX" string and
 * a fallback, and a high-risk authorization check runs first where one exists. The four confirm
 * calls then pass a successful response through a step that reads its paymentApiStatus and can
 * turn the success into a failure. Validation and receipt fetches skip that step and return the
 * decoded body as it is.
 */
package dk.lorbelio.p2p.service.box

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.box.model.ConfirmPayInData
import dk.lorbelio.p2p.feature.box.model.ConfirmPayInRequest
import dk.lorbelio.p2p.feature.box.model.ConfirmPayInResponse
import dk.lorbelio.p2p.feature.box.model.ConfirmPayOutAccountRequest
import dk.lorbelio.p2p.feature.box.model.ConfirmPayOutAccountResponse
import dk.lorbelio.p2p.feature.box.model.ConfirmPayOutMobilePayUserRequest
import dk.lorbelio.p2p.feature.box.model.ConfirmPayOutMobilePayUserResponse
import dk.lorbelio.p2p.feature.box.model.ConfirmPayOutMyShopRequest
import dk.lorbelio.p2p.feature.box.model.ConfirmPayOutMyShopResponse
import dk.lorbelio.p2p.feature.box.model.PayOutBankAccountReceiptResponse
import dk.lorbelio.p2p.feature.box.model.PayOutMobilePayUserReceiptResponse
import dk.lorbelio.p2p.feature.box.model.PayOutMyShopReceiptResponse
import dk.lorbelio.p2p.feature.box.model.ReceiptResponse
import dk.lorbelio.p2p.feature.box.model.ValidatePayInMobilePayUserRequest
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.HttpResponseResult
import dk.lorbelio.p2p.service.backend.azure.ByteArrayRequest
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.PaymentApiStatus
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.mapErrorCodes
import dk.lorbelio.p2p.service.model.toServiceError
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import util.exhaustive

/**
 * The dispatcher is the only state set in the constructor, and every public method runs its
 * request work on it whatever context the caller uses.
 */
class BoxServiceImpl(
    private val ioDispatcher: CoroutineDispatcher,
) : BoxService {
    /**
     * Sorts the paymentApiStatus of a successful confirm response into three cases, so that each
     * of the four handle*Result functions can map the same cases onto its own error type.
     */
    private sealed class PaymentOutcome {
        object Completed : PaymentOutcome()
        /**
         * The ServiceError held here is built locally from an exception by toPaymentOutcome and
         * does not come from the backend.
         */
        data class PaymentStillProcessing(val serviceError: ServiceError) : PaymentOutcome()
        data class ApiError(val serviceError: ServiceError) : PaymentOutcome()
    }
    /**
     * Handle the result of confirm pay in. Need to make some additional processing to the response of this request.
     */
    private fun handleConfirmPayInResult(result: ServiceResult<ConfirmPayInResponse, BoxErrorState>): ServiceResult<ConfirmPayInResponse, BoxErrorState> {
        // The result starts out as the input, so a Failure, or a Success whose status counts as
        // Completed, is returned unchanged.
        var resultValue = result
        when (result) {
            is ServiceResult.Success -> {
                // For example, a Success whose status is Started becomes
                // Failure(BoxErrorState.PaymentStillProcessing) and the response data is dropped;
                // a status of Error becomes Failure(BoxErrorState.ApiError).
                when (val paymentOutcome = result.data.paymentApiStatus.toPaymentOutcome()) {
                    PaymentOutcome.Completed -> {}
                    is PaymentOutcome.PaymentStillProcessing -> {
                        resultValue = ServiceResult.Failure(BoxErrorState.PaymentStillProcessing(paymentOutcome.serviceError))
                    }
                    is PaymentOutcome.ApiError -> {
                        resultValue = ServiceResult.Failure(BoxErrorState.ApiError(paymentOutcome.serviceError))
                    }
                }.exhaustive
            }
            is ServiceResult.Failure -> {}
        }.exhaustive

        return resultValue
    }

    /**
     * The HighRiskActionAuthorization error type is checked before any code lookup, so it takes
     * precedence even if the error also carries one of the listed codes. Otherwise mapErrorCodes
     * gets the "BOX" string, the code-to-state pairs and a trailing lambda that supplies
     * UnknownError. All pair values are built eagerly, as Kotlin evaluates every argument before
     * the call.
     */
    private fun ServiceError.toConfirmPayInError(): BoxErrorState {
        if (errorType == ServiceError.ErrorType.HighRiskActionAuthorization) return BoxErrorState.HighRiskActionAuthorizationError(this)

        return mapErrorCodes(
            "BOX",
            "1004" to BoxErrorState.SendersDailyLimitsExceeded(this),
            "1005" to BoxErrorState.SendersYearlyLimitsExceeded(this),
            "1006" to BoxErrorState.ReceiversYearlyLimitsExceeded(this),
            "1007" to BoxErrorState.CardNotFound(this),
            "1008" to BoxErrorState.CardExpired(this),
            "1009" to BoxErrorState.CardReservationDeclined(this),
            "2000" to BoxErrorState.PayInLimitExceeded(this),
            "1010" to BoxErrorState.ReservationTimedOut(this),
            "1012" to BoxErrorState.ReceiverAccountDoesNotExist(this),
            "11" to BoxErrorState.BoxDeactivated(this),
            "1011" to BoxErrorState.CardBlockedOrNoFunds(this),
            "1003" to BoxErrorState.ReceiverAccountIsBlocked(this),
            "13000" to BoxErrorState.FraudSuspected(this),
        ) { BoxErrorState.UnknownError(this) }
    }

    /**
     * Unlike the confirm mappers, this one has no high-risk authorization check and covers fewer
     * codes, and it produces PaymentRejection rather than an error state.
     */
    private fun ServiceError.toValidatePayInError(): PaymentRejection {
        return mapErrorCodes(
            "BOX",
            "1004" to PaymentRejection.SendersDailyLimitExceeded(this),
            "1005" to PaymentRejection.SendersYearlyLimitExceeded(this),
            "1006" to PaymentRejection.ReceiversYearlyLimitExceeded(this),
            "1007" to PaymentRejection.CardNotFound(this),
            "1008" to PaymentRejection.CardExpired(this),
            "1009" to PaymentRejection.CardReservation(this),
            "2000" to PaymentRejection.PayInLimitExceeded(this),
        ) { PaymentRejection.UnknownRejection(this) }
    }

    /**
     * Handle the result of confirm pay out account. Need to make some additional processing to the response of this request.
     */
    private fun handleConfirmPayOutAccountResult(result: ServiceResult<ConfirmPayOutAccountResponse, PaymentError>): ServiceResult<ConfirmPayOutAccountResponse, PaymentError> {
        // This is the same status check as handleConfirmPayInResult. Started and Error responses
        // become PaymentError.PaymentStillProcessing and PaymentError.ApiError, and anything else
        // passes through.
        var resultValue = result
        when (result) {
            is ServiceResult.Success -> {
                when (val paymentOutcome = result.data.paymentApiStatus.toPaymentOutcome()) {
                    PaymentOutcome.Completed -> {}
                    is PaymentOutcome.PaymentStillProcessing -> {
                        resultValue = ServiceResult.Failure(PaymentError.PaymentStillProcessing(paymentOutcome.serviceError))
                    }
                    is PaymentOutcome.ApiError -> {
                        resultValue = ServiceResult.Failure(PaymentError.ApiError(paymentOutcome.serviceError))
                    }
                }.exhaustive
            }
            is ServiceResult.Failure -> {}
        }.exhaustive

        return resultValue
    }

    /**
     * Handle the result of confirm pay out MobilePay user. Need to make some additional processing to the response of this request.
     */
    private fun handleConfirmPayOutMobilePayUserResult(result: ServiceResult<ConfirmPayOutMobilePayUserResponse, BoxFailure>): ServiceResult<ConfirmPayOutMobilePayUserResponse, BoxFailure> {
        // This is the same status check as handleConfirmPayInResult, mapped into BoxFailure for
        // the MobilePay user pay-out.
        var resultValue = result
        when (result) {
            is ServiceResult.Success -> {
                when (val paymentOutcome = result.data.paymentApiStatus.toPaymentOutcome()) {
                    PaymentOutcome.Completed -> {}
                    is PaymentOutcome.PaymentStillProcessing -> {
                        resultValue = ServiceResult.Failure(BoxFailure.PaymentStillProcessing(paymentOutcome.serviceError))
                    }
                    is PaymentOutcome.ApiError -> {
                        resultValue = ServiceResult.Failure(BoxFailure.ApiError(paymentOutcome.serviceError))
                    }
                }.exhaustive
            }
            is ServiceResult.Failure -> {}
        }.exhaustive

        return resultValue
    }

    /**
     * Handle the result of confirm pay out my shop. Need to make some additional processing to the response of this request.
     */
    private fun handleConfirmPayOutMyShopResult(result: ServiceResult<ConfirmPayOutMyShopResponse, TransferFailure>): ServiceResult<ConfirmPayOutMyShopResponse, TransferFailure> {
        // This is the same status check as handleConfirmPayInResult, mapped into TransferFailure
        // for the my-shop pay-out.
        var resultValue = result
        when (result) {
            is ServiceResult.Success -> {
                when (val paymentOutcome = result.data.paymentApiStatus.toPaymentOutcome()) {
                    PaymentOutcome.Completed -> {}
                    is PaymentOutcome.PaymentStillProcessing -> {
                        resultValue = ServiceResult.Failure(TransferFailure.PaymentStillProcessing(paymentOutcome.serviceError))
                    }
                    is PaymentOutcome.ApiError -> {
                        resultValue = ServiceResult.Failure(TransferFailure.ApiError(paymentOutcome.serviceError))
                    }
                }.exhaustive
            }
            is ServiceResult.Failure -> {}
        }.exhaustive

        return resultValue
    }

    /**
     * Only Error and Started are singled out. The else branch treats every other PaymentApiStatus
     * value as Completed, so the response is kept as a success.
     */
    private fun PaymentApiStatus.toPaymentOutcome(): PaymentOutcome {
        return when (this) {
            // The exceptions are created only to carry a message into toServiceError; they are
            // never thrown.
            PaymentApiStatus.Error -> PaymentOutcome.ApiError(IllegalStateException("Api error").toServiceError())
            PaymentApiStatus.Started -> PaymentOutcome.PaymentStillProcessing(IllegalStateException("Payment still processing").toServiceError())
            else -> PaymentOutcome.Completed
        }
    }

    /**
     * The pay-out-to-account mapper runs the high-risk check first and then maps a subset of the
     * pay-in codes, adding none beyond 1004, 1005, 1006, 1010 and 1012.
     */
    private fun ServiceError.toPayOutAccountError(): PaymentError {
        if (errorType == ServiceError.ErrorType.HighRiskActionAuthorization) return PaymentError.HighRiskActionAuthorizationError(this)

        return mapErrorCodes(
            "BOX",
            "1004" to PaymentError.SendersDailyLimitExceeded(this),
            "1005" to PaymentError.SendersYearlyLimitExceeded(this),
            "1006" to PaymentError.ReceiversYearlyLimitExceeded(this),
            "1010" to PaymentError.ReservationTimedOut(this),
            "1012" to PaymentError.ReceiverAccountMissing(this),
        ) { PaymentError.UnknownError(this) }
    }

    /**
     * Of the three pay-out mappers, this is the only one that also maps 1002 and 1003, giving
     * separate states for a receiver with no account and a receiver with a blocked account.
     */
    private fun ServiceError.toPayOutMobilePayUserError(): BoxFailure {
        if (errorType == ServiceError.ErrorType.HighRiskActionAuthorization) return BoxFailure.HighRiskActionAuthorizationError(this)

        return mapErrorCodes(
            "BOX",
            "1002" to BoxFailure.ReceiverHasNoAccount(this),
            "1003" to BoxFailure.ReceiverAccountIsBlocked(this),
            "1004" to BoxFailure.SendersDailyLimitsExceeded(this),
            "1005" to BoxFailure.SendersYearlyLimitWouldBeExceeded(this),
            "1006" to BoxFailure.ReceiversYearlyLimitWouldBeExceeded(this),
            "1010" to BoxFailure.ReservationTimedOut(this),
            "1012" to BoxFailure.ReceiverAccountDoesNotExist(this),
        ) { BoxFailure.UnknownError(this) }
    }

    /**
     * This mapper matches the account pay-out mapper code for code but produces TransferFailure
     * values.
     */
    private fun ServiceError.toPayOutMyShopError(): TransferFailure {
        if (errorType == ServiceError.ErrorType.HighRiskActionAuthorization) return TransferFailure.HighRiskActionAuthorizationError(this)

        return mapErrorCodes(
            "BOX",
            "1004" to TransferFailure.SendersDailyLimitsExceeded(this),
            "1005" to TransferFailure.SendersYearlyLimitWouldBeExceeded(this),
            "1006" to TransferFailure.ReceiversYearlyLimitWouldBeExceeded(this),
            "1010" to TransferFailure.ReservationTimedOut(this),
            "1012" to TransferFailure.ReceiverAccountDoesNotExist(this),
        ) { TransferFailure.UnknownError(this) }
    }

    /**
     * This is a getter with no backing field, so every access reads the backend from the
     * BaseApplication singleton again. That instance must exist before any request is made.
     */
    private val intrepidBackend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend

    /**
     * For example, getUrl("transaction/abc/receipt") gives
     * "occasions-restapi/api/v1/transaction/abc/receipt". It is a relative path with no host, and
     * the ids are inserted as given.
     */
    private fun getUrl(path: String): String {
        return "occasions-restapi/api/v1/$path"
    }

    override suspend fun getReceiptPdf(
        occasionId: String,
        value: Int,
        timestampFrom: String,
        timestampTo: String,
    ): ServiceResult<ByteArray, BoxActionResult> = withContext(ioDispatcher) {
        // The country code comes from RegionConfig, and the two timestamps are passed through
        // unchanged as query parameters. Because of type erasure, the as? cast checks only for
        // HttpResponseResult and not its ByteArray argument. If the cast fails, the result becomes
        // a GenericActionFailure carrying result.error. If it succeeds, errors from the HTTP
        // result are wrapped in UnknownActionServiceError.
        ByteArrayRequest.builder2(intrepidBackend, getUrl("occasion/$occasionId/transactions/file"))
            .addQueryParam("countryCode", RegionConfig.getInstance().sgCountryCode)
            .addQueryParam("fromTimestamp", timestampFrom)
            .addQueryParam("toTimestamp", timestampTo)
            .setResponseClass(ByteArray::class.java)
            .get()
            .let { result ->
                (result as? HttpResponseResult<ByteArray>)?.toServiceResult { error -> BoxActionResult.UnknownActionServiceError(error) }
                    ?: ServiceResult.Failure(BoxActionResult.GenericActionFailure(result.error))
            }
    }

    override suspend fun confirmPayOutAccount(
        boxId: String,
        confirmPayOutRequest: ConfirmPayOutAccountRequest,
    ): ServiceResult<ConfirmPayOutAccountResponse, PaymentError> = withContext(ioDispatcher) {
        // FieldNamingPolicy.IDENTITY makes Gson use the field names as JSON keys without renaming.
        // Errors are mapped by toServiceResult before the status check, so the check only ever
        // sees a success or an already-mapped PaymentError.
        build<ConfirmPayOutAccountResponse>(intrepidBackend, getUrl("occasion/$boxId/payout/bankaccount"), FieldNamingPolicy.IDENTITY)
            .setResponseClass(ConfirmPayOutAccountResponse::class.java)
            .post(confirmPayOutRequest)
            .toServiceResult { it.toPayOutAccountError() }
            .let { handleConfirmPayOutAccountResult(it) }
    }

    override suspend fun confirmPayOutMobilePayUser(
        boxId: String,
        confirmPayOutRequest: ConfirmPayOutMobilePayUserRequest,
    ): ServiceResult<ConfirmPayOutMobilePayUserResponse, BoxFailure> = withContext(ioDispatcher) {
        // This follows the same request, error mapping and status check order as
        // confirmPayOutAccount, posting to the mobilepayuser pay-out path.
        build<ConfirmPayOutMobilePayUserResponse>(intrepidBackend, getUrl("occasion/$boxId/payout/mobilepayuser"), FieldNamingPolicy.IDENTITY)
            .setResponseClass(ConfirmPayOutMobilePayUserResponse::class.java)
            .post(confirmPayOutRequest)
            .toServiceResult { it.toPayOutMobilePayUserError() }
            .let { handleConfirmPayOutMobilePayUserResult(it) }
    }

    override suspend fun confirmPayOutMyShop(
        boxId: String,
        confirmPayOutRequest: ConfirmPayOutMyShopRequest,
    ): ServiceResult<ConfirmPayOutMyShopResponse, TransferFailure> = withContext(ioDispatcher) {
        // This follows the same sequence as the other pay-outs, posting to the myshop path. Its
        // errors and status failures are expressed as TransferFailure.
        build<ConfirmPayOutMyShopResponse>(intrepidBackend, getUrl("occasion/$boxId/payout/myshop"), FieldNamingPolicy.IDENTITY)
            .setResponseClass(ConfirmPayOutMyShopResponse::class.java)
            .post(confirmPayOutRequest)
            .toServiceResult { it.toPayOutMyShopError() }
            .let { handleConfirmPayOutMyShopResult(it) }
    }

    override suspend fun confirmPayIn(
        boxId: String,
        confirmPayInRequest: ConfirmPayInRequest,
    ): ServiceResult<ConfirmPayInResponse, BoxErrorState> = withContext(ioDispatcher) {
        // This posts the pay-in and maps errors with toConfirmPayInError. It then runs
        // handleConfirmPayInResult, so a response that is still Started or in Error reaches the
        // caller as a failure.
        build<ConfirmPayInResponse>(intrepidBackend, getUrl("occasion/$boxId/payin/mobilepayuser"), FieldNamingPolicy.IDENTITY)
            .setResponseClass(ConfirmPayInResponse::class.java)
            .post(confirmPayInRequest)
            .toServiceResult { it.toConfirmPayInError() }
            .let { handleConfirmPayInResult(it) }
    }

    override suspend fun validatePayInMobilePayUser(
        boxId: String,
        validatePayInMobilePayUserRequest: ValidatePayInMobilePayUserRequest,
    ): ServiceResult<ConfirmPayInData, PaymentRejection> = withContext(ioDispatcher) {
        // Validation has no paymentApiStatus step. A decoded ConfirmPayInData is returned as a
        // success, and errors become PaymentRejection values through toValidatePayInError.
        build<ConfirmPayInData>(intrepidBackend, getUrl("occasion/$boxId/payin/mobilepayuser/validate"), FieldNamingPolicy.IDENTITY)
            .setResponseClass(ConfirmPayInData::class.java)
            .post(validatePayInMobilePayUserRequest)
            .toServiceResult { it.toValidatePayInError() }
    }

    override suspend fun getPayOutBankAccountReceipt(
        eTransactionId: String
    ): ServiceResult<PayOutBankAccountReceiptResponse, PaymentError> = withContext(ioDispatcher) {
        // The four receipt fetches all call the same transaction receipt endpoint. They differ
        // only in the class the body is decoded into and the error wrapper. Every error becomes
        // the unknown variant of its type, with no code mapping.
        build<PayOutBankAccountReceiptResponse>(intrepidBackend, getUrl("transaction/$eTransactionId/receipt"), FieldNamingPolicy.IDENTITY)
            .setResponseClass(PayOutBankAccountReceiptResponse::class.java)
            .get()
            .toServiceResult { PaymentError.UnknownError(it) }
    }

    override suspend fun getPayOutMobilePayUserReceipt(
        eTransactionId: String
    ): ServiceResult<PayOutMobilePayUserReceiptResponse, BoxFailure> = withContext(ioDispatcher) {
        // This is the same endpoint as getPayOutBankAccountReceipt, decoded as the MobilePay user
        // receipt, with every error wrapped in BoxFailure.UnknownError.
        build<PayOutMobilePayUserReceiptResponse>(intrepidBackend, getUrl("transaction/$eTransactionId/receipt"), FieldNamingPolicy.IDENTITY)
            .setResponseClass(PayOutMobilePayUserReceiptResponse::class.java)
            .get()
            .toServiceResult { BoxFailure.UnknownError(it) }
    }

    override suspend fun getPayOutMyShopReceipt(
        eTransactionId: String
    ): ServiceResult<PayOutMyShopReceiptResponse, TransferFailure> = withContext(ioDispatcher) {
        // This is the same endpoint again, decoded as the my-shop receipt, with every error
        // wrapped in TransferFailure.UnknownError.
        build<PayOutMyShopReceiptResponse>(intrepidBackend, getUrl("transaction/$eTransactionId/receipt"), FieldNamingPolicy.IDENTITY)
            .setResponseClass(PayOutMyShopReceiptResponse::class.java)
            .get()
            .toServiceResult { TransferFailure.UnknownError(it) }
    }

    override suspend fun getReceipt(eTransactionId: String): ServiceResult<ReceiptResponse, BoxFetchResult> = withContext(ioDispatcher) {
        // This is the general form of the receipt fetch. It decodes into ReceiptResponse and wraps
        // every error in BoxFetchResult.UnknownServiceFailure.
        build<ReceiptResponse>(intrepidBackend, getUrl("transaction/$eTransactionId/receipt"), FieldNamingPolicy.IDENTITY)
            .setResponseClass(ReceiptResponse::class.java)
            .get()
            .toServiceResult { BoxFetchResult.UnknownServiceFailure(it) }
    }
}
