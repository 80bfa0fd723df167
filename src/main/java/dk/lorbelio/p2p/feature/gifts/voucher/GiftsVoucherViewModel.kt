/*
 * Holds the voucher details, the redeem-recipient flag read once at construction, and a
 * single-shot event that the fragment observes. clearState calls clear on that event.
 */
package dk.lorbelio.p2p.feature.gifts.voucher

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.VoucherDetails
import app.features.FeatureFlags

class GiftsVoucherViewModel(
    val voucherDetails: VoucherDetails,
    features: FeatureFlags
) : BaseViewModel() {

    val stateLiveData = SingleLiveEvent<Unit?>()
    val isFeatureEnabled = features.isGiftsRedeemRecipientEnabled()

    fun clearState() {
        stateLiveData.clear()
    }
}
