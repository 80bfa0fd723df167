/*
 * Loads the details of one payment for a success receipt screen and tracks whether that payment is
 * marked as reconciled. Construction starts a payment-details request whose callbacks publish
 * loading state, errors and the detailed payment as LiveData. Once details arrive, their payment
 * id is matched against reconciled receipts stored in app preferences. Saving a receipt publishes
 * it and adds it to that store. A separate call reports whether the payment alias is among the
 * device contacts.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt

import android.content.res.Resources
import androidx.loader.app.LoaderManager
import androidx.lifecycle.MutableLiveData
import app.features.FeatureFlags
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import com.obnefen.tmf.core.service.ServiceResult2
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.helper.ContactsLoader
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.backend.FragmentCallbackAdapter
import dk.lorbelio.p2p.service.model.Payment
import dk.lorbelio.p2p.service.model.PaymentDetailsWrapper
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import dk.lorbelio.p2p.service.model.ReconciledReceipt
import dk.lorbelio.p2p.utils.AppPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class ShopAndNgoSuccessReceiptViewModel(
    private val features: FeatureFlags,
    private val resources: Resources,
    val payment: Payment,
    private val callback: Callback,
    private val loaderManager: LoaderManager,
    private val contactHelper: ContactsLoader
) :
    BaseViewModel() {

    /**
     * Stays null until a successful response arrives, and is also null when that response carries
     * no data.
     */
    val paymentWithDetails = MutableLiveData<PaymentWithDetails?>()

    val loading = MutableLiveData<Boolean>()

    val reconciledReceipt = MutableLiveData<ReconciledReceipt?>()

    val errorData = SingleLiveEvent<Error>()

    val isContactInContactList = SingleLiveEvent<Boolean?>()

    init {
        loading.value = false
        // The request starts during construction, so loading is already true once the view model
        // exists.
        fetchPaymentDetails()
    }

    private fun fetchPaymentDetails() {
        loading.value = true
        PosPaymentService.getInstance().requestPaymentDetails(object : FragmentCallbackAdapter<PaymentDetailsWrapper>() {
            override fun onFinally() {
                super.onFinally()
                // The error path also clears loading directly, so the flag is reset even before
                // this finally hook runs.
                loading.value = false
            }

            override fun onErrorResult(result: ServiceResult2<PaymentDetailsWrapper>?) {
                loading.value = false
                // The non-null assertion throws if the error callback receives a null result.
                errorData.value = Error(result!!.exception)
            }

            override fun onSuccessResult(result: ServiceResult2<PaymentDetailsWrapper>?) {
                paymentWithDetails.value = result?.data?.payment
                // Matching needs the payId of the freshly loaded details, so it runs only after
                // they are set.
                findMatchingReceipt()
            }
        }, RegionConfig.getInstance().sgCurrencyCode, payment.getKey(), payment.type)
    }

    fun checkContactListForContact() {
        // Each emitted contact list maps to true when an entry matches the payment alias; results
        // are observed on the main thread because LiveData value assignment requires it.
        disposables.add(contactHelper.loadContacts(loaderManager)
            .map { contacts -> contactHelper.findContactInList(contacts, payment.alias) != null }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {

            }.subscribeBy(
                onError = {
                    Timber.e(it, "Failed to load contacts list!")
                    Timber.d(it)
                },
                onNext = { contacts ->
                    isContactInContactList.value = contacts
                }))
    }

    private fun findMatchingReceipt() {
        AppPreferences.getInstance().reconciledReceipts.forEach { receipt ->
            if (paymentWithDetails.value?.payId == receipt.paymentId) {
                reconciledReceipt.value = receipt
                // This return leaves the whole function from inside the inline forEach, so the
                // first matching receipt wins. Without a match, the previous value is kept.
                return
            }
        }
    }

    /**
     * Uses the same payId comparison as findMatchingReceipt but only reports the result, leaving
     * the LiveData untouched.
     */
    fun hasMatchingReceipt() : Boolean {
        AppPreferences.getInstance().reconciledReceipts.forEach { receipt ->
            if (paymentWithDetails.value?.payId == receipt.paymentId) {
                return true
            }
        }
        return false
    }

    fun finish() {
        callback.onDone()
    }

    fun saveReconciledReceipt() {
        reconciledReceipt.value = ReconciledReceipt(paymentWithDetails.value?.payId)
        AppPreferences.getInstance().addReconciledReceipt(reconciledReceipt.value)
    }

    interface Callback {
        fun onDone()
    }

    data class Error(val throwable: Throwable)
}
