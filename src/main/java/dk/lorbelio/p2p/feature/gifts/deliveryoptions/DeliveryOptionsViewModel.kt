/*
 * Keeps the state of a screen where the user picks how a gift is delivered, and saves that choice
 * through GiftRepository. Setter methods write into the LiveData fields, and save() reads
 * deliveryMethod to pick one of three save paths. Each path first checks that a recipient is set,
 * then raises loading, launches a coroutine in viewModelScope and maps the repository result.
 * Success emits saveSuccess with a DeliveryOptions, a typed failure goes to its own event, and any
 * thrown exception goes to error. The two availability flags are read from FeatureFlags once, at
 * construction.
 */
package dk.lorbelio.p2p.feature.gifts.deliveryoptions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.features.FeatureFlags
import util.exhaustive
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.contacts.Contact.P2pContact
import dk.lorbelio.p2p.feature.gifts.DeliveryOption
import dk.lorbelio.p2p.feature.gifts.GiftData
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.utils.formatIsoDate
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import timber.log.Timber

class DeliveryOptionsViewModel(
    private val giftsRepository: GiftRepository,
    private val giftData: GiftData,
    features: FeatureFlags,
) : BaseViewModel() {

    companion object

    //region Live data
    val loading = NonNullLiveData(false)
    /**
     * These one-shot validation events carry no payload. The show...Error methods below fire them,
     * and nothing in this class reads them back.
     */
    val messageRequiredEvent = SingleLiveEvent<Unit?>()
    val amountRequiredEvent = SingleLiveEvent<Unit?>()
    val recipientRequiredEvent = SingleLiveEvent<Unit?>()
    val dateRequiredEvent = SingleLiveEvent<Unit?>()
    val pickerResetEvent = SingleLiveEvent<Unit?>()
    val missingContactEvent = SingleLiveEvent<Unit?>()
    /**
     * Each save path reports its repository failure on its own event, because the three repository
     * calls return three different result types.
     */
    val instantSaveResult = SingleLiveEvent<GiftDeliveryUiState.Failure>()
    val scheduledSaveResult = SingleLiveEvent<GiftDeliveryViewState.Failure>()
    val codeSaveResult = SingleLiveEvent<GiftDeliveryState.Failure>()
    val error = SingleLiveEvent<Throwable>()
    /**
     * Emitted only when a save succeeds. It pairs the gift with the delivery option that was
     * saved, which for the scheduled path includes the selected date.
     */
    val saveSuccess = SingleLiveEvent<DeliveryOptions>()
    /**
     * Starts at the moment of construction. setDeliveryDate replaces it, and the scheduled path
     * sends it to the repository formatted as an ISO date.
     */
    val selectedDate = NonNullLiveData(Date())
    val recipientContact = MutableLiveData<P2pContact>()
    val recipient = MutableLiveData<Recipient>()
    /**
     * Defaults to immediate delivery, so save() takes the instant path unless setDeliveryMethod or
     * setDeliveryDate has changed it.
     */
    val deliveryMethod = NonNullLiveData<DeliveryOption>(DeliveryOption.ImmediateDelivery)

    //endregion

    //region Feature flag
    val instantAvailable: Boolean = features.isGiftsRedeemDeliveryEnabled()
    /**
     * Only scheduledAvailable affects saving: when it is true, the unspecified-delivery path
     * requires recipient to be set.
     */
    val scheduledAvailable: Boolean = features.isGiftsRedeemRecipientEnabled()
    //endregion

    //region Validation methods
    // True when the date lies less than five minutes from now
    private fun isAtLeastFiveMinutesAhead(date: Date): Boolean {
        // Both calendars are compared by timeInMillis, so the result depends only on the absolute
        // instants.
        val future = Calendar.getInstance().apply { add(Calendar.MINUTE, 5) }
        val target = Calendar.getInstance().apply { time = date }

        return future.timeInMillis > target.timeInMillis
    }
    //endregion

    //region UseCase methods
    private fun saveCodeDeliveryOption() {
        // This path checks recipient, which setRecipient sets, rather than recipientContact, which
        // the other two paths check. With the flag off it goes on with no recipient and passes a
        // null alias.
        if (scheduledAvailable && recipient.value == null) {
            missingContactEvent.setValueOrClear()
        } else {
            loading.value = true
            viewModelScope.launch {
                try {
                    // Calling exhaustive on the result makes the when an expression, so every
                    // GiftDeliveryState subtype needs a branch.
                    when (val response = giftsRepository.updateDeliveryAlias(giftId = giftData.giftId, alias = recipient.value?.contact?.alias)) {
                        is GiftDeliveryState.Idle ->
                            saveSuccess.setValueOrClear(DeliveryOptions(giftData, DeliveryOption.UnspecifiedDelivery))

                        is GiftDeliveryState.Failure -> {
                            loading.value = false
                            codeSaveResult.setValueOrClear(response)
                        }
                    }.exhaustive
                } catch (e: Exception) {
                    Timber.e(e, "Error while saving code delivery option")
                    loading.value = false
                    error.setValueOrClear(e)
                }
            }
        }
    }

    private fun saveInstantDeliveryOption() {
        if (recipientContact.value == null) {
            missingContactEvent.setValueOrClear()
        } else {
            loading.value = true
            viewModelScope.launch {
                try {
                    // The null fallback in requestInstantDelivery returns a GenericError failure,
                    // which this when sends to instantSaveResult like any repository failure.
                    when (val response = requestInstantDelivery()) {
                        is GiftDeliveryUiState.Idle ->
                            saveSuccess.setValueOrClear(DeliveryOptions(giftData, DeliveryOption.ImmediateDelivery))

                        is GiftDeliveryUiState.Failure -> {
                            loading.value = false
                            instantSaveResult.setValueOrClear(response)
                        }
                    }.exhaustive
                } catch (e: Exception) {
                    Timber.e(e, "Error while saving instant delivery option")
                    loading.value = false
                    error.setValueOrClear(e)
                }
            }
        }
    }

    private fun saveScheduledDeliveryOption() {
        if (recipientContact.value == null) {
            missingContactEvent.setValueOrClear()
        } else {
            loading.value = true
            viewModelScope.launch {
                try {
                    // On success, the saved option carries the value selectedDate has when the
                    // response arrives, not when save() was called.
                    when (val response = requestScheduledDelivery()) {
                        is GiftDeliveryViewState.Idle ->
                            saveSuccess.setValueOrClear(
                                DeliveryOptions(giftData, DeliveryOption.ScheduledDelivery(selectedDate.value))
                            )

                        is GiftDeliveryViewState.Failure -> {
                            loading.value = false
                            scheduledSaveResult.setValueOrClear(response)
                        }
                    }.exhaustive
                } catch (e: Exception) {
                    Timber.e(e, "Error while saving scheduled delivery option")
                    loading.value = false
                    error.setValueOrClear(e)
                }
            }
        }
    }

    /**
     * For the instant path this calls the repository's getDeliveryOptions. A missing contact
     * becomes a GenericError result instead of a thrown exception.
     */
    private suspend fun requestInstantDelivery(): GiftDeliveryUiState {
        return recipientContact.value?.let {
            giftsRepository.getDeliveryOptions(giftData.giftId, contact = it)
        } ?: GiftDeliveryUiState.Failure.GenericError(Throwable("Contact is null"))
    }

    private suspend fun requestScheduledDelivery(): GiftDeliveryViewState {
        // The contact and the date are read when the coroutine runs, not when save() was called.
        return recipientContact.value?.let {
            giftsRepository.updateDeliveryOptions(
                giftData.giftId,
                contact = it,
                date = formatIsoDate(selectedDate.value)
            )
        } ?: GiftDeliveryViewState.Failure.GenericError(NullPointerException("Contact is null"))
    }

    //endregion

    //region User interactions
    fun save() {
        // Instant and unspecified delivery are matched by equality, but scheduled delivery is
        // matched by type, because ScheduledDelivery carries a date.
        when (deliveryMethod.value) {
            DeliveryOption.ImmediateDelivery -> {
                saveInstantDeliveryOption()
            }

            is DeliveryOption.ScheduledDelivery -> {
                saveScheduledDeliveryOption()
            }

            DeliveryOption.UnspecifiedDelivery -> {
                saveCodeDeliveryOption()
            }
        }.exhaustive
    }

    fun resetPicker() {
        pickerResetEvent.setValueOrClear()
    }

    fun setDeliveryMethod(deliveryMethod: DeliveryOption) {
        this.deliveryMethod.value = deliveryMethod
    }

    fun setDeliveryDate(date: Date) {
        selectedDate.value = date

        // If the date is less than 5 minutes from now, switch to instant delivery
        if (isAtLeastFiveMinutesAhead(date)) {
            // At 12:00, a date of 12:03 gives future 12:05, which is later than 12:03, so delivery
            // becomes immediate. A date of 12:10 is later than 12:05, so delivery becomes
            // scheduled with that date. selectedDate is updated in both cases.
            setDeliveryMethod(DeliveryOption.ImmediateDelivery)
        } else {
            setDeliveryMethod(DeliveryOption.ScheduledDelivery(date))
        }
    }

    fun setRecipientContact(recipient: Recipient) {
        // Converts the chosen Recipient into the P2pContact that the instant and scheduled paths
        // send. It is stored apart from recipient.
        val p2pContact = P2pContact(
            id = recipient.contact?.id ?: "",
            name = recipient.contact?.displayName ?: "",
            alias = recipient.contact?.alias!!,
        )
        this.recipientContact.value = p2pContact
    }

    /**
     * Stored for the unspecified-delivery path, which sends only this recipient's contact alias.
     */
    fun setRecipient(recipient: Recipient) {
        this.recipient.value = recipient
    }
    //endregion

    //region Error interactions
    fun showRecipientRequiredError() {
        recipientRequiredEvent.setValueOrClear()
    }

    fun showDateRequiredError() {
        dateRequiredEvent.setValueOrClear()
    }

    fun showMessageRequiredError() {
        messageRequiredEvent.setValueOrClear()
    }

    fun showAmountRequiredError() {
        amountRequiredEvent.setValueOrClear()
    }
    //endregion

    data class DeliveryOptions(
        val giftData: GiftData,
        val deliveryMethod: DeliveryOption,
    )
}
