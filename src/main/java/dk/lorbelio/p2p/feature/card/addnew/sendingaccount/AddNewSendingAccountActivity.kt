/*
 * Hosts the add-sending-account flow as a navigation graph and passes the country and
 * first-account flag from the launching intent to its start destination. onCreate builds the graph
 * and binds the toolbar first. It then overrides the toolbar's navigation click so that the click
 * cancels the whole activity. A tinted close icon is put back on every destination change, and the
 * help menu item opens an external page. Leaving from the account validation screen goes through
 * an exit prompt that is confirmed in onActivityResult, and every exit path returns
 * RESULT_CANCELED.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.action.PickerEvent
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.Country
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.LoadingCoordinatorBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.helper.ActivityLauncher

class AddNewSendingAccountActivity : InjectableBindingActivity<LoadingCoordinatorBinding, AddNewSendingAccountViewModel>() {
    /**
     * Neither field is assigned in this class; both must be set before the help item is selected,
     * or reading them throws UninitializedPropertyAccessException.
     */
    lateinit var userNotifier: NotifyFactory
    lateinit var tracker: TrackingManager

    private fun showExitDialog() {
        val title = getString(R.string.add_sender_account_exit_title)
        val text = getString(R.string.add_sender_account_exit_text)
        val primaryAction = getString(R.string.add_sender_account_exit_primary_action)
        val seconderyAction = getString(R.string.add_sender_account_exit_secondary_action)

        // Keyed by EXIT_REQUEST_CODE, which onActivityResult checks so that only a confirmed
        // prompt ends the activity.
        showPrompt(
            requestCode = EXIT_REQUEST_CODE,
            title = title,
            content = text,
            primaryButtonText = primaryAction,
            secondaryButtonText = seconderyAction
        )
    }

    override val layoutId = R.layout.activity_add_new_sending_account

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the click on the help item; any other item returns false and is
        // left to default handling.
        return when (item.itemId) {
            R.id.action_info -> {
                tracker.track(PickerEvent.Start)
                openHelpUrl()
                true
            }
            else -> false
        }
    }

    private fun openHelpUrl() {
        val url = getString(R.string.sender_account_help_url)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }

        // If the launch throws ActivityNotResolvedException, the error is shown as a short error
        // notice on the W_ADD_SENDING_ACCOUNT layout instead of propagating.
        try {
            ActivityLauncher.startActivitySafely(this, intent)
        } catch (error: ActivityNotResolvedException) {
            val layout = findViewById<CoordinatorLayout>(ViewIds.W_ADD_SENDING_ACCOUNT)
            userNotifier
                .makeError(layout, error, NotifyException(), null, NotifyLength.Short, NotifyType.Error)
                .confirm()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupNavigation must run first, so the click listener set below replaces the one that
        // setupWithNavController installs.
        setupNavigation()
        setSupportActionBar(findViewById(ViewIds.TOOLBAR))
        // The toolbar button therefore always cancels the whole flow, even on later destinations,
        // and never shows the exit prompt that back press uses.
        findViewById<Toolbar>(ViewIds.TOOLBAR).setNavigationOnClickListener {
            finishWithCancel()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_payment_sources_help, menu)
        return true
    }

    private fun setupNavigation() {
        val navController = findNavController(R.id.navHostFragment)
        // Both extras are copied as they are; a missing extra reaches the start destination as a
        // null value under its key.
        val args = bundleOf(
            "EXTRA_COUNTRY" to intent.getParcelableExtra<Country>("EXTRA_COUNTRY"),
            "EXTRA_IS_FIRST_ACCOUNT" to intent.getSerializableExtra("EXTRA_IS_FIRST_ACCOUNT")
        )
        navController.setGraph(R.navigation.add_sending_account_navigation, args)
        // Only the graph's start destination counts as top level, there is no drawer, and the
        // fallback returns false, so a failed navigate-up does nothing more.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        val toolbar = findViewById<Toolbar>(ViewIds.TOOLBAR)
        toolbar.setupWithNavController(navController, appBarConfiguration)
        // Added after the toolbar binding, so on each destination change the close icon replaces
        // whatever navigation icon the binding set for the new destination.
        navController.addOnDestinationChangedListener { _, _, _ -> applyCloseIcon() }
        toolbar.setTitle(R.string.add_sender_account_title)
    }

    private fun applyCloseIcon() {
        val icon = resources.getDrawable(R.drawable.ic_close, theme)
        icon.setTint(ContextCompat.getColor(this, R.color.primary_dark))
        // The lookup is null-safe, so a missing toolbar just leaves the icon unset.
        findViewById<Toolbar>(ViewIds.TOOLBAR)?.apply {
            navigationIcon = icon
        }
    }

    override fun onBackPressed() {
        // Only the account validation screen asks for confirmation; on any other destination, back
        // press finishes at once without popping the back stack.
        if (isOnAccountValidationScreen()) {
            showExitDialog()
        } else {
            finishWithCancel()
        }
    }

    private fun isOnAccountValidationScreen(): Boolean {
        val navController = findNavController(R.id.navHostFragment)
        // A null current destination compares unequal, so it counts as not being on that screen.
        return navController.currentDestination?.id == R.id.accountValidationFragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The exit prompt confirms leaving with RESULT_OK.
        if (requestCode == EXIT_REQUEST_CODE && resultCode == RESULT_OK) {
            finishWithCancel()
        }
    }

    /**
     * This is the only result this class sets, so callers never get RESULT_OK from it.
     */
    private fun finishWithCancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        private const val EXIT_REQUEST_CODE = 10147
    }
}
