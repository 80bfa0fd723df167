package dk.lorbelio.p2p.feature.subscriptions.service

import dk.lorbelio.p2p.feature.subscriptions.model.AcceptOneOffPaymentError
import dk.lorbelio.p2p.feature.subscriptions.model.AgreementCancellationError
import dk.lorbelio.p2p.feature.subscriptions.model.AgreementCancellationTermsResponse
import dk.lorbelio.p2p.feature.subscriptions.model.ConfirmAgreementError
import dk.lorbelio.p2p.feature.subscriptions.model.GetAgreementsError
import dk.lorbelio.p2p.feature.subscriptions.model.GetAllSubscriptionPaymentsErrorResponse
import dk.lorbelio.p2p.feature.subscriptions.model.GetPaymentReceiptError
import dk.lorbelio.p2p.feature.subscriptions.model.GetPendingAgreementError
import dk.lorbelio.p2p.feature.subscriptions.model.GetSubscriptionsAgreementError
import dk.lorbelio.p2p.feature.subscriptions.model.GetSubscriptionsReceiptError
import dk.lorbelio.p2p.feature.subscriptions.model.PaymentsResponse
import dk.lorbelio.p2p.feature.subscriptions.model.RetryPaymentError
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsReceiptResponse
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsServiceError
import dk.lorbelio.p2p.feature.subscriptions.model.UpdateAgreementError
import dk.lorbelio.p2p.feature.subscriptions.model.UpdateAgreementNotificationsServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.recurring.AgreementResponse
import dk.lorbelio.p2p.service.model.recurring.Agreements
import dk.lorbelio.p2p.service.model.recurring.OneOffPayment
import dk.lorbelio.p2p.service.model.recurring.PendingAgreement

/**
 * The subscriptions (recurring payments) REST calls. Calls that change something answer with no
 * data (Unit); each call has its own error type.
 */
interface SubscriptionsServiceApi {

    /**
     * Accepting needs the payment id and the payment source (id and type) to pay from.
     */
    suspend fun acceptOneOffPayment(
        paymentId: String,
        paymentSourceId: String,
        paymentSourceType: String
    ): ServiceResult<Unit, AcceptOneOffPaymentError>

    /**
     * Note the order: the payment source type comes before its id.
     */
    suspend fun confirmAgreement(
        agreementId: String,
        paymentSourceType: String,
        paymentSourceId: String
    ): ServiceResult<Unit, ConfirmAgreementError>

    suspend fun getAgreement(agreementId: String): ServiceResult<AgreementResponse, GetSubscriptionsAgreementError>

    /**
     * This is the only call that takes no id; it returns all agreements at once.
     */
    suspend fun getAgreements(): ServiceResult<Agreements, GetAgreementsError>

    suspend fun getPendingAgreement(agreementId: String): ServiceResult<PendingAgreement, GetPendingAgreementError>

    suspend fun getAgreementCancellationTerms(
        agreementId: String
    ): ServiceResult<AgreementCancellationTermsResponse, AgreementCancellationError>

    /**
     * Retry is keyed by payment id alone, with no agreement id.
     */
    suspend fun retryPayment(
        paymentId: String,
        paymentSourceId: String,
        paymentSourceType: String
    ): ServiceResult<Unit, RetryPaymentError>

    suspend fun updateAgreementNotifications(
        agreementId: String,
        isNotificationsOn: Boolean
    ): ServiceResult<Unit, UpdateAgreementNotificationsServiceError>

    suspend fun getOneOffPayment(agreementId: String, paymentId: String): ServiceResult<OneOffPayment, SubscriptionsServiceError>

    suspend fun updateAgreement(
        agreementId: String,
        paymentSourceId: String,
        status: String,
        paymentSourceType: String
    ): ServiceResult<Unit, UpdateAgreementError>

    suspend fun getPaymentReceipt(paymentId: String): ServiceResult<SubscriptionsReceiptResponse, GetPaymentReceiptError>

    /**
     * This returns the same response type as getPaymentReceipt; only the error type differs.
     */
    suspend fun getSubscriptionsReceipt(paymentId: String): ServiceResult<SubscriptionsReceiptResponse, GetSubscriptionsReceiptError>

    suspend fun getAllPayments(agreementId: String): ServiceResult<PaymentsResponse, GetAllSubscriptionPaymentsErrorResponse>
}
