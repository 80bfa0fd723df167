/*
 * Declares the subscription backend calls as Kotlin suspend functions seen from Java: each method
 * takes its ids and flags plus a trailing Continuation and returns Object. A suspend function seen
 * from Java returns either its result or the COROUTINE_SUSPENDED marker, so the return type is
 * Object and is marked Nullable. Each result is a ServiceResult that pairs a success type with an
 * error type, and calls with nothing to return use EmptyResult. The interface fixes no
 * implementation and no order of calls.
 */
package dk.lorbelio.p2p.feature.subscriptions.service;

public abstract interface SubscriptionsServiceApi {
    
    /**
     * Takes agreement, payment and account ids, all non-null; success carries only EmptyResult,
     * and failure carries an AcceptOneOffPaymentError.
     */
    @org.jetbrains.annotations.Nullable
    public abstract java.lang.Object acceptOneOffPayment(@org.jetbrains.annotations.NotNull
    java.lang.String agreementId, @org.jetbrains.annotations.NotNull
    java.lang.String paymentId, @org.jetbrains.annotations.NotNull
    java.lang.String accountId, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super dk.lorbelio.p2p.service.model.ServiceResult<results.EmptyResult, ? extends dk.lorbelio.p2p.feature.subscriptions.model.AcceptOneOffPaymentError>> continuation);
    
    /**
     * Passes two return URLs, one for success and one for failure, alongside the agreement id;
     * failure is a ConfirmAgreementError.
     */
    @org.jetbrains.annotations.Nullable
    public abstract java.lang.Object confirmAgreement(@org.jetbrains.annotations.NotNull
    java.lang.String agreementId, @org.jetbrains.annotations.NotNull
    java.lang.String returnUrlSuccess, @org.jetbrains.annotations.NotNull
    java.lang.String returnUrlFailure, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super dk.lorbelio.p2p.service.model.ServiceResult<results.EmptyResult, ? extends dk.lorbelio.p2p.feature.subscriptions.model.ConfirmAgreementError>> continuation);
    
    /**
     * Loads one agreement by id as an AgreementResponse; getPendingAgreement instead returns a
     * PendingAgreement with its own error type.
     */
    @org.jetbrains.annotations.Nullable
    public abstract java.lang.Object getAgreement(@org.jetbrains.annotations.NotNull
    java.lang.String agreementId, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super dk.lorbelio.p2p.service.model.ServiceResult<dk.lorbelio.p2p.service.model.recurring.AgreementResponse, ? extends dk.lorbelio.p2p.feature.subscriptions.model.GetSubscriptionsAgreementError>> continuation);
    
    /**
     * The only call here that takes no argument besides the continuation; it yields Agreements or
     * a GetAgreementsError.
     */
    @org.jetbrains.annotations.Nullable
    public abstract java.lang.Object getAgreements(@org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super dk.lorbelio.p2p.service.model.ServiceResult<dk.lorbelio.p2p.service.model.recurring.Agreements, ? extends dk.lorbelio.p2p.feature.subscriptions.model.GetAgreementsError>> continuation);
    
    @org.jetbrains.annotations.Nullable
    public abstract java.lang.Object getPendingAgreement(@org.jetbrains.annotations.NotNull
    java.lang.String agreementId, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super dk.lorbelio.p2p.service.model.ServiceResult<dk.lorbelio.p2p.service.model.recurring.PendingAgreement, ? extends dk.lorbelio.p2p.feature.subscriptions.model.GetPendingAgreementError>> continuation);
    
    /**
     * Returns an AgreementCancellationTermsResponse or an AgreementCancellationError for the given
     * agreement id.
     */
    @org.jetbrains.annotations.Nullable
    public abstract java.lang.Object getAgreementCancellationTerms(@org.jetbrains.annotations.NotNull
    java.lang.String agreementId, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super dk.lorbelio.p2p.service.model.ServiceResult<dk.lorbelio.p2p.feature.subscriptions.model.AgreementCancellationTermsResponse, ? extends dk.lorbelio.p2p.feature.subscriptions.model.AgreementCancellationError>> continuation);
    
