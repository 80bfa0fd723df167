package dk.lorbelio.p2p.feature.gifts.money.receive.payout.self

import android.content.res.Resources
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel

/**
 * A viewmodel for MONEY GIFTS from 'send to self'
 */
internal class GiftPayOutSelfReceiptPresenter constructor(
    private val resources: Resources,
    isAccountToAccount: Boolean
) : BaseReceiptViewModel<MoneyGiftPayOutSelfReceiptControlData>(resources, isAccountToAccount) {
    /**
     * Hands back the same Resources instance that the constructor also passes to the base class.
     */
    override fun getResources(): Resources {
        return resources
    }
}
