/*
 * Adapts two backend services into the subscriptions feature's result types. Methods that return
 * an Observable call the recurring-payment service and map each emitted result to a Success or
 * Error value. Their onErrorReturn turns a stream failure into one final error item instead of an
 * error signal. The suspend methods call the subscriptions service, branch on ServiceResult
 * Success or Failure, and catch any thrown Exception, logging it with Timber and wrapping it in
 * the matching error type, so callers get a value rather than an exception. Private extensions
 * sort backend exceptions and cancellation-terms responses into specific outcomes by status code,
 * reason or error code.
 */
package dk.lorbelio.p2p.feature.repository.subscriptions

import dk.lorbelio.p2p.domain.subscriptions.GetSubscriptionsUseCase
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsOneOffPayment
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsOneOffPaymentResult
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsRecurringPayment
import dk.lorbelio.p2p.feature.subscriptions.model.AcceptOneOffPaymentError
import dk.lorbelio.p2p.feature.subscriptions.model.AgreementCancellationError
import dk.lorbelio.p2p.feature.subscriptions.model.AgreementCancellationTerms
import dk.lorbelio.p2p.feature.subscriptions.model.AgreementCancellationTermsResponse
import dk.lorbelio.p2p.feature.subscriptions.model.AgreementConfirm
import dk.lorbelio.p2p.feature.subscriptions.model.ConfirmAgreementError
import dk.lorbelio.p2p.feature.subscriptions.model.GetAgreementsError
import dk.lorbelio.p2p.feature.subscriptions.model.GetAllSubscriptionPayments
import dk.lorbelio.p2p.feature.subscriptions.model.GetAllSubscriptionPaymentsErrorResponse
import dk.lorbelio.p2p.feature.subscriptions.model.GetPaymentReceiptError
import dk.lorbelio.p2p.feature.subscriptions.model.GetPendingAgreementError
import dk.lorbelio.p2p.feature.subscriptions.model.GetSubscriptionsAgreementError
import dk.lorbelio.p2p.feature.subscriptions.model.GetSubscriptionsReceiptError
import dk.lorbelio.p2p.feature.subscriptions.model.PaymentsResponse
import dk.lorbelio.p2p.feature.subscriptions.model.RetryPaymentError
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsAgreement
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsAgreementUpdate
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsAgreements
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsPaymentRetry
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsPendingAgreement
import dk.lorbelio.p2p.feature.subscriptions.model.UpdateAgreementError
import dk.lorbelio.p2p.feature.subscriptions.model.UpdateAgreementNotifications
import dk.lorbelio.p2p.feature.subscriptions.model.UpdateAgreementNotificationsServiceError
import dk.lorbelio.p2p.feature.subscriptions.service.SubscriptionsServiceApi
import dk.lorbelio.p2p.feature.util.extensions.isHighRiskAction
import dk.lorbelio.p2p.service.RecurringPaymentService
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import dk.lorbelio.p2p.service.model.ServiceResult
import io.reactivex.Observable
import app.subscriptions.errors.ErrorResolver as SubscriptionsErrorResolver
import timber.log.Timber

/**
 * Holds no state beyond the two injected services. Each method is an independent request-and-map,
 * so the methods can be called in any order and concurrently without sharing data.
 */
