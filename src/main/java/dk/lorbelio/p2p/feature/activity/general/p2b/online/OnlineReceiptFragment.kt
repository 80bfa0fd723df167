/*
 * Shows an online payment receipt by pairing a screen view model with a receipt delegate that owns
 * the receipt layout. onCreateView inflates the delegate's binding before the base view is
 * created, and onViewCreated hands the delegate the receipt container. initViewModel wires
 * LiveData observers that push errors, loaded details, loading transitions and description text
 * into the delegate's view model and the screen, and only then binds the delegate. The options
 * menu offers a share action that passes the delegate to ReceiptSharer.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online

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
import dk.lorbelio.p2p.databinding.ReceiptScrollBinding
import dk.lorbelio.p2p.feature.activity.general.p2b.online.model.OnlineReceiptModel
import dk.lorbelio.p2p.feature.activity.general.p2b.online.receiptcontrol.ReceiptViewModel
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.setTitleText
import dk.lorbelio.p2p.service.model.GetOnlineDetails
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer

class OnlineReceiptFragment : InjectableBindingFragment<ReceiptScrollBinding, OnlineReceiptViewModel>() {
    override val layoutId = R.layout.fragment_online_receipt

    /**
     * Read only inside the error observer, so it must be assigned before the first error is
     * emitted; an unset lateinit throws on access.
     */
    lateinit var userNotifier: NotifyFactory

    /**
     * Must be assigned before onCreateView, which is its first use.
     */
    lateinit var receiptControl: ReceiptFragmentDelegate<*, ReceiptViewModel, OnlineReceiptModel>

    /**
     * Set in onCreateOptionsMenu; null until the menu has been built.
     */
    private var shareMenuItem: MenuItem? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // add the binding view to our control.
        val root = this.view?.findViewById<View>(ViewIds.r_receipt) as ViewGroup
        // The nullable lookup is cast to a non-null ViewGroup, so this throws if no view with
        // ViewIds.r_receipt exists.
        receiptControl.addBindingView(root)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // setup our delegate, this will cause observing views to bind
        receiptControl.inflateBinding(inflater, container)
        setTitleText(getString(R.string.receipt_title))
        // Without this, onCreateOptionsMenu is not called and the share action never appears.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Observers are tied to viewLifecycleOwner, so this must run once a view exists, and they stop
     * when the view is destroyed.
     */
    override fun initViewModel(viewModel: OnlineReceiptViewModel) {
        super.initViewModel(viewModel)

        // show errors to the user
        viewModel.error.observe(viewLifecycleOwner, Observer {
            // The error is anchored to the root view, which must be a FrameLayout or the cast
            // throws.
            val root = view?.findViewById<View>(ViewIds.root) as FrameLayout
            userNotifier.makeError(root, it, NotifyException(), null, NotifyLength.Long, NotifyType.Error).confirm()
        })

        // show the loaded details in the receipt
        viewModel.onlineDetails.observe(viewLifecycleOwner, Observer<GetOnlineDetails> {
            // Null emissions are ignored.
            it?.let {
                receiptControl.setTransaction(OnlineReceiptModel(it))
                // The addresses are read from the LiveData's current value, which on the main
                // thread is the same details object just delivered.
                receiptControl.viewModel.setAddresses(
                    viewModel.onlineDetails.value?.homeAddress,
                    viewModel.onlineDetails.value?.deliveryAddress
                )
                // notify the view model that the details were shown!
                viewModel.updateDescription()
            }
        })

        // Each loading change ends any running transition under root and starts a new delayed one,
        // so the next layout changes animate.
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            val root = view?.findViewById<View>(ViewIds.root) as ViewGroup
            TransitionManager.endTransitions(root)
            TransitionManager.beginDelayedTransition(view?.findViewById<View>(ViewIds.root) as ViewGroup)
        })

        viewModel.description.observe(viewLifecycleOwner, Observer {
            it?.let {
                val summaryTextData = receiptControl.viewModel.summaryTextData
                // The when has no else branch, so ReceiptDescription must be a sealed type with
                // only these two cases; a resource id is resolved through this fragment's
                // resources.
                val description = when (it) {
                    is OnlineReceiptViewModel.ReceiptDescription.Text -> it.text
                    is OnlineReceiptViewModel.ReceiptDescription.ResourceId -> resources.getString(it.id)
                }
                // The resolved string replaces the summary text in the receipt delegate's view
                // model.
                summaryTextData.value = description
            }
        })

        // pass the viewmodel around.
        receiptControl.bindViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_online_receipt, menu)
        shareMenuItem = menu.findItem(R.id.action_share)
        // The share item is made visible each time the menu is built.
        shareMenuItem?.isVisible = true
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returning false for other items leaves them to other handlers; the activity passed to
     * ReceiptSharer may be null if the fragment is detached.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_share) {
            ReceiptSharer.shareReceiptWithPrompt(
                receiptControl,
                activity
            )
            true
        } else
            false
}
