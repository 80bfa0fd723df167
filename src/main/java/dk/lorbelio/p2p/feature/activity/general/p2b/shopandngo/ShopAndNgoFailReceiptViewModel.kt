/*
 * Holds observable state for the fail receipt screen. On construction it asks PosPaymentService
 * for the payment's details, keeps isLoading set while waiting, and fills paymentDetails or error
 * from the callback. A separate lookup, started by the caller, loads the device contacts and
 * records whether the payment's alias is among them. Only the contact subscription is added to the
 * inherited disposables.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.loader.app.LoaderManager
import com.obnefen.tmf.core.service.ServiceResult2
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.helper.ContactsLoader
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.backend.FragmentCallbackAdapter
import dk.lorbelio.p2p.service.model.Payment
import dk.lorbelio.p2p.service.model.PaymentDetailsWrapper
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class ShopAndNgoFailReceiptViewModel(
    private val contactHelper: ContactsLoader,
    val payment: Payment,
    private val loaderManager: LoaderManager
) : BaseViewModel() {

    val isLoading = ObservableBoolean(false)
    val paymentDetails = ObservableField<PaymentWithDetails>()
    val error = ObservableField<Error>()

    /**
     * This stays null until checkContactListForContact emits, so observers must read null as
     * unknown, not as false.
     */
    val isContactInContactList = ObservableField<Boolean>()

    init {
        loadPaymentDetails()
    }

    data class Error(val throwable: Throwable)

    fun checkContactListForContact() {
        /**
         * Each contacts emission maps to true when findContactInList returns a match for the
         * payment alias, otherwise false. The result moves to the main thread before the field is
         * set.
         */
        val disposable = contactHelper.loadContacts(loaderManager)
            .map { contacts -> contactHelper.findContactInList(contacts, payment.alias) != null }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed to load contacts list!")
                    Timber.d(it)
                },
                onNext = { isContactInContactList.set(it) }
            )
        disposables.add(disposable)
    }

    private fun loadPaymentDetails() {
        isLoading.set(true)
        PosPaymentService.getInstance().requestPaymentDetails(
            object : FragmentCallbackAdapter<PaymentDetailsWrapper>() {
                override fun onSuccessResult(result: ServiceResult2<PaymentDetailsWrapper>?) {
                    // A null result or missing data sets paymentDetails to null and leaves error
                    // unset.
                    paymentDetails.set(result?.data?.payment)
                }

                override fun onErrorResult(result: ServiceResult2<PaymentDetailsWrapper>?) {
                    isLoading.set(false)
                    error.set(Error(result!!.exception))
                }

                override fun onFinally() {
                    super.onFinally()
                    isLoading.set(false)
                }
            },
            RegionConfig.getInstance().sgCurrencyCode,
            payment.getKey(),
            payment.getType()
        )
    }

}
