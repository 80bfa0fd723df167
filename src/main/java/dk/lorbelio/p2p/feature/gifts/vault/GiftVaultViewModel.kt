/*
 * Backs a screen listing gift vault records by loading them from the repository on creation and
 * exposing them as LiveData, along with an emptiness flag, a loading flag and one-shot error and
 * voucher events. Archive and cancel actions call the repository and, on success, reload the list
 * as a refresh. Voucher lookup turns a redeemable receipt into VoucherDetails with a formatted
 * expiry. Each action runs in viewModelScope and reports its failures, thrown or returned, through
 * its own event.
 */
package dk.lorbelio.p2p.feature.gifts.vault

import app.action.GiftState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.gifts.GiftPurchaseResult
import dk.lorbelio.p2p.feature.gifts.GiftVaultResult
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.VoucherDetails
import dk.lorbelio.p2p.feature.gifts.repository.GiftRecord
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import dk.lorbelio.p2p.feature.gifts.repository.model.UpdateGiftCardIsArchivedStatus
import dk.lorbelio.p2p.utils.DateAmountFormatter
import app.gift.error.CancelGiftResult
import app.gift.GiftTransaction
import kotlinx.coroutines.launch
import app.mvi.TrackingManager
import util.exhaustive
import timber.log.Timber

class GiftVaultViewModel(
    giftsRepository: GiftRepository,
    tracker: TrackingManager
) : BaseViewModel() {
    private val repository = giftsRepository
    private val tracker = tracker

    /**
     * Starts true because init triggers the first load straight away.
     */
    val isLoading = NonNullLiveData(true)

    val giftItems = MutableLiveData<List<GiftRecord>>()

    /**
     * Derived from giftItems, so it has no value until the first successful fetch, and a failed
     * first load emits no emptiness state.
     */
    val isEmpty: LiveData<Boolean> = giftItems.map { it.isEmpty() }

    val fetchError = SingleLiveEvent<GiftVaultResult.Failure>()

    val cancelError = SingleLiveEvent<CancelGiftResult.Failure>()

    val voucherDetails = SingleLiveEvent<VoucherDetails>()

    val voucherError = SingleLiveEvent<GiftPurchaseResult.Failure>()
    
    val archiveError = SingleLiveEvent<UpdateGiftCardIsArchivedStatus.Error>()

    init {
        fetchItems(isRefresh = false)
    }

    /**
     * With isRefresh true the loading flag is not raised again, which lets a reload after an
     * action keep the flag that action already set; finally clears it on every outcome.
     */
    fun fetchItems(isRefresh: Boolean) {
        viewModelScope.launch {
            if (!isRefresh) {
                isLoading.value = true
            }
            try {
                when (val result = repository.getGiftVault()) {
                    is GiftVaultResult.Success -> {
                        giftItems.value = result.giftVaultItems
                    }
                    is GiftVaultResult.Failure -> {
                        fetchError.setValueOrClear(result)
                    }
                }.exhaustive
            } catch (e: Exception) {
                Timber.e(e, "Failed to retrieve gifts")
                // A thrown exception is reported as GenericError, so observers see thrown and
                // returned failures on one event.
                fetchError.setValueOrClear(GiftVaultResult.Failure.GenericError(e))
            } finally {
                isLoading.value = false
            }
        }
    }

    fun onArchiveGift(giftItemId: String) {
        viewModelScope.launch {
            isLoading.value = true
            try {
                when (val result = repository.updateGiftCardArchivedStatus(giftItemId, true)) {
                    UpdateGiftCardIsArchivedStatus.Success -> {
                        // Loading is left true here because the reload's finally clears it once
                        // the list arrives. fetchItems launches its own coroutine, so this one
                        // finishes immediately.
                        fetchItems(true)
                    }
                    is UpdateGiftCardIsArchivedStatus.Error -> {
                        // Only failure paths clear loading in this method, since success hands
                        // that job to the reload.
                        isLoading.value = false
                        archiveError.setValueOrClear(result)
                    }
                }.exhaustive

            } catch (e: Exception) {
                Timber.e(e, "Failed to update 'isArchived=true' status for gift with item ID $giftItemId")
                isLoading.value = false
                archiveError.setValueOrClear(UpdateGiftCardIsArchivedStatus.Error.GenericError(e))
            }
        }
    }

    fun onCancelGift(giftId: String) {
        viewModelScope.launch {
            isLoading.value = true

            when (val result = repository.cancelGiftInVault(giftId)) {
                is CancelGiftResult.Idle -> {
                    // A successful cancel comes back as Idle; the OpenGiftVault event is tracked
                    // before the list is reloaded.
                    tracker.track(GiftState.GiftAction.OpenGiftVault)
                    fetchItems(true)
                }
                is CancelGiftResult.Failure -> {
                    cancelError.setValueOrClear(result)
                }
            }.exhaustive

            // Runs right after fetchItems has only launched the reload, so the flag can drop while
            // the refreshed list is still loading.
            isLoading.value = false
        }
    }

    fun onGetVoucherData(giftId: String) {
        viewModelScope.launch {
            isLoading.value = true

            try {
                when (val result = repository.getVoucher(giftId)) {
                    is GiftPurchaseResult.Success -> {
                        (result.giftReceipt as? GiftTransaction.RedeemableGift)?.let { receiptData ->
                            val voucherData = VoucherDetails(
                                redeemCode = receiptData.redeemCode,
                                giverName = receiptData.giverName,
                                redeemCodeExpirationTime = DateAmountFormatter.formatLongDate(receiptData.redeemCodeExpirationTime)
                            )
                            // The expiry time is formatted with DateAmountFormatter.formatLongDate
                            // before it reaches observers, so they receive display-ready text.
                            voucherDetails.value = voucherData
                        } ?: run {
                            val exception = Exception("Receipt data is not of type GiftTransaction.RedeemableGift")
                            Timber.d(exception)
                            voucherError.setValueOrClear(GiftPurchaseResult.Failure.GenericError(exception))
                        }
                    }
                    is GiftPurchaseResult.Failure -> {
                        voucherError.setValueOrClear(result)
                    }
                }.exhaustive
            } catch (exception: Exception) {
                // Thrown exceptions here are logged at debug level, unlike the error level used
                // when fetching and archiving.
                Timber.d(exception)
                voucherError.setValueOrClear(GiftPurchaseResult.Failure.GenericError(exception))
            } finally {
                isLoading.value = false
            }
        }
    }
}
