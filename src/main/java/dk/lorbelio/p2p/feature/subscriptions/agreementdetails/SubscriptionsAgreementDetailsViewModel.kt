/*
 * Backs a subscription agreement details screen. It loads the agreement, the usable payment
 * sources and the payment history, then lets the user cancel the agreement, switch its payment
 * source or toggle its notifications. Each action runs in viewModelScope and reports through
 * LiveData fields, with one-shot SingleLiveEvents for errors, the cancel date and navigation. The
 * agreement and payment sources are fetched together and merged into agreementDetails. Most
 * actions raise loading at their start and clear it once their result has been handled.
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.features.FeatureFlags

import com.galbeto.app.architecture.livedata.SingleLiveEvent

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceType
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.pickerModeFor
import dk.lorbelio.p2p.feature.repository.paymentCards.CardResult
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import dk.lorbelio.p2p.feature.subscriptions.model.AgreementCancellationTerms
import dk.lorbelio.p2p.feature.subscriptions.model.AgreementDetails
import dk.lorbelio.p2p.feature.subscriptions.model.GetAllSubscriptionPayments
import dk.lorbelio.p2p.feature.subscriptions.model.PaymentsResponse
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsAgreement
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsAgreementUpdate
import dk.lorbelio.p2p.feature.subscriptions.model.UpdateAgreementNotifications
import dk.lorbelio.p2p.feature.subscriptions.overview.SubscriptionsTracker
import dk.lorbelio.p2p.service.model.recurring.AgreementResponse

import util.exhaustive

import app.mvi.TrackingManager

import java.util.Date

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SubscriptionsAgreementDetailsViewModel(
    val subscriptionsRepository: SubscriptionsRepository,
    val agreementId: String,
    private val features: FeatureFlags,
    private val tracker: TrackingManager,
    private val paymentSourcesRepository: PaymentCardsRepository,
) : BaseViewModel() {
    /**
     * Holds the last agreement loaded successfully. A failed reload leaves the earlier value in
     * place, and applyAgreementResult still reads it.
     */
    val agreement = MutableLiveData<AgreementResponse>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Emitted only after a cancel succeeds and the refetched agreement has loaded.
     */
    val dateCanceled = SingleLiveEvent<Date>()
    val cancelEnabled = MutableLiveData<Boolean>()
    /**
     * The Boolean passed with each error records whether the load was meant to mark a payment
     * source as favorite. The update paths always pass false.
     */
    val agreementError = SingleLiveEvent<SubscriptionsAgreement.Error>()
    val error = SingleLiveEvent<Throwable>()
    val otherError = SingleLiveEvent<Throwable>()
    val navigation = SingleLiveEvent<CancellationResult>()
    val paymentSources = MutableLiveData<List<PaymentSource>>()
    val payments = MutableLiveData<PaymentsResponse>()
    val paymentSourcesStatus = MutableLiveData<Boolean>()
    /**
     * Payment-source selection mode for subscriptions, resolved once from the feature flags and
     * passed to every payment-source fetch.
     */
    private val paymentSourcePicker = pickerModeFor(PaymentSourceType.SUBSCRIPTIONS, features)

    val agreementDetails = MutableLiveData<AgreementDetails>()

    /**
     * The payments list and the agreement with its sources load concurrently, and both write to
     * loading, so whichever finishes first can clear the spinner while the other is still running.
     * Only this first agreement load asks for favorite marking.
     */
    init {
        loadPaymentsList({ loading.value = true }, { loading.value = false })
        loadAgreementData(true)
    }

    /**
     * The callers supply onStart and onEnd, so the progress indicator is their choice. onEnd runs
     * after either result branch.
     */
    fun loadPaymentsList(
        onStart: () -> Unit,
        onEnd: () -> Unit,
    ) {
        viewModelScope.launch {
            onStart()
            val paymentsList = subscriptionsRepository.getAllPayments(agreementId)
            when (paymentsList) {
                is GetAllSubscriptionPayments.Success -> payments.value = paymentsList.payments
                is GetAllSubscriptionPayments.Error -> {
                    error.setValueOrClear(paymentsList.throwable)
                    payments.value = PaymentsResponse(emptyList(), emptyList(), emptyList())
                }
            }
            onEnd()
        }
    }

    /**
     * Used only after a successful cancel. It keeps loading raised until the refetched agreement
     * has been handled.
     */
    private fun fetchUpdatedAgreement(agreementId: String) {
        viewModelScope.launch {
            val agreement = subscriptionsRepository.getAgreement(agreementId)
            handleAgreementLoaded(agreement)
            loading.value = false
        }
    }

    /**
     * Handles the cancel request. On success, loading stays true because fetchUpdatedAgreement
     * clears it later.
     */
    private fun handleUpdateResult(
        update: SubscriptionsAgreementUpdate,
        agreementId: String,
    ) {
        when (update) {
            is SubscriptionsAgreementUpdate.Success -> fetchUpdatedAgreement(agreementId)
            is SubscriptionsAgreementUpdate.Error -> {
                loading.value = false
                agreementError.setValue(SubscriptionsAgreement.Error(update.throwable, false))
            }
        }.exhaustive
    }

    /**
     * Handles a payment-source change made through updateAgreement. On success it records the
     * chosen source type, then reloads the agreement and sources with favorite marking off.
     */
    private fun handleCancelResult(
        update: SubscriptionsAgreementUpdate,
        paymentSourceType: String,
    ) {
        when (update) {
            is SubscriptionsAgreementUpdate.Success -> {
                trackAgreementUpdate(paymentSourceType)
                loadAgreementData()
            }
            is SubscriptionsAgreementUpdate.Error -> {
                loading.value = false
                agreementError.setValue(SubscriptionsAgreement.Error(update.throwable, false))
            }
        }
    }

    private fun handleAgreementResult(agreement: SubscriptionsAgreement, shouldMarkPaymentSourceFavorite: Boolean) {
        when (agreement) {
            is SubscriptionsAgreement.Success -> {
                this.agreement.value = agreement.agreement
            }
            is SubscriptionsAgreement.Error -> {
                agreementError.value = SubscriptionsAgreement.Error(
                    agreement.throwable,
                    shouldMarkPaymentSourceFavorite,
                )
            }
        }.exhaustive
    }

    /**
     * On error the sources become an empty list, so paymentSources is never null after this call.
     * paymentSourcesStatus keeps its previous value.
     */
    private fun handlePaymentSourcesResult(paymentSourcesResult: CardResult) {
        when (paymentSourcesResult) {
            is CardResult.Success -> {
                paymentSources.value = paymentSourcesResult.paymentSources
                paymentSourcesStatus.value = paymentSourcesResult.shouldSetNewCardAsFavorite
            }
            is CardResult.Error -> {
                paymentSources.value = emptyList()
            }
        }
    }

    /**
     * The agreement is applied before the sources. That order matters because the check below
     * reads both fields afterwards.
     */
    private fun applyAgreementResult(
        agreement: SubscriptionsAgreement,
        paymentSourcesResult: CardResult,
        shouldMarkPaymentSourceFavorite: Boolean,
    ) {
        handleAgreementResult(agreement, shouldMarkPaymentSourceFavorite)
        handlePaymentSourcesResult(paymentSourcesResult)

        // The sources are always set by this point, so the check depends on agreement. If this
        // load failed after an earlier success, the stale agreement is combined with the new
        // sources.
        if (paymentSources.value != null && this.agreement.value != null) {
            agreementDetails.value = AgreementDetails(paymentSources.value!!, this.agreement.value!!)
        }
    }

    /**
     * This path requires that paymentSources was already set by an earlier load, or the non-null
     * assertion throws. It also updates agreementDetails without updating the agreement field.
     */
    private fun handleAgreementLoaded(agreement: SubscriptionsAgreement) {
        when (agreement) {
            is SubscriptionsAgreement.Success -> {
                agreementDetails.value = AgreementDetails(paymentSources.value!!, agreement.agreement)
                dateCanceled.setValue(agreement.agreement.dateCanceled)
            }
            is SubscriptionsAgreement.Error -> {
                agreementError.value = SubscriptionsAgreement.Error(agreement.throwable)
            }
        }.exhaustive
    }

    /**
     * The default of false means only the first load from init requests favorite marking.
     */
    private fun loadAgreementData(favorite: Boolean = false) {
        viewModelScope.launch {
            loading.value = true

            try {
                // coroutineScope makes the two fetches run in parallel. If either throws, the
                // other is cancelled and the exception reaches the catch below. In that case
                // nothing is applied, and loading is still cleared.
                coroutineScope {
                    val agreementResult = async { subscriptionsRepository.getAgreement(agreementId) }
                    val paymentSourcesResult =
                        async { paymentSourcesRepository.getPaymentSources(paymentSourcePicker) }

                    applyAgreementResult(
                        agreement = agreementResult.await(),
                        paymentSourcesResult = paymentSourcesResult.await(),
                        shouldMarkPaymentSourceFavorite = favorite,
                    )
                }
            } catch (e: Exception) {
                error.setValue(e)
            }

            loading.value = false
        }
    }

    private fun trackAgreementUpdate(paymentSourceType: String) {
        SubscriptionsTracker.trackPaymentSourceSelected(tracker, paymentSourceType)
    }

    /**
     * Asks the repository to set the status to the string "Canceled". The outcome is routed
     * through handleUpdateResult.
     */
    fun cancelAgreement() {
        viewModelScope.launch {
            loading.value = true
            val cancelledAgreement = subscriptionsRepository.updateAgreement(
                agreementId,
                status = "Canceled",
            )
            handleUpdateResult(cancelledAgreement, agreementId)
        }
    }

    /**
     * Maps each cancellation-terms outcome to a navigation event or an error. For example,
     * RetentionPeriodNotPassed carries the server's message into the navigation result.
     */
    fun loadCancellationTerms() {
        viewModelScope.launch {
            loading.value = true
            val terms = subscriptionsRepository.getCancellationTerms(agreementId)

            when (terms) {
                is AgreementCancellationTerms.CanCancelAgreement -> {
                    navigation.setValueOrClear(CancellationResult.Success)
                }
                is AgreementCancellationTerms.PendingOneOffPayments -> {
                    navigation.setValueOrClear(CancellationResult.Dismissed)
                }
                is AgreementCancellationTerms.RetentionPeriodNotPassed -> {
                    navigation.setValueOrClear(CancellationResult.RetentionPeriodNotPassed(terms.message))
                }
                is AgreementCancellationTerms.Error -> error.setValueOrClear(terms.throwable)
                is AgreementCancellationTerms.Unknown -> error.setValueOrClear(Throwable("Unknown agreement cancellation terms"))
            }.exhaustive

            loading.value = false
        }
    }

    /**
     * Loading is raised here, and on success loadAgreementData raises it again and then clears it
     * when the reload ends.
     */
    fun updateAgreement(
        paymentSourceId: String,
        paymentSourceType: String,
    ) {
        viewModelScope.launch {
            loading.value = true
            val updateAgreementResult = subscriptionsRepository.updateAgreement(
                agreementId,
                paymentSourceId = paymentSourceId,
                paymentSourceType = paymentSourceType,
            )
            handleCancelResult(updateAgreementResult, paymentSourceType)
        }
    }

    fun updateNotifications(isEnabled: Boolean) {
        viewModelScope.launch {
            loading.value = true
            val result = subscriptionsRepository.updateAgreementNotifications(agreementId, isEnabled)

            // Success changes no state. An error is sent on both error and otherError, so
            // observers of either channel are notified.
            when (result) {
                UpdateAgreementNotifications.Success -> {
                }
                is UpdateAgreementNotifications.Error -> {
                    error.setValueOrClear(result.throwable)
                    otherError.setValueOrClear(result.throwable)
                }
            }.exhaustive

            loading.value = false
        }
    }
}
