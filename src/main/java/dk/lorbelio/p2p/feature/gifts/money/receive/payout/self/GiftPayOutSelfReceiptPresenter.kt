package dk.lorbelio.p2p.feature.gifts.money.receive.payout.self

import android.content.res.Resources
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel

/**
 * A viewmodel for MONEY GIFTS from 'send to self'
 */
class GiftPayOutSelfReceiptPresenter constructor(
    override val resources: Resources,
    isAccountToAccount: Boolean
) : BaseReceiptViewModel<MoneyGiftPayOutSelfReceiptControlData>(resources, isAccountToAccount)