class SubscriptionsRepositoryImpl constructor(
    private val rpService: RecurringPaymentService,
    private val subscriptionsService: SubscriptionsServiceApi
) : SubscriptionsRepository {

    /**
     * Produces no data on success: a successful service result becomes Empty, and an unsuccessful
     * one becomes Error. Because onErrorReturn also maps stream errors to Error, subscribers get
     * an item rather than onError from this chain.
     */
    override fun observeAgreements(subscriptionId: String): Observable<GetSubscriptionsUseCase.SubscriptionsResult> {
        return rpService.deleteRecurringPayment(subscriptionId)
            .map {
                if (it.isSuccess)
                    GetSubscriptionsUseCase.SubscriptionsResult.Empty
                else
                    GetSubscriptionsUseCase.SubscriptionsResult.Error
            }
            .onErrorReturn {
                GetSubscriptionsUseCase.SubscriptionsResult.Error
            }
    }

    /**
     * Unsuccessful results and stream failures are kept apart, as GenericError and UnknownError
     * respectively, so callers can tell a backend-reported failure from a broken stream.
     */
    override fun observeRecurringPayments(paymentId: String): Observable<SubscriptionsRecurringPayment> {
        return rpService.getRecurringPayment(paymentId)
            .map {
                if (it.isSuccess)
                    // The eleven data fields are passed positionally, so their order must stay
                    // aligned with the Success constructor's parameter order when either side
                    // changes.
                    SubscriptionsRecurringPayment.Success(
                        it.data.amount,
                        it.data.logoUrl,
                        it.data.merchantName,
                        it.data.description,
                        it.data.plan,
                        it.data.dueDate,
                        it.data.agreementId,
                        it.data.externalId,
                        it.data.invoice,
                        it.data.invoiceUrl,
                        it.data.invoiceUrlType
                    )
                else {
                    // The error carried by the unsuccessful result is only logged at verbose
                    // level; it is not attached to GenericError, so callers get no cause.
                    Timber.v(it.error)
                    SubscriptionsRecurringPayment.Error.GenericError
                }
            }
            .onErrorReturn {
                // Logged at error level because this path means the stream itself failed.
                // onErrorReturn then emits UnknownError and completes the stream.
                Timber.e(it)
                SubscriptionsRecurringPayment.Error.UnknownError
            }
    }


    override fun observeOneOffPayment(
        paymentId: String,
        agreementId: String
    ): Observable<SubscriptionsOneOffPayment> {
        // Merchant identity comes from data.merchant, while the payment details all come from
        // data.oneOffPay.
        return rpService.getOneOffPayment(agreementId, paymentId)
            .map {
                if (it.isSuccess) {
                    val id = it.data.merchant.id
                    val name = it.data.merchant.name
                    val amount = it.data.oneOffPay!!.amount
                    // A missing description becomes an empty string, so Success always receives a
                    // non-null description even when the backend omits it.
                    val description = it.data.oneOffPay!!.description ?: ""
                    val externalId = it.data.oneOffPay!!.externalId
                    val invoice = it.data.oneOffPay!!.invoice
                    val invoiceUrl = it.data.oneOffPay!!.invoiceUrl
                    val invoiceUrlType = it.data.oneOffPay!!.invoiceUrlType
                    // The eight values are passed positionally: id, name, amount, description,
                    // externalId, invoice, invoiceUrl, invoiceUrlType. Reordering the local values
                    // or the constructor parameters must be done together.
                    SubscriptionsOneOffPayment.Success(
                        id,
                        name,
                        amount,
                        description,
                        externalId,
                        invoice,
                        invoiceUrl,
                        invoiceUrlType
                    )
                } else {
                    Timber.v(it.error)
                    SubscriptionsOneOffPayment.Error.GenericError
                }
            }
            .onErrorReturn {
                Timber.e(it)
                SubscriptionsOneOffPayment.Error.UnknownError
            }
    }

    /**
     * Unsuccessful results go through SubscriptionsErrorResolver.toReceiptError, so the throwable
     * selects the error type. Only stream errors fall back to UnknownError.
     */
    override fun observeReceipt(paymentId: String): Observable<SubscriptionsReceipt> {
        return rpService.getRefundReceipt(paymentId)
            .map {
                if (it.isSuccess)
                    // The same field mapping appears in getReceipt and getPaymentReceipt, so a
                    // change to SubscriptionsReceipt.Success has to be made in all three places.
                    SubscriptionsReceipt.Success(
                        agreementId = it.data.agreementId,
                        receiptTitle = it.data.title,
                        amount = it.data.amount,
                        receiverName = it.data.receiverName,
                        logoUrl = it.data.logoUrl,
                        date = it.data.date,
                        receiptStatus = it.data.status,
                        type = it.data.type,
                        planName = it.data.planName,
                        planDescription = it.data.planDescription,
                        invoice = it.data.invoice,
                        invoiceUrl = it.data.invoiceUrl,
                        invoiceUrlType = it.data.invoiceUrlType,
                        externalId = it.data.externalId,
                        isAccountToAccount = it.data.isA2APayment,
                        card = it.data.card,
                        account = it.data.account,
                        id = it.data.transactionId,
                        cardType = it.data.card?.cardType ?: "",
                        maskedCardNo = it.data.card?.maskedCardNumber ?: ""
                    )
                else {
                    Timber.v(it.error)
                    SubscriptionsErrorResolver.toReceiptError(it.error)
                }
            }
            .onErrorReturn {
                // Stream failures skip the resolver and always map to UnknownError, which
                // separates them from service-reported errors.
                Timber.e(it)
                SubscriptionsReceipt.Error.UnknownError
            }
    }

    /**
     * Any Exception thrown by the service call is logged and returned as GenericError, so callers
     * always get a SubscriptionsReceipt. Unlike getPaymentReceipt, failures are wrapped directly
     * rather than passed through SubscriptionsErrorResolver.
     */
    override suspend fun getReceipt(paymentId: String): SubscriptionsReceipt = try {
        // Success data is mapped field by field exactly as in observeReceipt, including the
        // empty-string fallbacks for cardType and maskedCardNo when card is null.
        val result = subscriptionsService.getPaymentReceipt(paymentId)
        when (result) {
            is ServiceResult.Success -> {
                result.data.let {
                    SubscriptionsReceipt.Success(
                        agreementId = it.agreementId,
                        receiptTitle = it.title,
                        amount = it.amount,
                        receiverName = it.receiverName,
                        logoUrl = it.logoUrl,
                        date = it.date,
                        receiptStatus = it.status,
                        type = it.type,
                        planName = it.planName,
                        planDescription = it.planDescription,
                        invoice = it.invoice,
                        invoiceUrl = it.invoiceUrl,
                        invoiceUrlType = it.invoiceUrlType,
                        externalId = it.externalId,
                        isAccountToAccount = it.isA2APayment,
                        card = it.card,
                        account = it.account,
                        id = it.transactionId,
                        cardType = it.card?.cardType ?: "",
                        maskedCardNo = it.card?.maskedCardNumber ?: ""
                    )
                }
            }
            is ServiceResult.Failure<GetPaymentReceiptError> -> {
                when (result.error) {
                    is GetPaymentReceiptError.GenericError -> {
                        // The service's own throwable is wrapped unchanged, so the backend cause
                        // reaches the caller.
                        SubscriptionsReceipt.Error.GenericError(result.error.throwable)
                    }
                }
            }
        }

    } catch (ex: Exception) {
        Timber.e(ex)
        SubscriptionsReceipt.Error.GenericError(ex)
    }

    /**
     * A Failure result and a thrown exception both go through
     * SubscriptionsErrorResolver.toReceiptError, so both paths classify errors the same way.
     * Failures are logged at verbose level and exceptions as errors.
     */
    override suspend fun getPaymentReceipt(paymentId: String): SubscriptionsReceipt {
        return try {
            // The data comes from the service's getSubscriptionsReceipt call, not its
            // getPaymentReceipt call; the receipt mapping below is otherwise identical to
            // getReceipt.
            val result = subscriptionsService.getSubscriptionsReceipt(paymentId)
            when (result) {
                is ServiceResult.Success -> {
                    result.data.let {
                        SubscriptionsReceipt.Success(
                            agreementId = it.agreementId,
                            receiptTitle = it.title,
                            amount = it.amount,
                            receiverName = it.receiverName,
                            logoUrl = it.logoUrl,
                            date = it.date,
                            receiptStatus = it.status,
                            type = it.type,
                            planName = it.planName,
                            planDescription = it.planDescription,
                            invoice = it.invoice,
                            invoiceUrl = it.invoiceUrl,
                            invoiceUrlType = it.invoiceUrlType,
                            externalId = it.externalId,
                            isAccountToAccount = it.isA2APayment,
                            card = it.card,
                            account = it.account,
                            id = it.transactionId,
                            cardType = it.card?.cardType ?: "",
                            maskedCardNo = it.card?.maskedCardNumber ?: ""
                        )
                    }
                }
                is ServiceResult.Failure<GetSubscriptionsReceiptError> -> {
                    when (result.error) {
                        is GetSubscriptionsReceiptError.GenericError -> {
                            val maError = result.error.throwable
                            Timber.v(maError)
                            // The resolver chooses the concrete receipt error from the throwable,
                            // so this path can yield error types other than GenericError.
                            SubscriptionsErrorResolver.toReceiptError(maError)
                        }
                    }
                }
            }

        } catch (ex: Exception) {
            Timber.e(ex)
            SubscriptionsErrorResolver.toReceiptError(ex)
        }
    }

    /**
     * Reports only whether the toggle was accepted: Success carries no response data, and a
     * Failure result or a thrown exception becomes Error holding the causing throwable.
     */
    override suspend fun updateAgreementNotifications(
        agreementId: String,
        isEnabled: Boolean
    ): UpdateAgreementNotifications {
        return try {
            val result = subscriptionsService.updateAgreementNotifications(agreementId, isEnabled)
            when (result) {
                is ServiceResult.Success -> {
                    UpdateAgreementNotifications.Success
                }
                is ServiceResult.Failure<UpdateAgreementNotificationsServiceError> -> {
                    when (result.error) {
                        is UpdateAgreementNotificationsServiceError.GenericError -> {
                            UpdateAgreementNotifications.Error(result.error.throwable)
                        }
                    }
                }

            }
        } catch (ex: Exception) {
            Timber.e(ex)
            UpdateAgreementNotifications.Error(ex)
        }
    }

    /**
     * Success wraps the service data unchanged, with no field mapping. Failures and thrown
     * exceptions both become Error with their throwable.
     */
    override suspend fun getPendingAgreement(agreementId: String): SubscriptionsPendingAgreement {
        return try {
            val result = subscriptionsService.getPendingAgreement(agreementId)
            when (result) {
                is ServiceResult.Success -> {
                    SubscriptionsPendingAgreement.Success(result.data)
                }
                is ServiceResult.Failure<GetPendingAgreementError> -> {
                    when (result.error) {
                        is GetPendingAgreementError.GenericError -> {
                            SubscriptionsPendingAgreement.Error(result.error.throwable)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
            SubscriptionsPendingAgreement.Error(ex)
        }
    }

    /**
     * A Failure result is sorted by toOneOffPaymentResultError into reauthorization, cancellation,
     * limit or generic errors. A thrown exception always becomes GenericError and skips that
     * sorting.
     */
    override suspend fun makeOneOffPayment(
        paymentId: String,
        paymentSourceId: String,
        paymentSourceType: String
    ): SubscriptionsOneOffPaymentResult {
        return try {
            val result = subscriptionsService.acceptOneOffPayment(paymentId, paymentSourceId, paymentSourceType)
            when (result) {
                is ServiceResult.Success -> {
                    SubscriptionsOneOffPaymentResult.Success
                }
                is ServiceResult.Failure<AcceptOneOffPaymentError> -> {
                    when (result.error) {
                        is AcceptOneOffPaymentError.GenericError -> {
                            // The service's throwable decides the error subtype here, so one
                            // failed payment can surface as different errors depending on the
                            // exception's status code, reason and message.
                            result.error.throwable.toOneOffPaymentResultError()
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
            SubscriptionsOneOffPaymentResult.Error.GenericError(ex)
        }
    }

    /**
     * Like updateAgreement, success carries no data. Every failure, returned or thrown, becomes
     * Error with its throwable, so callers get no finer classification.
     */
    override suspend fun confirmAgreement(
        agreementId: String,
        paymentSourceId: String,
        paymentSourceType: String
    ): AgreementConfirm {
        return try {
            val result = subscriptionsService.confirmAgreement(agreementId, paymentSourceType, paymentSourceId)
            when (result) {
                is ServiceResult.Success -> {
                    AgreementConfirm.Success
                }
                is ServiceResult.Failure<ConfirmAgreementError> -> {
                    when (result.error) {
                        is ConfirmAgreementError.GenericError -> {
                            AgreementConfirm.Error(result.error.throwable)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
            AgreementConfirm.Error(ex)
        }
    }


    /**
     * Success is not automatically a cancellable agreement: toCancellationTerms reads the response
     * and can return denial outcomes or Unknown. Failures are classified by status code only for
     * AzureBackendException.
     */
    override suspend fun getCancellationTerms(agreementId: String): AgreementCancellationTerms {
        return try {
            val result = subscriptionsService.getAgreementCancellationTerms(agreementId)
            when (result) {
                is ServiceResult.Success -> {
                    result.data.toCancellationTerms()
                }
                is ServiceResult.Failure<AgreementCancellationError> -> {
                    // The error is cast to GenericError. A different error subtype would throw
                    // ClassCastException, which the outer catch turns into Generic. Throwables
                    // that are not AzureBackendException become Generic directly, without the
                    // verbose logging done for unmatched status codes.
                    when (val throwable = (result.error as AgreementCancellationError.GenericError).throwable) {
                        is AzureBackendException -> throwable.toCancellationTermsError()
                        else -> {
                            AgreementCancellationTerms.Error.Generic(throwable)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
            AgreementCancellationTerms.Error.Generic(ex)
        }
    }

    /**
     * Maps status 404 to NotFound and 409 to AgreementIsNotAccepted, each keeping the exception.
     * Any other status, for example 500, is logged at verbose level and returned as Generic.
     */
    private fun AzureBackendException.toCancellationTermsError(): AgreementCancellationTerms.Error =
        when (statusCode) {
            404 -> AgreementCancellationTerms.Error.NotFound(this)
            409 -> AgreementCancellationTerms.Error.AgreementIsNotAccepted(this)
            else -> {
                Timber.v(this)
                AgreementCancellationTerms.Error.Generic(this)
            }
        }

    private fun AgreementCancellationTermsResponse.toCancellationTerms(): AgreementCancellationTerms {
        // Branches are checked in order, so canCancel wins regardless of denialReason. For
        // example, canCancel true with denialReason code "90000" still yields CanCancelAgreement.
        when {
            canCancel -> return AgreementCancellationTerms.CanCancelAgreement
            // Comparing denialReason?.errorCode with a non-null literal lets Kotlin smart-cast
            // denialReason to non-null. That is why errorMessage is read without a safe call.
            denialReason?.errorCode == "90000" -> {
                return AgreementCancellationTerms.PendingOneOffPayments(denialReason.errorMessage)
            }
            denialReason?.errorCode == "90002" -> {
                return AgreementCancellationTerms.RetentionPeriodNotPassed(denialReason.errorMessage)
            }
            // A denial reason with any code other than the two handled ones is logged as an error,
            // with the code in the message, and reported as Unknown instead of failing.
            denialReason != null -> {
                Timber.e(IllegalStateException("Unknown cancellation terms with error code ${denialReason.errorCode}"))
                return AgreementCancellationTerms.Unknown
            }
            else -> {
                // Reached when canCancel is false and there is no denial reason. This is also
                // treated as Unknown and logged at error level.
                Timber.e(IllegalStateException("Unknown denial reason"))
                return AgreementCancellationTerms.Unknown
            }
        }
    }


    /**
     * The checks run top to bottom, so the first match wins. For an AzureBackendException with
     * status 400 and reason "10025" that is not a high-risk action, the result is PaymentCancelled
     * because the 400 check comes before the reason check.
     */
    private fun Throwable.toOneOffPaymentResultError(): SubscriptionsOneOffPaymentResult.Error {
        return when {
            // isHighRiskAction is checked before every status and reason test, so a matching
            // exception always asks for reauthorization whatever its status code.
            this is AzureBackendException && isHighRiskAction() -> SubscriptionsOneOffPaymentResult.Error.ReauthorizationRequired
            this is AzureBackendException && this.statusCode == 400 -> SubscriptionsOneOffPaymentResult.Error.PaymentCancelled(this)
            this is AzureBackendException && this.reason == "10025" -> SubscriptionsOneOffPaymentResult.Error.LimitsError(this)
            // An AzureBackendException that matches none of the earlier checks becomes
            // GenericError only when it has a non-empty message. With a null or empty message it
            // falls through to PaymentCancelled, as does any throwable that is not an
            // AzureBackendException.
            this is AzureBackendException && !this.message.isNullOrEmpty() -> SubscriptionsOneOffPaymentResult.Error.GenericError(this)
            else -> SubscriptionsOneOffPaymentResult.Error.PaymentCancelled(this)
        }
    }

    /**
     * Success rebuilds a PaymentsResponse from the four service fields in the order pending,
     * history, future, paging state. A failure, returned or thrown, becomes Error with its
     * throwable.
     */
    override suspend fun getAllPayments(agreementId: String): GetAllSubscriptionPayments {
        return try {
            val result = subscriptionsService.getAllPayments(agreementId)
                when (result) {
                is ServiceResult.Success -> {
                    // pagingState is passed through unchanged next to the three activity groups,
                    // so this repository neither interprets nor advances it.
                    GetAllSubscriptionPayments.Success(
                        PaymentsResponse(
                            result.data.pendingActivities,
                            result.data.historyActivities,
                            result.data.futureActivities,
                            result.data.pagingState)
                    )
                }
                is ServiceResult.Failure<GetAllSubscriptionPaymentsErrorResponse> -> {
                    when (result.error) {
                        is GetAllSubscriptionPaymentsErrorResponse.GenericError -> {
                            GetAllSubscriptionPayments.Error(result.error.throwable)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
            GetAllSubscriptionPayments.Error(ex)
        }
    }

    /**
     * Takes no argument. Success wraps the service data unchanged, and any failure or thrown
     * exception becomes Error with its cause.
     */
    override suspend fun getAgreements(): SubscriptionsAgreements {
        return try {
            val result = subscriptionsService.getAgreements()
            when (result) {
                is ServiceResult.Success -> {
                    SubscriptionsAgreements.Success(result.data)
                }
                is ServiceResult.Failure<GetAgreementsError> -> {
                    when (result.error) {
                        is GetAgreementsError.GenericError -> {
                            SubscriptionsAgreements.Error(result.error.throwable)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
            SubscriptionsAgreements.Error(ex)
        }
    }

    /**
     * Follows the same shape as getAgreements for a single agreement id: the data is wrapped
     * unchanged on success, and the throwable is wrapped on failure.
     */
    override suspend fun getAgreement(agreementId: String): SubscriptionsAgreement {
        return try {
            val result = subscriptionsService.getAgreement(agreementId)
            when (result) {
                is ServiceResult.Success -> {
                    SubscriptionsAgreement.Success(result.data)
                }
                is ServiceResult.Failure<GetSubscriptionsAgreementError> -> {
                    when (result.error) {
                        is GetSubscriptionsAgreementError.GenericError -> {
                            SubscriptionsAgreement.Error(result.error.throwable)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
            SubscriptionsAgreement.Error(ex)
        }
    }

    /**
     * The status is forwarded as a raw string without validation here, together with the payment
     * source. Success carries no data.
     */
    override suspend fun updateAgreement(
        agreementId: String,
        paymentSourceId: String,
        status: String,
        paymentSourceType: String
    ): SubscriptionsAgreementUpdate {
        return try {
            val result = subscriptionsService.updateAgreement(agreementId, paymentSourceId, status, paymentSourceType)
            when (result) {
                is ServiceResult.Success -> {
                    SubscriptionsAgreementUpdate.Success
                }
                is ServiceResult.Failure<UpdateAgreementError> -> {
                    when (result.error) {
                        is UpdateAgreementError.GenericError -> {
                            // The service's throwable is kept as the cause so callers can inspect
                            // it. Thrown exceptions below are also logged before being wrapped the
                            // same way.
                            SubscriptionsAgreementUpdate.Error(result.error.throwable)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
            SubscriptionsAgreementUpdate.Error(ex)
        }
    }


    /**
     * The payment source is passed to the service as given. Every failure, returned or thrown,
     * becomes Error carrying its throwable.
     */
    override suspend fun retryPayment(
        paymentId: String,
        paymentSourceId: String,
        paymentSourceType: String
    ): SubscriptionsPaymentRetry {
        return try {
            val result = subscriptionsService.retryPayment(paymentId, paymentSourceId, paymentSourceType)
            when (result) {
                is ServiceResult.Success -> {
                    SubscriptionsPaymentRetry.Success
                }
                is ServiceResult.Failure<RetryPaymentError> -> {
                    when (result.error) {
                        is RetryPaymentError.GenericError -> SubscriptionsPaymentRetry.Error(result.error.throwable)
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
            SubscriptionsPaymentRetry.Error(ex)
        }
    }
}
