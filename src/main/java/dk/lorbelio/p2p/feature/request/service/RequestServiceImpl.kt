/*
 * Calls the request REST API to fetch receipts and request data, to pay, cancel or reject a
 * request, and to create group requests. Each suspend method switches to the injected dispatcher
 * and builds a call from the backend, a path under REQUEST_ENDPOINT and identity field naming. It
 * then sets the class to parse the response into, issues one get, put or post, and converts the
 * outcome into a ServiceResult with the error mapper for that operation. The methods share no
 * mutable state and require no call order.
 */
package dk.lorbelio.p2p.feature.request.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.request.repository.model.RequestPayer
import dk.lorbelio.p2p.feature.request.service.model.CancelRequestServiceError
import dk.lorbelio.p2p.feature.request.service.model.PayerReceiptResponse
import dk.lorbelio.p2p.feature.request.service.model.RejectRequestServiceError
import dk.lorbelio.p2p.feature.request.service.model.RequestConfirmRequest
import dk.lorbelio.p2p.feature.request.service.model.RequestConfirmResponse
import dk.lorbelio.p2p.feature.request.service.model.RequestConfirmServiceError
import dk.lorbelio.p2p.feature.request.service.model.RequestPaymentResponse
import dk.lorbelio.p2p.feature.request.service.model.RequestPaymentServiceError
import dk.lorbelio.p2p.feature.request.service.model.RequestReceiptResponse
import dk.lorbelio.p2p.feature.request.service.model.RequesterReceiptResponse
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The dispatcher is injected, so whoever constructs this class decides which threads run the
 * network calls.
 */
internal class RequestServiceImpl(
    private val ioDispatcher: CoroutineDispatcher
) : RequestService {

    /**
     * The backend is read through BaseApplication on every access instead of being cached, so each
     * call uses whatever backend the application instance holds at that moment.
     */
    private val backend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend

    /**
     * Sends a GET to group-requests/{id}/receipt. For example, id "42" gives
     * "privatepayments-requests-restapi/api/v1/group-requests/42/receipt", with the id
     * interpolated directly into the path.
     */
    override suspend fun fetchReceipt(id: String): ServiceResult<RequestReceiptResponse, RequestServiceError> =
        withContext(ioDispatcher) {
            // IDENTITY field naming keeps JSON keys identical to the Kotlin property names, so
            // renaming a property in a model changes the key sent or expected.
            build<RequestReceiptResponse>(
                backend,
                "$REQUEST_ENDPOINT/group-requests/$id/receipt",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(RequestReceiptResponse::class.java)
                .get()
                .toServiceResult(ReceiptErrorMapper)
        }

    /**
     * Sends a PUT with a null body to requests/{id}/cancel. Because Unit is the response class,
     * success yields only Unit.
     */
    override suspend fun cancelRequest(id: String): ServiceResult<Unit, CancelRequestServiceError> =
        withContext(ioDispatcher) {
            build<Unit>(
                backend,
                "$REQUEST_ENDPOINT/requests/$id/cancel",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(Unit::class.java)
                .put(null)
                .toServiceResult(CancelRequestErrorMapper)
        }

    /**
     * Has the same shape as cancelRequest but uses the reject path and RejectRequestErrorMapper,
     * so the two return separate error types.
     */
    override suspend fun rejectRequest(id: String): ServiceResult<Unit, RejectRequestServiceError> =
        withContext(ioDispatcher) {
            build<Unit>(
                backend,
                "$REQUEST_ENDPOINT/requests/$id/reject",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(Unit::class.java)
                .put(null)
                .toServiceResult(RejectRequestErrorMapper)
        }

    /**
     * Reads requests/{id}/requester-receipt, which sits under requests rather than the
     * group-requests path used by fetchReceipt.
     */
    override suspend fun fetchRequesterReceipt(
        id: String
    ): ServiceResult<RequesterReceiptResponse, RequestServiceError> =
        withContext(ioDispatcher) {
            build<RequesterReceiptResponse>(
                backend,
                "$REQUEST_ENDPOINT/requests/$id/requester-receipt",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(RequesterReceiptResponse::class.java)
                .get()
                .toServiceResult(RequesterReceiptErrorMapper)
        }

    /**
     * This is the only PUT with a body: paymentSourceId is wrapped in MakeRequestPaymentRequest
     * and sent to requests/{id}/pay. Failures go through RequestPaymentErrorMapper, which checks
     * the high-risk error type before any code.
     */
    override suspend fun payRequest(
        id: String,
        paymentSourceId: String
    ): ServiceResult<Unit, RequestPaymentServiceError> =
        withContext(ioDispatcher) {
            build<Unit>(
                backend,
                "$REQUEST_ENDPOINT/requests/$id/pay",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(Unit::class.java)
                .put(MakeRequestPaymentRequest(paymentSourceId))
                .toServiceResult(RequestPaymentErrorMapper)
        }

    /**
     * Mirrors fetchRequesterReceipt but reads requests/{id}/payer-receipt and parses the result as
     * PayerReceiptResponse.
     */
    override suspend fun fetchPayerReceipt(id: String): ServiceResult<PayerReceiptResponse, RequestServiceError> =
        withContext(ioDispatcher) {
            build<PayerReceiptResponse>(
                backend,
                "$REQUEST_ENDPOINT/requests/$id/payer-receipt",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(PayerReceiptResponse::class.java)
                .get()
                .toServiceResult(PayerReceiptErrorMapper)
        }

    /**
     * This is the only POST: it sends the order, currency, country, message, image and payer list
     * to group-requests and returns the parsed RequestConfirmResponse or a confirm-specific error.
     */
    override suspend fun confirmRequest(
        orderId: String,
        currencyCode: String,
        countryCode: String,
        imageId: String,
        message: String,
        requests: List<RequestPayer>
    ): ServiceResult<RequestConfirmResponse, RequestConfirmServiceError> =
        withContext(ioDispatcher) {
            // The call passes message before imageId, the reverse of this method's parameter
            // order. The arguments are positional, so changing either order moves each string into
            // the other's slot.
            build<RequestConfirmResponse>(
                backend,
                "$REQUEST_ENDPOINT/group-requests",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(RequestConfirmResponse::class.java)
                .post(
                    RequestConfirmRequest(
                        orderId,
                        currencyCode,
                        countryCode,
                        message,
                        imageId,
                        requests
                    )
                )
                .toServiceResult(RequestConfirmErrorMapper)
        }

    /**
     * Sends a GET to requests/{id} itself. Errors are wrapped as they are by
     * RequestPaymentDataErrorMapper, not by the code-aware RequestPaymentErrorMapper used for
     * paying.
     */
    override suspend fun fetchPayment(
        id: String
    ): ServiceResult<RequestPaymentResponse, RequestServiceError> =
        withContext(ioDispatcher) {
            build<RequestPaymentResponse>(
                backend,
                "$REQUEST_ENDPOINT/requests/$id",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(RequestPaymentResponse::class.java)
                .get()
                .toServiceResult(RequestPaymentDataErrorMapper)
        }

    companion object {
        /**
         * Prefix of every path in this class, with no host and no leading slash; changing it moves
         * all eight calls at once.
         */
        private const val REQUEST_ENDPOINT = "privatepayments-requests-restapi/api/v1"
    }
}
