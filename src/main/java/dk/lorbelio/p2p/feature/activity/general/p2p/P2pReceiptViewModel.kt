/*
 * Holds the observable state of a person-to-person payment receipt and drives the service calls
 * behind it. loadPaymentDetails fetches details for the injected payment through
 * PosPaymentService, and bindPaymentDetails copies the response into the LiveData fields the
 * layout observes. cancelPayment sends a handle request for a payment and announces success on the
 * EventBus. updateAddContactVisibility uses a feature flag, the contacts permission and the device
 * contacts to decide whether the add-contact button shows, and it resolves any pending action
 * through onPermissionResult. One-shot outcomes go out through the SingleLiveEvent fields.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Resources
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.loader.app.LoaderManager
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import com.obnefen.tmf.core.service.ServiceResult2
import de.greenrobot.event.EventBus
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.base.livedata.withValue
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pConfirmViewModel2
import dk.lorbelio.p2p.helper.ContactsLoader
import dk.lorbelio.p2p.helper.PhoneNumberHelper
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.helper.TransactionRules
import dk.lorbelio.p2p.service.MoneyService
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.backend.FragmentCallback
import dk.lorbelio.p2p.service.model.HandleRequest
import dk.lorbelio.p2p.service.model.Payment
import dk.lorbelio.p2p.service.model.PaymentDetailsWrapper
import events.ConfirmAction
import events.ConfirmEvent
import events.PaymentListChangedEvent
import app.features.FeatureFlags
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.math.BigDecimal
import java.util.Date
import timber.log.Timber

/**
 * View model for a P2P receipt.
 */
