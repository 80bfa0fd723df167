/*
 * Hosts the missing-address flow. It builds its own launch intent, sets a navigation graph on the
 * host fragment and wires the toolbar to that graph. On every destination change, the toolbar
 * switches between a close icon (on the info screen) and a back arrow, and the view model is asked
 * to refresh the access token. A refresh error arriving through errorEvent ends the activity, with
 * that error as its result. Back on the info screen opens an abort prompt, and an OK answer ends
 * the flow with the abort result code; on the two success screens back is ignored.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import androidx.navigation.ui.setupWithNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.MissingAddressFormBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.service.model.ServiceError
import util.exhaustive

class MissingAddressActivity :
    InjectableBindingActivity<MissingAddressFormBinding, MissingAddressViewModel>() {

    override val layoutId = R.layout.activity_missing_address

    companion object {
        /**
         * The extra keys here must match the ones MissingAddressArgs reads back.
         */
        fun createIntent(
            context: Context,
            missingAddressProcessId: String,
            isForced: Boolean
        ): Intent {
            return Intent(context, MissingAddressActivity::class.java).apply {
                putExtra("ARG_MISSING_ADDRESS_PROCESS_ID", missingAddressProcessId)
                putExtra("ARG_IS_FORCED", isForced)
            }
        }
    }

    /**
     * Looked up on every call rather than cached; it requires navHostFragment to be present in the
     * inflated layout.
     */
    private fun getNavController() = Navigation.findNavController(this, R.id.navHostFragment)

    /**
     * Hands the error back to the caller as an extra under KEY_REFRESH_TOKEN_SERVICE_ERROR and
     * closes the flow.
     */
    private fun finishWithServiceError(e: ServiceError) {
        // 15633: result code for a failed token refresh
        setResult(15633, Intent().putExtra("KEY_REFRESH_TOKEN_SERVICE_ERROR", e))
        finish()
    }

    /**
     * True shows a close icon with the close label, used on the info screen; false shows a back
     * arrow with the back label.
     */
    private fun updateToolbarNavigation(displayAsCloseButton: Boolean) {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        if (displayAsCloseButton) {
            toolbar.setNavigationIcon(R.drawable.ic_menu_close_dark_blue_28dp)
            toolbar.navigationContentDescription = getString(R.string.close)
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_navigation_back)
            toolbar.navigationContentDescription = getString(R.string.back)
        }
    }

    private fun setupNavigation() {
        // The graph is set before the toolbar is bound, so the controller already has destinations
        // when setupWithNavController runs.
        getNavController().setGraph(R.navigation.missing_address_navigation)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.setTitle(R.string.missing_address_title)
        setSupportActionBar(toolbar)
        toolbar.setupWithNavController(getNavController())
        // Starts in close mode; the destination listener below corrects the icon on each change.
        updateToolbarNavigation(true)
        // Set after setupWithNavController so it replaces that method's click handling, and
        // toolbar taps follow onBackPressed's per-screen rules.
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // NavController also calls this for the current destination when the listener is added, so
        // the first screen gets a refresh too.
        getNavController().addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.missingAddressInfoFragment -> updateToolbarNavigation(true)
                else -> updateToolbarNavigation(false)
            }.exhaustive
            // Every navigation step, forward or back, triggers a token refresh.
            viewModel.refreshAccessToken()
        }
    }

    private fun showAbortPrompt() {
        // 15632: request code of the abort prompt
        showPrompt(
            15632,
            getString(R.string.missing_address_abort_flow_header),
            getString(R.string.missing_address_abort_flow_body),
            getString(R.string.missing_address_abort_flow_primary_button),
            getString(R.string.missing_address_abort_flow_secondary_button),
        )
    }

    /**
     * GONE removes the toolbar from the layout entirely rather than just hiding it.
     */
    fun hideToolbar() {
        findViewById<View>(ViewIds.toolbar).visibility = View.GONE
    }

    override fun initViewModel(viewModel: MissingAddressViewModel) {
        super.initViewModel(viewModel)
        viewModel.run {
            // Any refresh failure ends the whole flow at once.
            errorEvent.observe(this@MissingAddressActivity) {
                finishWithServiceError(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK answer from the abort prompt aborts; any other result leaves the user in the
        // flow.
        if (requestCode == 15632 && resultCode == Activity.RESULT_OK) {
            // 15631: result code for a flow aborted by the user
            setResult(15631)
            finish()
        }
    }

    override fun onBackPressed() {
        // A null current destination falls through to the default back behaviour.
        when (getNavController().currentDestination?.id) {
            R.id.missingAddressInfoFragment -> showAbortPrompt()
            // Back is swallowed on both success screens, so the user cannot step back from them.
            R.id.missingAddressPendingApprovalSuccessFragment -> {} // Do nothing
            R.id.missingAddressSuccessFragment -> {}
            else -> super.onBackPressed()
        }
    }
}
