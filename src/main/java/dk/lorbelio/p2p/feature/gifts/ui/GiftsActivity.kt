/*
 * Hosts the gifts navigation graph, picks its start screen from launch intent extras, and turns
 * view model states into either a result for the caller or an on-screen error. onCreate calls
 * setupNavigation, and initViewModel observes stateData and hands each state to handleState. A
 * destination listener hides the toolbar on full-screen destinations and restyles it on all
 * others. setToolbarTitle lets callers change the title shown in the toolbar.
 */
package dk.lorbelio.p2p.feature.gifts.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ConstraintContainerBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.gifts.card.GiftCardDetailsFragmentArgs
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.MarketplacePageFragmentArgs
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration.MarketplaceProductConfigurationFragmentArgs
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.navigateToGraph
import util.exhaustive

class GiftsActivity : InjectableBindingActivity<ConstraintContainerBinding, GiftsViewModel>() {

    companion object GiftsIntentFactory {

        /**
         * These are keys for the launch extras read by setupNavigation and handleState, plus
         * result codes and result extra keys set by handleState before it finishes.
         */
        private const val ARG_CUSTOM_START_DESTINATION_ID = "ARG_CUSTOM_START_DESTINATION_ID"
        private const val ARG_PRODUCT_ID = "ARG_PRODUCT_ID"
        private const val ARG_GIFT_ITEM_ID = "ARG_GIFT_ITEM_ID"
        private const val ARG_GIFT_ID = "ARG_GIFT_ID"
        private const val ARG_SHOULD_FINISH_ON_GIFT_CARD_LOAD_FAILURE = "ARG_SHOULD_FINISH_ON_GIFT_CARD_LOAD_FAILURE"
        private const val ARG_PAGE_ID = "ARG_PAGE_ID"

        private const val RESULT_CODE_SERVICE_ERROR = 99
        private const val RESULT_CODE_GIFT_CARD_LOAD_FAILURE = 98
        private const val KEY_SERVICE_ERROR_EXTRA = "KEY_SERVICE_ERROR_EXTRA"
        private const val KEY_GIFT_CARD_LOAD_FAILURE_MESSAGE_EXTRA = "KEY_GIFT_CARD_LOAD_FAILURE_MESSAGE_EXTRA"

        fun createIntent(
            context: Context,
            customStartDestinationId: Int,
            productId: String?,
            giftItemId: String?
        ): Intent {
            // Leaves giftId, shouldFinishOnGiftCardLoadFailure and pageId at their defaults: empty
            // string, false and empty string.
            return createIntentWithArgs(context, customStartDestinationId, productId, giftItemId)
        }

        fun createIntentWithArgs(
            context: Context,
            customStartDestinationId: Int = 0,
            productId: String? = null,
            giftItemId: String? = null,
            giftId: String = "",
            shouldFinishOnGiftCardLoadFailure: Boolean = false,
            pageId: String = "",
        ): Intent {
            // Every extra is written, including null ids and empty strings. A
            // customStartDestinationId of 0 means no custom start, which sends setupNavigation to
            // product configuration; productId must then be non-null or its `!!` throws.
            return Intent(context, GiftsActivity::class.java).apply {
                putExtra(ARG_CUSTOM_START_DESTINATION_ID, customStartDestinationId)
                putExtra(ARG_PRODUCT_ID, productId)
                putExtra(ARG_GIFT_ITEM_ID, giftItemId)
                putExtra(ARG_GIFT_ID, giftId)
                putExtra(ARG_SHOULD_FINISH_ON_GIFT_CARD_LOAD_FAILURE, shouldFinishOnGiftCardLoadFailure)
                putExtra(ARG_PAGE_ID, pageId)
            }
        }
    }

    override val layoutId = R.layout.activity_gifts

    /**
     * Must be assigned before handleState reaches the notification branch, otherwise reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var userNotifier: NotifyFactory

    /**
     * Looked up from navHostFragment on each access rather than stored, so it needs the content
     * view to be set first.
     */
    private val navController get() = findNavController(R.id.navHostFragment)

