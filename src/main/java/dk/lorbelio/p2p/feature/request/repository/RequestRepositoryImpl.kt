/*
 * Adapts the request, payment, alias-lookup and user-details services to the RequestRepository
 * interface, turning each service result into the feature's own success or error types. Most
 * methods make one service call and map its success or failure branch directly. prepareRequest
 * chains three steps: alias lookup, then a user-details call for resolved ids, then building the
 * payer list. Validation goes through the callback-based PosPaymentService, bridged to a suspend
 * call with suspendCoroutine. Thrown errors are sorted by handleValidationErrors, which may make a
 * further call for raise-limit text. The class keeps no mutable state beyond its
 * constructor-injected services.
 */
package dk.lorbelio.p2p.feature.request.repository

import com.obnefen.tmf.core.service.ServiceResult2
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.feature.request.repository.model.AliasLookUpResult
import dk.lorbelio.p2p.feature.request.repository.model.AliasesLookUpResult
import dk.lorbelio.p2p.feature.request.repository.model.ConfirmRequest
import dk.lorbelio.p2p.feature.request.repository.model.ConfirmRequestError
import dk.lorbelio.p2p.feature.request.repository.model.PayerReceiptResult
import dk.lorbelio.p2p.feature.request.repository.model.PrepareRequestError
import dk.lorbelio.p2p.feature.request.repository.model.PrepareRequestResult
import dk.lorbelio.p2p.feature.request.repository.model.PreparedRequestPayer
import dk.lorbelio.p2p.feature.request.repository.model.RequestCancellationResult
import dk.lorbelio.p2p.feature.request.repository.model.RequestPayer
import dk.lorbelio.p2p.feature.request.repository.model.RequestPaymentData
import dk.lorbelio.p2p.feature.request.repository.model.RequestPaymentDataResult
import dk.lorbelio.p2p.feature.request.repository.model.RequestPaymentError
import dk.lorbelio.p2p.feature.request.repository.model.RequestPaymentResult
import dk.lorbelio.p2p.feature.request.repository.model.RequestReceipt
import dk.lorbelio.p2p.feature.request.repository.model.RequestReceiptResult
import dk.lorbelio.p2p.feature.request.repository.model.RequestRejectionResult
import dk.lorbelio.p2p.feature.request.repository.model.RequestValidationResult
import dk.lorbelio.p2p.feature.request.service.RequestServiceError
import dk.lorbelio.p2p.feature.request.service.model.CancelRequestServiceError
import dk.lorbelio.p2p.feature.request.service.model.Payer
import dk.lorbelio.p2p.feature.request.service.model.PayerReceiptResponse
import dk.lorbelio.p2p.feature.request.service.model.RejectRequestServiceError
import dk.lorbelio.p2p.feature.request.service.model.RequestConfirmServiceError
import dk.lorbelio.p2p.feature.request.service.model.RequestPaymentServiceError
import dk.lorbelio.p2p.feature.request.service.model.RequestReceiptResponse
import dk.lorbelio.p2p.feature.request.service.model.RequestReceiptStatus
import dk.lorbelio.p2p.feature.request.service.model.RequesterReceiptResponse
import dk.lorbelio.p2p.service.alias.model.LookUpAliasErrorResponse
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.backend.FragmentCallbackAdapter
import dk.lorbelio.p2p.service.model.GroupRequest
import dk.lorbelio.p2p.service.model.RaiseLimitType
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.SingleRequest
import dk.lorbelio.p2p.service.user.model.UserDetailsError
import dk.lorbelio.p2p.service.user.model.UsersDetailsResponse
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.user.UserDetailsService
import dk.lorbelio.p2p.service.alias.AliasLookupService
import dk.lorbelio.p2p.feature.request.service.RequestService
import app.features.FeatureFlags
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Holds no cached data, so every call goes to the injected services again. ioDispatcher is used
 * only by the validation methods and the raise-limit text lookup; the other methods run on the
 * caller's dispatcher.
 */
class RequestRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val requestService: RequestService,
    private val usersService: UserDetailsService,
    private val moneyService: PosPaymentService,
    private val userService: CustomerService,
    private val features: FeatureFlags,
    private val aliasService: AliasLookupService
) : RequestRepository {
    /**
     * Maps a successful fetch through toRequestReceipt. The failure cast expects a
     * RequestServiceError; any other error type makes the cast throw ClassCastException to the
     * caller.
     */
    override suspend fun loadReceipt(id: String): RequestReceiptResult =
        when (val result = requestService.fetchReceipt(id)) {
            is ServiceResult.Success -> RequestReceiptResult.Success(result.data.toRequestReceipt())
            is ServiceResult.Failure -> RequestReceiptResult.Error((result.error as RequestServiceError).serviceError)
        }

    /**
     * Maps each CancelRequestServiceError subtype to the matching RequestCancellationResult error
     * and keeps its serviceError. The when is exhaustive over the two subtypes handled here, so a
     * new subtype has to be mapped before this compiles.
     */
    override suspend fun cancelRequest(id: String): RequestCancellationResult =
        when (val result = requestService.cancelRequest(id)) {
            is ServiceResult.Success -> RequestCancellationResult.Success
            is ServiceResult.Failure -> when (val error = result.error as CancelRequestServiceError) {
                is CancelRequestServiceError.RequestCannotBeCanceled -> RequestCancellationResult.Error.RequestCannotBeCanceled(
                    error.serviceError
                )

                is CancelRequestServiceError.Unknown -> RequestCancellationResult.Error.Unknown(error.serviceError)
            }
        }

    /**
     * Mirrors cancelRequest. The two RejectRequestServiceError subtypes map one-to-one onto
     * RequestRejectionResult errors, each keeping its serviceError.
     */
    override suspend fun rejectRequest(id: String): RequestRejectionResult =
        when (val result = requestService.rejectRequest(id)) {
            is ServiceResult.Success -> RequestRejectionResult.Success
            is ServiceResult.Failure -> when (val error = result.error as RejectRequestServiceError) {
                is RejectRequestServiceError.RequestCannotBeRejected -> RequestRejectionResult.Error.RequestCannotBeRejected(
                    error.serviceError
                )

                is RejectRequestServiceError.Unknown -> RequestRejectionResult.Error.Unknown(error.serviceError)
            }
        }

    /**
     * Same shape as loadReceipt, but the service's requester receipt goes through
     * toRequesterReceipt instead.
     */
    override suspend fun loadRequesterReceipt(id: String): RequestReceiptResult =
        when (val result = requestService.fetchRequesterReceipt(id)) {
            is ServiceResult.Success -> RequestReceiptResult.Success(result.data.toRequesterReceipt())
            is ServiceResult.Failure -> RequestReceiptResult.Error((result.error as RequestServiceError).serviceError)
        }

    /**
     * Sends the request id and PIN in a single call. Each RequestPaymentServiceError subtype is
     * wrapped in the matching RequestPaymentError with its serviceError unchanged. The mapping is
     * one-to-one, so adding a service subtype needs a new branch here and a matching
     * RequestPaymentError.
     */
    override suspend fun payRequest(id: String, pin: String): RequestPaymentResult =
        when (val result = requestService.payRequest(id, pin)) {
            is ServiceResult.Success -> RequestPaymentResult.Success
            is ServiceResult.Failure -> when (val error = result.error as RequestPaymentServiceError) {
                is RequestPaymentServiceError.PaymentRequestInitiated -> RequestPaymentResult.Error(
                    RequestPaymentError.PaymentRequestInitiated(error.serviceError)
                )

                is RequestPaymentServiceError.PaymentRequestCompleted -> RequestPaymentResult.Error(
                    RequestPaymentError.PaymentRequestCompleted(error.serviceError)
                )

                is RequestPaymentServiceError.PaymentRequestCanceled -> RequestPaymentResult.Error(
                    RequestPaymentError.PaymentRequestCanceled(error.serviceError)
                )

                is RequestPaymentServiceError.PaymentRequestRejected -> RequestPaymentResult.Error(
                    RequestPaymentError.PaymentRequestRejected(error.serviceError)
                )

                is RequestPaymentServiceError.SenderDailyLimitsReached -> RequestPaymentResult.Error(
                    RequestPaymentError.SenderDailyLimitsReached(error.serviceError)
                )

                is RequestPaymentServiceError.SenderYearlyLimitsReached -> RequestPaymentResult.Error(
                    RequestPaymentError.SenderYearlyLimitsReached(error.serviceError)
                )

                is RequestPaymentServiceError.ReceiverLimitsReached -> RequestPaymentResult.Error(
                    RequestPaymentError.ReceiverLimitsReached(error.serviceError)
                )

                is RequestPaymentServiceError.HighRiskAction -> RequestPaymentResult.Error(
                    RequestPaymentError.HighRiskAction(error.serviceError)
                )

                is RequestPaymentServiceError.Unknown -> RequestPaymentResult.Error(
                    RequestPaymentError.Unknown(error.serviceError)
                )

                is RequestPaymentServiceError.PaymentAmountLimitExceeded -> RequestPaymentResult.Error(
                    RequestPaymentError.PaymentAmountLimitExceeded(
                        error.serviceError
                    )
                )

                is RequestPaymentServiceError.PaymentCardBlockedOrInsufficientFunds -> RequestPaymentResult.Error(
                    RequestPaymentError.PaymentCardBlockedOrInsufficientFunds(
                        error.serviceError
                    )
                )

                is RequestPaymentServiceError.ReceiverDoesNotHaveAnAccount -> RequestPaymentResult.Error(
                    RequestPaymentError.ReceiverDoesNotHaveAnAccount(
                        error.serviceError
                    )
                )
            }
        }

    /**
     * Payer-side counterpart of loadReceipt, mapped through toPayerReceipt.
     */
    override suspend fun loadPayerReceipt(id: String): PayerReceiptResult =
        when (val result = requestService.fetchPayerReceipt(id)) {
            is ServiceResult.Success -> PayerReceiptResult.Success(result.data.toPayerReceipt())
            is ServiceResult.Failure -> PayerReceiptResult.Error((result.error as RequestServiceError).serviceError)
        }

    /**
     * Recipients flow from alias lookup to user details to a payer list. Any failure stops the
     * chain and comes back as a PrepareRequestError.
     */
    override suspend fun prepareRequest(recipients: List<Recipient>): PrepareRequestResult {
        // A recipient with no contact or alias becomes an empty string instead of being dropped,
        // so the list keeps one entry per recipient. For example, three recipients with one
        // lacking a contact give three strings, one of them empty.
        val aliases = recipients.map { it.contact?.alias?.withCountryPrefix ?: "" }

        // Only an empty recipient list skips the network lookup; see lookUpAliases.
        val aliasResponse = lookUpAliases(aliases)
        // Returning early on an error means everything after this works only with a successful
        // lookup.
        if (aliasResponse is AliasesLookUpResult.Error)
            return PrepareRequestResult.Error(
                PrepareRequestError.AliasLookUpError(
                    aliasResponse.serviceError
                )
            )

        // The cast cannot fail: AliasesLookUpResult has been checked not to be Error, and
        // lookUpAliases returns only Success or Error.
        return handleAliasLookUpResponse(aliasResponse as AliasesLookUpResult.Success)
    }

    /**
     * Null imageId and message become empty strings. The requester's alias is always wrapped with
     * AliasType.PrivatePayment, whatever kind of alias the backend returned.
     */
    override suspend fun getPaymentData(id: String): RequestPaymentDataResult =
        when (val result = requestService.fetchPayment(id)) {
            is ServiceResult.Success -> RequestPaymentDataResult.Success(
                RequestPaymentData(
                    amount = result.data.amount,
                    imageId = result.data.imageId.orEmpty(),
                    message = result.data.message.orEmpty(),
                    requesterUserName = result.data.requesterUserName,
                    alias = Alias(result.data.requesterAlias, AliasType.PrivatePayment),
                    requesterProfilePictureId = result.data.requesterProfilePictureId,
                )
            )

            is ServiceResult.Failure -> RequestPaymentDataResult.Error((result.error as RequestServiceError).serviceError)
        }

    /**
     * The currency and country codes come from the RegionConfig singleton each time this is
     * called, not from the caller. A successful confirmation yields only the group request id.
     */
    override suspend fun confirmRequest(
        requestId: String,
        imageId: String,
        message: String,
        payees: List<RequestPayer>
    ): ConfirmRequest =
        when (val result = requestService.confirmRequest(
            requestId,
            RegionConfig.getInstance().sgCurrencyCode,
            RegionConfig.getInstance().sgCountryCode,
            imageId,
            message,
            payees
        )) {
            is ServiceResult.Success -> ConfirmRequest.Success(result.data.groupRequestId)

            is ServiceResult.Failure -> when (val error = result.error as RequestConfirmServiceError) {
                is RequestConfirmServiceError.TooManyPayers -> ConfirmRequest.Error(
                    ConfirmRequestError.TooManyPayers(
                        error.serviceError
                    )
                )

                is RequestConfirmServiceError.NonDistinctPayers -> ConfirmRequest.Error(
                    ConfirmRequestError.NonDistinctPayers(
                        error.serviceError
                    )
                )

                is RequestConfirmServiceError.MaximumRequestAmountReached -> ConfirmRequest.Error(
                    ConfirmRequestError.MaximumRequestAmountReached(
                        error.serviceError
                    )
                )

                is RequestConfirmServiceError.PayerDoesNotExist -> ConfirmRequest.Error(
                    ConfirmRequestError.PayerDoesNotExist(
                        error.serviceError
                    )
                )

                is RequestConfirmServiceError.CannotCreateRequestForSelf -> ConfirmRequest.Error(
                    ConfirmRequestError.CannotCreateRequestForSelf(
                        error.serviceError
                    )
                )

                is RequestConfirmServiceError.UnknownError -> ConfirmRequest.Error(
                    ConfirmRequestError.UnknownError(
                        error.serviceError
                    )
                )
            }
        }

    /**
     * Same validation path as validateRequestsForPayment, but with the VALIDATE action and an
     * empty request id and message. Any exception thrown by the callback bridge is turned into a
     * result instead of reaching the caller.
     */
    override suspend fun validateRequests(requests: List<SingleRequest>): RequestValidationResult {
        // The callback registration and any later raise-limit lookup both run on ioDispatcher.
        return withContext(ioDispatcher) {
            try {
                // The exception from GroupRequestCallback.resumeWithException is rethrown here at
                // the suspension point. That is why this try/catch sees backend errors.
                validateRequests(requests, "", "", PosPaymentService.ReceiptAction.VALIDATE)
            } catch (ex: Exception) {
                handleValidationErrors(ex)
            }
        }
    }

    /**
     * Uses the CREATE action and passes the real request id and message through to the payment
     * service. Error handling is the same as in validateRequests.
     */
    override suspend fun validateRequestsForPayment(
        requests: List<SingleRequest>,
        requestId: String,
        message: String
    ): RequestValidationResult {
        return withContext(ioDispatcher) {
            try {
                validateRequests(requests, requestId, message, PosPaymentService.ReceiptAction.CREATE)
            } catch (ex: Exception) {
                handleValidationErrors(ex)
            }
        }
    }

    /**
     * Always returns an Error. It is RaiseLimits when the text loads, and SharePoint when it
     * doesn't, tagged with the page id so the caller knows which page failed.
     */
    private suspend fun getLimitsSharePointText(
        limitPageId: String,
        raiseLimitType: RaiseLimitType,
    ): RequestValidationResult.Error {
        return withContext(ioDispatcher) {
            try {
                // blockingFirst() blocks the current thread, which is why this runs inside
                // withContext(ioDispatcher) rather than on the caller's dispatcher.
                val serviceResult = userService.observeRaiseLimitText(limitPageId).blockingFirst()
                // Reads the success flag on the service result instead of matching on a type.
                if (serviceResult.isSuccess) {
                    RequestValidationResult.Error.RaiseLimits(serviceResult.data, raiseLimitType)
                } else {
                    RequestValidationResult.Error.SharePoint(serviceResult.error, limitPageId)
                }
            } catch (ex: Exception) {
                // Also covers exceptions raised by blockingFirst itself. With RxJava, a stream
                // that completes without emitting throws NoSuchElementException, which ends up
                // here as a SharePoint error.
                RequestValidationResult.Error.SharePoint(ex, limitPageId)
            }
        }
    }

    /**
     * Turns the PosPaymentService callback into a suspend call. The coroutine stays suspended
     * until GroupRequestCallback resumes it. The callback has to resume exactly once, because a
     * Kotlin continuation throws IllegalStateException if resumed twice.
     */
    private suspend fun validateRequests(
        requests: List<SingleRequest>,
        requestId: String,
        message: String,
        action: PosPaymentService.ReceiptAction
    ): RequestValidationResult {
        return suspendCoroutine { continuation ->
            moneyService.requestGroupRequest(GroupRequestCallback(continuation), requests, message, requestId, action)
        }
    }

    /**
     * Branch order matters. Non-backend exceptions are handled first, then raise-limit errors,
     * then the amount-limit code. For example, a DbBackendException with code 6, reason "04" and a
     * JSON body takes the raise-limit branch. Code 5 with reason "04" yields AmountLimit. Code 4
     * with the flag off matches neither and falls through to Generic.
     */
    private suspend fun handleValidationErrors(exception: Throwable) =
        when {
            // Anything that is not a DbBackendException, including the plain Exception that
            // GroupRequestCallback creates when none is supplied, becomes Generic. After this
            // branch, smart casting lets the later branches read code, reason and json.
            exception !is DbBackendException ->
                RequestValidationResult.Error.Generic(exception)

            // The backend's JSON body is parsed into a GroupRequest to get the page id and
            // raise-limit type for the follow-up text request.
            isRaiseLimitError(exception) -> {
                val request = GroupRequest.fromJSON(exception.json)
                val limitPageId = request.limitPageId
                val raiseLimit = request.raiseLimit
                getLimitsSharePointText(limitPageId, raiseLimit)
            }

            // The literal is written first, so a null reason simply fails the comparison.
            exception.code == 5 && "04" == exception.reason ->
                RequestValidationResult.Error.AmountLimit

            else ->
                RequestValidationResult.Error.Generic(exception)
        }

    // Backend error codes that carry a raise-limit request
    private fun isRaiseLimitError(exception: DbBackendException): Boolean {
        // Code 4 counts only when isLocalFaceEnabled is on, and then needs no reason or JSON. Code
        // 6 needs reason "04" and a non-null JSON body.
        return (features.isLocalFaceEnabled && exception.code == 4) ||
            (exception.code == 6 && "04" == exception.reason && exception.json != null)
    }

    /**
     * Returns one AliasLookUpResult per alias the service reports. The id is null when the service
     * gave no details for that alias.
     */
    private suspend fun lookUpAliases(aliases: List<String>): AliasesLookUpResult {
        // Short-circuits only a truly empty list. A list holding empty strings still goes to the
        // service.
        if (aliases.isEmpty()) {
            return AliasesLookUpResult.Success(emptyList())
        }

        // The list goes in as one array, so one request covers every alias.
        return when (val response = aliasService.lookUpAliases(aliases.toTypedArray())) {
            is ServiceResult.Success -> {
                // The service's alias string is kept as returned, and details?.id leaves id null
                // for aliases it could not resolve.
                AliasesLookUpResult.Success(
                    result = response.data.aliases.map { AliasLookUpResult(alias = it.alias, id = it.details?.id) },
                )
            }
            is ServiceResult.Failure -> AliasesLookUpResult.Error((response.error as LookUpAliasErrorResponse).serviceError)
        }
    }

    /**
     * Only non-null, non-empty ids are sent for user details. For example, lookup ids [u1, null,
     * u2] send [u1, u2].
     */
    private suspend fun handleAliasLookUpResponse(response: AliasesLookUpResult.Success): PrepareRequestResult {
        val userIds = response.result.map { it.id ?: "" }.filter { it.isNotEmpty() }
        // When no alias resolved to a user, the user-details call is skipped. An empty successful
        // response is built instead, so preparePayers still runs and every unresolved alias
        // becomes a payer.
        if (userIds.isEmpty())
            return preparePayers(
                usersDetailsResponse = ServiceResult.Success(UsersDetailsResponse(emptyList())),
                response = response
            )

        // A failure here discards the alias results entirely and returns only the user-details
        // error.
        return when (val usersDetailsResponse = usersService.getUsersDetails(userIds)) {
            is ServiceResult.Success -> {
                preparePayers(usersDetailsResponse, response)
            }
            is ServiceResult.Failure -> {
                // The cast expects a UserDetailsError; any other error type throws
                // ClassCastException.
                PrepareRequestResult.Error(
                    error = PrepareRequestError.UserDetailsError(
                        serviceError = (usersDetailsResponse.error as UserDetailsError).serviceError,
                    ),
                )
            }
        }
    }

    /**
     * Output order is user-details payers first, in the order the details service returns them,
     * then aliases with a null id in lookup order. It does not follow the original recipient
     * order. For example, aliases A→u1, B→null, C→u2 give [u1, u2 in service order..., B].
     */
    private fun preparePayers(
        usersDetailsResponse: ServiceResult.Success<UsersDetailsResponse>,
        response: AliasesLookUpResult.Success
    ): PrepareRequestResult.Success {
        // Name, alias and picture come from the user-details service, not from the alias lookup.
        val usersPayers = usersDetailsResponse.data.users.map {
            PreparedRequestPayer(
                id = it.userId,
                name = it.details.userName,
                alias = it.details.alias,
                profilePictureId = it.details.profilePictureId,
            )
        }

        // Only entries with a null id become alias-only payers. Resolved entries are already
        // represented through user details.
        val aliasPayers = response.result.asSequence()
            .filter { it.id == null }
            .map { it.toPreparedPayer() }
            .toList()

        // An empty recipient list ends here as a Success with an empty payer list.
        return PrepareRequestResult.Success(usersPayers + aliasPayers)
    }

    /**
     * The raw alias serves as both display name and alias, with an empty id and picture id.
     */
    private fun AliasLookUpResult.toPreparedPayer() =
        PreparedRequestPayer(id = "", name = alias, alias = alias, profilePictureId = "")

    /**
     * The status is always Created and the type always Requester, whatever the response holds.
     * Card and account fields are set to empty strings.
     */
    private fun RequestReceiptResponse.toRequestReceipt() = RequestReceipt(
        groupRequestId,
        title,
        totalAmount,
        requests,
        message,
        imageId,
        timestamp,
        RequestReceiptStatus.Created,
        RequestReceiptType.Requester,
        error = null,
        originatingTransactionId = null,
        cardData = "",
        accountNumber = "",
    )

    /**
     * The single payer carries the other party's name, alias and picture; its request and payer ids
     * stay empty. A
     * missing transaction id becomes an empty string.
     */
    private fun RequesterReceiptResponse.toRequesterReceipt() = RequestReceipt(
        transactionId ?: "",
        title,
        amount,
        listOf(
            Payer(
                requestId = "",
                payerId = "",
                amount = amount,
                userName = payerUserName,
                alias = payerAlias,
                profilePictureId = payerProfilePictureId,
            )
        ),
        message,
        imageId,
        timestamp,
        status,
        RequestReceiptType.Requester,
        error = null,
        originatingTransactionId = null,
        cardData = "",
        accountNumber = "",
    )

    /**
     * transactionId falls back to an empty string. The single payer entry carries the requester's
     * details, because this is the payer's view of the request. When cardData is null, both string
     * card fields become empty, and the full cardData and accountData objects are passed along as
     * they are.
     */
    private fun PayerReceiptResponse.toPayerReceipt() = RequestReceipt(
        transactionId = transactionId ?: "",
        title = title,
        amount = amount,
        payers = listOf(
            Payer(
                requestId = "",
                payerId = "",
                amount = amount,
                userName = requesterUserName,
                alias = requesterAlias,
                profilePictureId = requesterProfilePictureId,
            )
        ),
        message = message,
        imageId = imageId,
        date = timestamp,
        status = status,
        type = RequestReceiptType.Payer,
        error = null,
        originatingTransactionId = null,
        cardData = cardData?.maskedCardNumber ?: "",
        accountNumber = cardData?.cardType ?: "",
        cardDataObject = cardData,
        accountData = accountData,
    )

    /**
     * Holds the continuation from validateRequests and resumes it from whichever callback the
     * payment service calls.
     */
    private class GroupRequestCallback(
        private val continuation: Continuation<RequestValidationResult>,
    ) : FragmentCallbackAdapter<GroupRequest>() {

        // When the error result has no exception, a generic Exception is used.
        // handleValidationErrors then turns it into a Generic error.
        override fun onErrorResult(result: ServiceResult2<GroupRequest>) {
            // Resuming with an exception makes the suspended validateRequests throw, which the
            // callers' try/catch then handles.
            val exception = result.exception ?: Exception("Group request error")
            continuation.resumeWithException(exception)
        }

        // A success result that still carries an exception is treated as a failure. Only an
        // exception-free result resumes with Success and its GroupRequest data.
        override fun onSuccessResult(result: ServiceResult2<GroupRequest>) {
            result.exception?.let { exception -> continuation.resumeWithException(exception) }
                ?: continuation.resume(RequestValidationResult.Success(result.data))
        }
    }
}
