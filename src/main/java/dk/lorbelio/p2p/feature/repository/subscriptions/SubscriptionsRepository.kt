package dk.lorbelio.p2p.feature.repository.subscriptions

import dk.lorbelio.p2p.domain.subscriptions.GetSubscriptionsUseCase
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsOneOffPayment
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsOneOffPaymentResult
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsRecurringPayment
import dk.lorbelio.p2p.feature.subscriptions.model.AgreementCancellationTerms
import dk.lorbelio.p2p.feature.subscriptions.model.AgreementConfirm
import dk.lorbelio.p2p.feature.subscriptions.model.GetAllSubscriptionPayments
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsAgreement
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsAgreementUpdate
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsAgreements
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsPaymentRetry
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsPendingAgreement
import dk.lorbelio.p2p.feature.subscriptions.model.UpdateAgreementNotifications
import io.reactivex.Observable

/**
 * The suspend functions return result values; the observe methods return streams keyed by the
 * payment or subscription id.
 */
interface SubscriptionsRepository {
    /**
     * paymentSourceId and paymentSourceType share one type and are positional, so swapping them
     * still compiles.
     */
    suspend fun confirmAgreement(agreementId: String, paymentSourceId: String, paymentSourceType: String): AgreementConfirm

    suspend fun getAgreement(agreementId: String): SubscriptionsAgreement

    suspend fun getAgreements(): SubscriptionsAgreements

    suspend fun getAllPayments(agreementId: String): GetAllSubscriptionPayments

    suspend fun getCancellationTerms(agreementId: String): AgreementCancellationTerms

    /**
     * The one-off payment's receipt. Returns the same SubscriptionsReceipt type as getReceipt, so
     * the two are not told apart by their result type.
     */
    suspend fun getPaymentReceipt(paymentId: String): SubscriptionsReceipt

    suspend fun getPendingAgreement(agreementId: String): SubscriptionsPendingAgreement

    /**
     * The recurring payment's receipt.
     */
    suspend fun getReceipt(paymentId: String): SubscriptionsReceipt

    suspend fun makeOneOffPayment(paymentId: String, paymentSourceId: String, paymentSourceType: String): SubscriptionsOneOffPaymentResult

    fun observeAgreements(subscriptionId: String): Observable<GetSubscriptionsUseCase.SubscriptionsResult>

    /**
     * Needs both the payment id and the agreement id, unlike the other observe methods, which take
     * only one id.
     */
    fun observeOneOffPayment(paymentId: String, agreementId: String): Observable<SubscriptionsOneOffPayment>

    fun observeReceipt(paymentId: String): Observable<SubscriptionsReceipt>

    fun observeRecurringPayments(paymentId: String): Observable<SubscriptionsRecurringPayment>

    suspend fun retryPayment(paymentId: String, paymentSourceId: String, paymentSourceType: String): SubscriptionsPaymentRetry

    /**
     * Callers omitting values send empty strings, so implementations must accept "" for each
     * value.
     */
    suspend fun updateAgreement(
        agreementId: String,
        paymentSourceId: String = "",
        status: String = "",
        paymentSourceType: String = ""
    ): SubscriptionsAgreementUpdate

    /**
     * Takes the new on/off state directly rather than toggling the current one.
     */
    suspend fun updateAgreementNotifications(agreementId: String, isEnabled: Boolean): UpdateAgreementNotifications
}
