/*
 * Hosts the money gift flow: it reads the wrapping theme, price and text, plus an optional order
 * id and product title, from the launching intent. It starts the navigation graph with these
 * values as the start destination's arguments, then hands the optional configuration to the
 * activity's view model. setupNavigation runs before the configuration is set, and it throws if
 * the wrapping theme id or price extra is missing. A listener on the nav controller hides the
 * toolbar on the greeting destination and restyles it on every other one.
 */
package dk.lorbelio.p2p.feature.gifts.money

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.Navigation
import androidx.navigation.ui.setupWithNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.FrameContentBinding
import dk.lorbelio.p2p.feature.base.mvvm.BindingActivity
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationFragmentArgs
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.money.model.MoneyGiftConfiguration
import util.exhaustive
import app.features.FeatureFlags
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_money_gifts.*

class MoneyGiftsActivity : BindingActivity<FrameContentBinding, MoneyGiftViewModel>() {

    @Inject
    lateinit var featureFlags: FeatureFlags

    override val layoutId: Int = R.layout.activity_money_gifts

    override val viewModel: MoneyGiftViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()

        // A missing configuration extra sets the view model value to null rather than leaving it
        // untouched.
        val configuration: MoneyGiftConfiguration? = intent.extras?.getParcelable(ARG_CONFIGURATION)
        viewModel.configuration.value = configuration
    }

    // Reapplies the rounded background, the back icon and its accessibility label, makes the
    // toolbar the action bar and routes its navigation click to onBackPressed; it runs each time a
    // non-greeting destination is shown.
    private fun setupToolbar() {
        toolbar.run {
            background = ContextCompat.getDrawable(context, R.drawable.bg_toolbar_title_rounded)

            setNavigationIcon(R.drawable.ic_navigation_back)
            navigationContentDescription = getString(R.string.back)

            setSupportActionBar(this)
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    private fun resetToolbarNavigation() {
        toolbar.run {
            setNavigationIcon(R.drawable.ic_navigation_back)
            navigationContentDescription = getString(R.string.back)
        }
    }

    private fun setToolbarVisible(visible: Boolean) {
        toolbar.isVisible = visible
    }

    private fun updateToolbar(isGreetingScreen: Boolean) {
        setToolbarVisible(!isGreetingScreen)
        if (!isGreetingScreen) {
            setupToolbar()
        }
    }

    private fun setupNavigation() {
        val navController = Navigation.findNavController(this, R.id.navHostFragment)

        toolbar.run {
            val orderId: String? = intent.getStringExtra(ARG_ORDER_ID)
            val productTitle = intent.getStringExtra(ARG_PRODUCT_TITLE)
            // Both values use non-null assertions, so an intent that lacks them throws before the
            // graph is set.
            val wrappingThemeId = intent.extras!!.getString(KEY_WRAPPING_THEME_ID)!!
            val wrappingPrice = intent.extras!!.getSerializable(KEY_WRAPPING_PRICE)!! as BigDecimal
            val wrappingText = intent.getStringExtra(KEY_WRAPPING_TEXT)
            val giftType = GiftType.MoneyGift
            navController.setGraph(
                R.navigation.money_gifts_navigation,
                GiftGreetingConfigurationFragmentArgs(
                    orderId = orderId,
                    productTitle = productTitle,
                    wrappingThemeId = wrappingThemeId,
                    wrappingPrice = wrappingPrice,
                    wrappingText = wrappingText,
                    giftType = giftType,
                ).toBundle(),
            )
            // setupWithNavController installs its own navigation icon and click handling. The
            // calls after it replace these with the back icon and onBackPressed, so back presses
            // go through the activity's back dispatcher, where fragments' callbacks can handle
            // them.
            setupWithNavController(navController)
            setSupportActionBar(this)
            resetToolbarNavigation()
            setNavigationOnClickListener { onBackPressed() }

            navController.addOnDestinationChangedListener { _, destination, _ ->
                when (destination.id) {
                    // Only the greeting fragment hides the toolbar; every other destination id
                    // shows it again and rebuilds its styling.
                    R.id.giftGreetingFragment -> updateToolbar(true)
                    else -> updateToolbar(false)
                }.exhaustive
            }
        }
    }

    companion object {
        private const val ARG_ORDER_ID = "ARG_ORDER_ID"
        private const val ARG_PRODUCT_TITLE = "ARG_PRODUCT_TITLE"
        private const val ARG_CONFIGURATION = "ARG_CONFIGURATION"
        private const val KEY_WRAPPING_THEME_ID = "KEY_WRAPPING_THEME_ID"
        private const val KEY_WRAPPING_PRICE = "KEY_WRAPPING_PRICE"
        private const val KEY_WRAPPING_TEXT = "KEY_WRAPPING_TEXT"

        fun newIntent(
            context: Context,
            wrappingThemeId: String,
            wrappingPrice: BigDecimal,
            configuration: MoneyGiftConfiguration?,
            wrappingText: String?
        ): Intent {
            return Intent(context, MoneyGiftsActivity::class.java).apply {
                // With single top, starting this while it is already on top reuses that instance,
                // so onCreate and the extras it reads don't run again.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra(KEY_WRAPPING_THEME_ID, wrappingThemeId)
                putExtra(KEY_WRAPPING_PRICE, wrappingPrice)
                putExtra(ARG_CONFIGURATION, configuration)
                putExtra(KEY_WRAPPING_TEXT, wrappingText)
            }
        }
    }
}
