/*
 * Shows the receipt for a WeShare payment by linking the injected WeShareReceiptViewModel to the
 * injected WeShareReceiptControl. onCreateView inflates the control's binding before the base
 * fragment builds its view, and onViewCreated then gives the control the r_receipt view.
 * initViewModel observes three streams: errors become short error notices, loaded transactions go
 * to the control, and loading changes animate the root layout. The share menu action passes the
 * control to ReceiptSharer.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p.weshare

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
import dk.lorbelio.p2p.databinding.WeShareReceiptBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.setTitleText
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import javax.inject.Inject

/**
 * Receipt screen for a WeShare payment
 */
class WeShareReceiptFragment : InjectableBindingFragment<WeShareReceiptBinding, WeShareReceiptViewModel>() {
    override val layoutId: Int = R.layout.fragment_weshare_receipt

    /**
     * Builds the error notices shown for failed loads.
     */
    @Inject
    lateinit var userNotifier: NotifyFactory

    /**
     * Kept from the latest menu inflation; null until the menu has been created.
     */
    private var shareMenuItem: MenuItem? = null

    /**
     * Shares its view lookups with this fragment, because it reads views through the fragment it
     * was given.
     */
    @Inject
    lateinit var receiptControl: WeShareReceiptControl

    override fun clearViewCache() {
    }

    override fun initViewModel(viewModel: WeShareReceiptViewModel) {
        super.initViewModel(viewModel)


        viewModel.apply {
            // Each Throwable becomes a short error notice anchored in the root FrameLayout;
            // requireView throws if no view exists.
            errorLiveData.observe(viewLifecycleOwner, Observer {
                userNotifier
                    .makeError(
                        requireView().findViewById<FrameLayout>(ViewIds.root),
                        it,
                        NotifyException(),
                        null,
                        length = NotifyLength.Short,
                        type = NotifyType.Error
                    )
                    .confirm()
            })
            transactionLiveData.observe(viewLifecycleOwner, Observer {
                // Null values are skipped, so the control keeps whatever transaction it last got.
                if (it != null) {
                    receiptControl.setTransaction(it)
                }
            })
            loadingLiveData.observe(viewLifecycleOwner, Observer {
                // Running transitions on the root are ended before a new delayed one starts, so
                // the next layout change is animated on its own. The cast fails if the view or
                // root is missing.
                TransitionManager.endTransitions(view?.findViewById<View>(ViewIds.root) as ViewGroup)
                TransitionManager.beginDelayedTransition(view?.findViewById<View>(ViewIds.root) as ViewGroup)
            })
        }

        // The control is bound only after the fragment's own observers are registered.
        receiptControl.bindViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_weshare_receipt, menu)
        shareMenuItem = menu.findItem(R.id.action_share)
        // The share item is made visible each time the menu is created.
        shareMenuItem?.isVisible = true
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The control's binding is inflated before the base class builds the fragment view.
        receiptControl.inflateBinding(inflater, container)
        setTitleText(getString(R.string.receipt_title))
        // Without this call, Android does not call onCreateOptionsMenu, and the share item never
        // appears.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            // Returning true marks the share action as handled.
            ReceiptSharer.shareReceiptWithPrompt(receiptControl, requireActivity())
            return true
        }
        // Other items return false without reaching the superclass.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain an r_receipt view, because findViewById returns null otherwise.
        receiptControl.addBindingView(requireView().findViewById(ViewIds.r_receipt))
    }
}
