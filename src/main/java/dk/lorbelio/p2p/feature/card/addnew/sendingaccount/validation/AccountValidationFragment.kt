/*
 * Turns the validation states emitted by AccountValidationViewModel into screen updates, activity
 * results and navigation. initViewModel subscribes handleValidationResult to the state LiveData
 * with the view lifecycle, so states arrive only while a view exists. A first-account result sets
 * RESULT_OK with the account id and moves to the first-account screen. A plain valid result shows
 * the success text and finishes after a pause, and errors either show a prompt or notify and then
 * cancel. Delayed finishes run in the view lifecycle scope and are dropped if the view is
 * destroyed first.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ValidationAnimationBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.exhaustive

class AccountValidationFragment :
    InjectableBindingFragment<ValidationAnimationBinding, AccountValidationViewModel>() {

    @Inject
    lateinit var userNotifier: NotifyFactory

    override val layoutId: Int = R.layout.fragment_account_validation

    /**
     * Holds the last state acted on. It is compared by identity, so an equal but newly created
     * state object is still handled.
     */
    private var lastHandledState: AccountValidationViewModel.ValidationState? = null

    private fun handleValidationResult(state: AccountValidationViewModel.ValidationState) {
        // A recreated view receives the retained state again; act on each state only once.
        if (state === lastHandledState) return
        lastHandledState = state
        when (state) {
            is AccountValidationViewModel.ValidationState.ValidFirstAccount -> {
                setResultWithAccountId(state.id)
                navigateToFirstAccountScreen()
            }
            is AccountValidationViewModel.ValidationState.Valid -> {
                showSuccessState()
                finishFlowWithResultOk(state.id)
            }
            is AccountValidationViewModel.ValidationState.Error.ErrorWithMessage -> {
                // Checked ahead of the general Error branch because a when takes the first branch
                // that matches. This path leaves the activity open until the prompt is answered.
                showNoRetryError(state.messageRes)
            }
            is AccountValidationViewModel.ValidationState.Error -> {
                // The notification is shown only if a view is attached.
                view?.let { view ->
                    userNotifier.makeError(
                        view,
                        state.exception,
                        NotifyException(),
                        null,
                        length = NotifyLength.Short,
                        type = NotifyType.Error
                    ).confirm()
                }
                // Closes the activity with RESULT_CANCELED after 1000 ms, leaving the notification
                // on screen meanwhile.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(1000)
                    finishWithResultCancelled()
                }
            }
            is AccountValidationViewModel.ValidationState.Loading -> {
            }
        }.exhaustive
    }

    private fun navigateToFirstAccountScreen() {
        viewLifecycleOwner.lifecycleScope.launch {
            val action = AccountValidationFragmentDirections.actionToFirstAccountFragment()
            val navController = findNavController()
            navController.navigate(action)
        }
    }

    /**
     * The result is only recorded here. The activity returns it to its caller when it finishes,
     * and a later setResult call replaces it.
     */
    private fun setResultWithAccountId(accountId: String) {
        val resultIntent = Intent().apply {
            putExtra(EXTRA_ACCOUNT_ID, accountId)
        }
        activity?.setResult(Activity.RESULT_OK, resultIntent)
    }

    private fun finishFlowWithResultOk(accountId: String) {
        setResultWithAccountId(accountId)
        viewLifecycleOwner.lifecycleScope.launch {
            // The success text stays visible for 1500 ms before the activity closes with the
            // RESULT_OK set just above.
            delay(1500)
            activity?.finish()
        }
    }

    private fun finishWithResultCancelled() {
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }

    private fun showNoRetryError(contentId: Int) {
        showPrompt(
            requestCode = REQUEST_CODE_NO_RETRY_PROMPT,
            title = getString(R.string.add_sender_account_error_no_retry_title),
            content = getString(contentId),
            primaryButtonText = getString(R.string.add_sender_account_error_no_retry_primary_action),
        )
    }

    private fun showSuccessState() {
        // Relies on a view being present, and the non-null assertion throws otherwise.
        val titleText = view!!.findViewById<TextView>(ViewIds.titleText)
        titleText.setText(R.string.add_sender_account_success_title)

        val subtitleText = view!!.findViewById<TextView>(ViewIds.subtitleText)
        subtitleText.visibility = View.GONE
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK answer to the no-retry prompt, matched by its request code, ends the flow as
        // cancelled. Other results are passed only to the superclass.
        if (REQUEST_CODE_NO_RETRY_PROMPT == requestCode && Activity.RESULT_OK == resultCode) {
            finishWithResultCancelled()
        }
    }

    override fun initViewModel(viewModel: AccountValidationViewModel) {
        super.initViewModel(viewModel)
        viewModel.state.observe(viewLifecycleOwner, Observer { handleValidationResult(it) })
    }

    override fun clearViewCache() {
    }

    companion object {
        const val EXTRA_ACCOUNT_ID: String = "EXTRA_ACCOUNT_ID"
        /**
         * Request code that ties the no-retry prompt to the check in onActivityResult.
         */
        const val REQUEST_CODE_NO_RETRY_PROMPT = 10146
    }
}
