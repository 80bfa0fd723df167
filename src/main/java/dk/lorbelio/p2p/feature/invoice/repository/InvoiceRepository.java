/*
 * Declares the invoice operations at repository level. Seven are suspend functions in Java-visible
 * form: each takes a Continuation and returns Object, meaning the result or the suspension marker.
 * They resolve to plain models from repository.model rather than to a ServiceResult. Calls are
 * keyed by consentId, by sessionId, or, for acceptInvoice, by several identifiers.
 * observeSessionStatus is the only member that does not suspend.
 */
package dk.lorbelio.p2p.feature.invoice.repository;

import dk.lorbelio.p2p.feature.invoice.repository.model.AcceptInvoice;
import dk.lorbelio.p2p.feature.invoice.repository.model.GetInvoiceDirectConsent;
import dk.lorbelio.p2p.feature.invoice.repository.model.InvoiceContext;
import dk.lorbelio.p2p.feature.invoice.repository.model.InvoiceReceipt;
import dk.lorbelio.p2p.feature.invoice.repository.model.PaymentSummary;
import dk.lorbelio.p2p.feature.invoice.repository.model.RejectInvoice;
import dk.lorbelio.p2p.feature.invoice.repository.model.SetInvoiceDirectConsent;
import dk.lorbelio.p2p.service.ServiceResult2;

import com.obnefen.tmf.core.network.http.responsewrappers.ByteArrayResponse;

import io.reactivex.i_2;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Repository interface for invoice repository.
 */
public interface InvoiceRepository {
	/**
	 * The boolean is sent with the consentId, and the call resolves to a SetInvoiceDirectConsent
	 * model.
	 */
	@Nullable
	Object setInvoiceDirectConsent(@NotNull String consentId, boolean consent, @NotNull Continuation<? super SetInvoiceDirectConsent> c);

	@Nullable
	Object getPaymentSummary(@NotNull String consentId, @NotNull Continuation<? super PaymentSummary> c);

	@Nullable
	Object getInvoiceDirectConsent(@NotNull String consentId, @NotNull Continuation<? super GetInvoiceDirectConsent> c);

	/**
	 * This is the only call needing four identifiers, in the order sessionId, consentId, mpId,
	 * connectionId. All are Strings, so swapped arguments still compile.
	 */
	@Nullable
	Object acceptInvoice(@NotNull String sessionId, @NotNull String consentId, @NotNull String mpId, @NotNull String connectionId, @NotNull Continuation<? super AcceptInvoice> c);

	@Nullable
	Object getInvoiceContext(@NotNull String sessionId, @NotNull Continuation<? super InvoiceContext> c);

	@Nullable
	Object getInvoiceReceipt(@NotNull String sessionId, @NotNull Continuation<? super InvoiceReceipt> c);

	@Nullable
	Object rejectInvoice(@NotNull String sessionId, @NotNull Continuation<? super RejectInvoice> c);

	/**
	 * Takes an errorUrl rather than a session or consent id and returns i_2 of ServiceResult2
	 * holding raw bytes, without a Continuation.
	 */
	@NotNull
	i_2<ServiceResult2<ByteArrayResponse>> observeSessionStatus(@NotNull String errorUrl);
}
