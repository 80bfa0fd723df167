/*
 * Drives the gift greeting screen: it plays a repeating gift-wrapping animation and places a child
 * greeting fragment in the wData container, or clears it, as the view model reports whether the
 * gift is configured. The view model is the hub. Its LiveData streams update the animation amount,
 * trigger tracking and navigation to delivery options, show errors through the notifier, and pause
 * or resume the animation on navigation events. The money-gift view model, scoped to the activity,
 * copies its amount and message into this screen. While the fragment is resumed, a coroutine
 * refreshes the session every 150 seconds. If an animation resource is missing, an update prompt
 * opens, and its result may launch the store.
 */
package dk.lorbelio.p2p.feature.gifts.greeting

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.buildinfo.BuildEnvironmentChecker
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.GiftsGreetingBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.gifts.GiftData
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationViewModel.GiftError
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationViewModel.NavigationEvent
import dk.lorbelio.p2p.feature.gifts.greeting.giftcard.GiftGreetingCardFragment
import dk.lorbelio.p2p.feature.gifts.marketplace.model.OrderOverview
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.money.MoneyGiftViewModel
import dk.lorbelio.p2p.feature.gifts.money.configuration.MoneyGiftGreetingFragment
import dk.lorbelio.p2p.feature.gifts.util.describeGiftAmount
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.AppStoreLinks
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.utils.DateAmountFormatter
import app.action.GiftState
import app.gifts.GiftMapper
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_gift_greeting_configuration.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.links.LinkOpener
import app.marketplace.OrderOverviewsResult.Failure
import timber.log.Timber
import app.mvi.TrackingManager

