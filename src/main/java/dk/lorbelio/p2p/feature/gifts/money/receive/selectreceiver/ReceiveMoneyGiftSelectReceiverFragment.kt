/*
 * Lets the user choose where a received money gift is paid out: to themselves or to a recipient
 * picked for the shop payout. Two view model events drive the flow. The confirm event tracks the
 * choice and navigates straight to the self-payout confirm screen. The receiver event tracks the
 * choice and opens the contact picker, and the picker's result comes back in onActivityResult,
 * which navigates to the shop-payout confirm screen with the first picked recipient. Both
 * navigations read moneyGiftId from the fragment's arguments, so the fragment must be started with
 * it.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.selectreceiver

import app.action.PayTarget
import app.action.GiftState
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.SelectReceiverBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerActivity
import dk.lorbelio.p2p.feature.contactpicker.model.ContactPickerConfiguration
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.ui.request.Recipient
import javax.inject.Inject
import app.links.LinkOpener
import app.mvi.TrackingManager

class ReceiveMoneyGiftSelectReceiverFragment : InjectableBindingFragment<SelectReceiverBinding, ReceiveMoneyGiftSelectReceiverViewModel>() {

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var tracker: TrackingManager

    override val layoutId = R.layout.fragment_receive_money_gift_select_receiver

    /**
     * The picker result is matched back in onActivityResult by REQUEST_CODE_CONTACT_PICKER, so
     * both must keep using the same constant.
     */
    private fun startContactPicker() =
        startActivityForResult(ContactPickerActivity.createIntent(requireContext(), ContactPickerConfiguration.GiftsMyShop), REQUEST_CODE_CONTACT_PICKER)

    override fun initViewModel(viewModel: ReceiveMoneyGiftSelectReceiverViewModel) {
        super.initViewModel(viewModel)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed and avoids
        // stacking duplicate observers when the view is recreated.
        viewModel.confirmEvent.observe(viewLifecycleOwner, Observer {
            tracker.track(GiftState.PayoutState.PayoutGift(PayTarget.PayToYourself))
            navigate(ReceiveMoneyGiftSelectReceiverFragmentDirections.actionToGiftPayOutToSelfConfirm(ReceiveMoneyGiftSelectReceiverFragmentArgs.fromBundle(requireArguments()).moneyGiftId))
        })
        viewModel.receiverEvent.observe(viewLifecycleOwner, Observer {
            tracker.track(GiftState.PayoutState.PayoutGift(PayTarget.PayToMyShop))
            startContactPicker()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A result is used on RESULT_OK and also on RESULT_CANCELED, but only when the result
            // extra is present; any other result code, or a missing extra, does nothing.
            REQUEST_CODE_CONTACT_PICKER -> if ((resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) && data?.hasExtra(RESULT_MODEL_KEY) == true) {
                // The extra is read as a list and only its first element is kept; a null or empty
                // list, or a first element that is not a Recipient, gives null, and then no
                // navigation happens.
                val contact = (data.getSerializableExtra(RESULT_MODEL_KEY) as List<*>?)?.firstOrNull() as? Recipient

                if (contact != null) {
                    navigate(ReceiveMoneyGiftSelectReceiverFragmentDirections.actionToGiftPayOutToMyShopConfirm(ReceiveMoneyGiftSelectReceiverFragmentArgs.fromBundle(requireArguments()).moneyGiftId, contact))
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_help, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this flag onCreateOptionsMenu is not called and the help item never shows.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.itemHelp -> {
            // Returning true marks the help item as handled, so the super call does not process it
            // again.
            LinkOpener.openLinkFromFragment(this, getString(R.string.gifts_receiver_payout_url), userNotifier)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        private const val REQUEST_CODE_CONTACT_PICKER = 1221
        private const val RESULT_MODEL_KEY = "RESULT_MODEL_KEY"
    }
}
