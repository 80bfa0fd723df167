package dk.lorbelio.p2p.feature.identification.provider

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.buildinfo.BuildEnvironmentChecker
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.IdentificationWebBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.component.prompt.PromptTexts
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.utils.log.WebViewConsoleClient
import util.exhaustive
import javax.inject.Inject
import app.mvi.TrackingManager
import webclient.StripSchemeArgs

/**
 * Invariants:
 * - It's expected to have "KEY_AUTHORIZE_URL_EXTRA" extra with the non-null value of the authorization URL
 * - It's expected to have "KEY_AUTHORIZED_REQUEST" extra with the value of whether the request should carry
 * the Authorization header
 * - It's expected to have "ARG_SHOULD_STRIP_MOBILEPAY_SCHEME" extra with the value
 * of whether the passed callback URL contains the MobilePay scheme
 * - It's expected to have "ARG_SHOULD_ENABLE_LOGOUT_HANDLER" extra with the value
 * of whether the logout handler should be enabled
 * - It's expected to have "KEY_CANCELLATION_PROMPT_TEXTS_EXTRA" extra with the non-null value of the cancellation
 * dialog texts
 * - It's expected to have "KEY_IS_EXTERNAL_ENDPOINT" extra with the value of whether it's required to use external
 * endpoints for communicating with IdentityProvider
 *
 * Responsibilities:
 * - The activity receives callback URL from IdentityProvider through the published LiveData
 * - The result is finished with:
 * -- RESULT_OK: Received callback URL from IdentityProvider
 * -- RESULT_ERROR: The received callback URL was empty
 * -- RESULT_CANCELLED: Cancellation prompt was confirmed
 */
class IdentityProviderIdentificationActivity : InjectableBindingActivity<IdentificationWebBinding, IdentityProviderViewModel>() {

    @Inject
    lateinit var versionHelper: BuildEnvironmentChecker

    @Inject
    lateinit var requestProvider: RequestHeaderBuilder

    @Inject
    lateinit var trackingManager: TrackingManager

    override val layoutId: Int
        get() = R.layout.activity_identity_provider_identification

    private var shouldEnableLogoutHandler = true

    /**
     * Read once on first access. Later changes to shouldEnableLogoutHandler are ignored after that
     * point.
     */
    private val logoutHandlerEnabled by lazy {
        shouldEnableLogoutHandler
    }

    /**
     * A missing extra means strip, the same default createIntent uses.
     */
    private val stripSchemeArgs by lazy {
        StripSchemeArgs(
            intent.extras?.getBoolean(ARG_SHOULD_STRIP_MOBILEPAY_SCHEME, true) ?: true
        )
    }

