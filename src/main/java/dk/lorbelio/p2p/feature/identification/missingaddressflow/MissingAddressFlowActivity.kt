package dk.lorbelio.p2p.feature.identification.missingaddressflow

import android.content.Context
import android.content.Intent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.ActivityMissingAddressFlowBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.component.prompt.PromptTexts
import dk.lorbelio.p2p.feature.identification.missingaddress.MissingAddressActivity
import dk.lorbelio.p2p.feature.identification.missingaddressflow.service.MissingAddressFailure
import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderIdentificationActivity
import dk.lorbelio.p2p.feature.identification.provider.handleResult
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.toServiceError
import util.exhaustive

/**
 * The entry of the missing-address flow: the user signs with the national eID in the identity
 * provider's page, and the validated signature opens the missing-address process that
 * [MissingAddressActivity] takes through the address and its documentation.
 *
 * It finishes with RESULT_CANCELLED_FLOW when the user leaves, RESULT_SSN_MISMATCH when the signer
 * is not the user, RESULT_COMPLETED when the address was handed in, and RESULT_SERVICE_ERROR or
 * RESULT_TOKEN_ERROR with the ServiceError under KEY_SERVICE_ERROR_EXTRA.
 */
class MissingAddressFlowActivity : InjectableBindingActivity<ActivityMissingAddressFlowBinding, MissingAddressFlowViewModel>() {

    override val layoutId: Int = R.layout.activity_missing_address_flow

    override fun initViewModel(viewModel: MissingAddressFlowViewModel) {
        super.initViewModel(viewModel)

        viewModel.requestAuthorizationResult.observe(this) {
            startActivityForResult(
                IdentityProviderIdentificationActivity.createIntent(
                    context = this,
                    authorizeUrl = it.authorizeUrl,
                    cancellationPromptTexts = PromptTexts(
                        title = getString(R.string.missing_address_abort_flow_header),
                        content = getString(R.string.missing_address_abort_flow_body),
                        primaryButtonText = getString(R.string.missing_address_abort_flow_primary_button),
                        secondaryButtonText = getString(R.string.missing_address_abort_flow_secondary_button)
                    )
                ),
                IDENTITY_PROVIDER_REQUEST_CODE
            )
        }

        viewModel.validateAuthorizationResult.observe(this) {
            startActivityForResult(
                MissingAddressActivity.createIntent(this, it.missingAddressProcessId, intent.getBooleanExtra(ARG_IS_FORCED, false)),
                MISSING_ADDRESS_REQUEST_CODE
            )
        }

        viewModel.errorResult.observe(this) {
            when (it) {
                is MissingAddressFailure.SsnMismatch -> finishWithResult(RESULT_SSN_MISMATCH)
                is MissingAddressFailure.UnknownServiceError -> finishWithError(RESULT_SERVICE_ERROR, it.error)
                is MissingAddressFailure.GenericError -> finishWithError(RESULT_SERVICE_ERROR, it.throwable.toServiceError())
            }.exhaustive
        }
    }

    override fun onBackPressed() {
        finishWithResult(RESULT_CANCELLED_FLOW)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleResult(
            requestCode,
            resultCode,
            data,
            onSuccess = { viewModel.onCallbackUrlFetched(it) },
            onError = { finishWithError(RESULT_SERVICE_ERROR, it) },
            onCancelled = { finishWithResult(RESULT_CANCELLED_FLOW) }
        )
        if (requestCode == MISSING_ADDRESS_REQUEST_CODE) {
            // MissingAddressActivity ends with 15631 when the user aborts and with 15633 when the
            // token refresh failed; its success screens end it with any other code.
            when (resultCode) {
                15631 -> finishWithResult(RESULT_CANCELLED_FLOW)
                15633 -> finishWithError(
                    RESULT_TOKEN_ERROR,
                    data!!.getParcelableExtra<ServiceError>("KEY_REFRESH_TOKEN_SERVICE_ERROR")!!
                )
                else -> finishWithResult(RESULT_COMPLETED)
            }
        }
    }

    private fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    private fun finishWithError(resultCode: Int, error: ServiceError) {
        setResult(resultCode, Intent().putExtra(KEY_SERVICE_ERROR_EXTRA, error))
        finish()
    }

    companion object {
        /**
         * The identity provider's results are read by handleResult, which only takes this code.
         */
        private const val IDENTITY_PROVIDER_REQUEST_CODE = 13717
        private const val MISSING_ADDRESS_REQUEST_CODE = 15510

        /* RESULT CODES, as LoginActivity reads them under request code 1551 */
        const val RESULT_CANCELLED_FLOW = 15511
        const val RESULT_SSN_MISMATCH = 15512
        const val RESULT_COMPLETED = 15513
        const val RESULT_SERVICE_ERROR = 15514
        const val RESULT_TOKEN_ERROR = 15516

        const val KEY_SERVICE_ERROR_EXTRA = "KEY_SERVICE_ERROR_EXTRA"

        private const val ARG_IS_FORCED = "ARG_IS_FORCED"

        /**
         * [isForced] is handed on to MissingAddressActivity.
         */
        fun createIntent(context: Context, isForced: Boolean): Intent =
            Intent(context, MissingAddressFlowActivity::class.java).putExtra(ARG_IS_FORCED, isForced)
    }
}
