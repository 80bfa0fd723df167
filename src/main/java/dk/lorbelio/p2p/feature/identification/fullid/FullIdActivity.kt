/*
 * Runs the full identification flow as a navigation graph inside one activity, and returns a
 * result code to the screen that started it. The toolbar's icon and back handling change with the
 * current destination. Back presses either do nothing, pop the back stack, or open an abort
 * prompt. Finishing goes through FullIdViewModel: handleFlowResult posts a Boolean to
 * finishRequestLiveData, and the observer in initViewModel passes it to finishActivity. The start
 * screen is chosen in navigateToStartDestination from the flow data and from the scan helper
 * result.
 */
package dk.lorbelio.p2p.feature.identification.fullid

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.FullIdBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.name.AddressApprovalNameFragmentArgs
import providers.ScanHelperFactory
import com.obnefen.scanandpay.helper.AvailabilityUtils
import javax.inject.Inject

class FullIdActivity : InjectableBindingActivity<FullIdBinding, FullIdViewModel>() {

    /**
     * The value from createScanHelper is compared with AVAILABLE when choosing the start screen.
     */
    @Inject
    lateinit var visionUtilsWrapper: ScanHelperFactory

    override val layoutId: Int = R.layout.activity_full_id

    /**
     * The controller is looked up again on each call rather than stored, so it needs the layout
     * holding navHostFragment to be present.
     */
    private fun getNavController() = findNavController(R.id.navHostFragment)

    // region finishing flow

    private fun finishActivity(success: Boolean) {
        // If false, the caller receives ACTIVITY_RESULT_OK_WITH_REFUND instead of RESULT_CANCELED,
        // so the caller must check for that code.
        if (success) setResult(Activity.RESULT_OK) else setResult(ACTIVITY_RESULT_OK_WITH_REFUND)
        // This guard keeps finish from being called a second time when the activity is already
        // closing.
        if (!isFinishing) finish()
    }

    // endregion

    // region top bar icon

    private fun updateNavigationIcon(close: Boolean) {
        val toolbar: Toolbar = findViewById(ViewIds.toolbar)
        // A close icon marks screens where back opens the abort prompt, and an arrow marks screens
        // where back pops normally.
        if (close) {
            (toolbar).setNavigationIcon(R.drawable.ic_menu_close_dark_blue_28dp)
            (toolbar).setNavigationContentDescription(getString(R.string.close))
        } else {
            (toolbar).setNavigationIcon(R.drawable.ic_navigation_back)
            (toolbar).setNavigationContentDescription(getString(R.string.back))
        }
    }

    // endregion

    // region setup