class P2pReceiptViewModel constructor(
    private val features: FeatureFlags,
    private val resources: Resources,
    val payment: Payment,
    private val loaderManager: LoaderManager,
    private val navigator: P2pReceiptCallback,
    private val contactHelper: ContactsLoader
) : BaseViewModel(),
    P2pConfirmViewModel2 {

    override val title: MutableLiveData<Any> = MutableLiveData()
    override val name: MutableLiveData<Any> = MutableLiveData()
    override val paymentDate = MutableLiveData<Date>()
    override val message = MutableLiveData<String>()
    override val senderName = MutableLiveData<String>()
    override val receiverName = MutableLiveData<String>()
    override val aliasText = MutableLiveData<String>()

    override val isReceiptEnabled = MutableLiveData<Boolean>()
    override val isSendEnabled = MutableLiveData<Boolean>().withValue(true)

    override val amount: MutableLiveData<BigDecimal> = MutableLiveData()
    override val note = MutableLiveData<String>()
    override val dateText = MutableLiveData<String>()
    override val accountText = MutableLiveData<String>()

    override val cardType = MutableLiveData<String>()

    /** The id of the image the sender attached, the message in its speech bubble, the counterpart's alias. */
    val userImage = MutableLiveData<String>()
    /**
     * These are read-only views onto message and aliasText, so they change whenever
     * bindPaymentDetails sets those fields.
     */
    val speechBubbleText: LiveData<String> get() = message
    val aliasInput: LiveData<String> get() = aliasText

    /**
     * These are set only when the details carry card info, and together they decide
     * isReceiptEnabled.
     */
    val debAccountType = MutableLiveData<String>()
    val debAccount = MutableLiveData<String>()

    val addContactVisible = ObservableBoolean(false)
    /**
     * Nothing in this class sets pendingAction to true. onPermissionResult acts only while it is
     * true and clears it first, so a pending action is resolved at most once.
     */
    val pendingAction = ObservableBoolean(false)
    /**
     * Liveview wrapping the loading state.
     */
    val loading = MutableLiveData<Boolean>().withValue(false)

    /**
     * View model event produced by the view model.
     */
    val stateEvents = SingleLiveEvent<ViewModelEvent>()

    /**
     * View model state.
     */
    sealed class ViewModelEvent {
        // DetailsUnavailable is emitted when key or type is missing or when the details request
        // fails. CancelConfirmed is emitted only from onPermissionResult.
        object DetailsUnavailable : ViewModelEvent()
        object CancelConfirmed : ViewModelEvent()
    }

    /**
     * Signals that the primary action was selected.
     */
    val closeEvents = SingleLiveEvent<Unit?>()
    /**
     * Generic broadcast channel for receiving errors from the view model.
     */
    val errorEvents = SingleLiveEvent<Unit?>()

    /**
     * Receives the result of a failed cancel request only; successful results are not posted here.
     */
    val requestResults: SingleLiveEvent<ServiceResult2<HandleRequest>> = SingleLiveEvent()

    /**
     * Cancels a payment.
     * @param fragment the fragment that needs to handle the callbacks.
     * @param payment the payment to act on.
     * @param type the action to perform on the payment.
     */
    fun cancelPayment(
        fragment: Fragment,
        payment: Payment?,
        type: MoneyService.HandleRequestType
    ) {
        loading.setValue(false)

        val fragmentCallback: FragmentCallback<HandleRequest> =
            object : FragmentCallback<HandleRequest>(fragment) {
                override fun onErrorResult(result: ServiceResult2<HandleRequest>) {
                    requestResults.setValue(result)
                    loading.setValue(true)
                }

                override fun onSuccessResult(result: ServiceResult2<HandleRequest>) {
                    // On success, subscribers are told that the payment list changed. A
                    // ConfirmEvent with CANCELLED follows only when a payment was given.
                    EventBus.getDefault()
                        .post(PaymentListChangedEvent())
                    if (payment != null) {
                        EventBus.getDefault().post(
                            ConfirmEvent(payment, ConfirmAction.CANCELLED)
                        )
                    }
                    errorEvents.setValueOrClear()
                }

                override fun onFinally() {}
            }

        // A null payment still sends the request, with a null key, subtype, alias, alias type and
        // amount. The last argument is always null here.
        PosPaymentService.getInstance().requestHandleRequest(
            fragmentCallback,
            type,
            payment?.key,
            payment?.subType,
            payment?.alias,
            payment?.aliasType,
            payment?.amount,
            null
        )
    }

    /**
     * Loads payment details from the service.
     */
    fun loadPaymentDetails(fragment: Fragment) {
        // Both key and type are passed to the details request. If either is null or empty, for
        // example a key of "" with a type set, the view gets DetailsUnavailable and no request is
        // made.
        if (payment.key.isNullOrEmpty() || payment.type.isNullOrEmpty()) {
            stateEvents.setValue(ViewModelEvent.DetailsUnavailable)
            return
        }

        fetchPaymentDetails(fragment, payment.key!!, payment.type!!)
    }

    /**
     * Updates the visibility of the add contact button.
     */
    fun updateAddContactVisibility() {
        // There are three outcomes. If the flag is off, the button is hidden. If READ_CONTACTS is
        // not granted, the button shows without a lookup. Otherwise the contacts are loaded, and
        // the button shows only if the payment's alias is not found among them.
        if (!features.isLocalPinEnabled) {
            addContactVisible.set(false)
            return
        } else if ((ContextCompat.checkSelfPermission(
                BaseApplication.getAppContext(),
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            addContactVisible.set(true)
            return
        }

        // Each emission is mapped to whether a contact matching payment.alias exists and is then
        // handled on the main thread. A load error hides the button, and the subscription is added
        // to disposables.
        contactHelper.loadContacts(loaderManager)
            .map {
                contactHelper
                    .findContactInList(it, payment.alias) != null
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onError = { throwable: Throwable ->
                    addContactVisible.set(false)
                    Timber.e(throwable, "Failed to load contacts list!")
                    Timber.d(throwable)
                },
                onNext = {
                    addContactVisible.set(!it)
                    onPermissionResult(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * Success marks loading as true and binds the response. An error emits DetailsUnavailable, the
     * same event used for a missing key or type. The currency code comes from RegionConfig.
     */
    private fun fetchPaymentDetails(fragment: Fragment, key: String, type: String) {
        PosPaymentService.getInstance().requestPaymentDetails(
            object : FragmentCallback<PaymentDetailsWrapper>(fragment) {
                override fun onSuccessResult(result: ServiceResult2<PaymentDetailsWrapper>) {
                    loading.setValue(true)
                    bindPaymentDetails(result)
                }

                override fun onErrorResult(result: ServiceResult2<PaymentDetailsWrapper>) {
                    stateEvents.setValue(ViewModelEvent.DetailsUnavailable)
                }

                override fun onFinally() {}
            },
            RegionConfig.getInstance().sgCurrencyCode,
            key,
            type
        )
    }

    /**
     * Updates the view model with the respective payment details that are available.
     *
     * @param result of the payment details network call.
     */
    fun bindPaymentDetails(result: ServiceResult2<PaymentDetailsWrapper>) {
        // If the response has no payment, it is null inside this block. Most fields are then set
        // to null or an empty string, name gets the placeholder, and aliasText gets whatever
        // formatForDisplay returns for null.
        result.data?.payment.also {
            title.setValue(it?.status)
            amount.setValue(it?.amount)

            when {
                // Only a non-empty payName is shown; null and "" both fall back to the placeholder
                // string.
                it?.payName?.isNotEmpty() == true -> name.setValue(it.payName)
                else -> {
                    name.setValue(resources.getString(R.string.confirm_noname_placeholder))
                }
            }

            senderName.setValue(it?.contactImageURI ?: "")
            note.setValue(it?.profileId ?: "")
            dateText.setValue(it?.detailsImgId)

            // History entries format the alias with formatNumber and all others with
            // formatForDisplay. A null isHistory counts as not history.
            if (it?.isHistory == true) {
                aliasText.setValue(PhoneNumberHelper.formatNumber(it.alias))
            } else {
                aliasText.setValue(PhoneNumberHelper.formatForDisplay(it?.alias))
            }

            message.setValue(result.data?.payment?.message)
            userImage.setValue(it?.detailsImgId)
            paymentDate.setValue(it?.date)
            receiverName.setValue(it?.payId)

            // Card fields are written only when hasCardInfo is true. Otherwise they keep any
            // earlier values, and isReceiptEnabled is left unchanged.
            if (TransactionRules.hasCardInfo(it)) {
                debAccountType.setValue(it?.debAccountTp)
                debAccount.setValue(it?.debAccount)
                cardType.setValue(it?.cardType)
                accountText.setValue(it?.maskedCardNo)

                // Reads back the two values just set, so the receipt is enabled only when
                // hasBothValues accepts the debit account type and number.
                isReceiptEnabled.setValue(
                    TransactionRules.hasBothValues(
                        this@P2pReceiptViewModel.debAccountType.value,
                        this@P2pReceiptViewModel.debAccount.value
                    )
                )
            }
        }
    }

    override fun onContinueClick(view: View) {
        // Emits a one-shot close signal for the view to act on.
        closeEvents.setValueOrClear()
    }

    private fun onPermissionResult(permissionResult: Boolean) {
        // Does nothing unless an action is pending. The flag is cleared first; then true (a
        // matching contact was found) yields CancelConfirmed, and false calls navigator.dismiss().
        if (this.pendingAction.get()) {
            this.pendingAction.set(false)
            if (permissionResult) {
                stateEvents.setValue(ViewModelEvent.CancelConfirmed)
            } else {
                navigator.dismiss()
            }
        }
    }
}
