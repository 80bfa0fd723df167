package dk.lorbelio.p2p.feature.identification.fullidflow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.FullIdFlowBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.component.prompt.PromptTexts
import dk.lorbelio.p2p.feature.identification.fullid.FullIdActivity
import dk.lorbelio.p2p.feature.identification.fullid.FullIdFlowData
import dk.lorbelio.p2p.feature.identification.fullid.FullIdOrigin
import dk.lorbelio.p2p.feature.identification.fullidflow.intro.FullIdLimitsIntroFragment
import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderIdentificationActivity
import dk.lorbelio.p2p.feature.identification.provider.handleResult
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.toServiceError
import dk.lorbelio.p2p.service.signatureauthorization.SignatureAuthorizationError
import util.exhaustive

/**
 * The entry of full identification: the user signs with the national eID in the identity provider's
 * page, and the validated signature opens a full-identification process that [FullIdActivity]
 * takes through the documents. A flow started from the limits shows the limits intro first.
 *
 * It finishes with RESULT_CANCELLED_FLOW when the user leaves, RESULT_SSN_MISMATCH when the signer is
 * not the user, RESULT_COMPLETED when the identification finished, and RESULT_SERVICE_ERROR with the
 * ServiceError under KEY_SERVICE_ERROR_EXTRA.
 */
class FullIdFlowActivity : InjectableBindingActivity<FullIdFlowBinding, FullIdFlowViewModel>() {

    override val layoutId: Int = R.layout.activity_full_id_flow

    override fun initViewModel(viewModel: FullIdFlowViewModel) {
        super.initViewModel(viewModel)

        viewModel.requestAuthorizationResponse.observe(this) {
            startActivityForResult(
                IdentityProviderIdentificationActivity.createIntent(
                    context = this,
                    authorizeUrl = it.authorizeUrl,
                    cancellationPromptTexts = PromptTexts(
                        title = getString(R.string.full_id_abort_flow_header),
                        content = getString(R.string.full_id_abort_flow_body),
                        primaryButtonText = getString(R.string.full_id_abort_flow_primary_button),
                        secondaryButtonText = getString(R.string.full_id_abort_flow_secondary_button)
                    )
                ),
                IDENTITY_PROVIDER_REQUEST_CODE
            )
        }

        viewModel.validateAuthorizationResponse.observe(this) {
            startActivityForResult(
                FullIdActivity.newIntent(
                    context = this,
                    data = FullIdFlowData(isAddressAbroad = it.livingAbroad),
                    fullIdentificationProcessId = it.fullIdentificationProcessId,
                    origin = FullIdOriginAccess.originOf(this)
                ),
                FULL_ID_REQUEST_CODE
            )
        }

        viewModel.errors.observe(this) {
            when (it) {
                is SignatureAuthorizationError.SsnMismatch -> finishWithResult(RESULT_SSN_MISMATCH)
                is SignatureAuthorizationError.UnknownServiceError -> finishWithError(it.error)
                is SignatureAuthorizationError.GenericError -> finishWithError(it.throwable.toServiceError())
            }.exhaustive
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        // From the limits the intro comes first; its continue button starts the signing.
        if (savedInstanceState == null && FullIdOriginAccess.originOf(this) == FullIdOrigin.Limits) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragmentContainer, FullIdLimitsIntroFragment(), FullIdLimitsIntroFragment.getClassName())
                .commit()
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.identification_title)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_menu_close_dark_blue_28dp)
        toolbar.navigationContentDescription = getString(R.string.close)
        toolbar.setNavigationOnClickListener { onBackPressed() }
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
            onError = { finishWithError(it) },
            onCancelled = { finishWithResult(RESULT_CANCELLED_FLOW) }
        )
        if (requestCode == FULL_ID_REQUEST_CODE) {
            // FullIdActivity ends with RESULT_OK once the identification is done; any other code
            // means the user left it.
            finishWithResult(if (resultCode == Activity.RESULT_OK) RESULT_COMPLETED else RESULT_CANCELLED_FLOW)
        }
    }

    private fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    private fun finishWithError(error: ServiceError) {
        setResult(RESULT_SERVICE_ERROR, Intent().putExtra(KEY_SERVICE_ERROR_EXTRA, error))
        finish()
    }

    companion object {
        /**
         * The identity provider's results are read by handleResult, which only takes this code.
         */
        private const val IDENTITY_PROVIDER_REQUEST_CODE = 13717
        private const val FULL_ID_REQUEST_CODE = 10470

        /* RESULT CODES, as LoginActivity and LimitsActivity read them under request code 1047 */
        const val RESULT_CANCELLED_FLOW = 10471
        const val RESULT_SSN_MISMATCH = 10472
        const val RESULT_COMPLETED = 10473
        const val RESULT_SERVICE_ERROR = 10474

        const val KEY_SERVICE_ERROR_EXTRA = "KEY_SERVICE_ERROR_EXTRA"

        private const val ARG_ORIGIN = "ARG_ORIGIN"

        fun createIntent(context: Context, fullIdOrigin: FullIdOrigin): Intent =
            Intent(context, FullIdFlowActivity::class.java).putExtra(ARG_ORIGIN, fullIdOrigin)
    }
}
