/*
 * Shows the greeting screen for a received or previewed gift: it plays a gift-unwrapping
 * animation, then reveals a card with the greeting, the giver details and action buttons. Data
 * comes from GiftGreetingViewModel LiveData observed in initViewModel and flows into bindDetails.
 * bindDetails stores the wrapping theme id, which later drives icon tinting, card sizing and the
 * card image, and then sets up the animation, product image, buttons and app bar. While
 * dialogVisible is true, the app bar offset listener switches between the animation and the
 * collapsed card. Other events lead to navigation, tracking or error snackbars, and activity
 * results come back through onActivityResult.
 */
package dk.lorbelio.p2p.feature.gifts.greeting

import app.mvi.TrackingManager
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import animations.isAnimatorEnabled
import app.buildinfo.BuildEnvironmentChecker
import com.google.android.material.appbar.AppBarLayout
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.FragmentGiftGreetingBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.gifts.GiftData
import dk.lorbelio.p2p.feature.gifts.getAspectRatio
import dk.lorbelio.p2p.feature.gifts.getTextColor
import dk.lorbelio.p2p.feature.gifts.themeImages
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingViewModel.GreetingEvent
import dk.lorbelio.p2p.feature.gifts.greeting.model.GreetingDetails
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.receive.ClaimResult
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftDirections
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftViewModel
import dk.lorbelio.p2p.feature.gifts.receive.UnwrappingResult
import dk.lorbelio.p2p.feature.gifts.ui.GiftsActivity
import dk.lorbelio.p2p.feature.gifts.util.describeGiftAmount
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.loadWithCallbacks
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.feature.util.extensions.screenHeight
import dk.lorbelio.p2p.feature.util.extensions.statusBarHeight
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.AppStoreLinks
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.utils.ClipboardHelper
import dk.lorbelio.p2p.utils.dpToPx
import app.action.GiftState
import app.giftcard.config.GiftCardComponentConfiguration
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.android.synthetic.main.fragment_gift_greeting.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.links.LinkOpener
import app.marketplace.OrderOverviewsResult
import app.gifts.GiftMapper
import timber.log.Timber
import util.exhaustive

/**
 * The lateinit fields below throw if they are read before injection has set them.
 */
class GiftGreetingFragment : InjectableBindingFragment<FragmentGiftGreetingBinding, GiftGreetingViewModel>() {
    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var persistentState: AppPreferences

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var versionHelper: BuildEnvironmentChecker

    /**
     * Scoped to the activity, so this instance is shared with any other fragment in the same
     * activity that asks for ReceiveGiftViewModel.
     */
    private val receiveViewModel: ReceiveGiftViewModel by activityViewModels()
    /**
     * Set only in onCreateOptionsMenu and null until then, so the tint methods skip the menu icon
     * until the menu exists.
     */
    private var menuItem: MenuItem? = null
    /**
     * Holds the window color saved by setStatusBarTransparent(true) so it can be restored later;
     * it stays 0 until that call.
     */
    private var statusBarColor: Int = 0
    /**
     * Stays empty until bindDetails runs; getTextColor, getAspectRatio and themeImages all look up
     * this value.
     */
    private var wrappingThemeId: String = ""

    override val layoutId: Int = R.layout.fragment_gift_greeting

    companion object

    /**
     * Scales the screen height by the theme aspect ratio, subtracts the status bar height with a
     * floor of zero, then adds 100 dp. For example, a 2000 px screen at ratio 0.5 gives 1000,
     * minus an 80 px status bar gives 920, plus 100 dp. At ratio 0.02 the result is 40 - 80, which
     * is clamped to 0, leaving only the 100 dp.
     */
    private fun calculateCardHeight(aspectRatio: Double): Int {
        val desiredHeightPx = (requireActivity().screenHeight() * aspectRatio).toInt()
        val possiblyOverlappingDesiredHeightPx = desiredHeightPx - requireActivity().statusBarHeight()
        val adjustedDesiredHeightPx = if (possiblyOverlappingDesiredHeightPx > 0) possiblyOverlappingDesiredHeightPx else 0
        val otherScreenHeightPx = 100.dpToPx()
        return adjustedDesiredHeightPx + otherScreenHeightPx
    }