    /**
     * Keyed by payment id alone, with no agreement id, and takes the same pair of return URLs as
     * confirmAgreement.
     */
    @org.jetbrains.annotations.Nullable
    public abstract java.lang.Object retryPayment(@org.jetbrains.annotations.NotNull
    java.lang.String paymentId, @org.jetbrains.annotations.NotNull
    java.lang.String returnUrlSuccess, @org.jetbrains.annotations.NotNull
    java.lang.String returnUrlFailure, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super dk.lorbelio.p2p.service.model.ServiceResult<results.EmptyResult, ? extends dk.lorbelio.p2p.feature.subscriptions.model.RetryPaymentError>> continuation);
    
    /**
     * The boolean is a JVM primitive, so unlike the String arguments it carries no nullability
     * annotation.
     */
    @org.jetbrains.annotations.Nullable
    public abstract java.lang.Object updateAgreementNotifications(@org.jetbrains.annotations.NotNull
    java.lang.String agreementId, boolean enabled, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super dk.lorbelio.p2p.service.model.ServiceResult<results.EmptyResult, ? extends dk.lorbelio.p2p.feature.subscriptions.model.UpdateAgreementNotificationsServiceError>> continuation);
    
    /**
     * Needs both agreement and payment id; its error side is the general SubscriptionsServiceError
     * rather than a type specific to this call.
     */
    @org.jetbrains.annotations.Nullable
    public abstract java.lang.Object getOneOffPayment(@org.jetbrains.annotations.NotNull
    java.lang.String agreementId, @org.jetbrains.annotations.NotNull
    java.lang.String paymentId, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super dk.lorbelio.p2p.service.model.ServiceResult<dk.lorbelio.p2p.service.model.recurring.OneOffPayment, ? extends dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsServiceError>> continuation);
    
    /**
     * The order is success URL, token, then failure URL; all four arguments are Strings, so
     * swapped arguments still compile.
     */
    @org.jetbrains.annotations.Nullable
    public abstract java.lang.Object updateAgreement(@org.jetbrains.annotations.NotNull
    java.lang.String agreementId, @org.jetbrains.annotations.NotNull
    java.lang.String returnUrlSuccess, @org.jetbrains.annotations.NotNull
    java.lang.String token, @org.jetbrains.annotations.NotNull
    java.lang.String returnUrlFailure, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super dk.lorbelio.p2p.service.model.ServiceResult<results.EmptyResult, ? extends dk.lorbelio.p2p.feature.subscriptions.model.UpdateAgreementError>> continuation);
    
    /**
     * Returns the same SubscriptionsReceiptResponse as getSubscriptionsReceipt but fails with
     * GetPaymentReceiptError, so callers that use both must handle the two error types separately.
     */
    @org.jetbrains.annotations.Nullable
    public abstract java.lang.Object getPaymentReceipt(@org.jetbrains.annotations.NotNull
    java.lang.String paymentId, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super dk.lorbelio.p2p.service.model.ServiceResult<dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsReceiptResponse, ? extends dk.lorbelio.p2p.feature.subscriptions.model.GetPaymentReceiptError>> continuation);
    
    /**
     * Takes the same payment-id input and gives the same success type as getPaymentReceipt; only
     * the error type differs.
     */
    @org.jetbrains.annotations.Nullable
    public abstract java.lang.Object getSubscriptionsReceipt(@org.jetbrains.annotations.NotNull
    java.lang.String paymentId, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super dk.lorbelio.p2p.service.model.ServiceResult<dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsReceiptResponse, ? extends dk.lorbelio.p2p.feature.subscriptions.model.GetSubscriptionsReceiptError>> continuation);
    
    /**
     * Lists the payments of one agreement as a PaymentsResponse; failure is a
     * GetAllSubscriptionPaymentsErrorResponse.
     */
    @org.jetbrains.annotations.Nullable
    public abstract java.lang.Object getAllPayments(@org.jetbrains.annotations.NotNull
    java.lang.String agreementId, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super dk.lorbelio.p2p.service.model.ServiceResult<dk.lorbelio.p2p.feature.subscriptions.model.PaymentsResponse, ? extends dk.lorbelio.p2p.feature.subscriptions.model.GetAllSubscriptionPaymentsErrorResponse>> continuation);
}
