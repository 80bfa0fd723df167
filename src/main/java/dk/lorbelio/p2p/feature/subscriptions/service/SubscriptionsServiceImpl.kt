/*
 * Sends the subscription and agreement HTTP requests to the recurring-payments API, plus one read
 * from the activity API, and turns each reply into a ServiceResult. Every method follows the same
 * chain: it moves onto the injected dispatcher and builds a request for a relative path on the
 * backend. It sets a response class only when a body must be parsed, then sends GET, PATCH or POST
 * and converts the outcome. Failures are wrapped in each method's own GenericError type, except in
 * getOneOffPayment, which maps a ServiceError through mapError. The class keeps no mutable state
 * and enforces no order between calls.
 */
package dk.lorbelio.p2p.feature.subscriptions.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.subscriptions.model.AcceptOneOffPaymentError
import dk.lorbelio.p2p.feature.subscriptions.model.AgreementCancellationError
import dk.lorbelio.p2p.feature.subscriptions.model.AgreementCancellationTermsResponse
import dk.lorbelio.p2p.feature.subscriptions.model.ConfirmAgreementError
import dk.lorbelio.p2p.feature.subscriptions.model.GetAgreementsError
import dk.lorbelio.p2p.feature.subscriptions.model.GetAllSubscriptionPaymentsErrorResponse
import dk.lorbelio.p2p.feature.subscriptions.model.GetPaymentReceiptError
import dk.lorbelio.p2p.feature.subscriptions.model.GetPendingAgreementError
import dk.lorbelio.p2p.feature.subscriptions.model.GetSubscriptionsAgreementError
import dk.lorbelio.p2p.feature.subscriptions.model.GetSubscriptionsReceiptError
import dk.lorbelio.p2p.feature.subscriptions.model.PaymentsResponse
import dk.lorbelio.p2p.feature.subscriptions.model.RetryPaymentError
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsReceiptResponse
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsServiceError
import dk.lorbelio.p2p.feature.subscriptions.model.UpdateAgreementError
import dk.lorbelio.p2p.feature.subscriptions.model.UpdateAgreementNotificationsServiceError
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import dk.lorbelio.p2p.service.model.toServiceResultWithException
import dk.lorbelio.p2p.service.model.recurring.AgreementResponse
import dk.lorbelio.p2p.service.model.recurring.Agreements
import dk.lorbelio.p2p.service.model.recurring.OneOffPayment
import dk.lorbelio.p2p.service.model.recurring.PendingAgreement
import dk.lorbelio.p2p.service.model.recurring.RetrySubscriptionsPaymentRequest
import dk.lorbelio.p2p.service.model.recurring.request.AgreementAccept
import dk.lorbelio.p2p.service.model.recurring.request.AgreementChangePaymentSource
import dk.lorbelio.p2p.service.model.recurring.request.AgreementNotifications
import dk.lorbelio.p2p.service.model.recurring.request.AgreementOneOffConfirm
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The dispatcher comes from the constructor, so whoever creates this class decides which threads
 * run the blocking request chain.
 */
