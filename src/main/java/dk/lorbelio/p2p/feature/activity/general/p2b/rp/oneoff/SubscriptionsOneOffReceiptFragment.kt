/*
 * Shows the receipt of a one-off subscription payment. The injected view model loads the receipt,
 * and initViewModel observes its streams: both error streams show a short error notification on
 * the root view, and a success value calls renderReceipt. renderReceipt asks the factory for a
 * delegate that matches the receipt's type and status, then inflates its binding. In a task posted
 * to the root view, it attaches the binding to the Receipt container and binds the data. The share
 * action passes the current delegate to ReceiptSharer. The delegate outlives each view:
 * onViewCreated reattaches it and onDestroyView empties the container.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.rp.oneoff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.RpOneOffReceiptBinding
import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.SubscriptionsReceiptViewFactory
import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.SubscriptionsReceiptViewModel
import dk.lorbelio.p2p.feature.base.livedata.NonNullObserver
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.feature.component.receipt.Receipt
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import javax.inject.Inject

class SubscriptionsOneOffReceiptFragment :
        InjectableBindingFragment<RpOneOffReceiptBinding, SubscriptionsOneOffReceiptViewModel>() {

    companion object

    @Inject
    internal lateinit var merchantLogos: UrlImageLoader

    @Inject
    internal lateinit var userNotifier: NotifyFactory

    override val layoutId: Int = R.layout.fragment_subscriptions_one_off_receipt
    /**
     * Null until the first success renders. It is kept in the fragment rather than the view, so a
     * recreated view can reattach it in onViewCreated.
     */
    var receiptView: ReceiptFragmentDelegate<*, SubscriptionsReceiptViewModel, SubscriptionsReceipt.Success>? = null

    /**
     * Lazy, so the arguments and the injected merchantLogos are read only on the first render,
     * after the fragment has its arguments and has been injected.
     */
    private val receiptPresenter by lazy {
        SubscriptionsReceiptViewFactory(
                this,
                merchantLogos,
                SubscriptionsOneOffReceiptFragmentArgs.fromBundle(requireArguments()).agreementLink,
                true
        )
    }

    private var shareMenuItem: MenuItem? = null

    override fun clearViewCache() {
        // No-op
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_subscriptions, menu)
        // The share item is always shown, even before a receipt is loaded; receiptView may still
        // be null then.
        shareMenuItem = menu.findItem(R.id.action_share)
        shareMenuItem?.isVisible = true

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // take part in the menu.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initViewModel(viewModel: SubscriptionsOneOffReceiptViewModel) {
        super.initViewModel(viewModel)

        // Observers are tied to the view lifecycle, so they are removed with each view and added
        // again for the next one. This stream passes the throwable as the message argument.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            userNotifier.makeError(
                    requireView().findViewById<FrameLayout>(ViewIds.root),
                    it,
                    NotifyException(),
                    null,
                    NotifyLength.Short,
                    NotifyType.Error
            ).confirm()
        })

        // Receipt errors carry no message here, so null is passed instead.
        viewModel.receiptErrorLiveData.observe(viewLifecycleOwner, Observer {
            userNotifier.makeError(
                    requireView().findViewById<FrameLayout>(ViewIds.root),
                    null,
                    NotifyException(),
                    null,
                    NotifyLength.Short,
                    NotifyType.Error
            ).confirm()
        })

        // LiveData hands a new observer its latest value, so a recreated view renders the stored
        // receipt again.
        viewModel.successLiveData.observe(viewLifecycleOwner, NonNullObserver {
            renderReceipt(it)
        })
    }

    override fun onDestroyView() {
        // Clears the container so that the delegate's binding view is not left parented to the old
        // view before onViewCreated reattaches it.
        requireView().findViewById<Receipt>(ViewIds.r_receipt).removeAllViews()

        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_share -> {
                ReceiptSharer.shareReceiptWithPrompt(
                        receiptView,
                        activity
                )
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Null on the first creation; later, this puts the surviving binding view into the new
        // container.
        receiptView?.addBindingView(requireView().findViewById(ViewIds.r_receipt))

        super.onViewCreated(view, savedInstanceState)
    }

    private fun renderReceipt(success: SubscriptionsReceipt.Success) {
        // Loading is cleared only at the end of the posted block, after the binding has been
        // attached.
        viewModel.loadingLiveData.value = true

        receiptView = receiptPresenter.createReceiptView(
                success.type,
                success.receiptStatus
        )

        // The view may already be null here, in which case no parent group is passed.
        receiptView!!.inflateBinding(
                layoutInflater,
                view?.findViewById<ViewGroup>(ViewIds.root)
        )

        // Runs on a later pass of the UI thread queue. By then the view may be gone, so the
        // lookups use safe calls, and loading is reset either way.
        requireView().findViewById<FrameLayout>(ViewIds.root).post {
            view?.findViewById<Receipt>(ViewIds.r_receipt)?.run {
                // Drops any binding view left from an onViewCreated reattach or an earlier render,
                // so that only one is shown.
                removeAllViews()
                receiptView!!.addBindingView(this)
                receiptView!!.setTransaction(success)
                receiptView!!.bindViewModel()
            }

            viewModel.loadingLiveData.value = false
        }
    }
}
