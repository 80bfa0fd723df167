/*
 * Adapts each call of the injected InvoiceService into a sealed result type for the invoice
 * feature, so callers get a value instead of an exception. Each suspend method calls the service
 * once with the session id. It maps ServiceResult.Success to the matching Success value and
 * ServiceResult.Failure to an error value. Any Exception thrown during the call is logged and
 * returned as an error too. observeSessionStatus is the one exception: it returns the service's
 * Observable unchanged.
 */
package dk.lorbelio.p2p.feature.invoice.repository

import dk.lorbelio.p2p.feature.invoice.repository.model.AcceptInvoice
import dk.lorbelio.p2p.feature.invoice.repository.model.GetInvoiceDirectConsent
import dk.lorbelio.p2p.feature.invoice.repository.model.InvoiceContext
import dk.lorbelio.p2p.feature.invoice.repository.model.InvoiceReceipt
import dk.lorbelio.p2p.feature.invoice.repository.model.PaymentSummary
import dk.lorbelio.p2p.feature.invoice.repository.model.RejectInvoice
import dk.lorbelio.p2p.feature.invoice.repository.model.SetInvoiceDirectConsent
import dk.lorbelio.p2p.feature.invoice.service.InvoiceService
import dk.lorbelio.p2p.feature.invoice.service.model.ConsentState
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.model.ServiceResult
import com.obnefen.tmf.core.network.http.responsewrappers.ByteArrayResponse
import io.reactivex.Observable
import timber.log.Timber
import util.exhaustive

internal class InvoiceRepositoryImpl(
    private val invoiceService: InvoiceService
) : InvoiceRepository {

    /**
     * Outcomes: Success wraps result.data, Error.Service keeps the whole failure, and
     * Error.Generic keeps a thrown exception, so callers can tell a service-reported failure from
     * a crash in the call.
     */
    override suspend fun getInvoiceContext(sessionId: String): InvoiceContext {
        return try {
            when (val result = invoiceService.getInvoiceContext(sessionId)) {
                is ServiceResult.Success -> InvoiceContext.Success(result.data)
                is ServiceResult.Failure -> InvoiceContext.Error.Service(result.error)
            }
        } catch (e: Exception) {
            // Logged at debug level only; the exception is still handed to the caller inside
            // Error.Generic.
            Timber.d(e)
            InvoiceContext.Error.Generic(e)
        }
    }

    override suspend fun getPaymentSummary(sessionId: String): PaymentSummary {
        return try {
            when (val result = invoiceService.getPaymentSummary(sessionId)) {
                is ServiceResult.Success -> PaymentSummary.Success(result.data)
                is ServiceResult.Failure -> PaymentSummary.Error.Service(result.error)
            }
        } catch (e: Exception) {
            Timber.d(e)
            PaymentSummary.Error.Generic(e)
        }
    }

    override suspend fun getInvoiceReceipt(sessionId: String): InvoiceReceipt {
        return try {
            when (val result = invoiceService.getInvoiceReceipt(sessionId)) {
                is ServiceResult.Success -> InvoiceReceipt.Success(result.data)
                is ServiceResult.Failure -> InvoiceReceipt.Error.Service(result.error)
            }
        } catch (e: Exception) {
            Timber.d(e)
            InvoiceReceipt.Error.Generic(e)
        }
    }

    /**
     * The four strings go to the service unchanged and in the same order; no date format or note
     * length is checked here.
     */
    override suspend fun acceptInvoice(
        sessionId: String,
        accountId: String,
        paymentDate: String,
        payerNote: String
    ): AcceptInvoice {
        return try {
            when (val result =
                invoiceService.acceptInvoice(sessionId, accountId, paymentDate, payerNote)) {
                is ServiceResult.Success -> AcceptInvoice.Success(result.data)
                is ServiceResult.Failure -> AcceptInvoice.Error.Service(result.error)
            }.exhaustive
        } catch (e: Exception) {
            Timber.d(e)
            AcceptInvoice.Error.Generic(e)
        }
    }

    override suspend fun setInvoiceDirectConsent(
        sessionId: String,
        consentGiven: Boolean
    ): SetInvoiceDirectConsent {
        return try {
            // Unlike the other methods, a failure keeps only result.error.serviceError, and
            // Error.Generic here means a service failure rather than a thrown exception.
            when (val result = invoiceService.setInvoiceDirectConsent(sessionId, consentGiven)) {
                is ServiceResult.Success -> SetInvoiceDirectConsent.Success
                is ServiceResult.Failure -> SetInvoiceDirectConsent.Error.Generic(result.error.serviceError)
            }.exhaustive
        } catch (e: Exception) {
            // In both consent methods a thrown exception becomes Error.Unknown, because
            // Error.Generic is already used for service failures.
            Timber.d(e)
            SetInvoiceDirectConsent.Error.Unknown(e)
        }
    }

    /**
     * A successful response is split by ConsentState into three Success subtypes. For example, a
     * Denied state with consentId "c1" becomes Success.Denied("c1"), so callers branch on the type
     * rather than reading a state field.
     */
    override suspend fun getInvoiceDirectConsent(sessionId: String): GetInvoiceDirectConsent {
        return try {
            when (val result = invoiceService.getInvoiceDirectConsent(sessionId)) {
                is ServiceResult.Success -> when (result.data.state) {
                    ConsentState.Pending -> GetInvoiceDirectConsent.Success.Pending(result.data.consentId)
                    ConsentState.Denied -> GetInvoiceDirectConsent.Success.Denied(result.data.consentId)
                    ConsentState.Granted -> GetInvoiceDirectConsent.Success.Granted(result.data.consentId)
                }
                is ServiceResult.Failure -> GetInvoiceDirectConsent.Error.Generic(result.error.serviceError)
            }.exhaustive
        } catch (e: Exception) {
            Timber.d(e)
            GetInvoiceDirectConsent.Error.Unknown(e)
        }
    }

    /**
     * Success is a single object with no payload, so any data the service returns on success is
     * dropped.
     */
    override suspend fun rejectInvoice(sessionId: String): RejectInvoice {
        return try {
            when (val result = invoiceService.rejectInvoice(sessionId)) {
                is ServiceResult.Success -> RejectInvoice.Success
                is ServiceResult.Failure -> RejectInvoice.Error.Service(result.error)
            }
        } catch (e: Exception) {
            Timber.d(e)
            RejectInvoice.Error.Generic(e)
        }
    }

    /**
     * There is no try/catch here, so errors reach the subscriber through the stream itself rather
     * than as a wrapped error value.
     */
    override fun observeSessionStatus(url: String): Observable<ServiceResult2<ByteArrayResponse>> {
        return invoiceService.observeInvoiceSession(
            url = url
        )
    }
}
