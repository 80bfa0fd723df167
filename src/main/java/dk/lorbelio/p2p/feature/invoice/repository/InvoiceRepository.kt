package dk.lorbelio.p2p.feature.invoice.repository

import com.obnefen.tmf.core.network.http.responsewrappers.ByteArrayResponse
import dk.lorbelio.p2p.feature.invoice.repository.model.AcceptInvoice
import dk.lorbelio.p2p.feature.invoice.repository.model.GetInvoiceDirectConsent
import dk.lorbelio.p2p.feature.invoice.repository.model.InvoiceContext
import dk.lorbelio.p2p.feature.invoice.repository.model.InvoiceReceipt
import dk.lorbelio.p2p.feature.invoice.repository.model.PaymentSummary
import dk.lorbelio.p2p.feature.invoice.repository.model.RejectInvoice
import dk.lorbelio.p2p.feature.invoice.repository.model.SetInvoiceDirectConsent
import dk.lorbelio.p2p.service.ServiceResult2
import io.reactivex.Observable

/**
 * The Repository interface for invoice repository.
 */
interface InvoiceRepository {
    /**
     * Unlike InvoiceService, these suspend methods resolve to plain models rather than
     * ServiceResult wrappers.
     */
    suspend fun setInvoiceDirectConsent(sessionId: String, consentGiven: Boolean): SetInvoiceDirectConsent

    suspend fun getPaymentSummary(sessionId: String): PaymentSummary

    suspend fun getInvoiceDirectConsent(sessionId: String): GetInvoiceDirectConsent

    /**
     * The four Strings are passed on to InvoiceService.acceptInvoice in the same order: invoice
     * id, payment date, payment source id and type.
     */
    suspend fun acceptInvoice(sessionId: String, accountId: String, paymentDate: String, payerNote: String): AcceptInvoice

    suspend fun getInvoiceContext(sessionId: String): InvoiceContext

    suspend fun getInvoiceReceipt(sessionId: String): InvoiceReceipt

    suspend fun rejectInvoice(sessionId: String): RejectInvoice

    /**
     * The only member here that is not a suspend function.
     */
    fun observeSessionStatus(url: String): Observable<ServiceResult2<ByteArrayResponse>>
}
