/*
 * Shows one gifts marketplace page as a list of tiles that the view model loads for the page id
 * from the navigation arguments. The observers set up in initViewModel send page content to the
 * list adapter, show load failures as notifications and open the receive-gift screen for each gift
 * id the view model emits. The adapter reports tile clicks back here, where they are tracked and
 * routed either to in-app navigation for the money gift or to GiftsActivity screens. Results that
 * come back through onActivityResult trigger a refetch, the next unopened gift or an error
 * notification. hasPreselectedValue tells both the adapter and the tracking whether the page was
 * opened for a specific page id.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui

import app.action.ContentType
import app.action.GiftState
import app.action.TileSize
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.MarketplaceBinding
import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem
import dk.lorbelio.p2p.feature.MainActivityViewModel
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.gifts.marketplace.model.DestinationType
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration.ProductConfigurationFragmentDirections
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.model.TileType
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftActivity
import dk.lorbelio.p2p.feature.gifts.ui.GiftsActivity
import dk.lorbelio.p2p.feature.home.HomeActivity
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.feature.util.extensions.screenWidth
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.ui.MainActivity
import app.features.FeatureFlags
import javax.inject.Inject
import app.links.LinkOpener
import app.marketplace.MarketplacePage
import app.marketplace.PageResult
import app.mvi.TrackingManager
import util.exhaustive

class MarketplacePageFragment : InjectableBindingFragment<MarketplaceBinding, MarketplacePageViewModel>() {

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var features: FeatureFlags

    @Inject
    lateinit var tracker: TrackingManager

    override val layoutId = R.layout.fragment_gifts_marketplace_page

    private val activityViewModel: MainActivityViewModel by activityViewModels()

    private val navArgs: MarketplacePageFragmentArgs by navArgs()

    /**
     * True when navigation supplied a non-blank page id. updateContent passes it to the adapter
     * and uses it to report whether the overview front page is showing.
     */
    private var hasPreselectedValue: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment never gets onCreateOptionsMenu or onOptionsItemSelected,
        // so the help item would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_help, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.itemHelp -> {
                // Opening help leaves the gift flow, so the exit is tracked before the link opens.
                tracker.track(GiftState.GiftAction.ExitGiftFlow)
                LinkOpener.openLinkFromFragment(this, getString(R.string.gifts_overview_help_url), userNotifier)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun initViewModel(viewModel: MarketplacePageViewModel) {
        super.initViewModel(viewModel)

        // All three observers are bound to the view lifecycle, so their callbacks stop when the
        // view is destroyed and can safely call requireView or look up views.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            updateContent(items)
        }

        viewModel.fetchResult.observe(viewLifecycleOwner) { result ->
            showError(result)
        }

        viewModel.nextGiftId.observe(viewLifecycleOwner) { giftId ->
            openReceiveGiftScreen(giftId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model receives the same page id that the retry button and the successful-result
        // branch later pass back in, so a reload always targets the page this fragment was opened
        // for.
        viewModel.fetchItems(navArgs.pageId)

        with(requireActivity()) {
            // Only these two hosts get the gifts menu variable and the unopened-gift check. Inside
            // GiftsActivity neither step runs.
            if (this is HomeActivity || this is MainActivity) {
                setVariable(68, activityViewModel.containsMenuItem(ProfileMenuItem.GIFTS))
                // Unopened gifts are added only if the country codes are already loaded. A null
                // value skips the step, and it is not retried later.
                activityViewModel.countryCodes.value?.let { countryCodes ->
                    viewModel.addUnopenedGifts(countryCodes)
                }
            }
        }
        // A null, empty or whitespace-only page id counts as the front page. For example, a pageId
        // of "  " gives false.
        hasPreselectedValue = !navArgs.pageId.isNullOrBlank()
        // Both lookups use safe calls, so a layout without the header section or retry button
        // simply gets no retry listener.
        view.findViewById<View>(ViewIds.headerSection)?.findViewById<TextView>(ViewIds.retryButton)
            ?.setOnClickListener { viewModel.fetchItems(navArgs.pageId) }
        setupRecyclerView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches are tested in order and the first match wins. Any other request or result code
        // is ignored.
        when {
            requestCode == 1001 && resultCode == Activity.RESULT_OK ->
                viewModel.fetchItems(navArgs.pageId)
            // Request code 5420 comes from openReceiveGiftScreen. Whatever the result code, the
            // view model is asked for the next gift id, and its observer opens the receive screen
            // again, which chains through every gift queued.
            requestCode == 5420 -> viewModel.emitNextGiftId()
            // Request code 6175 comes from openGiftsActivity. A result code of 99 is expected to
            // carry a ServiceError extra, and the non-null assertion throws if that extra is
            // missing.
            requestCode == 6175 && resultCode == 99 -> {
                val serviceError = data?.getParcelableExtra<ServiceError>("KEY_SERVICE_ERROR_EXTRA")!!
                val context = requireView().context
                // Every error type except TooManyRequests shows this package-load text. The
                // type-specific string is used only when this resource is empty, so a Timeout with
                // non-empty load-failure text still shows the load-failure text.
                val packageLoadFailure = context.getString(R.string.gifts_marketplace_product_configuration_load_failure)
                val errorMessage = when (serviceError.errorType) {
                    ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                    ServiceError.ErrorType.Timeout ->
                        packageLoadFailure.ifEmpty { context.getString(R.string.error_network_timeout_connection) }
                    ServiceError.ErrorType.Io ->
                        packageLoadFailure.ifEmpty { context.getString(R.string.error_communication_timed_out) }
                    ServiceError.ErrorType.AccessTokenExpired,
                    ServiceError.ErrorType.Backend,
                    ServiceError.ErrorType.NotFound,
                    ServiceError.ErrorType.HighRiskActionAuthorization,
                    ServiceError.ErrorType.Unknown ->
                        packageLoadFailure.ifEmpty { context.getString(R.string.error_generic_error) }
                    ServiceError.ErrorType.Connection ->
                        packageLoadFailure.ifEmpty { context.getString(R.string.error_no_internet_connection_message) }
                }.exhaustive
                val errorCode = serviceError.errorId

                // The error id is appended in parentheses when present. A message "X" with errorId
                // "42" becomes "X (42)", while a null or empty id leaves "X" unchanged.
                val message = if (errorCode.isNullOrEmpty()) errorMessage else "$errorMessage ($errorCode)"
                // Get the file, function, and line number for the notify factory to show the error
                val invocationTrack = NotifyException().stackTrace[0]
                    .let { "at ${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})" }
                // The details carry the full ServiceError alongside the text and the call-site
                // string built above.
                userNotifier.makeErrorDetails(
                    requireView(),
                    ErrorDetails(message, invocationTrack, serviceError),
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
        }
    }

    /**
     * GenericError lets the notifier build its text from the throwable, since message is null.
     * UnknownServiceError builds its own text and error id, just like the 6175 branch in
     * onActivityResult but without the package-load wording.
     */
    private fun showError(result: PageResult.Failure) {
        when (result) {
            is PageResult.Failure.GenericError -> userNotifier.makeError(
                container = requireView(),
                exception = result.throwable,
                userNotifierInvocationPoint = NotifyException(),
                message = null,
                length = NotifyLength.Short,
                type = NotifyType.Error
            ).confirm()
            is PageResult.Failure.UnknownServiceError -> {
                val errorMessage = with(requireView().context) {
                    // Each error type maps straight to its own string with no fallback. The
                    // exhaustive call keeps the when an expression, so adding a new ErrorType
                    // breaks compilation here until it is handled.
                    when (result.serviceError.errorType) {
                        ServiceError.ErrorType.TooManyRequests -> getString(R.string.error_too_many_requests)
                        ServiceError.ErrorType.Timeout -> getString(R.string.error_network_timeout_connection)
                        ServiceError.ErrorType.Io -> getString(R.string.error_communication_timed_out)
                        ServiceError.ErrorType.Connection -> getString(R.string.error_no_internet_connection_message)
                        ServiceError.ErrorType.AccessTokenExpired,
                        ServiceError.ErrorType.Backend,
                        ServiceError.ErrorType.NotFound,
                        ServiceError.ErrorType.HighRiskActionAuthorization,
                        ServiceError.ErrorType.Unknown -> getString(R.string.error_generic_error)
                    }.exhaustive
                }

                val errorCode = result.serviceError.errorId
                val message = if (errorCode.isNullOrEmpty()) errorMessage else "$errorMessage ($errorCode)"
                // Get the file, function, and line number for the notify factory to show the error
                val invocationTrack = NotifyException().stackTrace[0]
                    .let { "at ${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})" }
                userNotifier.makeErrorDetails(
                    requireView(),
                    ErrorDetails(message, invocationTrack, result.serviceError),
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
        }.exhaustive
    }

    /**
     * The cast throws if the view is gone or the list id is missing, so this must run after the
     * view exists. onViewCreated calls it at its end.
     */
    private fun setupRecyclerView() {
        (view?.findViewById<OrientationAwareRecyclerView>(ViewIds.itemList) as OrientationAwareRecyclerView).apply {
            // This assumes that changes in the adapter's content do not change the list's own
            // size.
            setHasFixedSize(true)
            val screenWidth = requireActivity().screenWidth()
            // The adapter gets the screen width and one callback per tile kind, and each callback
            // forwards to the matching handler below.
            adapter = MarketplacePageAdapter(
                screenWidth = screenWidth,
                onItemClicked = { productId, text, type -> onProductClicked(productId, text, type) },
                onSuperTileClicked = { type, destinationId, destinationTitle -> onSuperTileClicked(type, destinationId, destinationTitle) },
                onMyGiftsClicked = { onMyGiftsClicked() },
                onRedeemClicked = { onRedeemClicked() }
            )
        }
    }

    private fun openGiftsActivity(productId: String) {
        val intent = GiftsActivity.createIntentWithArgs(requireContext(), productId = productId)
        // Request code 6175 is what lets onActivityResult recognize a failed product configuration
        // coming back from this screen.
        startActivityForResult(intent, 6175)
    }

    private fun updateContent(marketplacePage: MarketplacePage) {
        // The title goes on the host activity, and also on the toolbar when the host is
        // GiftsActivity.
        requireActivity().title = marketplacePage.title
        (requireActivity() as? GiftsActivity)?.setToolbarTitle(marketplacePage.title)
        ((view?.findViewById<OrientationAwareRecyclerView>(ViewIds.itemList) as OrientationAwareRecyclerView).adapter as MarketplacePageAdapter)
            .submitTiles(marketplacePage.elements, hasPreselectedValue)

        // Tracking runs on every emission of items, so each reload is reported as another overview
        // view.
        tracker.track(
            GiftState.GiftAction.ViewGiftOverview(
                isGiftOverviewFrontPage = !hasPreselectedValue,
                nameOfGiftOverviewScreen = marketplacePage.title
            )
        )
    }

    private fun onMyGiftsClicked() {
        startActivity(GiftsActivity.createIntentWithArgs(requireContext(), R.id.giftVaultFragment))
    }

    private fun onProductClicked(productId: String, productTitle: String, type: TileType) {
        // Every TileType maps one to one onto the tracking TileSize.
        val tileSize = when (type) {
            TileType.SmallTile -> TileSize.SmallTile
            TileType.LargeTile -> TileSize.LargeTile
            TileType.SuperTile -> TileSize.SuperTile
        }
        tracker.track(
            GiftState.GiftAction.TapOnTile(tileSize, ContentType.Product, productTitle)
        )
        // The product id is compared with a string resource. Only the money gift id stays in this
        // navigation graph, going to gift wrapping with no order or title. Any other id opens
        // GiftsActivity for that product.
        when (productId) {
            resources.getString(R.string.money_gift_product_id) -> {
                tracker.track(GiftState.GiftAction.ContinueToPayment)
                navigate(
                    ProductConfigurationFragmentDirections.toGiftsWrapping(
                        orderId = null,
                        productTitle = null,
                        giftType = GiftType.MoneyGift
                    )
                )
            }
            else -> {
                tracker.track(GiftState.GiftAction.SelectGiftCardProduct(productTitle))
                openGiftsActivity(productId)
            }
        }
    }

    private fun onRedeemClicked() {
        // Tapping redeem is tracked as viewing gift card products before the redeem screen in
        // GiftsActivity opens.
        tracker.track(GiftState.GiftAction.ViewGiftCardProducts)
        val intent = GiftsActivity.createIntentWithArgs(requireContext(), R.id.giftsRedeemFragment)
        startActivity(intent)
    }

    private fun onSuperTileClicked(type: DestinationType, destinationId: String, destinationTitle: String) {
        // Product destinations open GiftsActivity with the 6175 request code, just like a product
        // tile. Page destinations open a new marketplace page with the destination id as its page
        // id, which makes that page count as preselected. Any other type does nothing and is not
        // tracked.
        when (type) {
            DestinationType.Product -> {
                tracker.track(
                    GiftState.GiftAction.TapOnTile(TileSize.SuperTile, ContentType.Product, destinationTitle)
                )
                tracker.track(GiftState.GiftAction.SelectGiftCardProduct(destinationTitle))
                openGiftsActivity(destinationId)
            }
            DestinationType.Page -> {
                tracker.track(
                    GiftState.GiftAction.TapOnTile(TileSize.SuperTile, ContentType.Page, destinationTitle)
                )
                val intent = GiftsActivity.createIntentWithArgs(requireContext(), R.id.marketplacePageFragment, pageId = destinationId)
                startActivity(intent)
            }
            else -> {
                //Do nothing
            }
        }.exhaustive
    }

    private fun openReceiveGiftScreen(giftId: String) {
        // Request code 5420 makes the screen's return ask for the next gift id, whatever its
        // result.
        startActivityForResult(
            ReceiveGiftActivity.createIntentWithClaim(requireContext(), giftId),
            5420
        )
    }
}
