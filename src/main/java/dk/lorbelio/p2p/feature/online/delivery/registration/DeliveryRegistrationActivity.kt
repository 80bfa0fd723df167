/*
 * Runs the delivery registration navigation flow. Callers build the launch Intent with
 * createIntent or createIntentFromState. The activity reads those extras back to pass start
 * arguments to the navigation graph. It finishes with RESULT_OK when the view model emits
 * Finished. On the email destinations, a back press can show a close prompt, and a RESULT_OK from
 * that prompt finishes the flow with RESULT_CANCELED. Callers pass their activity result to
 * handleResult, which maps it to success or cancel callbacks.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration

import dk.lorbelio.p2p.databinding.DeliveryRegistrationBinding
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.online.delivery.registration.model.ClosePromptData
import dk.lorbelio.p2p.feature.online.delivery.registration.model.StartFrom
import dk.lorbelio.p2p.feature.online.delivery.registration.start.RegisterDeliveryStartFragmentArgs
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserIdentityData

class DeliveryRegistrationActivity : DeliveryRegistrationActivityBase<DeliveryRegistrationBinding, DeliveryRegistrationViewModel>() {

    companion object {
        /**
         * handleResult only reacts to results whose request code equals this value, so a caller
         * must start the activity with it for the callbacks to fire.
         */
        private const val REQUEST_CODE = 5300
        /**
         * Kept separate from REQUEST_CODE so that onActivityResult can tell the prompt's result
         * apart.
         */
        private const val REQUEST_CODE_CLOSE_PROMPT = 5301

        /**
         * These extra keys are shared by createIntent and the private getters below, so both sides
         * must use the same constants.
         */
        private const val ARG_START_FROM = "ARG_START_FROM"
        private const val ARG_USER_IDENTITY_DATA = "ARG_USER_IDENTITY_DATA"
        private const val ARG_HAS_DELIVERY_EMAIL = "ARG_HAS_DELIVERY_EMAIL"
        private const val ARG_HAS_DELIVERY_HOME_ADDRESS = "ARG_HAS_DELIVERY_HOME_ADDRESS"

        /**
         * Any other request code is ignored, for example 5301. So is any result code other than
         * RESULT_OK or RESULT_CANCELED.
         */
        fun handleResult(
            requestCode: Int,
            resultCode: Int,
            onSuccess: () -> Unit = { /* do nothing by default */ },
            onCancelled: () -> Unit = { /* do nothing by default */ }
        ) {
            if (requestCode == REQUEST_CODE) {
                when (resultCode) {
                    Activity.RESULT_OK -> onSuccess()
                    Activity.RESULT_CANCELED -> onCancelled()
                }
            }
        }

        /**
         * Copies the three fields of the state into createIntent, adding the start point.
         */
        fun createIntentFromState(
            context: Context,
            startFrom: StartFrom,
            deliveryRegistrationState: DeliveryRegistrationState
        ): Intent {
            return createIntent(
                context = context,
                startFrom = startFrom,
                userIdentityData = deliveryRegistrationState.userIdentityData,
                hasDeliveryEmail = deliveryRegistrationState.hasDeliveryEmail,
                hasDeliveryHomeAddress = deliveryRegistrationState.hasDeliveryHomeAddress
            )
        }

        fun createIntent(
            context: Context,
            startFrom: StartFrom,
            userIdentityData: UserIdentityData,
            hasDeliveryEmail: Boolean,
            hasDeliveryHomeAddress: Boolean
        ): Intent {
            val intent = Intent(context, DeliveryRegistrationActivity::class.java)
            // StartFrom and UserIdentityData are read back with getParcelableExtra, so they go in
            // as Parcelable extras.
            intent.putExtra(ARG_START_FROM, startFrom)
            intent.putExtra(ARG_USER_IDENTITY_DATA, userIdentityData)
            intent.putExtra(ARG_HAS_DELIVERY_EMAIL, hasDeliveryEmail)
            intent.putExtra(ARG_HAS_DELIVERY_HOME_ADDRESS, hasDeliveryHomeAddress)
            return intent
        }
    }

    /**
     * The !! throws if the activity was started without the extras that createIntent sets.
     */
    private fun getStartFrom(): StartFrom =
        intent.getParcelableExtra<StartFrom>(ARG_START_FROM)!!

    /**
     * A missing flag is read as false.
     */
    private fun getHasDeliveryEmailExtra(): Boolean =
        intent.getBooleanExtra(ARG_HAS_DELIVERY_EMAIL, false)

    private fun getHasDeliveryHomeAddressExtra(): Boolean =
        intent.getBooleanExtra(ARG_HAS_DELIVERY_HOME_ADDRESS, false)

    /**
     * Like getStartFrom, this throws when the extra is absent.
     */
    private fun getUserIdentityData(): UserIdentityData =
        intent.getParcelableExtra<UserIdentityData>(ARG_USER_IDENTITY_DATA)!!

    override val viewModel by viewModels<DeliveryRegistrationViewModel>()

    override val layoutId: Int = R.layout.activity_delivery_registration

    override fun initViewModel(viewModel: DeliveryRegistrationViewModel) {
        super.initViewModel(viewModel)
        // The result is observed with the activity as lifecycle owner. Calling exhaustive makes
        // the when an expression, so the compiler rejects any RegistrationEvent subtype left
        // unhandled.
        viewModel.resultLiveData.observe(this) { result ->
            when (result) {
                RegistrationEvent.Finished -> setResultAndFinish(RESULT_OK)
                // Routed through onBackPressed so that the close-prompt rules below also apply to
                // back events from the view model.
                RegistrationEvent.BackPressed -> onBackPressed()
            }.exhaustive()
        }
    }

    private fun setupNavigation() {
        val navController = Navigation.findNavController(this, R.id.navHostFragment)

        val userIdentityData = getUserIdentityData()
        val hasDeliveryEmail = getHasDeliveryEmailExtra()
        val hasDeliveryHomeAddress = getHasDeliveryHomeAddressExtra()

        // The extras are turned into the start destination's argument bundle, so that fragment
        // gets the same flags and identity data the caller sent.
        val startArgs = RegisterDeliveryStartFragmentArgs(
            hasDeliveryEmail = hasDeliveryEmail,
            hasDeliveryHomeAddress = hasDeliveryHomeAddress,
            userIdentityData = userIdentityData
        ).toBundle()

        navController.setGraph(R.navigation.delivery_registration_navigation, startArgs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, and findNavController needs the navHostFragment view to exist by
        // this point.
        setupNavigation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only a RESULT_OK from the close prompt ends the flow, and it reports RESULT_CANCELED
            // to the caller. Any other prompt result leaves the user where they were.
            REQUEST_CODE_CLOSE_PROMPT -> when (resultCode) {
                Activity.RESULT_OK -> setResultAndFinish(Activity.RESULT_CANCELED)
            }
        }
    }

    private fun setResultAndFinish(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    /**
     * True when the current destination is either email fragment. A null current destination gives
     * false.
     */
    private fun isOnEmailDestination(): Boolean {
        val navController = findNavController(R.id.navHostFragment)

        val isRegisterDeliveryEmailDestination =
            navController.currentDestination?.id == R.id.registerDeliveryEmailFragment

        val isRegisterDeliveryEmailMainframeDestination =
            navController.currentDestination?.id == R.id.registerDeliveryEmailMainframeFragment

        return isRegisterDeliveryEmailDestination || isRegisterDeliveryEmailMainframeDestination
    }

    override fun onBackPressed() {

        // The prompt appears only on an email destination and only when StartFrom supplies
        // ClosePromptData. In every other case the default back behaviour runs.
        if (isOnEmailDestination()) {
            val closePromptData = getStartFrom().closePromptData

            if (closePromptData == null) {
                super.onBackPressed()
                return
            }

            showClosePrompt(closePromptData)
        } else {
            super.onBackPressed()
        }
    }

    private fun showClosePrompt(data: ClosePromptData) {
        // This request code makes the prompt's result arrive in onActivityResult, where it can
        // close the flow.
        showPrompt(
            requestCode = REQUEST_CODE_CLOSE_PROMPT,
            title = data.title,
            content = data.content,
            primaryButtonText = data.primaryButton,
            secondaryButtonText = data.secondaryButton
        )
    }
}
