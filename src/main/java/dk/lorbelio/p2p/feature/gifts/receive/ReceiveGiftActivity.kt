/*
 * Screen that shows a received gift inside a navigation host. A caller builds the launch intent
 * with a gift id and a claim flag. On create, and again on every new intent, the navigation graph
 * is built from those extras. A feature flag decides whether the graph starts at the greeting-card
 * fragment or with the animation arguments. The toolbar is then wired to the controller, and any
 * view-model event ends the screen with an OK result.
 */
package dk.lorbelio.p2p.feature.gifts.receive

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.setupWithNavController
import app.features.FeatureFlags
import app.singleton.ExhaustiveHelper
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.ReceiveGiftBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingFragmentArgs
import dk.lorbelio.p2p.feature.gifts.greeting.model.ReceiverOrPreviewScenario
import dk.lorbelio.p2p.feature.util.extensions.navigateToGraph
import javax.inject.Inject

class ReceiveGiftActivity : InjectableBindingActivity<ReceiveGiftBinding, ReceiveGiftViewModel>() {
    companion object Launcher {
        private const val KEY_GIFT_ID = "KEY_GIFT_ID"
        private const val KEY_IS_CLAIM_AVAILABLE = "KEY_IS_CLAIM_AVAILABLE"

        /**
         * Same as createIntentWithClaim with claiming allowed.
         */
        fun createIntent(context: Context, giftId: String): Intent =
            createIntentWithClaim(context, giftId)

        fun createIntentWithClaim(
            context: Context,
            giftId: String,
            claimAvailable: Boolean = true
        ): Intent = Intent(context, ReceiveGiftActivity::class.java).apply {
            // With single top, launching again while this screen is on top delivers the intent to
            // onNewIntent instead of stacking a second copy.
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            putExtra(KEY_GIFT_ID, giftId)
            putExtra(KEY_IS_CLAIM_AVAILABLE, claimAvailable)
        }
    }

    @Inject
    lateinit var features: FeatureFlags

    @get:LayoutRes
    override val layoutId: Int = R.layout.activity_receive_gift

    override fun initViewModel(viewModel: ReceiveGiftViewModel) {
        super.initViewModel(viewModel)
        // Every event finishes the screen with RESULT_OK, whatever the event's value.
        viewModel.events.observe(this) { finishWithOk() }
    }

    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).also {
        Navigation.findNavController(this, R.id.navHostFragment).setupNavigation()
    }

    /**
     * A gift opened while this screen is on top (single top) replaces the shown one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent makes giftId and isClaimAvailable read the new extras when the
        // graph is rebuilt on the next line.
        setIntent(intent)
        Navigation.findNavController(this, R.id.navHostFragment).setupNavigation()
    }

    private val giftId: String?
        get() = intent.getStringExtra(KEY_GIFT_ID)

    /**
     * A missing extra counts as claimable, which matches the default in createIntentWithClaim.
     */
    private val isClaimAvailable: Boolean
        get() = intent.getBooleanExtra(KEY_IS_CLAIM_AVAILABLE, true)

    private fun finishWithOk() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun Toolbar.configureToolbarDestinations(navController: NavController) {
        setupWithNavController(navController)
        setSupportActionBar(this)
    }

    /**
     * Restyles the toolbar for destinations other than the greeting, and sends its back arrow to
     * onBackPressed.
     */
    private fun Toolbar.setupToolbar() {
        background =
            ContextCompat.getDrawable(context, R.drawable.bg_toolbar_title_rounded)
        setNavigationIcon(R.drawable.ic_navigation_back)
        navigationContentDescription = getString(R.string.back)
        setSupportActionBar(this)
        setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun Toolbar.applyBackNavigationIcon() {
        setNavigationIcon(R.drawable.ic_navigation_back)
        navigationContentDescription = getString(R.string.back)
    }

    private fun setToolbarVisible(visible: Boolean) {
        findViewById<Toolbar>(R.id.toolbar).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun NavController.setupNavigation() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // With the flag on, the graph opens at the greeting fragment with a receiver scenario.
        // Otherwise setGraph opens the graph's own start destination with animation arguments.
        if (features.isGreetingCardForReceiversEnabled()) {
            navigateToGraph(
                R.navigation.receive_gift_navigation,
                R.id.giftGreetingFragment,
                GiftGreetingFragmentArgs(
                    receiverOrPreviewScenario = ReceiverOrPreviewScenario(
                        giftId.orEmpty(),
                        isClaimAvailable
                    )
                ).toBundle()
            )
        } else {
            setGraph(
                R.navigation.receive_gift_navigation,
                ReceiveGiftAnimationArgs(giftId.orEmpty(), isClaimAvailable).toBundle()
            )
        }

        with(toolbar) {
            configureToolbarDestinations(this@setupNavigation)
            applyBackNavigationIcon()
            // Replaces the up handling that setupWithNavController installed, so the arrow behaves
            // like system back instead of navigating up.
            setNavigationOnClickListener {
                onBackPressed()
            }
        }

        // Sets the back icon again on every destination change, so the same arrow stays shown
        // whatever the navigation setup does to the icon.
        addOnDestinationChangedListener { _, destination, _ ->
            toolbar.applyBackNavigationIcon()
            // The toolbar is hidden on the greeting screen and restyled on every other destination
            when (destination.id) {
                R.id.giftGreetingFragment -> {
                    applyToolbarState(true)
                }
                else -> {
                    applyToolbarState(false)
                }
            }
            ExhaustiveHelper.exhaustive(Unit)
        }
    }

    /**
     * Passing true makes the toolbar GONE. Passing false makes it VISIBLE and reapplies the
     * styling and back handling from setupToolbar.
     */
    private fun applyToolbarState(showToolbar: Boolean) {
        setToolbarVisible(showToolbar.not())
        if (showToolbar.not()) {
            findViewById<Toolbar>(R.id.toolbar).setupToolbar()
        }
    }
}
