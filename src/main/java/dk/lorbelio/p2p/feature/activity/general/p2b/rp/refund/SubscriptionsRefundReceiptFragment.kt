/*
 * Shows a subscription receipt for one payment. The injected view model loads the receipt, and
 * each success value makes the fragment build a receipt presenter from the lazy factory, inflate
 * it, and attach it to the Receipt container in a block posted to the root view. Values from
 * either error stream show a long error notification on the root FrameLayout. The options menu
 * offers a share action that hands the current presenter, which may be null, to ReceiptSharer. The
 * presenter is kept in receiptPresenter after the view is destroyed, so onViewCreated reattaches
 * it to a recreated view.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.rp.refund

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.RefundReceiptBinding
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
import javax.inject.Named

class SubscriptionsRefundReceiptFragment :
	InjectableBindingFragment<RefundReceiptBinding, SubscriptionsRefundReceiptViewModel>() {

	@Inject
	lateinit var userNotifier: NotifyFactory

	/**
	 * The Named qualifier picks which UrlImageLoader binding is injected; it is passed only to the
	 * presenter factory.
	 */
	@Inject
	@Named("merchantLogos")
	lateinit var merchantLogos: UrlImageLoader

	@LayoutRes
	override val layoutId = R.layout.fragment_subscriptions_refund_receipt

	/**
	 * Built on first use, so the arguments are read then; requireArguments() throws if the
	 * fragment has none. showDetails is always true on this screen.
	 */
	private val presenter by lazy {
		SubscriptionsReceiptViewFactory(
			fragment = this,
			merchantLogos = merchantLogos,
			showButton = SubscriptionsRefundReceiptFragmentArgs.fromBundle(requireArguments()).agreementLink,
			showDetails = true
		)
	}
	/**
	 * Null until the first success is rendered, and set only by renderReceiptFor. Sharing and
	 * onViewCreated read it.
	 */
	var receiptPresenter: ReceiptFragmentDelegate<*, SubscriptionsReceiptViewModel, SubscriptionsReceipt.Success>? =
		null
		private set
	private var shareMenuItem: MenuItem? = null

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.menu_subscriptions, menu)
		// Forces the share item visible; if the menu has no such item, shareMenuItem stays null.
		shareMenuItem = menu.findItem(R.id.action_share)?.apply {
			isVisible = true
		}

		super.onCreateOptionsMenu(menu, inflater)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Without this call onCreateOptionsMenu is never invoked, so the share action would not
		// appear.
		setHasOptionsMenu(true)
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun initViewModel(viewModel: SubscriptionsRefundReceiptViewModel) {
		super.initViewModel(viewModel)

		// Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed. The
		// !! means the view must contain ViewIds.root when an event fires.
		viewModel.errorLiveData.observe(viewLifecycleOwner) { exception ->
			userNotifier.makeError(
				view?.findViewById<FrameLayout>(ViewIds.root)!!,
				exception,
				NotifyException(),
				null,
				NotifyLength.Long,
				NotifyType.Error
			).confirm()
		}

		// A receipt-level error carries no throwable, so null is passed where the observer above
		// passes the exception.
		viewModel.receiptErrorLiveData.observe(viewLifecycleOwner) {
			userNotifier.makeError(
				view?.findViewById<FrameLayout>(ViewIds.root)!!,
				null,
				NotifyException(),
				null,
				NotifyLength.Long,
				NotifyType.Error
			).confirm()
		}
		viewModel.successLiveData.observe(viewLifecycleOwner, NonNullObserver { success ->
			renderReceiptFor(success)
		})
	}

	override fun onDestroyView() {
		// Empties the Receipt container before the view is torn down. The container must exist, or
		// !! throws.
		view?.findViewById<Receipt>(ViewIds.r_receipt)!!.removeAllViews()

		super.onDestroyView()
	}

	private fun renderReceiptFor(success: SubscriptionsReceipt.Success) {
		// Loading stays true until the posted block below sets it back to false.
		viewModel.loadingLiveData.value = true
		receiptPresenter =
			presenter.createReceiptView(success.type, success.receiptStatus)
		receiptPresenter!!.inflateBinding(layoutInflater, view?.findViewById<ViewGroup>(ViewIds.root))

		// Attaching is posted to run after the current callback. If the view is gone by then, the
		// safe call skips the attach, but loading is still reset.
		view?.findViewById<FrameLayout>(ViewIds.root)!!.post {
			view?.findViewById<Receipt>(ViewIds.r_receipt)?.run {
				// Clearing first makes a repeated success replace the old receipt view instead of
				// stacking a second one.
				removeAllViews()
				receiptPresenter!!.addBindingView(this)
				receiptPresenter!!.setTransaction(success)
				receiptPresenter!!.bindViewModel()
			}
			viewModel.loadingLiveData.value = false
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.action_share -> {
				// receiptPresenter is passed as it is, so it is null if no receipt has been
				// rendered yet.
				ReceiptSharer.shareReceiptWithPrompt(
					receiptPresenter,
					activity
				)
				true
			}
			else -> false
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Runs only when a presenter survives from an earlier view. Its binding is added to the
		// new view's Receipt container.
		receiptPresenter?.run {
			addBindingView(this@SubscriptionsRefundReceiptFragment.view?.findViewById<ViewGroup>(ViewIds.r_receipt)!!)
		}
		super.onViewCreated(view, savedInstanceState)
	}

	companion object {

		const val SPAN_COUNT = 8
	}
}
