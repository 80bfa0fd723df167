/*
 * Shows the gift voucher layout bound to GiftsVoucherViewModel and reacts to that view model's
 * one-off state event by logging the wrapping-end step and passing the on-screen voucher view to
 * the share helper.
 */
package dk.lorbelio.p2p.feature.gifts.voucher

import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.GiftVoucherBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import app.action.GiftState
import javax.inject.Inject
import app.mvi.TrackingManager

class GiftsVoucherFragment : InjectableBindingFragment<GiftVoucherBinding, GiftsVoucherViewModel>() {

    override val layoutId: Int = R.layout.fragment_gifts_voucher

    @Inject lateinit var tracker: TrackingManager

    override fun initViewModel(viewModel: GiftsVoucherViewModel) {
        super.initViewModel(viewModel)

        // Each emitted event tracks the end of the wrapping flow and shares the voucher view
        viewModel.stateLiveData.observe(
            viewLifecycleOwner,
            Observer {
                tracker.track(GiftState.WrappingState.ShowGiftWrappingEnd)
                // If view is null, null is passed in place of the voucher view.
                ReceiptSharer.shareViewWithTitle(view?.findViewById(ViewIds.voucherShareView), activity, "")
            }
        )
    }

    /**
     * There is nothing cached, so this is a no-op.
     */
    override fun clearViewCache() = Unit
}
