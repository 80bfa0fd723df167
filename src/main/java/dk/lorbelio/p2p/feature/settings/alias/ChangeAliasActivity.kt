/*
 * Hosts the change-alias flow in a navigation host and drives its toolbar from the navigation
 * controller. onCreate calls setupNavigation, which binds the toolbar to the graph, routes the
 * toolbar arrow through onBackPressed and reapplies the back icon after every destination change.
 * While the success destination is shown, back does nothing.
 */
package dk.lorbelio.p2p.feature.settings.alias

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.AliasSettingsBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity

class ChangeAliasActivity : InjectableBindingActivity<AliasSettingsBinding, ChangeAliasViewModel>() {

    override val layoutId: Int = R.layout.activity_change_alias

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
    }

    override fun onBackPressed() {
        // Back is dropped only on the success destination; everywhere else, including when no
        // destination is current, the default handling runs.
        if (findNavController(R.id.navHostFragment).currentDestination?.id != R.id.successFragment) {
            super.onBackPressed()
        }
    }

    private fun setupNavigation() {
        val navController = findNavController(R.id.navHostFragment)
        val configuration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }.build()
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.setupWithNavController(navController, configuration)
        configureToolbar()
        // This is set after setupWithNavController so that the arrow goes through onBackPressed,
        // and the success-screen guard applies to it as well.
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // The toolbar binding updates the toolbar as destinations change, so the custom back icon
        // and its description are applied again after each change.
        navController.addOnDestinationChangedListener { _, _, _ ->
            configureToolbar()
        }
    }

    fun hideToolbar() {
        findViewById<Toolbar>(ViewIds.toolbar).visibility = View.GONE
    }

    private fun configureToolbar() = findViewById<Toolbar>(ViewIds.toolbar).run {
        setNavigationIcon(R.drawable.ic_navigation_back)
        setNavigationContentDescription(getString(R.string.back))
    }

    companion object
}
