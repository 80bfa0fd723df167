/*
 * Declares the invoice calls at service level. Each suspending result is a ServiceResult that
 * pairs a success model with an error response type chosen per call, while the Observable calls
 * wrap their results in ServiceResult2 instead. InvoiceServiceModule builds this interface, and
 * InvoiceRepositoryModule hands it to the provider that creates InvoiceRepository. The
 * repository's matching methods therefore resolve to plain models, while these resolve to
 * success-or-error results.
 */
package dk.lorbelio.p2p.feature.invoice.service;

import kotlin.Unit;

import dk.lorbelio.p2p.feature.invoice.service.model.AcceptInvoiceErrorResponse;
import dk.lorbelio.p2p.feature.invoice.service.model.AcceptInvoiceResponse;
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceContextErrorResponse;
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceContextResponse;
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceDirectConsentErrorResponse;
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceDirectConsentResponse;
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptErrorResponse;
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse;
import dk.lorbelio.p2p.feature.invoice.service.model.GetPaymentSummaryErrorResponse;
import dk.lorbelio.p2p.feature.invoice.service.model.GetPaymentSummaryResponse;
import dk.lorbelio.p2p.feature.invoice.service.model.InvoiceSignedUp;
import dk.lorbelio.p2p.feature.invoice.service.model.PutInvoiceDirectConsentErrorResponse;
import dk.lorbelio.p2p.feature.invoice.service.model.RejectInvoiceErrorResponse;
import dk.lorbelio.p2p.service.model.ServiceResult;
import dk.lorbelio.p2p.service.ServiceResult2;

import com.obnefen.tmf.core.network.http.responsewrappers.ByteArrayResponse;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The first seven calls are suspend functions, each with its own error response type. The last
 * three return Observable and take no Continuation.
 */
public interface InvoiceService {

    /**
     * The boolean is the consent value. On success this call, like rejectInvoice, yields Unit
     * rather than a response model.
     */
    @Nullable
    Object setInvoiceDirectConsent(@NotNull String contentId, boolean toggle, @NotNull Continuation<? super ServiceResult<Unit, ? extends PutInvoiceDirectConsentErrorResponse>> c);

    /**
     * The wildcard "? extends" lets the implementation complete with any subtype of
     * GetPaymentSummaryErrorResponse as the error side. The same pattern holds for every
     * suspending call here.
     */
    @Nullable
    Object getPaymentSummary(@NotNull String contentId, @NotNull Continuation<? super ServiceResult<GetPaymentSummaryResponse, ? extends GetPaymentSummaryErrorResponse>> c);

    @Nullable
    Object getInvoiceDirectConsent(@NotNull String contentId, @NotNull Continuation<? super ServiceResult<GetInvoiceDirectConsentResponse, ? extends GetInvoiceDirectConsentErrorResponse>> c);

    /**
     * Four String parameters in the order contentId, consent, mpId, connection. The success side
     * is an AcceptInvoiceResponse and the error side an AcceptInvoiceErrorResponse subtype.
     */
    @Nullable
    Object acceptInvoice(@NotNull String contentId, @NotNull String consent, @NotNull String mpId, @NotNull String connection, @NotNull Continuation<? super ServiceResult<AcceptInvoiceResponse, ? extends AcceptInvoiceErrorResponse>> c);

    /**
     * Context and receipt lookups each take a single id and have their own dedicated response and
     * error types.
     */
    @Nullable
    Object getInvoiceContext(@NotNull String contentId, @NotNull Continuation<? super ServiceResult<GetInvoiceContextResponse, ? extends GetInvoiceContextErrorResponse>> c);

    @Nullable
    Object getInvoiceReceipt(@NotNull String contentId, @NotNull Continuation<? super ServiceResult<GetInvoiceReceiptResponse, ? extends GetInvoiceReceiptErrorResponse>> c);

    @Nullable
    Object rejectInvoice(@NotNull String contentId, @NotNull Continuation<? super ServiceResult<Unit, ? extends RejectInvoiceErrorResponse>> c);

    /**
     * ServiceResult2<Void> means a success carries no value. InvoiceSignUpRequest in the model
     * package carries such a toggle as the text "true" or "false".
     */
    @NotNull
    Observable<ServiceResult2<Void>> setInvoiceSignUp(boolean toggle);

    /**
     * This returns Observable rather than suspending, and ByteArrayResponse keeps the raw bytes.
     */
    @NotNull
    Observable<ServiceResult2<ByteArrayResponse>> observeInvoiceSession(@NotNull String id);

    /**
     * Takes no arguments and emits the current sign-up state wrapped in
     * ServiceResult2<InvoiceSignedUp>.
     */
    @NotNull
    Observable<ServiceResult2<InvoiceSignedUp>> observeInvoiceSignedUp();
}
