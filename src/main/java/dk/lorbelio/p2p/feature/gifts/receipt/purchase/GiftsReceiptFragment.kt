/*
 * Shows the receipt of a purchased gift and lets the user share it, cancel it, or open the
 * greeting or voucher screens. The fragment's own view model supplies the receipt, the product
 * image URL and the purchase and cancel outcomes. The injected PurchaseReceiptView draws the
 * receipt body and reports code, voucher and error events through its own view model. Cancelling
 * first shows a confirmation prompt, and its answer comes back through onActivityResult under
 * REQUEST_GIFT_DELETE. A view model scoped to the activity holds the gift submission data, which
 * is cleared once a cancel succeeds.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.purchase

import app.action.GiftState
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import com.galbeto.design.component.giftcard.GiftCardComponent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.FragmentGiftsReceiptBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.gifts.GiftPurchaseResult
import dk.lorbelio.p2p.feature.gifts.greeting.model.ReceiverOrPreviewScenario
import dk.lorbelio.p2p.feature.gifts.ui.GiftsViewModel
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.loadWithCallbacks
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import app.features.FeatureFlags
import app.giftcard.config.GiftCardComponentConfiguration
import app.gift.error.GiftErrorPresenter
import javax.inject.Inject
import timber.log.Timber
import app.mvi.TrackingManager
import util.exhaustive

class GiftsReceiptFragment : InjectableBindingFragment<FragmentGiftsReceiptBinding, GiftsReceiptViewModel>() {
    /**
     * Scoped to the hosting activity, so its state is shared with the other screens of that
     * activity and outlives this fragment.
     */
    private val giftsViewModel: GiftsViewModel by activityViewModels()

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var features: FeatureFlags

    @Inject
    lateinit var helper: RegionConfig

    override val layoutId = R.layout.fragment_gifts_receipt

    companion object {
        /**
         * Links the delete prompt to its answer in onActivityResult; results under any other
         * request code are ignored.
         */
        private const val REQUEST_GIFT_DELETE = 4361
    }

    /**
     * Its binding is inflated in onCreateView and attached to the receipt container in
     * onViewCreated, so it has to be used in that order.
     */
    @Inject
    lateinit var receiptControl: PurchaseReceiptView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The receipt binding is inflated first; the view this method returns still comes from the
        // base class.
        receiptControl.inflateBinding(inflater, container)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain the receipt container, because the non-null assertion throws if
        // it is missing.
        receiptControl.addBindingView(this.view?.findViewById<ViewGroup>(ViewIds.rGiftsReceipt)!!)

        // Set giftCardComponent fields
        val giftCardComponentConfiguration = GiftCardComponentConfiguration(
            isSellerLogoVisible = true,
            contentDescription = "Gift card sold by GoGift"
        )
        // This component also receives the product image later, once the image URL has loaded.
        this.view?.findViewById<GiftCardComponent>(ViewIds.giftCardComponent)!!.setUp(giftCardComponentConfiguration)
    }

    override fun clearViewCache() {
        // Do nothing.
    }

    override fun initViewModel(viewModel: GiftsReceiptViewModel) {
        super.initViewModel(viewModel)

        // Each new receipt rebinds the receipt view and invalidates the menu, so
        // onCreateOptionsMenu picks the variant from the updated isPersonal flag.
        viewModel.receipt.observe(viewLifecycleOwner, Observer { value ->
            receiptControl.bindViewModel()
            receiptControl.setTransaction(value)
            activity?.invalidateOptionsMenu()
        })

        viewModel.errorEvent
            .observe(viewLifecycleOwner, Observer { event ->
                showError(event)
            })

        viewModel.cancelSuccessEvent
            .observe(viewLifecycleOwner, Observer {
                // The shared submission data is cleared before the screen leaves, so other screens
                // in the activity no longer see the cancelled gift.
                giftsViewModel.submitGiftData.clear()
                closeScreen()
                // closeScreen only records a tracking event, so this back press is what actually
                // leaves the screen.
                activity?.onBackPressed()
            })

        viewModel.cancelErrorEvent
            .observe(viewLifecycleOwner, Observer { event ->
                GiftErrorPresenter.showError(event, userNotifier, requireView())
            })

        viewModel.productImageUrl.observe(viewLifecycleOwner, Observer { productImageUrl ->
            val context = requireContext()
            // Loading is asynchronous, which is why the success callback looks up the view with a
            // safe call: if the view is gone by then, the image is dropped instead of crashing.
            val imageLoader = BaseApplication.getInstance().imageLoader
            imageLoader.loadWithCallbacks(
                context = context,
                url = productImageUrl,
                onError = {
                    Timber.d(Exception("Failed to load product image on URL $productImageUrl"))
                },
                onSuccess = { drawable ->
                    view?.findViewById<GiftCardComponent>(ViewIds.giftCardComponent)?.setProductImage(drawable)
                },
                options = {
                    it.allowHardware(false)
                }
            )
        })

        // Each code event carries a gift id, which is passed straight to navigateToGreeting.
        receiptControl.viewModel.codeLiveData.observe(viewLifecycleOwner, Observer { message ->
            navigateToGreeting(message)
        })
        // Errors from the receipt view are shown as a short error notice anchored to this
        // fragment's view.
        receiptControl.viewModel.errorLiveData.observe(viewLifecycleOwner, Observer { error ->
            userNotifier.makeError(
                requireView(),
                error,
                NotifyException(),
                null,
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
        })
        receiptControl.viewModel.voucherLiveData.observe(viewLifecycleOwner, Observer { data ->
            navigateToVoucher(data)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Before the receipt has loaded the value is null, so the comparison to true fails and the
        // standard menu is used; the observer above rebuilds the menu once data arrives.
        val receipt = viewModel.receipt.value
        val menuToInflate =
            if (receipt?.isPersonal == true) R.menu.menu_gifts_success_pending_redemption
            else R.menu.menu_gifts_success

        inflater.inflate(menuToInflate, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_cancel -> {
                // The user's choice is not handled here; it comes back in onActivityResult under
                // REQUEST_GIFT_DELETE.
                showPrompt(
                    requestCode = REQUEST_GIFT_DELETE,
                    title = getString(R.string.gift_activities_delete_prompt_header),
                    content = getString(R.string.gift_activities_delete_prompt_body),
                    primaryButtonText = getString(R.string.gift_activities_delete_prompt_primary_button),
                    secondaryButtonText = getString(R.string.gift_activities_delete_prompt_secondary_button)
                )
            }
            R.id.action_share -> {
                ReceiptSharer.shareReceiptWithPrompt(receiptControl, activity)
            }
        }
        // The base result is returned even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val viewModel = viewModel

        when (requestCode) {
            REQUEST_GIFT_DELETE -> {
                // Only a RESULT_OK answer cancels the gift; any other result code leaves it
                // untouched.
                if (resultCode == RESULT_OK) {
                    viewModel.cancelGift()
                }
            }
            else -> {
                // Do nothing.
            }
        }
    }

    private fun navigateToGreeting(giftId: String) {
        tracker.track(GiftState.WrappingState.ShowGiftWrappingDetails)
        // The feature flag chooses between the greeting screen and the gift animation. Both routes
        // pass isClaimAvailable as false, so neither offers a claim from here.
        if (features.isGreetingCardForReceiversEnabled()) {
            navigate(
                GiftsReceiptFragmentDirections.toGiftGreeting(
                    receiverOrPreviewScenario = ReceiverOrPreviewScenario(giftId, isClaimAvailable = false)
                )
            )
        } else {
            navigate(
                GiftsReceiptFragmentDirections.toReceiveGiftAnimation(
                    giftId = giftId,
                    isClaimAvailable = false
                )
            )
        }
    }

    /**
     * Records the wrapping-start event, then passes the voucher details unchanged to the voucher
     * destination.
     */
    private fun navigateToVoucher(data: VoucherDetails) {
        tracker.track(GiftState.WrappingState.ShowGiftWrappingStart)
        navigate(GiftsReceiptFragmentDirections.toVoucher(data))
    }

    /**
     * Only records the gift-vault event; the caller does the navigation.
     */
    private fun closeScreen() {
        tracker.track(GiftState.GiftAction.OpenGiftVault)
    }

    private fun showError(error: GiftPurchaseResult.Failure) {
        when (error) {
            is GiftPurchaseResult.Failure.ServiceError -> {
                val notifier = userNotifier
                val view = requireView()
                val serviceError = error.serviceError
                val context = view.context
                val errorId = serviceError.errorId
                // Four error types map to their own messages, while the remaining types share the
                // generic message that Unknown also uses.
                val message = when (serviceError.errorType) {
                    ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                    ServiceError.ErrorType.Timeout -> context.getString(R.string.error_network_timeout_connection)
                    ServiceError.ErrorType.Io -> context.getString(R.string.error_communication_timed_out)
                    ServiceError.ErrorType.Connection -> context.getString(R.string.error_no_internet_connection_message)
                    ServiceError.ErrorType.AccessTokenExpired,
                    ServiceError.ErrorType.Backend,
                    ServiceError.ErrorType.NotFound,
                    ServiceError.ErrorType.HighRiskActionAuthorization -> context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.Unknown -> context.getString(R.string.error_generic_error)
                }.exhaustive
                // An id of "E42" gives "message (E42)"; a null or empty id leaves the message
                // unchanged.
                val text = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
                // Location of the call site, attached to the error details
                val element = NotifyException().stackTrace[0]
                val location =
                    "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
                notifier.makeErrorDetails(
                    view,
                    ErrorDetails(text, location, serviceError),
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
            is GiftPurchaseResult.Failure.GenericError -> {
                // Generic failures pass their throwable to the notifier rather than a prebuilt
                // message.
                userNotifier.makeError(
                    requireView(),
                    error.throwable,
                    NotifyException(),
                    null,
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
        }.exhaustive
    }
}
