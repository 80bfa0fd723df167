/*
 * Receipt view model for shop payouts; it reuses BaseReceiptViewModel for MyShopReceiptData and
 * passes the resources and account-to-account flag straight through.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop

import android.content.res.Resources
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel

class MyShopReceiptViewModel(override val resources: Resources, isAccountToAccount: Boolean) : BaseReceiptViewModel<MyShopReceiptData>(resources, isAccountToAccount)
