/*
 * Backs the address step of an online payment: creating it starts a load of the user's delivery
 * data for this payment. A successful load stores the first home address and may choose a payment
 * address. If no payment address is chosen, it publishes a registration state instead. Failures go
 * to the close handler. The screen observes the LiveData fields and the one-shot events.
 * Confirming sends the home and payment address ids to the payment repository, and rejecting
 * collects reject results. Both paths and the load share the `isLoading` flag, and confirming
 * depends on a finished load having set both addresses.
 */
package dk.lorbelio.p2p.feature.online.payment.information

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.action.PaymentFlowEvent
import alias.AliasTypeResolver
import events.ConfirmAction
import events.ConfirmEvent
import app.features.FeatureFlags
import app.mvi.TrackingManager
import util.exhaustive

import com.galbeto.app.architecture.livedata.SingleLiveEvent

import de.greenrobot.event.EventBus

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.online.delivery.registration.DeliveryRegistrationState
import dk.lorbelio.p2p.feature.online.delivery.repository.DeliveryRepository
import dk.lorbelio.p2p.feature.online.delivery.repository.UserDeliveryDataResult
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserDeliveryData
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentActivity
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReasonEmitter
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentRepository
import dk.lorbelio.p2p.feature.online.payment.repository.RejectOnlinePaymentResult
import dk.lorbelio.p2p.feature.online.payment.repository.SetPaymentAddressResult
import dk.lorbelio.p2p.service.model.ServiceError

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class OnlineAddressInformationViewModel(
    val paymentData: OnlinePaymentData,
    val flowType: OnlinePaymentActivity.FlowType,
    private val closeHandler: CloseReasonEmitter,
    private val deliveryRepository: DeliveryRepository,
    private val onlinePaymentRepository: OnlinePaymentRepository,
    private val tracker: TrackingManager,
    private val features: FeatureFlags
) : BaseViewModel() {

    // Live data
    val isLoading = MutableLiveData(true)
    /**
     * Assigned only on a successful load; `publishRegistrationState` reads it back and does
     * nothing while it is null.
     */
    val userDeliveryData = MutableLiveData<UserDeliveryData>()
    /**
     * First `Address.Home` in the delivery list, or null when there is none; its id is sent when
     * the payment address is confirmed.
     */
    val homeAddress = MutableLiveData<Address.Home>()
    /**
     * Address the payment goes to; only `updatePaymentAddress` writes it.
     */
    val paymentAddress = MutableLiveData<Address>()
    private val attention = MutableLiveData<String>()
    private val company = MutableLiveData<String>()
    /**
     * With `attention` and `company`, holds the per-kind text that `updatePaymentAddress` derives
     * from the chosen address.
     */
    private val displayName = MutableLiveData<String>()

    // SingleLiveEvents
    val registrationState = SingleLiveEvent<DeliveryRegistrationState>()
    val paymentSuccess = SingleLiveEvent<Unit?>()
    val editAddressEvent = SingleLiveEvent<Unit?>()
    val confirmAddressEvent = SingleLiveEvent<Unit?>()
    val emptyDeliveryEvent = SingleLiveEvent<Unit?>()
    val errorEvent = SingleLiveEvent<ServiceError>()
    val finishedEvent = SingleLiveEvent<Unit?>()

    // -----------------------------------------------------------------------------------------------------------------
    // LifeCycle
    // -----------------------------------------------------------------------------------------------------------------

    init {
        // Starts the load on construction, so `isLoading` begins true and drops to false once the
        // result is handled.
        loadDeliveryData()
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Private
    // -----------------------------------------------------------------------------------------------------------------

    private fun UserDeliveryData.findHomeAddress(): Address.Home? =
        deliveryAddresses.firstOrNull { it is Address.Home } as Address.Home?

    private fun handleDeliveryResult(result: UserDeliveryDataResult) = when (result) {
        is UserDeliveryDataResult.Success -> {
            val deliveryData = result.userDeliveryData
            trackAddressAvailability(deliveryData)

            val homeAddress = deliveryData.findHomeAddress()
            this.homeAddress.value = homeAddress
            this.userDeliveryData.value = deliveryData

            // A payment address is chosen only when both a home address and a non-blank email
            // exist; a home address with blank email yields null and leads to the registration
            // state.
            val paymentAddress = homeAddress?.takeIf { deliveryData.email.isNotBlank() }
                ?.let {
                    if (paymentData.paymentDetails.deliveryAddressAllowed) {
                        // When delivery addresses are allowed, the preferred one wins over the
                        // home address; `first` requires one address in the list flagged as
                        // preferred.
                        deliveryData.deliveryAddresses.first { it.isPreferredDeliveryAddress }
                    } else {
                        it
                    }
                }

            if (paymentAddress != null) {
                updatePaymentAddress(paymentAddress)
            } else {
                // Reached when the home address or email is missing, letting the screen ask for
                // the missing data.
                publishRegistrationState()
            }
        }
        is UserDeliveryDataResult.Failure.GenericFailure -> {
            // A generic failure is handed to the close handler rather than shown on this screen.
            closeHandler.reportUnhandledError(result.serviceError)
        }
        is UserDeliveryDataResult.Failure.Empty -> {
            // An empty result fires the empty event and is reported as an outdated app.
            emptyDeliveryEvent.setValueOrClear()
            closeHandler.reportOutdatedApp()
        }
    }.exhaustive

    private fun handleRejectResult(result: RejectOnlinePaymentResult) = when (result) {
        is RejectOnlinePaymentResult.Cancelled -> Unit //NO-OP
        is RejectOnlinePaymentResult.Success -> {
            // Announces the rejection on the default EventBus before the close handler is told.
            EventBus.getDefault().post(ConfirmEvent(null, action = ConfirmAction.REJECTED))

            // The redirect URL is kept only for single-device flows; otherwise null is reported.
            closeHandler.reportUserReject(result.redirectUrl.takeIf { flowType.isSingleDevice })
        }
        is RejectOnlinePaymentResult.Error.Generic -> errorEvent.setValueOrClear(result.serviceError)
        is RejectOnlinePaymentResult.Error.Finished -> {
            // Fires when the repository answers that the payment is already finished.
            finishedEvent.setValueOrClear()
        }
    }.exhaustive

    private fun handleSetAddressResult(result: SetPaymentAddressResult) = when (result) {
        // Cancellation leaves the screen unchanged.
        SetPaymentAddressResult.Cancelled -> Unit //NO-op
        SetPaymentAddressResult.Success -> {
            paymentSuccess.setValueOrClear()
        }
        is SetPaymentAddressResult.Error -> {
            errorEvent.setValueOrClear(result.serviceError)
        }
    }.exhaustive

    private fun publishRegistrationState() {
        // Depends on `userDeliveryData` and `homeAddress` being assigned first, as
        // `handleDeliveryResult` does before calling this.
        userDeliveryData.value?.let {
            registrationState.setValueOrClear(
                DeliveryRegistrationState(
                    userIdentityData = it.userIdentityData,
                    hasDeliveryEmail = it.email.isNotBlank(),
                    hasDeliveryHomeAddress = homeAddress.value != null
                )
            )
        }
    }

    private fun trackAddressAvailability(deliveryData: UserDeliveryData) {
        val addresses = deliveryData.deliveryAddresses
        val hasHomeAddress = addresses.any { it is Address.Home }
        val hasValidEmail = deliveryData.email.isNotBlank()

        // Tracks only under the same condition that allows a payment address: home address present
        // and email not blank.
        if (!hasHomeAddress || !hasValidEmail) {
            return
        }

        // For example, a list with a home address and a company address tracks `true`, and a list
        // with only a home address tracks `false`.
        val hasOtherAddress = addresses.any { it !is Address.Home }
        tracker.track(
            PaymentFlowEvent.UserAction.ViewCheckoutTransferInformationScreen(
                hasOtherAddress
            )
        )
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Internal
    // -----------------------------------------------------------------------------------------------------------------

    fun formatAlias(aliasText: String?): String {
        // Null or blank input returns an empty string without resolving an alias type.
        if (aliasText.isNullOrBlank()) return ""
        // The alias type depends on the feature flags as well as the text.
        return Alias(aliasText, AliasTypeResolver.resolve(aliasText, features)).formatted
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Internal
    // -----------------------------------------------------------------------------------------------------------------

    internal fun updatePaymentAddress(address: Address) {
        paymentAddress.value = address

        // Company sets all three fields, Home and Other set only the display name, and any other
        // kind leaves them untouched.
        when (address) {
            is Address.Company -> {
                displayName.value = address.addressNickname
                attention.value = address.attention
                company.value = address.company
            }
            is Address.Home -> {
                // A first name of Ann and a last name of Lee give "Ann Lee".
                displayName.value = "${address.firstName} ${address.lastName}"
            }
            is Address.Other -> {
                displayName.value = address.addressNickname.toString()
            }
            else -> Unit
        }
    }

    internal fun loadDeliveryData() {
        viewModelScope.launch {
            // Set true again so a repeated load also shows loading until the suspend call returns
            // and the result is handled.
            isLoading.value = true
            val deliveryDataResult = deliveryRepository.getUserDeliveryData(paymentId = paymentData.paymentId)
            handleDeliveryResult(deliveryDataResult)
            isLoading.value = false
        }
    }

    fun onConfirmAddress() {
        // Tracks the confirm tap, then fires the one-shot confirm event for the screen.
        tracker.track(PaymentFlowEvent.UserAction.ConfirmAddress)
        confirmAddressEvent.clear()
    }

    fun onEditAddress() {
        // Always tracked as a home-address edit, whatever payment address is shown.
        tracker.track(PaymentFlowEvent.UserAction.EditCheckoutAddress(isHomeAddress = true))
        editAddressEvent.clear()
    }

    fun onPaymentAddressConfirmed() {
        // The tracked flag is true only when the confirmed payment address is a home address.
        tracker.track(PaymentFlowEvent.UserAction.ContinueToPayment(paymentAddress.value is Address.Home))
        viewModelScope.launch {
            // Both `homeAddress` and `paymentAddress`, and their ids, must be non-null here, so
            // call this only after a successful load chose a payment address.
            onlinePaymentRepository.setPaymentAddress(
                paymentData.paymentId,
                paymentData.requestId,
                homeAddress.value!!.id!!,
                paymentAddress.value!!.id!!
            ).collect(PaymentResultCollector())
        }
    }

    internal fun onRejectPayment() {
        viewModelScope.launch {
            // Rejection is driven by the receipt flow; each result it emits is handled by
            // `PaymentRejectCollector`.
            onlinePaymentRepository.getOnlinePaymentReceipt(
                paymentData.paymentId,
                paymentData.requestId
            ).collect(PaymentRejectCollector())
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Private
    // -----------------------------------------------------------------------------------------------------------------

    private inner class PaymentResultCollector : FlowCollector<SetPaymentAddressResult> {
        /**
         * Wraps each emitted result in the loading flag. The handler does not suspend, so the flag
         * is true only while one result is handled.
         */
        override suspend fun emit(value: SetPaymentAddressResult) {
            isLoading.value = true
            handleSetAddressResult(value)
            isLoading.value = false
        }
    }

    private inner class PaymentRejectCollector : FlowCollector<RejectOnlinePaymentResult> {
        /**
         * Same loading pattern as the address collector, applied to each reject result.
         */
        override suspend fun emit(value: RejectOnlinePaymentResult) {
            isLoading.value = true
            handleRejectResult(value)
            isLoading.value = false
        }
    }
}
