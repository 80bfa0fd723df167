package giftcard

import androidx.lifecycle.MutableLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.gifts.model.GiftsSeller

/**
 * Shared by the gift purchase screens of one activity: the purchase's total and VAT as display
 * text, and the sellers its receipt names.
 */
class GiftCardViewModel : BaseViewModel() {

    val totalLiveData = MutableLiveData<String>()

    val totalVatLiveData = MutableLiveData<String>()

    /**
     * The first seller of the purchase that is not the app's own, or null.
     */
    val giftSeller = MutableLiveData<GiftsSeller?>()

    /**
     * The app's own seller, when the purchase has one.
     */
    val giftSellerLabel = MutableLiveData<GiftsSeller?>()
}