    override fun shouldRunSetup() = logoutHandlerEnabled

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate. If the base setup asks shouldRunSetup, the lazy value
        // then freezes the intent's choice and not the field's initial true.
        shouldEnableLogoutHandler = intent.extras?.getBoolean(ARG_SHOULD_ENABLE_LOGOUT_HANDLER, true) ?: true
        super.onCreate(savedInstanceState)
        setupToolbar()
        // Throws if the extra is missing. createIntent always writes it.
        val authorizeUrl = intent.extras!!.getString(KEY_AUTHORIZE_URL_EXTRA)!!
        loadAuthorizeUrl(authorizeUrl)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_menu_close_dark_blue_28dp)
            setTitle(R.string.identification_title)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                showCancellationPrompt()
            }
        }

        // The prompt's answer comes back through onActivityResult, so the menu event still goes to
        // super.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_CANCELLATION -> {
                // Only a confirmed prompt (Activity.RESULT_OK) ends the flow. Any other answer
                // leaves the page open.
                when (resultCode) {
                    // Qualified on purpose, because the prompt reports the platform code, not this
                    // class's RESULT_OK.
                    Activity.RESULT_OK -> {
                        setResult(RESULT_CANCELLED)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Back never finishes directly. It always asks first.
     */
    override fun onBackPressed() {
        showCancellationPrompt()
    }

    private fun showCancellationPrompt() {
        // Throws if the prompt texts extra is missing. createIntent always writes it.
        val cancellationPromptTexts =
            intent.extras!!.getParcelable<PromptTexts>(KEY_CANCELLATION_PROMPT_TEXTS_EXTRA)!!
        showPrompt(
            requestCode = REQUEST_CODE_CANCELLATION,
            title = cancellationPromptTexts.title,
            content = cancellationPromptTexts.content,
            primaryButtonText = cancellationPromptTexts.primaryButtonText,
            secondaryButtonText = cancellationPromptTexts.secondaryButtonText
        )
    }

    override fun initViewModel(viewModel: IdentityProviderViewModel) {
        super.initViewModel(viewModel)

        viewModel.viewState.observe(this) {
            when (it) {
                is IdentityProviderViewModel.ViewState.GenericError -> {
                    // The service error travels back under KEY_SERVICE_ERROR_EXTRA for
                    // handleResult to read.
                    setResult(
                        RESULT_ERROR,
                        Intent().putExtra(KEY_SERVICE_ERROR_EXTRA, it.serviceError)
                    )
                    finish()
                }
            }.exhaustive
        }
    }

    /* LOADING BROWSER */

    @SuppressLint("SetJavaScriptEnabled")
    fun loadAuthorizeUrl(authorizeUrl: String) {
        // Remote debugging of web contents is allowed only outside release builds.
        if (!versionHelper.isReleaseBuild()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        findViewById<WebView>(ViewIds.wvIdentityProvider).apply {
            settings.javaScriptEnabled = true

            // Handle WebViewClient
            stripSchemeArgs.apply {
                // A blank callback becomes a GenericError, which finishes with RESULT_ERROR. Any
                // other value finishes with RESULT_OK.
                callbackUrlLiveData.observe(this@IdentityProviderIdentificationActivity) { redactedCallbackUrl ->
                    if (redactedCallbackUrl.isNullOrBlank()) {
                        viewModel.reportEmptyCallbackUrl()
                    } else {
                        setResult(RESULT_OK, Intent().putExtra(KEY_CALLBACK_URL, redactedCallbackUrl))
                        finish()
                    }
                }
                // Returns the args object itself, which is then installed as this WebView's
                // client.
                this@apply
            }.also(this@apply::setWebViewClient)

            // Expose IdentificationProvider JavaScript logs
            findViewById<WebView>(ViewIds.wvIdentityProvider).run {
                // Page console output is forwarded under the "Identity provider" tag.
                webChromeClient =
                    WebViewConsoleClient("Identity provider", this, versionHelper)
            }

            // Load Authorize request
            loadUrl(
                authorizeUrl,
                requestProvider.buildHeaders(
                    isAuthorizedRequest = intent?.extras?.getBoolean(KEY_AUTHORIZED_REQUEST) == true,
                    isExternalEndpoint = intent?.extras?.getBoolean(KEY_IS_EXTERNAL_ENDPOINT) == true
                )
            )
        }
    }

    companion object {

        /**
         * Used only for the cancellation prompt. It is kept apart from 13717, which handleResult
         * expects for this activity.
         */
        private const val REQUEST_CODE_CANCELLATION = 43471

        /* EXTRAS */
        private const val KEY_AUTHORIZE_URL_EXTRA = "KEY_AUTHORIZE_URL_EXTRA"
        private const val KEY_CANCELLATION_PROMPT_TEXTS_EXTRA = "KEY_CANCELLATION_PROMPT_TEXTS_EXTRA"

        // Whether the request should be sent with stored tokens
        private const val KEY_AUTHORIZED_REQUEST = "KEY_AUTHORIZED_REQUEST"

        // Whether the passed callback URL has the MobilePay scheme,
        //  which needs to be stripped before handling
        private const val ARG_SHOULD_STRIP_MOBILEPAY_SCHEME =
            "ARG_SHOULD_STRIP_MOBILEPAY_SCHEME"

        // Arg used for deciding whether to include the logout handler.
        private const val ARG_SHOULD_ENABLE_LOGOUT_HANDLER = "ARG_SHOULD_ENABLE_LOGOUT_HANDLER"

        /** Whether the request url is external **/
        private const val KEY_IS_EXTERNAL_ENDPOINT = "KEY_IS_EXTERNAL_ENDPOINT"

        /* RESULT CODES */
        internal const val RESULT_OK = 1 // Callback URL
        /**
         * Custom codes start at 1, so they never collide with Activity.RESULT_OK (-1) or
         * RESULT_CANCELED (0).
         */
        internal const val RESULT_ERROR = 2 // Service error
        internal const val RESULT_CANCELLED = 3 // Cancellation (with dialog)
        /* Cancellation (without dialog) will be if RESULT_CANCELED (Activity.RESULT_CANCELLED) */

        /* RESULT KEYS */
        // RESULT_OK
        internal const val KEY_CALLBACK_URL = "KEY_CALLBACK_URL"

        // RESULT_ERROR
        internal const val KEY_SERVICE_ERROR_EXTRA = "KEY_SERVICE_ERROR_EXTRA"

        /**
         * Creates the Activity intent.
         * To receive the result, please call [handleResult] with the request, result and data.
         * @param context The Context used to create the intent.
         * @param authorizeUrl The URL loaded in the web view.
         * @param shouldStripMobilePayScheme Whether the passed callback URL contains the MobilePay scheme, which needs to be stripped before handling
         * @param shouldEnableLogoutHandler Whether the Activity should expose a Logout handler. (Default is true)
         * @param cancellationPromptTexts The texts of the cancellation dialog.
         */
        fun createIntent(
            context: Context,
            authorizeUrl: String,
            cancellationPromptTexts: PromptTexts,
            isAuthorizedRequest: Boolean = false,
            shouldStripMobilePayScheme: Boolean = true,
            shouldEnableLogoutHandler: Boolean = true,
            isExternalEndpoint: Boolean = true
        ): Intent =
            Intent(context, IdentityProviderIdentificationActivity::class.java).apply {
                // Every extra the activity reads is written here. By default the request has no
                // Authorization header, and with isExternalEndpoint true it has no client headers
                // either.
                putExtra(KEY_AUTHORIZE_URL_EXTRA, authorizeUrl)
                putExtra(KEY_AUTHORIZED_REQUEST, isAuthorizedRequest)
                putExtra(ARG_SHOULD_STRIP_MOBILEPAY_SCHEME, shouldStripMobilePayScheme)
                putExtra(ARG_SHOULD_ENABLE_LOGOUT_HANDLER, shouldEnableLogoutHandler)
                putExtra(KEY_CANCELLATION_PROMPT_TEXTS_EXTRA, cancellationPromptTexts)
                putExtra(KEY_IS_EXTERNAL_ENDPOINT, isExternalEndpoint)
            }
    }
}
