/*
 * Screen for configuring a marketplace gift product, driven by
 * MarketplaceProductConfigurationViewModel. initViewModel wires its live data to the screen:
 * selector state, a disabled flag, product load failures, order failures and a created order id. A
 * disabled product opens a prompt, and confirming that prompt finishes the activity. Product load
 * failures go to the activity-scoped GiftsViewModel, while order failures become error
 * notifications. The view setup coordinates nested scrolling of the description and switches the
 * collapsing toolbar's title and icon tint as the app bar collapses.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.galbeto.design.view.selector.AmountOrQuantitySelectorView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ProductConfigurationBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.ui.GiftsState
import dk.lorbelio.p2p.feature.gifts.ui.GiftsViewModel
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.toServiceError
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeNestedScrollView
import app.action.GiftState
import app.features.FeatureFlags
import app.marketplace.OrderResult
import app.marketplace.ProductResult
import app.mvi.TrackingManager
import util.exhaustive
import javax.inject.Inject
import kotlin.math.abs

class MarketplaceProductConfigurationFragment : InjectableBindingFragment<ProductConfigurationBinding, MarketplaceProductConfigurationViewModel>() {

    override val layoutId = R.layout.fragment_marketplace_product_configuration

    /**
     * Scoped to the activity, so the same GiftsViewModel instance is shared with other fragments
     * in that activity; handleProductResult reports load failures through it.
     */
    private val giftsViewModel by activityViewModels<GiftsViewModel>()
    @Inject
    lateinit var features: FeatureFlags

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var tracker: TrackingManager

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as AppCompatActivity).apply {
            // The toolbar becomes the support action bar here, so the up button set just after
            // belongs to this toolbar.
            setSupportActionBar(requireView().findViewById(ViewIds.toolbar))
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // Runs after setDisplayHomeAsUpEnabled so the close icon replaces the up indicator the
        // action bar installs.
        setupCloseNavigation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1144 is the request code of the product unavailable prompt
        if (requestCode == 1144 && resultCode == Activity.RESULT_OK) {
            requireActivity().apply {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this the fragment would not receive onOptionsItemSelected, so the toolbar's
        // close button would do nothing.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initViewModel(viewModel: MarketplaceProductConfigurationViewModel) {
        super.initViewModel(viewModel)
        // All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again for a new view.
        viewModel.selectorState.observe(viewLifecycleOwner) {
            view!!.findViewById<AmountOrQuantitySelectorView>(ViewIds.amountSelector)
                .setUp(it)
        }
        viewModel.disabled.observe(viewLifecycleOwner) { disabled -> if (disabled) showUnavailableDialog() }
        viewModel.productDetailsState.observe(viewLifecycleOwner, ::handleProductResult)
        viewModel.orderError.observe(viewLifecycleOwner, ::showError)
        // The order title is read at navigation time and may still be null if the title has not
        // been emitted.
        viewModel.orderId.observe(viewLifecycleOwner) {
            navigate(
                ProductConfigurationFragmentDirections.toGiftsWrapping(it, viewModel.title.value, GiftType.MarketplaceProduct)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar navigation button (shown as the close icon) is delivered under this id
            // and is treated as a back press.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears the loading flag each time the fragment stops, so the flag is already false when
        // the screen is shown again.
        viewModel.loading.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning the insets unchanged replaces the image's default inset handling, so the image
        // gets no inset padding of its own.
        view.findViewById<ImageView>(ViewIds.headerImage).setOnApplyWindowInsetsListener { _, insets ->
            insets
        }
        view.findViewById<TextView>(ViewIds.descriptionText).movementMethod = ScrollingMovementMethod()
        // Touching the outer scroll view lets it intercept touches again; returning false keeps
        // normal touch handling going.
        view.findViewById<FadingBottomEdgeNestedScrollView>(ViewIds.scrollView)
            .setOnTouchListener { v, event ->
                view.findViewById<TextView>(ViewIds.descriptionText).parent.requestDisallowInterceptTouchEvent(false)
                v.performClick()
                false
            }
        // A touch on the description stops its parent from taking the gesture, so the text scrolls
        // on its own through ScrollingMovementMethod.
        view.findViewById<TextView>(ViewIds.descriptionText).setOnTouchListener { v, _ ->
            view.findViewById<TextView>(ViewIds.descriptionText).parent.requestDisallowInterceptTouchEvent(true)
            v.performClick()
            false
        }
        tracker.track(GiftState.GiftAction.ShowGiftWrappingOptions)
        val appBarLayout: AppBarLayout = view.findViewById(ViewIds.appBar)
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            when {
                // verticalOffset runs from 0 down to -totalScrollRange. With a range of 300, an
                // offset of -300 gives 0 and shows the title, while -299 hides it.
                abs(verticalOffset) - appBarLayout.totalScrollRange == 0 -> showCollapsedTitle()
                else -> hideCollapsedTitle()
            }
        })
    }

    /**
     * Displays an order error to the user.
     * @param error The [OrderResult.Failure].
     */
    private fun showError(error: OrderResult.Failure) {
        // Both OrderResult.Failure variants are handled; exhaustive makes a new variant a compile
        // error instead of a silent skip.
        when (error) {
            is OrderResult.Failure.UnknownServiceError -> {
                with(error.serviceError) {
                    val context = requireView().context
                    val errorId = this.errorId
                    // Network-related error types get specific messages; every other type falls
                    // back to the generic error string.
                    val userFriendlyText = when (errorType) {
                        ServiceError.ErrorType.Timeout -> context.getString(R.string.error_network_timeout_connection)
                        ServiceError.ErrorType.Io -> context.getString(R.string.error_communication_timed_out)
                        ServiceError.ErrorType.Connection -> context.getString(R.string.error_no_internet_connection_message)
                        ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                        ServiceError.ErrorType.Unknown,
                        ServiceError.ErrorType.Backend,
                        ServiceError.ErrorType.NotFound,
                        ServiceError.ErrorType.AccessTokenExpired,
                        ServiceError.ErrorType.HighRiskActionAuthorization -> context.getString(R.string.error_generic_error)
                    }.exhaustive

                    // The error id is appended only when it is present. With "E42" the text
                    // becomes "<message> (E42)", and a null or empty id leaves the message alone.
                    val text = errorId.takeUnless { it.isNullOrEmpty() }
                        ?.let { userFriendlyText + " ($errorId)" } ?: userFriendlyText

                    // The details carry a location line built from the top frame of a new
                    // NotifyException's stack trace, formatted as class.method(file:line), along
                    // with the ServiceError itself.
                    userNotifier.makeErrorDetails(
                        requireView(),
                        ErrorDetails(
                            text,
                            NotifyException().stackTrace.first().run {
                                "at $className.$methodName($fileName:$lineNumber)"
                            },
                            this
                        ),
                        NotifyLength.Short,
                        NotifyType.Error
                    ).confirm()
                }
            }
            is OrderResult.Failure.GenericError -> {
                // Generic failures pass the raw throwable to the notifier with no extra text.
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

    /**
     * No dialog is shown here; both failure kinds are turned into GiftsState.InitializationError
     * on the shared GiftsViewModel. Generic throwables are converted to a ServiceError first.
     */
    private fun handleProductResult(failure: ProductResult.Failure) {
        when (failure) {
            is ProductResult.Failure.UnknownServiceError ->
                giftsViewModel.stateData.value = GiftsState.InitializationError(failure.serviceError)
            is ProductResult.Failure.GenericError ->
                giftsViewModel.stateData.value = GiftsState.InitializationError(failure.throwable.toServiceError())
        }.exhaustive
    }

    private fun showCollapsedTitle() {
        val appBarLayout: CollapsingToolbarLayout = requireView().findViewById(ViewIds.collapsingToolbar)
        // Assumes the title has been emitted before the bar can fully collapse; a null title
        // throws here.
        appBarLayout.title = viewModel.title.value!!
        // The collapsed bar shows the title and uses dark blue for the navigation icon;
        // hideCollapsedTitle removes the title and tints the icon white.
        val titleColor = ContextCompat.getColor(requireContext(), R.color.dark_blue)
        val navigationIcon = requireView().findViewById<Toolbar>(ViewIds.toolbar).navigationIcon
        navigationIcon?.setTint(titleColor)
    }

    private fun hideCollapsedTitle() {
        val appBarLayout: CollapsingToolbarLayout = requireView().findViewById(ViewIds.collapsingToolbar)
        appBarLayout.title = null
        val titleColor = ContextCompat.getColor(requireContext(), R.color.white)
        val navigationIcon = requireView().findViewById<Toolbar>(ViewIds.toolbar).navigationIcon
        navigationIcon?.setTint(titleColor)

    }

    private fun setupCloseNavigation() {
        requireView().findViewById<Toolbar>(ViewIds.toolbar).apply {
            // Uses the activity theme to resolve the close drawable; the content description is
            // what accessibility services announce for the button.
            navigationIcon = resources.getDrawable(R.drawable.ic_close, requireActivity().theme)
            navigationContentDescription = getString(R.string.close)
        }
    }

    private fun showUnavailableDialog() {
        val header = requireContext().getString(R.string.gift_card_product_unavailable_prompt_header)
        val body = requireContext().getString(R.string.gift_card_product_unavailable_prompt_body)
        val primaryButton = requireContext().getString(R.string.gift_card_product_unavailable_prompt_primary_button)
        // The request code 1144 must match the check in onActivityResult, or confirming the prompt
        // will not close the activity.
        showPrompt(
            1144,
            header,
            body,
            primaryButton
        )
    }

    companion object
}