class SubscriptionsServiceImpl(
    private val ioDispatcher: CoroutineDispatcher
) : SubscriptionsServiceApi {

    /**
     * This is a getter with no backing field, so every access reads the backend from the
     * application singleton again instead of keeping a copy in this class.
     */
    private val backend: IntrepidBackend get() = BaseApplication.getInstance().intrepidBackend

    /**
     * Every ServiceError becomes Unknown with the original error attached. Only getOneOffPayment
     * uses this mapping.
     */
    private fun mapError(error: ServiceError): SubscriptionsServiceError = SubscriptionsServiceError.Unknown(error)

    override suspend fun updateAgreementNotifications(
        agreementId: String,
        isNotificationsOn: Boolean
    ): ServiceResult<Unit, UpdateAgreementNotificationsServiceError> = withContext(ioDispatcher) {
        // IDENTITY makes Gson use the request properties' own names as JSON keys unchanged. No
        // response class is set, so no body is parsed and success carries Unit. The path is the
        // same one getAgreement reads, and updateAgreement patches it too; only the
        // body differs.
        build<Unit>(
            backend,
            "$SUBSCRIPTIONS_ENDPOINT/users/me/agreements/$agreementId",
            FieldNamingPolicy.IDENTITY
        )
            .patch(AgreementNotifications(isNotificationsOn))
            .toServiceResultWithException { UpdateAgreementNotificationsServiceError.GenericError(it) }
    }

    /**
     * Reads the receipt of a regular subscription payment. getSubscriptionsReceipt parses the same
     * response type from the oneoffpayments path instead.
     */
    override suspend fun getPaymentReceipt(
        paymentId: String
    ): ServiceResult<SubscriptionsReceiptResponse, GetPaymentReceiptError> = withContext(ioDispatcher) {
        // With paymentId "p1" the path is
        // "recurringpayments-restapi/api/v3/users/me/payments/p1/receipt". The response class has
        // to match the generic type, or the body is not parsed into the declared result.
        build<SubscriptionsReceiptResponse>(
            backend,
            "$SUBSCRIPTIONS_ENDPOINT/users/me/payments/$paymentId/receipt",
            FieldNamingPolicy.IDENTITY
        )
            .setResponseClass(SubscriptionsReceiptResponse::class.java)
            .get()
            .toServiceResultWithException { GetPaymentReceiptError.GenericError(it) }
    }

    /**
     * status, paymentSourceId and paymentSourceType are passed as plain strings. This class does
     * not check them before they go into the PATCH body.
     */
    override suspend fun updateAgreement(
        agreementId: String,
        paymentSourceId: String,
        status: String,
        paymentSourceType: String
    ): ServiceResult<Unit, UpdateAgreementError> = withContext(ioDispatcher) {
        // Named arguments tie each parameter to its field in AgreementChangePaymentSource, so the
        // parameter order of this method can differ without mixing values up.
        build<Unit>(
            backend,
            "$SUBSCRIPTIONS_ENDPOINT/users/me/agreements/$agreementId",
            FieldNamingPolicy.IDENTITY
        )
            .patch(
                AgreementChangePaymentSource(
                    status = status,
                    paymentSourceId = paymentSourceId,
                    paymentSourceType = paymentSourceType
                )
            )
            .toServiceResultWithException { UpdateAgreementError.GenericError(it) }
    }

    /**
     * Here the source type comes before the source id, the reverse of updateAgreement,
     * acceptOneOffPayment and retryPayment. Named arguments below keep the mapping right.
     */
    override suspend fun confirmAgreement(
        agreementId: String,
        paymentSourceType: String,
        paymentSourceId: String
    ): ServiceResult<Unit, ConfirmAgreementError> = withContext(ioDispatcher) {
        // This path has no users/me segment and is the same one getPendingAgreement reads, so
        // confirming PATCHes the pending agreement resource.
        build<Unit>(
            backend,
            "$SUBSCRIPTIONS_ENDPOINT/agreements/$agreementId",
            FieldNamingPolicy.IDENTITY
        )
            .patch(
                AgreementAccept(
                    paymentSourceId = paymentSourceId,
                    paymentSourceType = paymentSourceType
                )
            )
            .toServiceResultWithException { ConfirmAgreementError.GenericError(it) }
    }

    /**
     * Reads the pending agreement that confirmAgreement accepts later. It uses the same path but a
     * different response type than getAgreement.
     */
    override suspend fun getPendingAgreement(
        agreementId: String
    ): ServiceResult<PendingAgreement, GetPendingAgreementError> = withContext(ioDispatcher) {
        build<PendingAgreement>(
            backend,
            "$SUBSCRIPTIONS_ENDPOINT/agreements/$agreementId",
            FieldNamingPolicy.IDENTITY
        )
            .setResponseClass(PendingAgreement::class.java)
            .get()
            .toServiceResultWithException { GetPendingAgreementError.GenericError(it) }
    }

    /**
     * Takes no id and lists the agreements of the signed-in user; the whole list is parsed into
     * one Agreements object.
     */
    override suspend fun getAgreements(): ServiceResult<Agreements, GetAgreementsError> = withContext(ioDispatcher) {
        build<Agreements>(
            backend,
            "$SUBSCRIPTIONS_ENDPOINT/users/me/agreements",
            FieldNamingPolicy.IDENTITY
        )
            .setResponseClass(Agreements::class.java)
            .get()
            .toServiceResultWithException { GetAgreementsError.GenericError(it) }
    }

    /**
     * Only reads the cancellation terms. This class has no call that cancels an agreement.
     */
    override suspend fun getAgreementCancellationTerms(
        agreementId: String
    ): ServiceResult<AgreementCancellationTermsResponse, AgreementCancellationError> = withContext(ioDispatcher) {
        build<AgreementCancellationTermsResponse>(
            backend,
            "$SUBSCRIPTIONS_ENDPOINT/users/me/agreements/$agreementId/cancellationterms",
            FieldNamingPolicy.IDENTITY
        )
            .setResponseClass(AgreementCancellationTermsResponse::class.java)
            .get()
            .toServiceResultWithException { AgreementCancellationError.GenericError(it) }
    }

    /**
     * POSTs a confirmation to a one-off payment. Success carries Unit because no response class is
     * set.
     */
    override suspend fun acceptOneOffPayment(
        paymentId: String,
        paymentSourceId: String,
        paymentSourceType: String
    ): ServiceResult<Unit, AcceptOneOffPaymentError> = withContext(ioDispatcher) {
        // The id and type are passed by position. Reordering the parameters of
        // AgreementOneOffConfirm would silently swap the two values.
        build<Unit>(
            backend,
            "$SUBSCRIPTIONS_ENDPOINT/users/me/oneoffpayments/$paymentId/confirmation",
            FieldNamingPolicy.IDENTITY
        )
            .post(
                AgreementOneOffConfirm(
                    paymentSourceId,
                    paymentSourceType
                )
            )
            .toServiceResultWithException { AcceptOneOffPaymentError.GenericError(it) }
    }

    /**
     * Same response type and flow as getPaymentReceipt, but for a one-off payment id.
     */
    override suspend fun getSubscriptionsReceipt(
        paymentId: String
    ): ServiceResult<SubscriptionsReceiptResponse, GetSubscriptionsReceiptError> = withContext(ioDispatcher) {
        build<SubscriptionsReceiptResponse>(
            backend,
            "$SUBSCRIPTIONS_ENDPOINT/users/me/oneoffpayments/$paymentId/receipt",
            FieldNamingPolicy.IDENTITY
        )
            .setResponseClass(SubscriptionsReceiptResponse::class.java)
            .get()
            .toServiceResultWithException { GetSubscriptionsReceiptError.GenericError(it) }
    }

    /**
     * This is the only method using the activity API. With agreementId "a1" the path is
     * "activity-restapi/api/v2/activities/subscriptions/a1".
     */
    override suspend fun getAllPayments(
        agreementId: String
    ): ServiceResult<PaymentsResponse, GetAllSubscriptionPaymentsErrorResponse> = withContext(ioDispatcher) {
        build<PaymentsResponse>(
            backend,
            "$OLD_SUBSCRIPTION_ENDPOINT/subscriptions/$agreementId",
            FieldNamingPolicy.IDENTITY
        )
            .setResponseClass(PaymentsResponse::class.java)
            .get()
            .toServiceResultWithException { GetAllSubscriptionPaymentsErrorResponse.GenericError(it) }
    }

    /**
     * Unlike the other methods, failures arrive as the shared SubscriptionsServiceError, built
     * through mapError, instead of a method-specific error type.
     */
    override suspend fun getOneOffPayment(
        agreementId: String,
        paymentId: String
    ): ServiceResult<OneOffPayment, SubscriptionsServiceError> = withContext(ioDispatcher) {
        // This path nests the payment under its agreement, so both ids must belong together.
        // Callers must pass the agreementId that owns the paymentId.
        build<OneOffPayment>(
            backend,
            "$SUBSCRIPTIONS_ENDPOINT/users/me/agreements/$agreementId/oneoffpayments/$paymentId",
            FieldNamingPolicy.IDENTITY
        )
            .setResponseClass(OneOffPayment::class.java)
            .get()
            .toServiceResult(::mapError)
    }

    /**
     * Retries a payment using the given payment source. The request goes to the payments path, not
     * to oneoffpayments.
     */
    override suspend fun retryPayment(
        paymentId: String,
        paymentSourceId: String,
        paymentSourceType: String
    ): ServiceResult<Unit, RetryPaymentError> = withContext(ioDispatcher) {
        // The id and type go into RetrySubscriptionsPaymentRequest by position, so the order of
        // its constructor parameters matters.
        build<Unit>(
            backend,
            "$SUBSCRIPTIONS_ENDPOINT/users/me/payments/$paymentId/retry",
            FieldNamingPolicy.IDENTITY
        )
            .post(
                RetrySubscriptionsPaymentRequest(
                    paymentSourceId,
                    paymentSourceType
                )
            ).toServiceResultWithException { RetryPaymentError.GenericError(it) }
    }

    /**
     * Parses the full agreement as an AgreementResponse from the same path that updateAgreement
     * and updateAgreementNotifications PATCH.
     */
    override suspend fun getAgreement(
        agreementId: String
    ): ServiceResult<AgreementResponse, GetSubscriptionsAgreementError> = withContext(ioDispatcher) {
        build<AgreementResponse>(
            backend,
            "$SUBSCRIPTIONS_ENDPOINT/users/me/agreements/$agreementId",
            FieldNamingPolicy.IDENTITY
        )
            .setResponseClass(AgreementResponse::class.java)
            .get()
            .toServiceResultWithException { GetSubscriptionsAgreementError.GenericError(it) }
    }

    /**
     * Both bases are relative, have no leading or trailing slash, and are joined to the rest of
     * each path with a "/".
     */
    companion object {
        /**
         * Every call goes through this version 3 base, except getAllPayments.
         */
        private const val SUBSCRIPTIONS_ENDPOINT = "recurringpayments-restapi/api/v3"
        /**
         * Used only by getAllPayments, and it already ends in the activities segment.
         */
        private const val OLD_SUBSCRIPTION_ENDPOINT = "activity-restapi/api/v2/activities"
    }
}
