/*
 * Dagger module that supplies the gift id and the receipt control to the self-payout receipt
 * fragment; both are taken from the fragment instance passed in.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.payout.self

import dagger.Module
import dagger.Provides

@Module
abstract class GiftPayOutSelfReceiptModule
{
    @Module
    companion object
    {
        // Get the current gift id from the Navigation arguments
        @Provides
        fun getGiftId(fragment: GiftPayOutSelfReceiptFragment): String
        {
            // requireArguments throws if the fragment has no arguments, and fromBundle throws if
            // giftId is absent or null.
            return GiftPayOutSelfReceiptFragmentArgs.fromBundle(fragment.requireArguments()).giftId
        }

        @Provides
        fun createReceiptControl(fragment: GiftPayOutSelfReceiptFragment): GiftPayOutSelfReceiptView
        {
            // This provider has no scope, so each injection builds a new view with its own
            // presenter.
            return GiftPayOutSelfReceiptView(GiftPayOutSelfReceiptPresenter(fragment.resources, true), fragment)
        }
    }
}