class GiftGreetingConfigurationFragment :
    InjectableBindingFragment<GiftsGreetingBinding, GiftGreetingConfigurationViewModel>() {

    override val layoutId: Int = R.layout.fragment_gift_greeting_configuration
    @Inject lateinit var tracker: TrackingManager
    @Inject lateinit var versionHelper: BuildEnvironmentChecker
    @Inject lateinit var userNotifier: NotifyFactory
    @Inject lateinit var persistentState: AppPreferences

    /**
     * Scoped to the host activity, so this is the same MoneyGiftViewModel instance that other
     * fragments of that activity get.
     */
    private val moneyViewModelStore by activityViewModels<MoneyGiftViewModel>()
    /**
     * Read lazily from the navigation arguments on first use; requireArguments throws if the
     * fragment was created without arguments.
     */
    private val giftType by lazy { GiftGreetingConfigurationFragmentArgs.fromBundle(requireArguments()).giftType }
    /**
     * Holds the session refresh loop started in onResume, so onPause can cancel it and each resume
     * runs only one loop.
     */
    private var resumeJob: Job? = null
    /**
     * Runs on every change to the child back stack, so popping the greeting fragment turns confirm
     * off and showing it turns confirm on.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        viewModel.setConfirmEnabled(isGiftFragmentVisible())
    }

    override fun initViewModel(viewModel: GiftGreetingConfigurationViewModel) {
        super.initViewModel(viewModel)
        // A null configuration is ignored, so the current input stays; otherwise the amount is
        // stored as text and the message is copied over.
        moneyViewModelStore.configuration.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.amountInput.value = it.amount.toString()
                viewModel.message.value = it.message
            }
        }

        viewModel.amountInput.observe(viewLifecycleOwner) {
            // The animation only follows the entered amount while no recipient name is set
            if (it != null && viewModel.recipientName.value == null) {
                val amount = DateAmountFormatter.parseAmount(it)
                gavAnimation.setAmount(DateAmountFormatter.formatAmountWithCurrency(amount))
            }
        }

        // Each emitted GiftData is tracked first and then opens the delivery options with that
        // data.
        viewModel.giftData.observe(viewLifecycleOwner) {
            trackGiftData(it)
            navigate(GiftGreetingDirections.toDeliveryOptions(it))
        }

        // Three cases. Configured with no child fragment shows the greeting content. Not
        // configured closes it and pops the whole child back stack. Configured with the fragment
        // already present only updates confirm.
        viewModel.isConfigured.observe(viewLifecycleOwner) { configured ->
            if (configured && !hasGiftFragment()) {
                // The overview is read before navigateBack runs and is then handed to
                // showGiftContent.
                val overview = viewModel.orderOverview.value
                viewModel.navigateBack()
                showGiftContent(overview)
            } else if (!configured) {
                viewModel.closeScreen()
                // A null name with flag 1 (FragmentManager.POP_BACK_STACK_INCLUSIVE) pops every
                // entry on the child back stack.
                childFragmentManager.popBackStack(null, 1)
            }

            // Confirm follows the configured flag in every branch; backStackListener can later
            // change it based on the fragment's visibility.
            viewModel.setConfirmEnabled(configured)
        }

        viewModel.giftErrors.observe(viewLifecycleOwner) { onGiftViewState(it) }
        viewModel.orderOverviewErrors.observe(viewLifecycleOwner) { onNotificationState(it) }
        viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is NavigationEvent.Back -> gavAnimation.pause()
                is NavigationEvent.Close -> gavAnimation.resume()
                NavigationEvent.Idle -> Unit
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_help, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before the view is created so that onCreateOptionsMenu inflates the help item.
        setHasOptionsMenu(true)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // onViewCreated adds the listener again each time the view is rebuilt, and the child
        // FragmentManager outlives the view, so removing it here stops duplicate listeners from
        // piling up.
        viewModel.loading.value = false
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.itemHelp) {
            // The exit is tracked before the help link opens; returning true consumes the menu
            // click.
            tracker.track(GiftState.GiftAction.ExitGiftFlow)
            val helpUrl = getString(R.string.gifts_greeting_help_url)
            LinkOpener.openLinkFromFragment(this, helpUrl, userNotifier)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the refresh loop so it does not keep running while the screen is paused.
        resumeJob?.cancel()
        viewModel.navigateBack()
    }

    override fun onResume() {
        super.onResume()
        // On each resume, refreshSession runs at once and then every 150 * 1000 ms (150 s). The
        // loop ends only when resumeJob is cancelled or lifecycleScope is destroyed.
        viewModel.onDismissRequested()
        resumeJob = lifecycleScope.launch {
            while (true) {
                viewModel.refreshSession()
                delay(150 * 1000)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        childFragmentManager.addOnBackStackChangedListener(backStackListener)

        showGavAnimation(viewModel.themeId.value, viewModel.recipientName.value)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleActivityResult(requestCode, resultCode)
    }

    /**
     * Money gifts always get a new fragment. A marketplace product needs a non-null overview, and
     * a null one throws here.
     */
    private fun showGiftContent(overview: OrderOverview?) {
        val fragment = when (giftType) {
            GiftType.MoneyGift -> MoneyGiftGreetingFragment.newInstance()
            GiftType.MarketplaceProduct -> GiftGreetingCardFragment.newInstance(overview!!)
        }

        // The back stack entry lets popBackStack in the isConfigured observer remove this
        // fragment, and the tag lets hasGiftFragment and isGiftFragmentVisible find it.
        with(childFragmentManager.beginTransaction()) {
            addToBackStack(null)
            setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            replace(R.id.wData, fragment, getGiftFragmentTag())
            commit()
        }
    }

    /**
     * This same tag is used both when adding the fragment and when looking it up, so the three
     * callers stay consistent.
     */
    private fun getGiftFragmentTag() = when (giftType) {
        GiftType.MoneyGift -> MoneyGiftGreetingFragment.getTag()
        GiftType.MarketplaceProduct -> GiftGreetingCardFragment.getTag()
    }

    private fun onGiftViewState(error: GiftError) {
        when (error) {
            GiftError.AmountValidationFailure -> userNotifier.makeErrorWithCode(root, null, NotifyException(), R.string.money_gift_amount_invalid).confirm()
            is GiftError.ServiceError -> userNotifier.makeServiceError(root, error.serviceError, NotifyLength.Short, NotifyType.Error).confirm()
            is GiftError.GenericError -> userNotifier.makeError(root, error.throwable, NotifyException()).confirm()
        }.exhaustive
    }

    /**
     * Order overview failures are shown on requireView(), which throws if no view exists, while
     * gift errors are shown on the root view.
     */
    private fun onNotificationState(state: Failure) {
        when (state) {
            Failure.Empty -> userNotifier.makeError(requireView(), null, NotifyException()).confirm()
            is Failure.UnknownServiceError -> userNotifier.makeServiceError(requireView(), state.serviceError, NotifyLength.Short, NotifyType.Error).confirm()
            is Failure.GenericError -> userNotifier.makeError(requireView(), state.throwable, NotifyException()).confirm()
        }.exhaustive
    }

    /**
     * Only results for the update prompt are handled. OK tries to open the Play Store. For any
     * result code, the screen then goes back.
     */
    private fun handleActivityResult(requestCode: Int, resultCode: Int) {
        if (PROMPT_REQUEST_CODE == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                val context = context
                // A null context means the fragment is detached, so the store launch is skipped,
                // but onBackPressed still runs.
                if (context != null) {
                    val intent = AppStoreLinks.getPlayStoreAppIntent()
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // A device without a store app gets an error message instead of a crash.
                        Timber.d(e)
                        val error = ActivityNotResolvedException(ActivityLauncher.getNoActivityErrorMessage(context, intent), e)
                        userNotifier.makeError(requireView(), error, NotifyException()).confirm()
                    }
                }
            }
            onBackPressed()
        }
    }

    /**
     * True when the tagged fragment exists at all, even if it is hidden or being removed.
     */
    private fun hasGiftFragment(): Boolean {
        val tag = getGiftFragmentTag()
        return childFragmentManager.findFragmentByTag(tag) != null
    }

    /**
     * Stricter than hasGiftFragment: the fragment must exist and be visible, and a missing
     * fragment counts as false.
     */
    private fun isGiftFragmentVisible(): Boolean {
        val tag = getGiftFragmentTag()
        return childFragmentManager.findFragmentByTag(tag)?.isVisible ?: false
    }

    /**
     * The hint appears only while the gift is not configured. A missing theme or app resource
     * makes the animation call showUpdateAppPrompt instead of failing.
     */
    private fun showGavAnimation(theme: String?, recipient: String?) {
        gavAnimation.playGiftAnimation(
            wrappingThemeId = theme.orEmpty(),
            wrappingText = describeGiftAmount(giftType, recipient),
            formatText = false,
            showHint = !viewModel.isConfigured.value,
            repeatable = true,
            autoStart = true,
            soundEnabled = persistentState.isSoundEnabled,
            onResourceMissing = { showUpdateAppPrompt() }
        )

        viewModel.onDismissRequested()
    }

    /**
     * The request code links this prompt to handleActivityResult, which reads its button result.
     */
    private fun showUpdateAppPrompt() {
        showPrompt(
            PROMPT_REQUEST_CODE,
            title = getString(R.string.unknown_action_request_update_app_title),
            content = getString(R.string.unknown_action_request_update_app_message),
            primaryButtonText = getString(R.string.unknown_action_request_update_app_primary_button),
            secondaryButtonText = getString(R.string.unknown_action_request_update_app_secondary_button),
            icon = R.drawable.ic_update_app
        )
    }

    /**
     * Money gifts require a non-null amount, and marketplace products report 0.0. A greeting made
     * only of whitespace, such as "  ", is tracked as having no greeting.
     */
    private fun trackGiftData(gift: GiftData) {
        val amount = when (gift.giftType) {
            GiftType.MoneyGift -> gift.amount!!.toDouble()
            GiftType.MarketplaceProduct -> 0.0
        }

        tracker.track(GiftState.WrappingState.CompleteGiftWrapping(
            wrappingType = GiftMapper.toWrapping(gift.wrappingThemeId),
            wrappingPrice = gift.wrappingPrice.toDouble(),
            isWithGreeting = !gift.greeting.isBlank(),
            giftAmount = amount,
            giftType = gift.giftType.toString()
        ))
    }

    companion object {
        /**
         * Shared between showUpdateAppPrompt and handleActivityResult so the prompt's result is
         * recognised.
         */
        const val PROMPT_REQUEST_CODE = 473
    }
}
