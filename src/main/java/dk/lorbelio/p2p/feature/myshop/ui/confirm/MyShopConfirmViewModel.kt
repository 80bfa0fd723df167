/*
 * Runs a payment confirmation screen for a MyShop alias and a fixed amount: creating the view
 * model validates the payment, which fills contact and imageUrl, and the caller then picks a
 * payment source and calls confirmPayment. A successful confirmation posts paymentSuccess, loads
 * the receipt, and checks it against reconciled receipts to set reconcileVisible. loading is
 * raised and lowered around these steps, and failures go out on the single-event error streams.
 * The tracking events read contact, paymentSource and aliasInput at call time, so what they report
 * depends on how far the flow has got.
 */
package dk.lorbelio.p2p.feature.myshop.ui.confirm

import analytics.TrackingEvent.ConfirmPayment
import analytics.TrackingEvent.ExitConfirmPayment
import analytics.TrackingEvent.PaymentCompleted
import analytics.TrackingEvent.ReceiveAmount
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.feature.myshop.repository.MyShopRepository
import dk.lorbelio.p2p.feature.myshop.repository.model.MyShopReceipt
import dk.lorbelio.p2p.feature.myshop.service.model.ConfirmPaymentRequest
import dk.lorbelio.p2p.feature.myshop.service.model.MyShopPaymentError
import dk.lorbelio.p2p.feature.myshop.service.model.PaymentConfirmation
import dk.lorbelio.p2p.feature.myshop.service.model.PaymentType
import dk.lorbelio.p2p.feature.myshop.service.model.ReceiptData
import dk.lorbelio.p2p.feature.myshop.service.model.ValidatePayment
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.paymentsources.toPaymentSourceType
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.model.ReconciledReceipt
import dk.lorbelio.p2p.service.model.ServiceError
import kotlinx.coroutines.launch
import timber.log.Timber
import app.mvi.TrackingManager
import util.exhaustive
import java.math.BigDecimal
import java.util.UUID