    private fun handleState(state: GiftsState) {
        // InitializationError always finishes with result 99 and the service error.
        // GiftCardDataLoadFailure finishes with 98 and the message only when the caller asked for
        // that; otherwise it shows a short error notice and stays open.
        when (state) {
            is GiftsState.InitializationError -> {
                setResult(
                    RESULT_CODE_SERVICE_ERROR,
                    Intent().putExtra(KEY_SERVICE_ERROR_EXTRA, state.serviceError)
                )

                finish()
            }

            is GiftsState.GiftCardDataLoadFailure -> {
                // Defaults to false when absent, as with intents built by createIntent.
                val shouldFinishOnGiftCardLoadFailure = intent.getBooleanExtra(
                    /* name = */ ARG_SHOULD_FINISH_ON_GIFT_CARD_LOAD_FAILURE,
                    /* defaultValue = */ false
                )

                if (shouldFinishOnGiftCardLoadFailure) {
                    setResult(
                        RESULT_CODE_GIFT_CARD_LOAD_FAILURE,
                        Intent().putExtra(KEY_GIFT_CARD_LOAD_FAILURE_MESSAGE_EXTRA, state.message)
                    )

                    finish()
                } else {
                    userNotifier.makeError(
                        findViewById<ConstraintLayout>(ViewIds.root),
                        null,
                        NotifyException(),
                        state.message,
                        NotifyLength.Short,
                        NotifyType.Error
                    ).confirm()
                }
            }
        }.exhaustive
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        with(toolbar) {
            // Runs every time the toolbar is shown again, reapplying the background, back icon,
            // action bar and back handling.
            background = ContextCompat.getDrawable(context, R.drawable.bg_toolbar_title_rounded)
            setNavigationIcon(R.drawable.ic_navigation_back)
            setNavigationContentDescription(getString(R.string.back))

            setSupportActionBar(this)
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    private fun setToolbarVisible(visible: Boolean) {
        findViewById<View>(ViewIds.toolbar).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateToolbar(isFullScreen: Boolean) {
        // For example, moving to giftGreetingFragment calls this with true: the toolbar becomes
        // GONE and setupToolbar is skipped.
        setToolbarVisible(!isFullScreen)
        if (!isFullScreen) {
            setupToolbar()
        }
    }

    private fun setupNavigation() {
        // Zero is both the missing-extra default and the "no custom start" value.
        val customStartDestinationResId = intent.getIntExtra(ARG_CUSTOM_START_DESTINATION_ID, 0)
        if (customStartDestinationResId != 0 && customStartDestinationResId == R.id.giftCardDetailsFragment) {
            // The gift card details start requires both id extras; `!!` throws if either is
            // absent.
            val giftItemId = intent.getStringExtra(ARG_GIFT_ITEM_ID)!!
            val giftId = intent.getStringExtra(ARG_GIFT_ID)!!
            navController.navigateToGraph(
                R.navigation.gifts_navigation,
                customStartDestinationResId,
                GiftCardDetailsFragmentArgs(giftItemId, giftId).toBundle()
            )
        } else if (customStartDestinationResId != 0 && customStartDestinationResId == R.id.marketplacePageFragment) {
            // The page id is passed as read, with no non-null assertion.
            val pageId = intent.getStringExtra(ARG_PAGE_ID)
            navController.navigateToGraph(
                R.navigation.gifts_navigation,
                customStartDestinationResId,
                MarketplacePageFragmentArgs(pageId).toBundle()
            )
        } else if (customStartDestinationResId != 0 && customStartDestinationResId != R.id.marketplaceProductConfigurationFragment) {
            navController.navigateToGraph(R.navigation.gifts_navigation, customStartDestinationResId)
        } else {
            // Reached with 0 or the product configuration id. Example: createIntent(context, 0,
            // "p1", null) starts at product configuration with productId "p1".
            navController.navigateToGraph(
                R.navigation.gifts_navigation,
                R.id.marketplaceProductConfigurationFragment,
                MarketplaceProductConfigurationFragmentArgs(intent.getStringExtra(ARG_PRODUCT_ID)!!).toBundle()
            )
        }

        findViewById<Toolbar>(ViewIds.toolbar).run {
            // Tied to the controller after the graph is set, so the title and up button follow the
            // destinations. The back click is then overridden to call onBackPressed.
            setupWithNavController(navController)
            setSupportActionBar(this)
            setNavigationOnClickListener { onBackPressed() }
        }

        // A current destination already exists here, so the controller calls this listener right
        // away, which sets the toolbar state for the start screen too.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.giftCardDetailsFragment,
                R.id.giftGreetingFragment,
                R.id.marketplaceProductConfigurationFragment -> updateToolbar(isFullScreen = true)
                else -> updateToolbar(isFullScreen = false)
            }.exhaustive
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupNavigation()
    }

    override fun initViewModel(viewModel: GiftsViewModel) {
        super.initViewModel(viewModel)

        // Using the activity as lifecycle owner delivers states only while it is started and stops
        // observing when it is destroyed.
        viewModel.stateData.observe(this) { state -> handleState(state) }
    }

    /**
     * A later destination change can replace this title, because the toolbar is linked to the nav
     * controller.
     */
    fun setToolbarTitle(title: String) {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.title = title
    }
}
