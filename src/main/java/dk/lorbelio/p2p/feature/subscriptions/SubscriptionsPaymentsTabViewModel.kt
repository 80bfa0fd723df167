/*
 * Drives a subscription payments screen. It rejects a payment, loads the details shown before a
 * rejection, and retries a failed payment with a chosen or newly added payment source. Results
 * reach the UI only through LiveData: loading and dialogVisible hold lasting state, and
 * SingleLiveEvents carry one-off outcomes. Rx streams are observed on the main thread and their
 * disposables are kept in disposables, while retries run as coroutines in viewModelScope.
 */
package dk.lorbelio.p2p.feature.subscriptions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.domain.subscriptions.GetSubscriptionsUseCase
import dk.lorbelio.p2p.domain.subscriptions.LoadRecurringPaymentDetailsUseCase
import dk.lorbelio.p2p.domain.subscriptions.model.SubscriptionsLoadRecurringPaymentDetailsResult
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListViewModel
import dk.lorbelio.p2p.feature.activity.activityList.model.SubscriptionsRejectData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.paymentsources.describeType
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import dk.lorbelio.p2p.feature.subscriptions.model.PaymentsResponse
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsPaymentRetry
import dk.lorbelio.p2p.feature.util.extensions.isHighRiskAction
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber

class SubscriptionsPaymentsTabViewModel(
    private val rejectSubscriptionPaymentUseCase: GetSubscriptionsUseCase,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val loadRecurringPaymentDetailsUseCase: LoadRecurringPaymentDetailsUseCase
) : BaseViewModel() {

    private val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val loading: MutableLiveData<Boolean>
        get() = loadingLiveData

    private val dialogVisibleLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val dialogVisible: MutableLiveData<Boolean>
        get() = dialogVisibleLiveData

    private val paymentsResponseLiveData: MutableLiveData<PaymentsResponse?> = MutableLiveData()

    val refreshTrigger: MutableLiveData<Any?> = MutableLiveData()

    val errorEvent: SingleLiveEvent<ActivityListViewModel.ActivityError.GenericError?> = SingleLiveEvent()
    val retryErrorMessage: SingleLiveEvent<String?> = SingleLiveEvent()

    /**
     * Both retry methods read this with !!, so it must be set before either is called.
     * loadRecurringPaymentDetails and rejectSubscription take their own id instead.
     */
    val paymentId: MutableLiveData<String?> = MutableLiveData()
    val rejectData: SingleLiveEvent<SubscriptionsRejectData?> = SingleLiveEvent()

    val successEvent: SingleLiveEvent<Boolean?> = SingleLiveEvent()

    /**
     * Success only fires successEvent and leaves loading as it is. A null result, or anything that
     * is neither Success nor Error, does nothing. str is the payment source id that both callers
     * pass. It becomes retryErrorMessage for high-risk backend errors, which also leave loading
     * on. Any other error sends a GenericError and clears loading.
     */
    private fun handleRetryResult(retry: SubscriptionsPaymentRetry?, str: String?) {
        if (retry is SubscriptionsPaymentRetry.Success) {
            successEvent.setValue(true)
            return
        }

        if (retry !is SubscriptionsPaymentRetry.Error) return

        val th = retry.throwable
        if ((th is AzureBackendException) && th.isHighRiskAction()) {
            retryErrorMessage.setValue(str)
        } else {
            errorEvent.setValue(ActivityListViewModel.ActivityError.GenericError(th, th.message))
            loadingLiveData.setValue(false)
        }
    }

    fun changePaymentSourceForSubscription(paymentSourceId: String, paymentSources: List<PaymentSource>) {
        val ps = paymentSources.firstOrNull { it.id == paymentSourceId }
        viewModelScope.launch {
            // viewModelScope dispatches on the main thread, so setting value directly is allowed
            // here. retryPayment suspends until its result arrives.
            loadingLiveData.value = true
            // If no source matches paymentSourceId, an empty id is sent and describeType
            // receives null.
            val result = subscriptionsRepository.retryPayment(paymentId.value!!, ps?.id ?: "", ps.describeType())

            // The requested id is passed on, not the matched one, even when no source matched.
            handleRetryResult(result, paymentSourceId)
        }
    }

    /**
     * doFinally clears loading on completion, on error or on disposal. A Success result emits
     * rejectData built from the paymentId argument, not from the paymentId LiveData. An Error
     * result emits a GenericError with a fixed message, while a stream error passes its real
     * throwable and is logged.
     */
    fun loadRecurringPaymentDetails(paymentId: String) {
        loadingLiveData.setValue(true)
        val source: io.reactivex.Observable<SubscriptionsLoadRecurringPaymentDetailsResult> =
            loadRecurringPaymentDetailsUseCase.execute(paymentId)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loadingLiveData.setValue(false) }

        val disposable: Disposable = source.subscribeBy(
            onError = { error ->
                errorEvent.setValue(ActivityListViewModel.ActivityError.GenericError(error))
                Timber.d(error)
            }
        ) { data ->
            when (data) {
                is SubscriptionsLoadRecurringPaymentDetailsResult.Success -> {
                    rejectData.setValue(
                        SubscriptionsRejectData(
                            paymentId,
                            data.data.merchantName,
                            data.data.amount
                        )
                    )
                }

                is SubscriptionsLoadRecurringPaymentDetailsResult.Error -> {
                    errorEvent.setValue(
                        ActivityListViewModel.ActivityError.GenericError(Exception("Failed to load subscriptions payment data"))
                    )
                }
            }

        }

        // Added to disposables so the subscription lives no longer than the other ones held there.
        disposables.add(disposable)
    }

    fun hideLoading() {
        loadingLiveData.setValue(false)
    }

    fun showLoading() {
        loadingLiveData.setValue(true)
    }

    fun hideDialogAndLoading() {
        dialogVisibleLiveData.setValue(false)
        loadingLiveData.setValue(false)
    }

    fun showDialog() {
        dialogVisibleLiveData.setValue(true)
    }

    /**
     * Loading is switched on here but only cleared on error. doFinally runs the no-op action, so
     * after success loading stays true until the UI calls hideLoading or hideDialogAndLoading.
     * Every emitted value fires successEvent. The error path reports a fixed message and only logs
     * the original error.
     */
    fun rejectSubscription(paymentId: String) {
        loadingLiveData.setValue(true)
        val result: io.reactivex.Observable<GetSubscriptionsUseCase.SubscriptionsResult> = rejectSubscriptionPaymentUseCase.execute(paymentId)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(SubscriptionsEmptyAction())

        val disposable: Disposable = result.subscribeBy(
            onError = { error ->
                errorEvent.setValue(ActivityListViewModel.ActivityError.GenericError(Throwable("Failed to reject subscription")))
                loadingLiveData.setValue(false)
                Timber.d(error)
            }
        ) {
            // success
            successEvent.setValue(true)
        }

        disposables.add(disposable)
    }

    /**
     * Uses the given id and type as they are, with no lookup in a list.
     */
    fun retryPaymentAfterAddingPaymentSource(paymentSourceId: String, paymentSourceType: String) {
        viewModelScope.launch {
            loadingLiveData.value = true
            val result =
                subscriptionsRepository.retryPayment(paymentId.value!!, paymentSourceId, paymentSourceType)

            handleRetryResult(result, paymentSourceId)
        }
    }
}