class MyShopConfirmViewModel(
    private val myShopPaymentsRepository: MyShopRepository,
    private val countryHelper: RegionConfig,
    private val tracker: TrackingManager,
    val alias: Alias,
    private val initialText: String?,
    val reconcileAllowed: Boolean,
    val reconcileEnabled: Boolean,
    val amount: BigDecimal
) : BaseViewModel() {

    /**
     * Every confirm request carries this id. Repeated confirms with the same source reuse it, and
     * only selectPaymentSource replaces it.
     */
    var requestId = UUID.randomUUID().toString()
        private set
    val loading = MutableLiveData<Boolean>()
    val paymentSuccess = MutableLiveData<PaymentConfirmation.Success>()
    val receipt = MutableLiveData<MyShopReceipt>()
    val paymentSource = MutableLiveData<PaymentSource>()

    //Show reconcile button
    val reconciledReceipt = MutableLiveData<ReconciledReceipt>()
    val reconcileVisible = MutableLiveData<Boolean>()

    val paymentErrors = SingleLiveEvent<MyShopPaymentError>()
    val confirmErrors = SingleLiveEvent<MyShopPaymentError>()
    val serviceErrors = SingleLiveEvent<ServiceError>()
    val exceptions = SingleLiveEvent<Throwable>()

    val imageUrl = MutableLiveData<String>()
    val contact = MutableLiveData<Contact.MyShopContact>()
    val aliasInput = MutableLiveData<String?>(initialText)

    /**
     * Validation starts during construction, so loading is already true before any observer
     * attaches.
     */
    init {
        validateMyShopPayment()
    }

    private fun regenerateRequestId() {
        requestId = UUID.randomUUID().toString()
    }

    /**
     * loading stays true from the confirm call until the receipt and the reconcile check are done.
     * It is cleared here, after handleReceiptData returns, whether the receipt succeeded or
     * failed.
     */
    private fun loadReceipt(paymentId: String) {
        viewModelScope.launch {
            myShopPaymentsRepository
                .getReceiptData(paymentId = paymentId)
                .handleReceiptData()

            loading.postValue(false)
        }
    }

    private fun PaymentConfirmation.handleConfirmation() {
        when (this) {
            is PaymentConfirmation.Success -> {
                paymentSuccess.postValue(this)
                loadReceipt(paymentId)
                trackConfirmed()
            }
            is PaymentConfirmation.Error -> {
                // On ReauthorizationRequired, loading is left true. Only hideLoading or a later
                // result clears it.
                if (error !is MyShopPaymentError.ReauthorizationRequired)
                    loading.postValue(false)
                confirmErrors.setValueOrClear(error)
            }
        }.exhaustive
    }

    private fun ValidatePayment.handleValidation() {
        when (this) {
            is ValidatePayment.Success -> {
                loading.postValue(false)

                // Set at once: trackValidation below reads it.
                contact.value = Contact.MyShopContact(
                    id = validation.receiverId,
                    name = validation.name,
                    alias = Alias(validation.alias, AliasType.MyShop)
                )

                imageUrl.postValue(validation.imageUrl)

                trackValidation()
            }
            is ValidatePayment.Error -> {
                // loading was set true in validateMyShopPayment and is not cleared on this path.
                paymentErrors.setValueOrClear(error)
            }
        }
    }

    /**
     * Only receipts of type Payment can show the reconcile button.
     */
    private fun MyShopReceipt.isPaymentReceipt() = type == PaymentType.Payment

    /**
     * Before validation succeeds, contact is null and the merchant fields fall back to empty
     * strings.
     */
    private fun trackConfirmed() {
        tracker.track(
            PaymentCompleted(
                merchantId = contact.value?.alias?.cleaned ?: "",
                merchantName =  contact.value?.displayName ?: "",
                amount = amount.toDouble(),
                source = paymentSource.value.toPaymentSourceType()
            )
        )
    }

    private fun trackConfirmation() {
        tracker.track(
            ConfirmPayment(
                merchantId = contact.value?.alias?.cleaned ?: "",
                merchantName = contact.value?.displayName ?: "",
                amount = amount.toDouble(),
                source = paymentSource.value.toPaymentSourceType(),
                commentPresent = !aliasInput.value.isNullOrBlank()
            )
        )
    }

    /**
     * The non-null assertions throw a NullPointerException if contact, its alias or its display
     * name is null. The only caller runs right after contact is set.
     */
    private fun trackValidation() {
        tracker.track(
            ReceiveAmount(
                contact.value?.alias?.cleaned!!,
                contact.value?.displayName!!,
                amount.toDouble()
            )
        )
    }

    private fun validateMyShopPayment() {
        viewModelScope.launch {
            loading.postValue(true)
            myShopPaymentsRepository
                .validatePayment(amount, alias)
                .handleValidation()
        }
    }

    /**
     * The exit event is tracked every time the view model is cleared, whether or not a payment
     * completed.
     */
    override fun onCleared() {
        tracker.track(
            ExitConfirmPayment(
                merchantId = contact.value?.alias?.cleaned ?: "",
                merchantName = contact.value?.displayName ?: "",
                amount = amount.toDouble()
            )
        )

        super.onCleared()
    }

    @VisibleForTesting
    internal suspend fun checkIfReceiptReconcileIsEnabled(receipt: MyShopReceipt) {
        try {
            val thisReconciledReceipt =
                myShopPaymentsRepository.getReconciledReceipts().firstOrNull {
                    it.paymentId == receipt.paymentId
                }

            reconcileVisible.postValue(thisReconciledReceipt == null && receipt.isPaymentReceipt())
            reconciledReceipt.postValue(thisReconciledReceipt)
        } catch (e: Exception) {
            Timber.d(e)
            exceptions.setValueOrClear(e)
        }
    }

    fun confirmPayment() {
        // Tracking runs before the coroutine starts, so it captures the source and comment as they
        // are at the moment of the tap.
        trackConfirmation()

        viewModelScope.launch {
            loading.postValue(true)
            // A missing contact or source is not rejected here. The request is sent with
            // empty-string receiverId or sourceId and is left for the repository to judge.
            myShopPaymentsRepository.confirmPayment(
                request = ConfirmPaymentRequest(
                    receiverId = contact.value?.id ?: "",
                    amount = amount,
                    currency = countryHelper.sgCurrencyCode,
                    requestId = requestId,
                    sourceId = paymentSource.value?.id ?: "",
                    comment = aliasInput.value ?: ""
                )
            ).handleConfirmation()
        }
    }

    @VisibleForTesting
    internal suspend fun ReceiptData.handleReceiptData() {
        when (this) {
            is ReceiptData.Success -> {
                receipt.postValue(data)
                checkIfReceiptReconcileIsEnabled(data)
            }
            is ReceiptData.Error -> {
                serviceErrors.setValueOrClear(serviceError)
            }
        }
    }

    fun selectPaymentSource(paymentSource: PaymentSource) {
        // Choosing the same source id again keeps the current requestId, while switching from
        // source A to source B generates a new one. The check compares against
        // paymentSource.value, which is set through postValue.
        if (paymentSource.id != this.paymentSource.value?.id) {
            regenerateRequestId()
        }

        this.paymentSource.postValue(paymentSource)
    }

    fun hideLoading() {
        loading.postValue(false)
    }

    fun onReconcileConfirmed() {
        viewModelScope.launch {
            try {
                // If no receipt has loaded yet, this assertion throws. The catch below then routes
                // the exception to exceptions.
                val currentReceipt = receipt.value!!
                // The returned value is discarded. The list is fetched again through
                // checkIfReceiptReconcileIsEnabled, so visibility reflects the repository's
                // current state.
                myShopPaymentsRepository.getReconciledReceipt(currentReceipt.paymentId)

                checkIfReceiptReconcileIsEnabled(currentReceipt)
            } catch (e: Exception) {
                Timber.d(e)
                exceptions.setValueOrClear(e)
            }
        }
    }
}
