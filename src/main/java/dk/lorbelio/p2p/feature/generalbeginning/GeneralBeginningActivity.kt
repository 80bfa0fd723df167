/*
 * Hosts the navigation graph for the general-beginning flow in a single activity. The toolbar
 * shows a close icon on the phone number destination and a back icon everywhere else. Each
 * finishWith method ends the activity with its own result code. Tokens are returned under
 * KEY_SESSION_TOKEN and errors under KEY_ERROR_MESSAGE, so the caller tells the outcomes apart by
 * result code.
 */
package dk.lorbelio.p2p.feature.generalbeginning

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds

/**
 * All token results share this key, so only the result code shows which kind of token was
 * returned.
 */
private const val KEY_SESSION_TOKEN = "KEY_SESSION_TOKEN"
private const val KEY_ERROR_MESSAGE = "KEY_ERROR_MESSAGE"


class GeneralBeginningActivity : GeneralBeginningBaseActivity() {

    private val layoutResId: Int = R.layout.activity_general_beginning


    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, GeneralBeginningActivity::class.java)
        }
    }


    private fun createErrorIntent(errorMessage: String): Intent {
        return Intent().putExtra(KEY_ERROR_MESSAGE, errorMessage)
    }

    private fun createTokenIntent(sessionToken: String): Intent {
        return Intent().putExtra(KEY_SESSION_TOKEN, sessionToken)
    }

    private fun applyBackIcon() {
        findViewById<Toolbar>(ViewIds.toolbar).run {
            setNavigationIcon(R.drawable.ic_navigation_back)
            setNavigationContentDescription(getString(R.string.back))
        }
    }

    private fun applyCloseIcon() {
        findViewById<Toolbar>(ViewIds.toolbar).run {
            setNavigationIcon(R.drawable.ic_menu_close_dark_blue_28dp)
            setNavigationContentDescription(getString(R.string.close))
        }
    }

    private fun setupNavigation() {
        // Setting the graph here means the start destination comes from
        // general_beginning_navigation instead of from the layout.
        val navController = findNavController(R.id.navHostFragment).apply {
            setGraph(R.navigation.general_beginning_navigation)

        }

        configureToolbar(navController)

        // The listener runs on each destination change, so the icon follows the current screen in
        // both directions.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.generalBeginningPhoneNumberFragment) {
                applyCloseIcon()
            } else {
                applyBackIcon()
            }
        }
    }

    private fun configureToolbar(navController: NavController) {
        findViewById<Toolbar>(ViewIds.toolbar).run {
            title = getString(R.string.general_beginning_title)
            // setSupportActionBar must come before setupWithNavController so that the toolbar is
            // registered as the action bar first.
            setSupportActionBar(this)
            setupWithNavController(navController)
            // The close icon is set up front to match the first screen before any destination
            // change fires.
            applyCloseIcon()
            // Set after setupWithNavController, so it replaces the click listener that call
            // installs and routes the navigation button through onBackPressed.
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }


    fun finishWithPhoneToken(sessionToken: String) {
        val intent = createTokenIntent(sessionToken)
        // Result codes 1000, 1100, 1200, 1300 and 1400 each mark one outcome and must stay
        // distinct for the caller's result handling.
        setResult(1200, intent)
        finish()
    }


    fun finishWithTransferToken(sessionToken: String) {
        val intent = createTokenIntent(sessionToken)
        setResult(1300, intent)
        finish()
    }

    fun finishWithSessionToken(sessionToken: String) {
        val intent = createTokenIntent(sessionToken)
        setResult(1000, intent)
        finish()
    }

    fun finishWithError(errorMessage: String) {
        val intent = createErrorIntent(errorMessage)
        setResult(1400, intent)
        finish()
    }

    fun finishWithSuccessToken(sessionToken: String) {
        val intent = createTokenIntent(sessionToken)
        setResult(1100, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before setupNavigation, which looks up navHostFragment and
        // the toolbar in it.
        setContentView(layoutResId)
        setupNavigation()
    }

}
