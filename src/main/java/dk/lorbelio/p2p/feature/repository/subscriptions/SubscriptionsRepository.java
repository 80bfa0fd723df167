/*
 * Declares subscription agreement and payment operations. Most are Kotlin suspending calls that
 * take an id and deliver a typed model through the trailing Continuation, while the four observe
 * methods return Observables keyed by a message id instead. confirmAgreement, makeOneOffPayment
 * and retryPayment take two more strings after the id and updateAgreement takes three, and
 * updateAgreement has a default-argument bridge in SubscriptionsRepositoryKt.
 */
package dk.lorbelio.p2p.feature.repository.subscriptions;

import dk.lorbelio.p2p.domain.subscriptions.GetSubscriptionsUseCase;
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsOneOffPayment;
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsOneOffPaymentResult;
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt;
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsRecurringPayment;
import dk.lorbelio.p2p.feature.subscriptions.model.AgreementCancellationTerms;
import dk.lorbelio.p2p.feature.subscriptions.model.AgreementConfirm;
import dk.lorbelio.p2p.feature.subscriptions.model.GetAllSubscriptionPayments;
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsAgreement;
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsAgreementUpdate;
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsAgreements;
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsPaymentRetry;
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsPendingAgreement;
import dk.lorbelio.p2p.feature.subscriptions.model.UpdateAgreementNotifications;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SubscriptionsRepository {
    @Nullable
    Object confirmAgreement(@NotNull String id, @NotNull String firstValue, @NotNull String secondValue, @NotNull Continuation<? super AgreementConfirm> continuation);

    @Nullable
    Object getAgreement(@NotNull String id, @NotNull Continuation<? super SubscriptionsAgreement> continuation);

    /**
     * This is the only call here without an id; it fetches all agreements at once.
     */
    @Nullable
    Object getAgreements(@NotNull Continuation<? super SubscriptionsAgreements> continuation);

    @Nullable
    Object getAllPayments(@NotNull String id, @NotNull Continuation<? super GetAllSubscriptionPayments> continuation);

    @Nullable
    Object getCancellationTerms(@NotNull String id, @NotNull Continuation<? super AgreementCancellationTerms> continuation);

    /**
     * getPaymentReceipt and getReceipt below both resolve with SubscriptionsReceipt from an id,
     * and observeReceipt streams the same type by message id.
     */
    @Nullable
    Object getPaymentReceipt(@NotNull String id, @NotNull Continuation<? super SubscriptionsReceipt> continuation);

    @Nullable
    Object getPendingAgreement(@NotNull String id, @NotNull Continuation<? super SubscriptionsPendingAgreement> continuation);

    @Nullable
    Object getReceipt(@NotNull String id, @NotNull Continuation<? super SubscriptionsReceipt> continuation);

    @Nullable
    Object makeOneOffPayment(@NotNull String id, @NotNull String firstValue, @NotNull String secondValue, @NotNull Continuation<? super SubscriptionsOneOffPaymentResult> continuation);

    /**
     * Keyed by messageId rather than by the id the suspending calls take, this call delivers
     * results as emissions instead of through a continuation.
     */
    @NotNull
    Observable<GetSubscriptionsUseCase.SubscriptionsResult> observeAgreements(@NotNull String messageId);

    /**
     * This is the only observe method that needs a second key, the agreementId, alongside the
     * message id.
     */
    @NotNull
    Observable<SubscriptionsOneOffPayment> observeOneOffPayment(@NotNull String messageId, @NotNull String agreementId);

    @NotNull
    Observable<SubscriptionsReceipt> observeReceipt(@NotNull String messageId);

    @NotNull
    Observable<SubscriptionsRecurringPayment> observeRecurringPayments(@NotNull String messageId);

    @Nullable
    Object retryPayment(@NotNull String id, @NotNull String firstValue, @NotNull String secondValue, @NotNull Continuation<? super SubscriptionsPaymentRetry> continuation);

    /**
     * Callers that omit any of the three strings go through
     * SubscriptionsRepositoryKt.updateAgreement, which fills each omitted one with a default; id
     * has no default.
     */
    @Nullable
    Object updateAgreement(@NotNull String id, @NotNull String firstValue, @NotNull String secondValue, @NotNull String thirdValue, @NotNull Continuation<? super SubscriptionsAgreementUpdate> continuation);

    /**
     * Takes a boolean flag rather than strings, the only such call in this interface.
     */
    @Nullable
    Object updateAgreementNotifications(@NotNull String id, boolean enabled, @NotNull Continuation<? super UpdateAgreementNotifications> continuation);
}