    private fun setupNavigation() {
        val navController = Navigation.findNavController(this, R.id.navHostFragment)
        // The graph is set in code, so the nav host must not already have one from the layout.
        navController.setGraph(R.navigation.full_id_navigation)
        val toolbar: Toolbar = findViewById(ViewIds.toolbar)
        toolbar.setTitle(R.string.identification_title)
        setSupportActionBar(toolbar)
        toolbar.setupWithNavController(navController)
        // These calls come after setupWithNavController so they replace the icon and click
        // handling that call installs.
        updateNavigationIcon(true)
        // The toolbar button goes through the same rules as the system back button.
        toolbar.setNavigationOnClickListener { onBackPressed() }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                // This set of destinations must match the set in onBackPressed that calls
                // super.onBackPressed.
                R.id.addressApprovalAddressFragment,
                R.id.addressApprovalConfirmationFragment,
                R.id.healthCardInfoFragment -> updateNavigationIcon(false)
                else -> updateNavigationIcon(true)
            }.exhaustive
            // A forced access-token refresh is started on every destination change, including the
            // first one.
            viewModel.subscribeClientAuth()
        }
    }

    /**
     * The user's choice comes back in onActivityResult under ABORT_DIALOG_REQUEST_CODE.
     */
    private fun showAbortDialog() {
        val title = getString(R.string.full_id_abort_flow_header)
        val body = getString(R.string.full_id_abort_flow_body)
        val primaryButtonText = getString(R.string.full_id_abort_flow_primary_button)
        val secondaryButtonText = getString(R.string.full_id_abort_flow_secondary_button)
        showPrompt(
            ABORT_DIALOG_REQUEST_CODE,
            title,
            body,
            primaryButtonText,
            secondaryButtonText
        )
    }

    // endregion

    // region bind view model

    override fun initViewModel(viewModel: FullIdViewModel) {
        super.initViewModel(viewModel)
        viewModel.finishRequestLiveData.observe(this) { success -> finishActivity(success) }
    }

    // endregion

    // region callbacks

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ABORT_DIALOG_REQUEST_CODE -> {
                // Only RESULT_OK is handled here; any other result leaves the flow open. Success
                // never matches the Limits-and-Cancelled case, so it finishes with
                // ACTIVITY_RESULT_OK_WITH_REFUND.
                if (resultCode == Activity.RESULT_OK) viewModel.handleFlowResult(FullIdFlowResult.Success)
            }
        }
    }

    override fun onBackPressed() {
        // A null destination falls through to the abort prompt.
        when (getNavController().currentDestination?.id) {
            // Back presses are ignored on the success screens.
            R.id.healthCardSuccessFragment,
            R.id.healthCardPendingApprovalSuccessFragment,
            R.id.healthCardLimitsPendingApprovalSuccessFragment,
            R.id.livingAbroadSuccessFragment -> {
                /* do nothing */
            }
            R.id.addressApprovalAddressFragment,
            R.id.addressApprovalConfirmationFragment,
            R.id.healthCardInfoFragment -> {
                super.onBackPressed()
            }
            else -> showAbortDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This step needs super.onCreate to have set the layout, because it looks up the toolbar
        // and the nav host.
        setupNavigation()
    }

    // endregion

    fun hideToolbar() {
        findViewById<View>(ViewIds.toolbar).setVisibility(View.GONE)
    }

    // region view model callbacks

    fun cancelFlow() {
        // This gives the same result code as finishActivity(false), but it does not check
        // isFinishing.
        setResult(ACTIVITY_RESULT_OK_WITH_REFUND)
        finish()
    }

    fun navigateToStartDestination() {
        // An address abroad takes priority over the scan check.
        if (viewModel.flowDataLiveData.value.isAddressAbroad) {
            getNavController().navigate(R.id.livingAbroadInfoFragment)
        } else if (visionUtilsWrapper.createScanHelper(this) == AvailabilityUtils.AvailabilityStatus.AVAILABLE) {
            getNavController().navigate(
                R.id.addressApprovalNameFragment,
                AddressApprovalNameFragmentArgs(true).toBundle()
            )
        } else {
            // This screen is reached for any scan helper result other than AVAILABLE.
            getNavController().navigate(R.id.healthCardScanningUnavailableFragment)
        }
    }

    // endregion

    companion object {

        // region arguments and extras

        private const val ABORT_DIALOG_REQUEST_CODE = 14712
        /**
         * This result code is used by finishActivity(false) and by cancelFlow.
         */
        private const val ACTIVITY_RESULT_OK_WITH_REFUND = 14720

        /**
         * These keys must stay equal to the keys in FullIdActivityExtras, which reads them back.
         */
        private const val ARG_FULL_ID_FLOW_DATA = "ARG_FULL_ID_FLOW_DATA"
        private const val ARG_FULL_ID_PROCESS_ID = "ARG_FULL_ID_PROCESS_ID"
        private const val ARG_ORIGIN = "ARG_ORIGIN"

        // endregion

        // region intents

        fun newIntent(
            context: Context,
            data: FullIdFlowData,
            fullIdentificationProcessId: String,
            origin: FullIdOrigin
        ): Intent {
            // The flow data and origin are stored as Parcelables, and the process id is stored as
            // a String.
            return Intent(context, FullIdActivity::class.java)
                .putExtra(ARG_FULL_ID_FLOW_DATA, data)
                .putExtra(ARG_FULL_ID_PROCESS_ID, fullIdentificationProcessId)
                .putExtra(ARG_ORIGIN, origin)
        }

        // endregion
    }
}
