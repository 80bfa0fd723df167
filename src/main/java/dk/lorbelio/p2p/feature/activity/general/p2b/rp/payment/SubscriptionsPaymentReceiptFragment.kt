/*
 * Shows a subscription payment receipt that the view model loads and posts to LiveData, which the
 * fragment observes once its view exists. On success, showReceipt asks the factory for a delegate
 * that matches the receipt's type and status. It inflates that delegate's binding into the root
 * frame, then attaches it to the receipt container, gives it the receipt and binds it. Either
 * error stream shows a long error notification on the root frame. The current delegate stays in
 * receiptPresenter for the share action and for view re-creation, and onDestroyView empties the
 * receipt container.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.rp.payment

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
import dk.lorbelio.p2p.R.id as ViewIds
import dk.lorbelio.p2p.databinding.FragmentSubscriptionsPaymentReceiptBinding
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

class SubscriptionsPaymentReceiptFragment : InjectableBindingFragment<FragmentSubscriptionsPaymentReceiptBinding, SubscriptionsPaymentReceiptViewModel>() {

    private var shareMenuItem: MenuItem? = null
    /**
     * Built on first use, so the injected merchantLogos and the arguments must be ready by the
     * first successful receipt; fromBundle throws if agreementLink or paymentId is missing.
     */
    private val presenter by lazy {
        SubscriptionsReceiptViewFactory(
            this,
            merchantLogos,
            SubscriptionsPaymentReceiptFragmentArgs.fromBundle(requireArguments()).agreementLink,
            true
        )
    }
    /**
     * Null until the first successful receipt arrives and replaced on every later one; only this
     * class can assign it.
     */
    var receiptPresenter: ReceiptFragmentDelegate<*, SubscriptionsReceiptViewModel, SubscriptionsReceipt.Success>? = null
        private set

    @Inject
    lateinit var merchantLogos: UrlImageLoader

    @Inject
    lateinit var userNotifier: NotifyFactory

    override val layoutId = R.layout.fragment_subscriptions_payment_receipt

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Opts into onCreateOptionsMenu so the share action gets added.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Each observer is tied to viewLifecycleOwner, so it stops with the view and is registered
     * again with each new view.
     */
    override fun initViewModel(viewModel: SubscriptionsPaymentReceiptViewModel) {
        super.initViewModel(viewModel)

        with(viewModel) {
            // A thrown failure shows a long error notification anchored on the root frame, with
            // the throwable passed as the second argument.
            errorLiveData.observe(viewLifecycleOwner, Observer { t ->
                with(userNotifier) {
                    makeError(
                        requireView().findViewById<FrameLayout>(ViewIds.root),
                        t,
                        NotifyException(),
                        null,
                        NotifyLength.Long,
                        NotifyType.Error
                    ).confirm()
                }
            })

            // A receipt-level error shows the same notification but passes null in place of the
            // error value.
            receiptErrorLiveData.observe(viewLifecycleOwner, Observer { t ->
                with(userNotifier) {
                    makeError(
                        requireView().findViewById<FrameLayout>(ViewIds.root),
                        null,
                        NotifyException(),
                        null,
                        NotifyLength.Long,
                        NotifyType.Error
                    ).confirm()
                }
            })

            // Each success rebuilds the receipt view from scratch.
            successLiveData.observe(viewLifecycleOwner, NonNullObserver { receipt ->
                showReceipt(receipt)
            })
        }
    }

    override fun onDestroyView() {
        // Detaches the delegate's views from the receipt container before the view is torn down.
        requireView().findViewById<Receipt>(ViewIds.r_receipt).removeAllViews()
        super.onDestroyView()
    }

    /**
     * Only the share action is handled here; returning false leaves every other item to other
     * handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_share -> {
            // receiptPresenter is still null if no receipt has loaded yet.
            ReceiptSharer.shareReceiptWithPrompt(receiptPresenter, activity)
            true
        }
        else -> false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On a re-created view this attaches the existing delegate to the new receipt container;
        // on the first creation the delegate is null and nothing happens.
        receiptPresenter?.addBindingView(requireView().findViewById(ViewIds.r_receipt))
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_subscriptions, menu)
        shareMenuItem = menu.findItem(R.id.action_share)
        shareMenuItem?.isVisible = true
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun showReceipt(receipt: SubscriptionsReceipt.Success) {
        // Loading is shown while the delegate is built and is cleared in the posted block.
        viewModel.loadingLiveData.value = true
        // A new delegate is picked for every success, based on the receipt's type and status.
        receiptPresenter = presenter.createReceiptView(receipt.type, receipt.receiptStatus)

        with(requireView().findViewById<FrameLayout>(ViewIds.root)) {
            receiptPresenter!!.inflateBinding(layoutInflater, findViewById(ViewIds.root))

            // Runs later from the frame's message queue, so the fragment's view can be null by
            // then; that is why the lookup goes through view?.
            post {
                // The view may already be gone when this runs
                val receiptBinding = view?.findViewById<Receipt>(ViewIds.r_receipt)

                receiptBinding?.let {
                    // Clears views left from an earlier receipt, then attaches the delegate before
                    // it gets data and is bound.
                    it.removeAllViews()
                    receiptPresenter!!.addBindingView(it)
                    receiptPresenter!!.setTransaction(receipt)
                    receiptPresenter!!.bindViewModel()
                }

                // Also runs when the container was not found, so loading is always switched off.
                viewModel.loadingLiveData.value = false
            }
        }
    }

    companion object
}
