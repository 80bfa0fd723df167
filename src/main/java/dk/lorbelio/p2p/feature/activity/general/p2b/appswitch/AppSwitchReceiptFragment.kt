/*
 * Shows the receipt for one payment, using a PaymentDetailsViewModel for the data and a
 * ReceiptFragmentDelegate to inflate and fill the receipt view. onCreateView has the delegate
 * inflate its binding, sets the title and turns on the options menu. onViewCreated then puts the
 * delegate's view into the r_receipt container. initViewModel connects the error, details and
 * loading streams to the notifier, the delegate and the layout animation, and the share menu item
 * hands the delegate to ReceiptSharer.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.appswitch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.SliderScreenBinding
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol.ReceiptViewModel
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.setTitleText
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer

/**
 * Displays a receipt.
 */
class AppSwitchReceiptFragment : InjectableBindingFragment<SliderScreenBinding, PaymentDetailsViewModel>() {
    /**
     * Has to be set before onCreateView, which calls inflateBinding on it first thing; it is also
     * used by initViewModel, onViewCreated and the share action.
     */
    lateinit var receiptControl: ReceiptFragmentDelegate<*, ReceiptViewModel, PaymentWithDetails>
    private var shareMenuItem: MenuItem? = null
    /**
     * Has to be set before the view model posts an error, because the error observer calls
     * makeError on it.
     */
    lateinit var userNotifier: NotifyFactory

    override val layoutId = R.layout.fragment_app_switch_receipt

    override fun initViewModel(viewModel: PaymentDetailsViewModel) {
        super.initViewModel(viewModel)
        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed,
        // even if the fragment itself lives on.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            userNotifier.makeError(view?.findViewById<View>(ViewIds.root) as FrameLayout, it, NotifyException(), null, NotifyLength.Short, NotifyType.Error).confirm()
        })
        viewModel.detailsLiveData.observe(viewLifecycleOwner, Observer {
            val details: PaymentWithDetails? = it
            // Null details are ignored, so the receipt keeps showing whatever it last displayed.
            if (details != null) {
                receiptControl.setTransaction(details)
            }
        })
        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            // Any transition still running on the root is ended first, so the next layout change
            // after a loading update animates from the current state.
            TransitionManager.endTransitions(view?.findViewById<View>(ViewIds.root) as ViewGroup)
            TransitionManager.beginDelayedTransition(view?.findViewById<View>(ViewIds.root) as ViewGroup)
        })
        // Called after the three observers are in place.
        receiptControl.bindViewModel()
    }

    override fun clearViewCache() {

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_app_switch_receipt, menu)
        shareMenuItem = menu.findItem(R.id.action_share)
        // The item is made visible in code, whatever its default in the menu resource.
        shareMenuItem?.isVisible = true

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The delegate inflates its binding before the superclass inflates the fragment's own
        // layout.
        receiptControl.inflateBinding(inflater, container)

        val title = getString(R.string.receipt_title)
        setTitleText(title)

        // Without this call, onCreateOptionsMenu would not run and the share item would not
        // appear.
        setHasOptionsMenu(true)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true only for the share item, to consume that event; any other item returns
        // false.
        return if (item.itemId == R.id.action_share) {
            ReceiptSharer.shareReceiptWithPrompt(receiptControl, requireActivity())
            true
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super, so this.view exists and the receipt view can be placed in the
        // r_receipt container.
        receiptControl.addBindingView(this.view?.findViewById<View>(ViewIds.r_receipt) as ViewGroup)
    }
}
