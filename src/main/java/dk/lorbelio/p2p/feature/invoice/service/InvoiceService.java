package dk.lorbelio.p2p.feature.invoice.service;

import c8.u_2;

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

import io.reactivex.i_2;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The first seven calls are suspend functions, each with its own error response type. The last
 * three return i_2 and take no Continuation.
 */
public interface InvoiceService {

    /**
     * The boolean is the consent value. On success this call, like rejectInvoice, yields u_2
     * rather than a response model.
     */
    @Nullable
    Object setInvoiceDirectConsent(@NotNull String contentId, boolean toggle, @NotNull Continuation<? super ServiceResult<u_2, ? extends PutInvoiceDirectConsentErrorResponse>> c);

    @Nullable
    Object getPaymentSummary(@NotNull String contentId, @NotNull Continuation<? super ServiceResult<GetPaymentSummaryResponse, ? extends GetPaymentSummaryErrorResponse>> c);

    @Nullable
    Object getInvoiceDirectConsent(@NotNull String contentId, @NotNull Continuation<? super ServiceResult<GetInvoiceDirectConsentResponse, ? extends GetInvoiceDirectConsentErrorResponse>> c);

    /**
     * Four Strings in a fixed order. The repository names them sessionId, consentId, mpId and
     * connectionId, so keep both orders aligned.
     */
    @Nullable
    Object acceptInvoice(@NotNull String contentId, @NotNull String consent, @NotNull String mpId, @NotNull String connection, @NotNull Continuation<? super ServiceResult<AcceptInvoiceResponse, ? extends AcceptInvoiceErrorResponse>> c);

    @Nullable
    Object getInvoiceContext(@NotNull String contentId, @NotNull Continuation<? super ServiceResult<GetInvoiceContextResponse, ? extends GetInvoiceContextErrorResponse>> c);

    @Nullable
    Object getInvoiceReceipt(@NotNull String contentId, @NotNull Continuation<? super ServiceResult<GetInvoiceReceiptResponse, ? extends GetInvoiceReceiptErrorResponse>> c);

    @Nullable
    Object rejectInvoice(@NotNull String contentId, @NotNull Continuation<? super ServiceResult<u_2, ? extends RejectInvoiceErrorResponse>> c);

    /**
     * Success carries Void, so only the outcome is reported. InvoiceSignUpRequest sends such a
     * toggle as the string "true" or "false".
     */
    @NotNull
    i_2<ServiceResult2<Void>> setInvoiceSignUp(boolean toggle);

    /**
     * This returns i_2 rather than suspending, and ByteArrayResponse keeps the raw bytes.
     */
    @NotNull
    i_2<ServiceResult2<ByteArrayResponse>> observeInvoiceSession(@NotNull String id);

    @NotNull
    i_2<ServiceResult2<InvoiceSignedUp>> observeInvoiceSignedUp();
}
