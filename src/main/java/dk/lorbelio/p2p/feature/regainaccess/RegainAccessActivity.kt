/*
 * Hosts the regain-access navigation graph, sets up its toolbar and sends every back action
 * through one rule set. The toolbar navigation tap and the home menu item both call onBackPressed.
 * That method picks an action from the current destination: it ignores back, uses default
 * handling, finishes, or opens a close-flow prompt. Accepting the prompt returns through
 * onActivityResult and pops back to the info destination. Public methods end the flow with a
 * result code and switch the toolbar between a close icon and a back arrow. The destination
 * listener also sets that icon again after every navigation.
 */
package dk.lorbelio.p2p.feature.regainaccess

import app.action.LoginAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.RegainAccessBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import javax.inject.Inject
import app.mvi.TrackingManager
import util.exhaustive

class RegainAccessActivity : InjectableBindingActivity<RegainAccessBinding, RegainAccessViewModel>() {
    companion object {
        fun createIntent(context: Context): Intent = Intent(context, RegainAccessActivity::class.java)
    }

    @Inject
    lateinit var tracker: TrackingManager

    override val layoutId: Int = R.layout.activity_regain_access

    private var backNavigationAllowed: Boolean = false
    override fun shouldRunSetup(): Boolean = backNavigationAllowed

    /**
     * Resolved on each access rather than cached, so it always reflects the nav host currently in
     * the layout.
     */
    private val navController: NavController get() = findNavController(R.id.navHostFragment)

    fun finishWithSuccess() {
        setResult(101)
        finish()
    }

    fun finishWithError() {
        setResult(341102)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 4347 is the request code of the close flow prompt
        if (requestCode == 4347 && resultCode == Activity.RESULT_OK) {
            navigateToInfo()
        }
    }

    fun hideToolbar() {
        findViewById<View>(ViewIds.toolbar).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
        tracker.track(LoginAction.Continue)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The item is still passed to super, so the returned value is whatever the base
        // implementation reports.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    fun navigateToInfo() {
        // Pops down to the info destination and keeps it on the stack (inclusive is false); if it
        // is not on the back stack, nothing is popped.
        navController.popBackStack(R.id.regainAccessInfoFragment, false)
    }

    private fun updateToolbarIcon(isCloseIcon: Boolean) {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        if (isCloseIcon) {
            toolbar.setNavigationIcon(R.drawable.ic_menu_close_dark_blue_28dp)
            toolbar.navigationContentDescription = getString(R.string.close)
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_navigation_back)
            toolbar.navigationContentDescription = getString(R.string.back)
        }
    }

    fun showCloseIcon() = updateToolbarIcon(isCloseIcon = true)

    fun showBackArrow() = updateToolbarIcon(isCloseIcon = false)

    private fun setupNavigation() {
        val navController = Navigation.findNavController(this, R.id.navHostFragment)
        // The graph must be set before setupWithNavController, which reads it to build its app bar
        // configuration.
        navController.setGraph(R.navigation.regain_access_navigation)

        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.setTitle(R.string.regain_access_screen_title)
        setSupportActionBar(toolbar)
        toolbar.setupWithNavController(navController)
        updateToolbarIcon(isCloseIcon = true)
        // Replaces the up-navigation click listener installed by setupWithNavController, so
        // toolbar taps follow the destination-based rules in onBackPressed instead of plain up
        // navigation.
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Registered after setupWithNavController, so on each destination change it runs after
        // that helper's own listener, and its icon choice is the one that stays.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                // These destinations show a back arrow; every other destination shows the close
                // icon.
                R.id.regainAccessPinFragment,
                R.id.regainAccessWithCardPinFragment,
                R.id.regainAccessWithCardOtpFragment,
                R.id.regainAccessWithCardEnterDigitsFragment,
                R.id.regainAccessOtpFragment -> updateToolbarIcon(isCloseIcon = false)
                else -> updateToolbarIcon(isCloseIcon = true)
            }.exhaustive
        }
    }

    override fun onBackPressed() {
        when (navController.currentDestination?.id) {
            // Back is swallowed so the success screen cannot be left with the back key.
            R.id.regainAccessSuccessFragment -> {
                // Do nothing
            }
            // Default back handling here, with no prompt.
            R.id.regainAccessOtpFragment -> {
                super.onBackPressed()
            }
            // Leaving from the info screen ends the activity without asking.
            R.id.regainAccessInfoFragment -> {
                finish()
            }
            else -> {
                // Any other destination asks first, and acceptance pops to the info screen rather
                // than closing the activity.
                showCloseFlowPrompt()
            }
        }
    }

    private fun showCloseFlowPrompt() = showPrompt(
        requestCode = 4347,
        title = getString(R.string.regain_access_close_flow_accept_title),
        content = getString(R.string.regain_access_close_flow_accept_text),
        primaryButtonText = getString(R.string.regain_access_close_flow_continue),
        secondaryButtonText = getString(R.string.regain_access_close_flow_cancel)

    )
}
