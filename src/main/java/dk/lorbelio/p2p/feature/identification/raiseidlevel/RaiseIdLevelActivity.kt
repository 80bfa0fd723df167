/*
 * Drives one ID level raise flow, with the view model deciding each step and this activity turning
 * it into screens and results. When the view model emits an authorize URL, the activity opens the
 * identity provider screen for a result. A successful return hands the callback URL back to the
 * view model, whose navigation event then adds the success fragment. The result states and the
 * provider's error or cancel codes finish the activity with a result for its caller. The activity
 * must be started with an intent from createIntent, because IdLevelExtras requires the type extra.
 */
package dk.lorbelio.p2p.feature.identification.raiseidlevel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.MenuItem
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.RaiseIdLevelBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.component.prompt.PromptTexts
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderIdentificationActivity
import dk.lorbelio.p2p.feature.identification.raiseidlevel.RaiseIdLevelViewModel.RaiseResult
import dk.lorbelio.p2p.feature.identification.raiseidlevel.success.RaiseIdLevelSuccessFragment
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.toServiceError
import util.exhaustive
import kotlinx.parcelize.Parcelize
import timber.log.Timber

internal class RaiseIdLevelActivity : InjectableBindingActivity<RaiseIdLevelBinding, RaiseIdLevelViewModel>() {

    companion object {
        private val className = RaiseIdLevelActivity::class.java.name
        /**
         * Request code that links the identity provider launch to its branch in onActivityResult.
         */
        private const val NAV_REQUEST_CODE = 13717

        @JvmStatic
        fun createIntent(context: Context, idLevelType: IdLevelType): Intent {
            return Intent(context, RaiseIdLevelActivity::class.java).apply {
                // This key must match the one IdLevelExtras.getIdLevelType reads, or that lookup
                // throws.
                putExtra("KEY_ID_LEVEL_TYPE_EXTRA", idLevelType)
            }
        }
    }

    override val layoutId: Int = R.layout.activity_raise_id_level

    /**
     * Being Parcelable lets the type be passed as an intent extra; each case is a parcelized
     * singleton object.
     */
    sealed class IdLevelType : Parcelable {
        @Parcelize
        internal object Tupas : IdLevelType()

        @Parcelize
        internal object NemId : IdLevelType()
    }

    override fun initViewModel(viewModel: RaiseIdLevelViewModel) {
        super.initViewModel(viewModel)

        // Every emitted URL starts a new provider screen, and the prompt texts are passed along
        // for its cancellation confirmation.
        viewModel.authorizeUrl.observe(
            this,
            Observer {
                startActivityForResult(
                    IdentityProviderIdentificationActivity.createIntent(
                        context = this,
                        authorizeUrl = it,
                        cancellationPromptTexts = PromptTexts(
                            title = getString(R.string.raise_id_level_cancellation_confirmation_title),
                            content = getString(R.string.raise_id_level_cancellation_confirmation_text),
                            primaryButtonText = getString(R.string.raise_id_level_cancellation_confirmation_yes),
                            secondaryButtonText = getString(R.string.raise_id_level_cancellation_confirmation_no)
                        )
                    ),
                    NAV_REQUEST_CODE
                )
            }
        )

        viewModel.navigation.observe(
            this,
            Observer {
                // The fragment is added under its class-name tag, which onBackPressed looks up to
                // block back while it is shown.
                supportFragmentManager
                        .beginTransaction()
                        .add(R.id.contentFrame, RaiseIdLevelSuccessFragment(), RaiseIdLevelSuccessFragment.getClassName())
                        .commit()
            }
        )

        viewModel.result.observe(this, Observer { it.handleState() })
    }

    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Both error cases convert the throwable to a ServiceError and end the activity, while
     * AlreadyRaised keeps it open and shows a prompt.
     */
    private fun RaiseIdLevelViewModel.RaiseResult.handleState() = when (this) {
        is RaiseResult.InitializationError -> finishWithError(throwable.toServiceError())
        is RaiseResult.GenericError -> finishWithError(throwable.toServiceError())
        is RaiseResult.AlreadyRaised -> showSsnMismatchPrompt()
    }.exhaustive

    private fun finishWithError(error: ServiceError) {
        // Hands the error to the caller under the same extra key that the provider's error branch
        // reads it from.
        setResult(Activity.RESULT_CANCELED, Intent().putExtra("KEY_SERVICE_ERROR_EXTRA", error))
        finish()
    }

    private fun showSsnMismatchPrompt() {
        val title = getString(R.string.raise_id_level_error_ssn_mismatch_title)
        val content = getString(R.string.raise_id_level_error_ssn_mismatch_text)
        val continueText = getString(R.string.raise_id_level_error_ssn_mismatch_continue)
        // This request code must match the 55154 branch in onActivityResult, which handles the
        // prompt's answer.
        showPrompt(55154, title, content, continueText)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            NAV_REQUEST_CODE -> {
                Timber.d("Result code from IdentityProviderIdentificationActivity: $resultCode")
                // Result codes other than 1, 2 and 3 match no branch, so the activity stays open
                // with nothing more happening.
                when (resultCode) {
                    1 -> {
                        // Throws if the data intent or its callback URL is missing.
                        viewModel.onIdentificationSucceeded(data?.getStringExtra("KEY_CALLBACK_URL")!!)
                    }
                    2 -> {
                        // Throws if the provider's result has no ServiceError extra.
                        finishWithError(
                                data?.getParcelableExtra<ServiceError>(
                                            "KEY_SERVICE_ERROR_EXTRA"
                                        )!!
                        )
                    }
                    3 -> {
                        cancelAndFinish()
                    }
                }
            }
        }
        when (requestCode) {
            // SSN mismatch prompt confirmed
            55154 -> {
                // Only a confirmed prompt finishes the activity, with result code 35755; any other
                // answer leaves it open.
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        setResult(35755)
                        finish()
                    }
                }
            }
        }
    }

    // Back is ignored while the success screen is shown
    override fun onBackPressed() {
        // While the success fragment is present, back does nothing; otherwise the default back
        // handling runs.
        if (supportFragmentManager.findFragmentByTag(RaiseIdLevelSuccessFragment.getClassName()) == null) {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sends the toolbar's up button through onBackPressed, so it is ignored in the same
            // way while the success screen is shown.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
