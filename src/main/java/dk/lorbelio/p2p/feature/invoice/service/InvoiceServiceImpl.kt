/*
 * Wraps the invoice REST endpoints of the Intrepid backend behind InvoiceService. Each suspend
 * method switches to the injected IO dispatcher and builds a request for a path under the shared
 * invoices endpoint, with upper-camel-case field naming. It runs the request and maps any failure
 * to that call's own error type. acceptInvoice is the only method that sorts failures into several
 * cases, while the PDF download and the sign-up toggle return RxJava Observables instead of
 * suspending.
 */
package dk.lorbelio.p2p.feature.invoice.service

import com.google.gson.FieldNamingPolicy
import com.obnefen.tmf.core.network.http.responsewrappers.ByteArrayResponse
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.invoice.service.model.AcceptInvoiceErrorResponse
import dk.lorbelio.p2p.feature.invoice.service.model.AcceptInvoiceResponse
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceContextErrorResponse
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceContextResponse
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceDirectConsentErrorResponse
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceDirectConsentResponse
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptErrorResponse
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse
import dk.lorbelio.p2p.feature.invoice.service.model.GetPaymentSummaryErrorResponse
import dk.lorbelio.p2p.feature.invoice.service.model.GetPaymentSummaryResponse
import dk.lorbelio.p2p.feature.invoice.service.model.InvoiceSignUpRequest
import dk.lorbelio.p2p.feature.invoice.service.model.InvoiceSignedUp
import dk.lorbelio.p2p.feature.invoice.service.model.PutInvoiceDirectConsentErrorResponse
import dk.lorbelio.p2p.feature.invoice.service.model.PutInvoiceDirectConsentRequest
import dk.lorbelio.p2p.feature.invoice.service.model.RejectInvoiceErrorResponse
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.FragmentCallback
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.backend.rx.EmitterCallback
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.request.InvoiceAccept
import dk.lorbelio.p2p.service.model.toServiceError
import dk.lorbelio.p2p.service.model.toServiceResult
import dk.lorbelio.p2p.service.model.toServiceResultWithException
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class InvoiceServiceImpl(
    private val ioDispatcher: CoroutineDispatcher
) : InvoiceService {

    /**
     * Read from the application singleton on every access rather than stored, so each request uses
     * whatever backend the application holds at that moment.
     */
    private val intrepidBackend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend

    override fun observeInvoiceSession(url: String): Observable<ServiceResult2<ByteArrayResponse>> {
        // Observable.create runs this lambda once per subscription, so every subscriber starts its
        // own download. EmitterCallback wraps the subscriber so the request's callback results
        // reach it.
        return Observable.create { subscriber ->
            getInvoice2PdfLegacy(EmitterCallback(subscriber), url)
        }
    }

    private fun getInvoice2PdfLegacy(callback: FragmentCallback<ByteArrayResponse>, url: String) {
        // Unlike the other methods, the URL is not built from INVOICES_ENDPOINT: the caller passes
        // the complete session URL, and no params are sent.
        InvoiceDownloadRequest(
            params = null,
            callback = callback
        ).executeTasks(url)
    }

    companion object {

        /**
         * A relative path that every other request in this class extends. For example, invoiceId
         * "abc" on getInvoiceReceipt gives
         * invoice-restapi/api/v3/consumers/me/invoices/abc/receipt.
         */
        private const val INVOICES_ENDPOINT = "invoice-restapi/api/v3/consumers/me/invoices"
    }

    /**
     * The PUT path puts the id after directinvoiceconsent, while getInvoiceDirectConsent puts its
     * invoiceId before it. The Unit response class means no response body is used, only success or
     * failure.
     */
    override suspend fun setInvoiceDirectConsent(consentId: String, isConsentGranted: Boolean): ServiceResult<Unit, PutInvoiceDirectConsentErrorResponse> = withContext(ioDispatcher) {
        val result = build<Unit>(intrepidBackend, "$INVOICES_ENDPOINT/directinvoiceconsent/$consentId", FieldNamingPolicy.UPPER_CAMEL_CASE)
            .setResponseClass(Unit::class.java)
            .put(PutInvoiceDirectConsentRequest(isConsentGranted))
        // Every failure becomes GenericError wrapping the converted error, with no further
        // classification.
        return@withContext result.toServiceResult { PutInvoiceDirectConsentErrorResponse.GenericError(it) }
    }

    override suspend fun getPaymentSummary(invoiceId: String): ServiceResult<GetPaymentSummaryResponse, GetPaymentSummaryErrorResponse> = withContext(ioDispatcher) {
        val result = build<GetPaymentSummaryResponse>(intrepidBackend, "$INVOICES_ENDPOINT/$invoiceId/paymentsummary", FieldNamingPolicy.UPPER_CAMEL_CASE)
            .setResponseClass(GetPaymentSummaryResponse::class.java)
            .get()
        // Any failure is wrapped as UnknownServiceError, so callers cannot tell error causes apart
        // from the type alone.
        return@withContext result.toServiceResult { GetPaymentSummaryErrorResponse.UnknownServiceError(it) }
    }

    override suspend fun getInvoiceDirectConsent(invoiceId: String): ServiceResult<GetInvoiceDirectConsentResponse, GetInvoiceDirectConsentErrorResponse> = withContext(ioDispatcher) {
        val result = build<GetInvoiceDirectConsentResponse>(intrepidBackend, "$INVOICES_ENDPOINT/$invoiceId/directinvoiceconsent", FieldNamingPolicy.UPPER_CAMEL_CASE)
            .setResponseClass(GetInvoiceDirectConsentResponse::class.java)
            .get()
        return@withContext result.toServiceResult { GetInvoiceDirectConsentErrorResponse.GenericError(it) }
    }

    override suspend fun acceptInvoice(invoiceId: String, paymentDate: String, paymentSourceId: String, paymentSourceType: String): ServiceResult<AcceptInvoiceResponse, AcceptInvoiceErrorResponse> = withContext(ioDispatcher) {
        // The body carries the payment date and source id and type exactly as given, as strings
        // with no parsing or checks here.
        val response = build<AcceptInvoiceResponse>(intrepidBackend, "$INVOICES_ENDPOINT/$invoiceId/accept", FieldNamingPolicy.UPPER_CAMEL_CASE)
            .setResponseClass(AcceptInvoiceResponse::class.java)
            .put(InvoiceAccept(paymentDate, paymentSourceId, paymentSourceType))

        // This variant hands the raw exception to mapError, so the branches below can inspect both
        // the exception's type and the ServiceError converted from it.
        return@withContext response.toServiceResultWithException(mapError = {
            val errorResponse = it.toServiceError()
            when {
                // Branches are tried in order and the first match wins. An error whose code is the
                // string "10613" becomes LimitsError even if it is also a high-risk authorization
                // error.
                errorResponse.code == "10613" -> AcceptInvoiceErrorResponse.LimitsError(errorResponse)
                errorResponse.errorType == ServiceError.ErrorType.HighRiskActionAuthorization -> AcceptInvoiceErrorResponse.HighRiskActionError(errorResponse)
                // This applies only to an AzureBackendException whose message is not blank and
                // whose errorCode is set. The message was just checked, so it is passed on as the
                // error text, and anything else falls through to UnknownServiceError.
                it is AzureBackendException && !it.message.isNullOrBlank() && it.errorCode != null -> AcceptInvoiceErrorResponse.ErrorWithMessage(errorResponse, it.message!!)
                else -> AcceptInvoiceErrorResponse.UnknownServiceError(errorResponse)
            }
        })
    }

    override suspend fun getInvoiceContext(invoiceId: String): ServiceResult<GetInvoiceContextResponse, GetInvoiceContextErrorResponse> = withContext(ioDispatcher) {
        val result = build<GetInvoiceContextResponse>(intrepidBackend, "$INVOICES_ENDPOINT/$invoiceId/context", FieldNamingPolicy.UPPER_CAMEL_CASE)
            .setResponseClass(GetInvoiceContextResponse::class.java)
            .get()
        // Like the other single-read calls, a failed context fetch maps to UnknownServiceError.
        return@withContext result.toServiceResult { GetInvoiceContextErrorResponse.UnknownServiceError(it) }
    }

    override suspend fun getInvoiceReceipt(invoiceId: String): ServiceResult<GetInvoiceReceiptResponse, GetInvoiceReceiptErrorResponse> = withContext(ioDispatcher) {
        val result = build<GetInvoiceReceiptResponse>(intrepidBackend, "$INVOICES_ENDPOINT/$invoiceId/receipt", FieldNamingPolicy.UPPER_CAMEL_CASE)
            .setResponseClass(GetInvoiceReceiptResponse::class.java)
            .get()
        return@withContext result.toServiceResult { GetInvoiceReceiptErrorResponse.UnknownServiceError(it) }
    }

    override suspend fun rejectInvoice(invoiceId: String): ServiceResult<Unit, RejectInvoiceErrorResponse> = withContext(ioDispatcher) {
        // No response class is set and put(null) sends no body, so the result only reports whether
        // the reject succeeded.
        val result = build<Unit>(intrepidBackend, "$INVOICES_ENDPOINT/$invoiceId/reject", FieldNamingPolicy.UPPER_CAMEL_CASE)
            .put(null)
        return@withContext result.toServiceResult { RejectInvoiceErrorResponse.UnknownServiceError(it) }
    }

    /**
     * This sends the flag to the same toggle path that observeInvoiceSignedUp reads with GET. The
     * Void response means only success or failure is reported.
     */
    override fun setInvoiceSignUp(signUp: Boolean): Observable<ServiceResult2<Void>> {
        return build<Void>(intrepidBackend, "$INVOICES_ENDPOINT/toggle", FieldNamingPolicy.UPPER_CAMEL_CASE)
                .setResponseClass(Void::class.java)
                .observePut(InvoiceSignUpRequest(signUp))
    }

    /**
     * This reads the current sign-up state from the toggle path, parsed as InvoiceSignedUp, and
     * returns it as an Observable rather than through a suspend call.
     */
    override fun observeInvoiceSignedUp(): Observable<ServiceResult2<InvoiceSignedUp>> {
        return build<InvoiceSignedUp>(intrepidBackend, "$INVOICES_ENDPOINT/toggle", FieldNamingPolicy.UPPER_CAMEL_CASE)
                .setResponseClass(InvoiceSignedUp::class.java).observeGet()
    }

}