    /**
     * Builds the error details shown for a service error: a user message for the error type,
     * the error id if there is one, and the call site taken from [stackTraceSource].
     */
    private fun errorDetailsOf(
        context: Context,
        serviceError: ServiceError,
        stackTraceSource: NotifyException
    ): ErrorDetails {
        val errorId = serviceError.errorId
        // Only the four network-related types get their own text; every other type falls back to
        // the generic error string.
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
        // With an error id the message becomes, for example, "<generic text> (abc123)"; a null or
        // empty id leaves the message unchanged.
        val fullMessage = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
        // Each caller constructs the NotifyException inline, so the top frame of its stack trace
        // is that caller's method; the result is formatted like a normal stack trace line.
        val element = stackTraceSource.stackTrace[0]
        val stackTrace =
            "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
        return ErrorDetails(fullMessage, stackTrace, serviceError)
    }

    /**
     * Maps each GreetingEvent from viewModel.giftFailure to its matching snackbar builder,
     * anchored to the root view.
     */
    private fun showError(event: GreetingEvent) {
        when (event) {
            is GreetingEvent.GenericError -> {
                userNotifier
                    .makeError(
                        container = root,
                        exception = event.throwable,
                        userNotifierInvocationPoint = NotifyException(),
                        message = null,
                        length = NotifyLength.Short,
                        type = NotifyType.Error
                    )
                    .confirm()
            }

            is GreetingEvent.UnknownServiceError -> {
                userNotifier
                    .makeErrorDetails(
                        container = root,
                        errorDetails = errorDetailsOf(root.context, event.serviceError, NotifyException()),
                        length = NotifyLength.Short,
                        type = NotifyType.Error
                    )
                    .confirm()
            }

            // The Idle case shows the fixed money_gift_amount_invalid message by resource id and
            // passes no exception.
            GreetingEvent.Idle -> {
                val customMessage = R.string.money_gift_amount_invalid

                userNotifier
                    .makeErrorWithCode(
                        container = root,
                        exception = null,
                        userNotifierInvocationPoint = NotifyException(),
                        messageResId = customMessage,
                        length = NotifyLength.Short,
                        type = NotifyType.Error
                    )
                    .confirm()
            }
        }.exhaustive
    }

    /**
     * Runs on viewModel.dismissEvent. Without a receiver or preview scenario it returns early, so
     * nothing is copied and no confirmation is shown.
     */
    private fun copyGiftId() {
        val scenario = viewModel.receiverOrPreviewScenario ?: return

        ClipboardHelper.copyToClipboard(requireContext(), scenario.giftId)

        val confirmMessage = getString(
            R.string.gifts_receive_details_gift_id_copied_to_clipboard,
            scenario.giftId
        )

        userNotifier
            .makeConfirm(
                container = requireView(),
                text = confirmMessage,
                length = NotifyLength.Short,
                enabledSnackbarSwipe = true
            )
            .confirm()
    }

    /**
     * Both failure kinds end in a short error snackbar. A service failure also includes the mapped
     * message, the error id and the call site from errorDetailsOf.
     */
    private fun showReceiveError(errorEvent: UnwrappingResult.UnwrappingFailure) {
        when (errorEvent) {
            is UnwrappingResult.UnwrappingFailure.GenericFailure -> {
                userNotifier
                    .makeError(
                        container = requireView(),
                        exception = errorEvent.throwable,
                        userNotifierInvocationPoint = NotifyException(),
                        message = null,
                        length = NotifyLength.Short,
                        type = NotifyType.Error
                    )
                    .confirm()
            }

            is UnwrappingResult.UnwrappingFailure.ServiceFailure -> {
                val container = requireView()
                userNotifier
                    .makeErrorDetails(
                        container = container,
                        errorDetails = errorDetailsOf(container.context, errorEvent.serviceError, NotifyException()),
                        length = NotifyLength.Short,
                        type = NotifyType.Error
                    )
                    .confirm()
            }
        }.exhaustive
    }

    /**
     * Claim failures are only logged at debug level with the service error code; the user sees
     * nothing.
     */
    private fun logClaimError(errorEvent: ClaimResult.ClaimFailure) {
        when (errorEvent) {
            is ClaimResult.ClaimFailure.GenericError -> {
                Timber.d(Exception("Marking gift as opened error. Service error code: ${errorEvent.serviceError.code}"))
            }
        }.exhaustive
    }

