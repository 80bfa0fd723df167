/*
 * Drives the screen that confirms paying a money gift out to a MyShop. On creation it loads the
 * payout details for the gift and the recipient's contact alias. onSliderConfirmed then submits a
 * gift confirmation for the loaded MyShop id. Successes reach the view through detailsState and
 * confirmSuccess, and failures arrive as single-shot events. A transaction id is made at
 * construction and may be replaced after failed submits.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import dk.lorbelio.p2p.service.alias.AliasLookupService
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.ui.request.Recipient
import util.exhaustive
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID

class GiftPayOutToMyShopConfirmViewModel(
    val giftsRepository: GiftRepository,
    val moneyGiftId: String,
    val recipient: Recipient,
    private val aliasService: AliasLookupService,
) : BaseViewModel() {

    /**
     * Carries only submit failures; a successful submit is published through confirmSuccess
     * instead.
     */
    val submitResults: SingleLiveEvent<ReceiveResult.Failure> = SingleLiveEvent()
    val payOutDetailsResult: SingleLiveEvent<GetMyShopPayOutDetailsResult.PayOutDetailsLoadFailure> = SingleLiveEvent()
    val sliderEvents: SingleLiveEvent<Unit?> = SingleLiveEvent()
    /**
     * Only a successful details load, hideLoading or a non-high-risk submit result sets this back
     * to false.
     */
    val loadingState = MutableLiveData(false)
    val confirmEnabled = MutableLiveData(false)
    val detailsState = MutableLiveData<GetMyShopPayOutDetailsResult.PayOutDetailsLoaded>()
    val confirmSuccess = MutableLiveData<MyShopPayOutResult.MyShopPayOutSuccess>()

    private var transactionId: String

    init {
        viewModelScope.launch {
            loadingState.value = true
            try {
                val payOutDetails: GetMyShopPayOutDetailsResult = fetchPayOutDetails()
                if (payOutDetails is GetMyShopPayOutDetailsResult.PayOutDetailsLoaded) {
                    detailsState.value = payOutDetails
                    loadingState.value = false
                } else if (payOutDetails is GetMyShopPayOutDetailsResult.PayOutDetailsLoadFailure) {
                    payOutDetailsResult.value = payOutDetails
                }
            } catch (e: Exception) {
                // Any exception from the fetch, including a recipient without a contact, becomes
                // an unexpected-error event, and loadingState stays true.
                Timber.e(e, "Failed to get gift payout confirmation details for moneyGiftId $moneyGiftId")
                payOutDetailsResult.value = GetMyShopPayOutDetailsResult.PayOutDetailsLoadFailure.PayOutDetailsUnexpectedError(e)
            }
        }

        transactionId = createRandomUuid()
    }

    fun hideLoading(): Unit {
        loadingState.value = false
    }

    fun onSliderConfirmed() =
        sliderEvents.clear()
            .also {
                viewModelScope.launch {
                    loadingState.value = true

                    // detailsState.value!! throws NullPointerException if the slider is confirmed
                    // before the details load, or after the load has failed.
                    when (val result: ReceiveResult = giftsRepository.createGiftConfirmation(
                        transactionId = transactionId,
                        moneyGiftId = moneyGiftId,
                        myShopId = detailsState.value!!.myShopId
                    )) {
                        is ReceiveResult.ReceiveSuccess -> {
                            loadingState.value = false
                            // This is the only place that sets confirmEnabled to true.
                            confirmEnabled.value = true
                            confirmSuccess.value = result.receipt
                        }
                        is ReceiveResult.Failure -> {
                            // A HighRiskAction failure leaves the loading state on, so whoever
                            // handles the event must clear it, for example with hideLoading.
                            if (result !is ReceiveResult.Failure.HighRiskAction) {
                                loadingState.value = false
                            }

                            // A timed-out request keeps its transaction id so a retry is not booked twice
                            if (!result.isTimeoutError()) {
                                transactionId = createRandomUuid()
                            }

                            submitResults.value = result
                        }
                    }.exhaustive
                }
            }

    private fun createRandomUuid(): String =
        UUID.randomUUID().toString()

    /**
     * Only a GenericError whose service error type is Timeout counts here, so every other failure
     * gets a fresh id.
     */
    private fun ReceiveResult.Failure.isTimeoutError(): Boolean =
        (this is ReceiveResult.Failure.GenericError && this.serviceError.errorType == ServiceError.ErrorType.Timeout)

    private suspend fun fetchPayOutDetails(): GetMyShopPayOutDetailsResult {
        // contact!! throws when the recipient has no contact, and the catch block in init turns
        // that into a load failure.
        val recipient = recipient.contact!!

        return giftsRepository.getPayOutToMyShopInfo(moneyGiftId, recipient.alias)
    }
}
