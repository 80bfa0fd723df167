/*
 * Hosts the loyalty navigation graph and puts a loyalty card into the view model's cardModel. The
 * card comes from an intent extra in onCreate, or from a pending deep link on each resume. The
 * toolbar is bound to the nav controller and its back icon is set again on every destination
 * change.
 */
package dk.lorbelio.p2p.feature.loyalty

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.CoordinatorBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.helper.DeepLinkHandler
import dk.lorbelio.p2p.helper.model.LoyaltyCardModel
import app.features.FeatureFlags
import javax.inject.Inject

class LoyaltyActivity : InjectableBindingActivity<CoordinatorBinding, LoyaltyViewModel>() {

    override val layoutId = R.layout.activity_loyalty

    @Inject
    lateinit var features: FeatureFlags

    override fun canNavigateBack() = false

    private val toolbar: Toolbar by lazy {
        findViewById<Toolbar>(R.id.toolbar)
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, LoyaltyActivity::class.java)
        }

        /**
         * The extra is only added when the model is non-null, and onCreate reads it back under the
         * same key, so the two key strings must match.
         */
        fun createIntentWithCard(context: Context, model: LoyaltyCardModel?): Intent {
            return Intent(context, LoyaltyActivity::class.java)
                .apply {
                    model?.let { putExtra("EXTRA_LOYALTY_CARD_MODEL", it) }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
        intent.getParcelableExtra<LoyaltyCardModel>("EXTRA_LOYALTY_CARD_MODEL")?.let {
            viewModel.cardModel.value = it
        }
    }

    private fun setupNavigation() {
        val nav = findNavController(R.id.navHostFragment)
        // All intent extras, including the card model, become the start arguments of the graph.
        nav.setGraph(R.navigation.loyalty_navigation, intent.extras)
        val appBarConfiguration = AppBarConfiguration(nav.graph)
        toolbar.setupWithNavController(nav, appBarConfiguration)
        // This is repeated from the destination listener below, so the back icon stays set after
        // each destination change.
        configureBackNavigation()
        setSupportActionBar(toolbar)
        // This replaces the toolbar's navigate-up handling with onBackPressed, so the icon also
        // acts on the start destination.
        toolbar.setNavigationOnClickListener { onBackPressed() }
        nav.addOnDestinationChangedListener(
            object : OnDestinationChangedListener {
                override fun onDestinationChanged(
                    controller: NavController,
                    destination: NavDestination,
                    arguments: Bundle?,
                ) {
                    configureBackNavigation()
                }
            }
        )
    }

    private fun configureBackNavigation() {
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back)
        toolbar.navigationContentDescription = getString(R.string.back)
    }

    override fun onResume() {
        super.onResume()

        // With this flag on, pending deep links are not handled here at all.
        if (features.isHomeActivityEnabled()) {
            return
        }
        if (!DeepLinkHandler.getInstance().hasUri()) {
            return
        }
        val destinationType = DeepLinkHandler.getInstance().type
        // Any other pending deep link type closes the activity without resetting the handler.
        when (destinationType) {
            DeepLinkHandler.DeepLinkType.LOYALTY_CARD -> {
                DeepLinkHandler.getInstance().reset()
                val nav =
                    findNavController(R.id.navHostFragment)
                with(nav) {
                    // This pops back to the memberships screen and keeps it on the stack; if it is
                    // not on the stack, nothing is popped.
                    popBackStack(R.id.loyaltyMembershipsFragment, false)
                }
                // A null model leaves the current cardModel value unchanged.
                DeepLinkHandler.getInstance().loyaltyCardModel?.let {
                    viewModel.cardModel.value = it
                }
            }

            else -> finish()
        }
    }
}
