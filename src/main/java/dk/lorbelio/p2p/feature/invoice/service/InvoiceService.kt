package dk.lorbelio.p2p.feature.invoice.service

import com.obnefen.tmf.core.network.http.responsewrappers.ByteArrayResponse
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
import dk.lorbelio.p2p.feature.invoice.service.model.InvoiceSignedUp
import dk.lorbelio.p2p.feature.invoice.service.model.PutInvoiceDirectConsentErrorResponse
import dk.lorbelio.p2p.feature.invoice.service.model.RejectInvoiceErrorResponse
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.model.ServiceResult
import io.reactivex.Observable

/**
 * The first seven calls are suspend functions, each with its own error response type. The last
 * three return Observable.
 */
interface InvoiceService {

    /**
     * The boolean is the consent value. On success this call, like rejectInvoice, yields Unit
     * rather than a response model.
     */
    suspend fun setInvoiceDirectConsent(consentId: String, isConsentGranted: Boolean): ServiceResult<Unit, PutInvoiceDirectConsentErrorResponse>

    suspend fun getPaymentSummary(invoiceId: String): ServiceResult<GetPaymentSummaryResponse, GetPaymentSummaryErrorResponse>

    suspend fun getInvoiceDirectConsent(invoiceId: String): ServiceResult<GetInvoiceDirectConsentResponse, GetInvoiceDirectConsentErrorResponse>

    /**
     * Four Strings in a fixed order: invoice id, payment date, payment source id and type.
     */
    suspend fun acceptInvoice(
        invoiceId: String,
        paymentDate: String,
        paymentSourceId: String,
        paymentSourceType: String
    ): ServiceResult<AcceptInvoiceResponse, AcceptInvoiceErrorResponse>

    suspend fun getInvoiceContext(invoiceId: String): ServiceResult<GetInvoiceContextResponse, GetInvoiceContextErrorResponse>

    suspend fun getInvoiceReceipt(invoiceId: String): ServiceResult<GetInvoiceReceiptResponse, GetInvoiceReceiptErrorResponse>

    suspend fun rejectInvoice(invoiceId: String): ServiceResult<Unit, RejectInvoiceErrorResponse>

    /**
     * Success carries Void, so only the outcome is reported. InvoiceSignUpRequest sends the
     * toggle as the string "true" or "false".
     */
    fun setInvoiceSignUp(signUp: Boolean): Observable<ServiceResult2<Void>>

    /**
     * Downloads the invoice document at url; ByteArrayResponse keeps the raw bytes.
     */
    fun observeInvoiceSession(url: String): Observable<ServiceResult2<ByteArrayResponse>>

    fun observeInvoiceSignedUp(): Observable<ServiceResult2<InvoiceSignedUp>>
}