    /**
     * Handles results from activities started with respect to various platform requests
     * @param requestCode as sent to [startActivityForResult]
     * @param resultCode passed into [onActivityResult]
     */
    private fun handlePlayStoreResult(requestCode: Int, resultCode: Int) {
        // Any request code other than the update prompt's is ignored, so onActivityResult can pass
        // every result through here first.
        when (requestCode) {
            // Request code of the update app prompt
            473 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Skipped when the fragment is not attached to an activity. Inside the block,
                    // this refers to the activity, which is used for the no-activity error
                    // message.
                    activity?.apply {
                        val intent = AppStoreLinks.getPlayStoreAppIntent()
                        try {
                            // Throws ActivityNotFoundException when no installed app can handle
                            // the store intent; the catch turns it into an error snackbar.
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Timber.d(e)
                            userNotifier
                                .makeError(
                                    container = requireView(),
                                    exception = ActivityNotResolvedException(
                                        ActivityLauncher.getNoActivityErrorMessage(this, intent),
                                        e
                                    ),
                                    userNotifierInvocationPoint = NotifyException(),
                                    message = null,
                                    length = NotifyLength.Short,
                                    type = NotifyType.Error
                                )
                                .confirm()
                        }
                    }
                }

                // Leaves the screen for every result of the update prompt, whether or not the user
                // accepted and the store opened.
                onBackPressed()
            }
        }
    }

    /**
     * Returns false when there is no scenario, when claiming is not available, or when the gift is
     * already claimed; otherwise it returns true.
     */
    private fun canClaim(): Boolean {
        val scenario = viewModel.receiverOrPreviewScenario ?: return false
        if (!scenario.isClaimAvailable) return false

        // The !! throws if the details have no value yet. The only caller, setupButtons, is
        // reached from bindDetails after details arrive.
        val details = viewModel.greetingDetails.value!!
        return !details.isClaimed
    }

    /**
     * Called by the offset listener when the app bar is fully collapsed, so the dark icons stay
     * visible on the collapsed bar.
     */
    private fun hideAnimation() {
        gavAnimation.visibility = View.INVISIBLE
        tintIconsDarkBlue()
    }

    private fun showAnimation() {
        // Clears the collapsing toolbar title so no text is drawn over the animation.
        ctlGiftGreeting.title = null
        tintIconsForTheme()
        gavAnimation.visibility = View.VISIBLE
        giftGreetingToolbar.visibility = View.VISIBLE
    }

    private fun tintIconsDarkBlue() {
        val color = ContextCompat.getColor(requireContext(), R.color.dark_blue)
        // mutate gives this drawable its own state, so the tint does not change other drawables
        // that share the same resource.
        giftGreetingToolbar.navigationIcon?.mutate()?.setTint(color)
        menuItem?.icon?.mutate()?.setTint(color)
    }

    /**
     * Calls must alternate, with true first. Calling it with true twice would save the
     * semitransparent color as the one to restore, and calling it with false first would restore
     * 0.
     */
    private fun setStatusBarTransparent(isTransparent: Boolean) {
        val window = requireActivity().window
        if (isTransparent) {
            statusBarColor = window.statusBarColor
            window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.status_bar_semitransparent)
        } else {
            window.statusBarColor = statusBarColor
        }
    }

    private fun tintIconsForTheme() {
        // The icon color depends on the wrapping theme, so the icons contrast with the animation
        // behind them.
        val color = getTextColor(requireContext(), wrappingThemeId)
        giftGreetingToolbar.navigationIcon?.mutate()?.setTint(color)
        menuItem?.icon?.mutate()?.setTint(color)
    }

    /**
     * A claimable money gift shows a pay-out button plus a wait-for-later button. A claimable
     * marketplace product shows only a go-to-gift-card button. Any gift that cannot be claimed
     * shows only a back button.
     */
    private fun setupButtons() {
        viewModel.receiverOrPreviewScenario ?: return
        val details = viewModel.greetingDetails.value!!

        when (details.giftType) {
            GiftType.MoneyGift -> {
                bPrimaryAction.visibility = View.VISIBLE
                if (!canClaim()) {
                    bPrimaryAction.text = getString(R.string.back)
                } else {
                    bPrimaryAction.text = getString(R.string.gifts_receive_animation_pay_out)
                    bSecondaryAction.visibility = View.VISIBLE
                    bSecondaryAction.text = getString(R.string.gifts_receive_animation_wait_for_later)
                }
            }

            GiftType.MarketplaceProduct -> {
                bPrimaryAction.visibility = View.VISIBLE
                if (!canClaim()) {
                    bPrimaryAction.text = getString(R.string.back)
                } else {
                    bPrimaryAction.text = getString(R.string.gifts_receive_animation_go_to_gift_card)
                }
            }
        }.exhaustive
    }

    private fun setupAndPlayAnimation(details: GreetingDetails) {
        // When the device disables animator effects, the dialog is requested at once. This happens
        // before dialogVisible is read below for showHint and autoStart.
        val liveAnimations = requireContext().isAnimatorEnabled()
        if (!liveAnimations) {
            viewModel.showDialog()
        }
        // Builds the text shown inside the animation from the gift type, the wrapping text and the
        // amount.
        val giftAmount = describeGiftAmount(details.giftType, details.wrappingText, details.amount)
        gavAnimation.playGiftAnimation(
            wrappingThemeId,
            giftAmount,
            formatText = false,
            showHint = (viewModel.receiverOrPreviewScenario != null) && !viewModel.dialogVisible.value!!,
            repeatable = true,
            autoStart = !viewModel.dialogVisible.value!!,
            soundEnabled = persistentState.isSoundEnabled,
            onResourceMissing = { showUpdateAppPrompt() },
            onAnimationEnd = {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Waits one second after the animation ends before showing the dialog. The
                    // coroutine is tied to the view lifecycle, so it is cancelled if the view is
                    // destroyed first.
                    delay(1000)
                    viewModel.showDialog()
                }
            }
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // Shows and tints the toolbar half a second after the animation starts, using the
            // theme color set in bindDetails.
            delay(500)
            tintIconsForTheme()
            giftGreetingToolbar.visibility = View.VISIBLE
        }
    }

    private fun loadProductImage(productImageUrl: String?) {
        // The card component is configured even when there is no image URL; in that case only the
        // image load is skipped.
        gccProductCard.setUp(
            GiftCardComponentConfiguration(true, "Gift card sold by GoGift")
        )
        if (productImageUrl != null) {
            val context = requireContext()
            val imageLoader = BaseApplication.getInstance().imageLoader
            imageLoader.loadWithCallbacks(
                context,
                productImageUrl,
                onError = {
                    Timber.d(Exception("Failed to load product image on URL $productImageUrl"))
                },
                onSuccess = { result ->
                    if (view != null) gccProductCard.setProductImage(result)
                },
                options = { it.crossfade(false) }
            )
        }
    }

    private fun bindDetails(details: GreetingDetails) {
        // Assigned first because every call below reads wrappingThemeId for the animation, sizing
        // or tinting.
        wrappingThemeId = details.wrappingThemeId
        setupAndPlayAnimation(details)
        loadProductImage(details.productImageUrl)
        setupButtons()
        updateAppBarBehavior()

        // The options menu exists only for a received or previewed gift. Otherwise menuItem stays
        // null and the tint calls skip the menu icon.
        if (viewModel.receiverOrPreviewScenario != null) {
            setHasOptionsMenu(true)
        }
    }

    /**
     * Makes the scrolling content overlap the app bar by the computed card height. The casts throw
     * if the layout params or behavior are of other types.
     */
    private fun updateAppBarBehavior() {
        val params = svGreetingCardContent.layoutParams as CoordinatorLayout.LayoutParams

        (params.behavior as AppBarLayout.ScrollingViewBehavior).setOverlayTop(
            calculateCardHeight(getAspectRatio(wrappingThemeId))
        )
    }

    /**
     * Driven by viewModel.dialogVisible. When expanded, it sets the theme image if one exists,
     * lets the app bar scroll until collapsed and shows the card content. When not expanded, it
     * pins the app bar and removes the content.
     */
    private fun setCardExpanded(expanded: Boolean) {
        val params = ctlGiftGreeting.layoutParams as AppBarLayout.LayoutParams

        if (expanded) {
            val imageResId = themeImages[wrappingThemeId]

            if (imageResId != null) {
                ivGreetingCardTheme.setImageResource(imageResId)
            }

            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            svGreetingCardContent.visibility = View.VISIBLE

            // When giftData has no gift id or no value, the app bar is collapsed with animation as
            // soon as the card is shown.
            if (viewModel.giftData.value?.giftId.isNullOrEmpty()) {
                ablGiftGreeting.setExpanded(false, true)
            }
        } else {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            svGreetingCardContent.visibility = View.GONE
        }
    }

    private fun showUpdateAppPrompt() {
        val title = getString(R.string.unknown_action_request_update_app_title)
        val content = getString(R.string.unknown_action_request_update_app_message)
        val primaryLabel = getString(R.string.unknown_action_request_update_app_primary_button)
        val secondaryLabel =
            getString(R.string.unknown_action_request_update_app_secondary_button)
        @DrawableRes
        val contentImageResourceId = R.drawable.ic_update_app

        // The request code passed here is the one handlePlayStoreResult matches on. The prompt is
        // shown when the animation reports a missing resource.
        showPrompt(
            473,
            title,
            content,
            primaryLabel,
            secondaryLabel,
            contentImageResourceId,
            false
        )
    }

    /**
     * Returns without changes until greeting details exist, because the money-gift check below
     * needs the gift type.
     */
    private fun setGiverDetailsVisibility(visible: Boolean) {
        val details = viewModel.greetingDetails.value ?: return

        // Ending running transitions before starting a new one keeps quick repeated toggles from
        // stacking animations on the same parent.
        TransitionManager.endTransitions(root.parent as ViewGroup)
        TransitionManager.beginDelayedTransition(root.parent as ViewGroup)

        gGiverDetails.visibility = if (visible) View.VISIBLE else View.GONE

        // The e-money legal notice only applies to money gifts
        tvGiverDetailsEMoneyLegalNotice.visibility =
            if (visible && details.giftType == GiftType.MoneyGift) View.VISIBLE else View.GONE

        // The received-date label and value are shown together, and only when the section is
        // visible and a received date exists.
        val showDateOpened = visible && details.dateReceived != null
        tvGiverDetailsReceivedDateLabel.visibility = if (showDateOpened) View.VISIBLE else View.GONE
        tvGiverDetailsReceivedDate.visibility = if (showDateOpened) View.VISIBLE else View.GONE
    }

    private fun trackGiftOpened(gift: GiftData) {
        gift.apply {
            // Marketplace products report a purchase price of 0.0. Money gifts report the amount,
            // which must be non-null or the !! throws.
            val purchasePrice = when (gift.giftType) {
                GiftType.MarketplaceProduct -> 0.0
                GiftType.MoneyGift -> gift.amount!!.toDouble()
            }

            tracker.track(
                GiftState.WrappingState.CompleteGiftWrapping(
                    wrappingType = GiftMapper.toWrapping(gift.wrappingThemeId),
                    wrappingPrice = gift.wrappingPrice.toDouble(),
                    isWithGreeting = greeting.isNotBlank(),
                    giftAmount = purchasePrice,
                    giftType = gift.giftType.toString()
                )
            )
        }
    }

    @Suppress("Detekt.NestedBlockDepth")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to handlePlayStoreResult first; that method only acts on the
        // update prompt's request code.
        handlePlayStoreResult(requestCode, resultCode)

        // Request code of the gift card purchase flow
        if (requestCode == 6175) {
            // Result code reported when the gift card failed to load
            if (resultCode == 98) {
                userNotifier
                    .makeError(
                        container = requireView(),
                        exception = null,
                        userNotifierInvocationPoint = NotifyException(),
                        message = data!!.getStringExtra("KEY_GIFT_CARD_LOAD_FAILURE_MESSAGE_EXTRA"),
                        length = NotifyLength.Short,
                        type = NotifyType.Error
                    )
                    .confirm()
            } else {
                // Any other result from the gift card flow ends this activity with RESULT_OK.
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_help, menu)
        // Keeps the help item so the tint methods can color its icon to match the theme or the
        // collapsed bar.
        menuItem = menu.findItem(R.id.itemHelp)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        // Restores the color saved in onViewCreated and detaches the animation view from the
        // lifecycle before the view is torn down.
        setStatusBarTransparent(false)
        lifecycle.removeObserver(gavAnimation)
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.itemHelp) {
            // Tracks the exit from the gift flow before opening the help URL; any other item is
            // handled by super.
            tracker.track(GiftState.GiftAction.ExitGiftFlow)
            val helpUrl = getString(R.string.gifts_overview_help_url)
            LinkOpener.openLinkFromFragment(this, helpUrl, userNotifier)

            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each observer uses viewLifecycleOwner, so observers stop when the view is destroyed and are
     * added again for a new view.
     */
    override fun initViewModel(viewModel: GiftGreetingViewModel) {
        super.initViewModel(viewModel)

        viewModel.greetingDetails.observe(
            viewLifecycleOwner,
            { greetingDetails ->
                bindDetails(greetingDetails)
            }
        )

        viewModel.moneyGiftItemIdEvent.observe(
            viewLifecycleOwner,
            {
                tracker.track(GiftState.PayoutState.ShowPayoutLoading)

                // Navigates to receiver selection with the money gift item id from the event.
                val actionDetails = ReceiveGiftDirections.toReceiveMoneyGiftSelectReceiver(it)
                navigate(actionDetails)
            }
        )

        viewModel.dialogVisible.observe(
            viewLifecycleOwner,
            { expanded -> setCardExpanded(expanded) }
        )

        viewModel.moneyGiftEvent.observe(
            viewLifecycleOwner,
            {
                // After tracking payout completion, it notifies the activity-scoped receive view
                // model so other screens can react.
                tracker.track(GiftState.PayoutState.ShowPayoutDone)
                receiveViewModel.triggerEvent()
            }
        )

        viewModel.navigateBackEvent.observe(
            viewLifecycleOwner,
            {
                onBackPressed()
            }
        )

        viewModel.marketplaceItemIdEvent.observe(
            viewLifecycleOwner,
            { finalGiftId ->
                val intent = GiftsActivity.createIntentWithArgs(
                    customStartDestinationId = R.id.giftCardDetailsFragment,
                    giftItemId = finalGiftId,
                    shouldFinishOnGiftCardLoadFailure = true,
                    context = requireContext()
                )
                // The result comes back to onActivityResult, which either shows the load-failure
                // message or finishes the activity.
                startActivityForResult(intent, 6175)
            }
        )

        viewModel.claimEvent.observe(
            viewLifecycleOwner,
            {
                // Requires giftData to hold a value when a claim event fires; the gift is tracked
                // and then passed to delivery options.
                val gift = viewModel.giftData.value!!
                trackGiftOpened(gift)
                navigate(GiftGreetingDirections.toDeliveryOptions(gift))
            }
        )

        viewModel.receiveResultEvent.observe(
            viewLifecycleOwner,
            { errorEvent ->
                logClaimError(errorEvent)
            }
        )

        viewModel.giftFailure.observe(
            viewLifecycleOwner,
            { errorEvent ->
                showError(errorEvent)
            }
        )

        viewModel.receiveErrorEvent.observe(
            viewLifecycleOwner,
            { errorEvent ->
                showReceiveError(errorEvent)
            }
        )

        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            { failure ->
                when (failure) {
                    // An empty result shows an error with no exception; the other two failure
                    // kinds pass on their service error or throwable.
                    OrderOverviewsResult.Failure.Empty -> userNotifier.makeError(root, null, NotifyException()).confirm()
                    is OrderOverviewsResult.Failure.UnknownServiceError -> userNotifier.makeServiceError(root, failure.serviceError, NotifyLength.Short, NotifyType.Error).confirm()
                    is OrderOverviewsResult.Failure.GenericError -> userNotifier.makeError(root, failure.throwable, NotifyException()).confirm()
                }.exhaustive
            }
        )

        viewModel.dismissEvent.observe(
            viewLifecycleOwner,
            {
                // A dismiss event copies the gift id to the clipboard rather than closing
                // anything.
                copyGiftId()
            }
        )

        viewModel.expanded.observe(
            viewLifecycleOwner,
            { expanded -> setGiverDetailsVisibility(expanded) }
        )
    }

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animation view follows this fragment's lifecycle; onDestroyView removes it again.
        lifecycle.addObserver(gavAnimation)
        requireActivity().title = null
        // Saves the current status bar color and shows a semitransparent one; onDestroyView
        // restores the saved color.
        setStatusBarTransparent(true)
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(giftGreetingToolbar)
        appCompatActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        giftGreetingToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        ablGiftGreeting.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
                if (!viewModel.dialogVisible.value!!) {
                    return@OnOffsetChangedListener
                }

                // Fully collapsed app bar hides the animation
                val condition = abs(i) - appBarLayout.totalScrollRange == 0
                when (condition) {
                    true -> hideAnimation()
                    else -> showAnimation()
                }
            }
        )
    }
}
