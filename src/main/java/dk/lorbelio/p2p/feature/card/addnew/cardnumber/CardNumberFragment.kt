/*
 * Hosts a web card-entry page in a WebView, together with a native number keyboard and an optional
 * camera card scanner. onViewCreated loads the page, exposes the view model's PspWebBridge to it
 * as "MPAndroid", and wires up the keyboard. Callbacks from the page reach initViewModel through
 * the bridge's LiveData and either switch the keyboard or reload the page. Key presses and scan
 * results go back into the page as evaluateJavascript calls to customInput and camInput. The
 * scanner starts only after the camera permission is granted, either at once or through
 * onRequestPermissionsResult.
 */
package dk.lorbelio.p2p.feature.card.addnew.cardnumber

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.action.PaymentSourceAction
import app.buildinfo.BuildEnvironmentChecker
import app.features.FeatureFlags
import app.mvi.TrackingManager
import app.payment.buildThreeDSecureUrl
import app.payment.configureWebView
import app.payment.supportsArmeabiV7
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.CustomPspKeyboardView
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.CardNumberBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.card.addnew.trackScanResult
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.utils.log.WebViewConsoleClient
import dk.lorbelio.p2p.utils.log.WebViewErrorClient
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import javax.inject.Inject
import timber.log.Timber

class CardNumberFragment : InjectableBindingFragment<CardNumberBinding, CardNumberViewModel>() {

    @LayoutRes
    override val layoutId: Int = R.layout.fragment_card_number

    companion object {
        /**
         * Request code for the camera permission. onRequestPermissionsResult starts the scanner
         * only when the result carries this code.
         */
        private const val PERMISSION_CAMERA = 3
        /**
         * Request code for the scanner activity, matched in onActivityResult.
         */
        private const val SCAN_ACTIVITY = 10
    }

    /**
     * Scoped to the activity, so the same view model and its bridge are shared with other
     * fragments of the same activity.
     */
    override val viewModel: CardNumberViewModel by activityViewModels { factory }

    @Inject lateinit var tracker: TrackingManager

    @Inject lateinit var versionHelper: BuildEnvironmentChecker

    @Inject lateinit var features: FeatureFlags

    @Inject lateinit var notificationHelper: NotifyFactory



    /**
     * Built once, on first read in setupWebView. It reads the injected features and versionHelper,
     * so it must not be read before injection has filled those lateinit fields.
     */
    private val cardNumberUrl: String by lazy {

        val country = resources.getString(R.string.app_country).toLowerCase()
        val language = RegionConfig.getInstance().sgLanguageCode.toLowerCase()

        buildThreeDSecureUrl(
            countryCode = country,
            languageCode = language,
            canSkip = false,
            threeDSecureEnabled = features.isThreeDSecureEnabled,
            threeDSecure21 = features.isThreeDSecureTwoPointOneEnabled(),
            versionHelper = versionHelper
        )
    }

    //region Setup
    private fun reloadWebView() {
        Timber.d("Reloading CardsPSP webview")
        // Called only when the page reports an error with code 510, which is checked in
        // isReloadError.
        requireView().findViewById<WebView>(ViewIds.CARDS_PSP).reload()
    }

    private fun evaluateScript(script: String) {
        // Uses view? instead of requireView, so the call does nothing when the view is gone, where
        // the other helpers would throw.
        view?.findViewById<WebView>(ViewIds.CARDS_PSP)?.evaluateJavascript(script, null)
    }

    private fun requestCameraPermission() {
        // If the permission is already granted, the scanner starts at once. Otherwise the grant
        // comes back through onRequestPermissionsResult with PERMISSION_CAMERA.
        if (PermissionHelper.isPermissionGranted(requireContext(), Manifest.permission.CAMERA)) {
            startCardScanner()
        } else {
            PermissionHelper.requestPermissions(
                this,
                PERMISSION_CAMERA,
                getString(R.string.android_missing_permission_camera_message),
                Manifest.permission.CAMERA
            )
        }
    }
    //endregion

    //region Keyboard logic
    private fun setupKeyboard() {
        val keyboard = requireView().findViewById<CustomPspKeyboardView>(ViewIds.PSP_KEYBOARD)
        // Every key pressed on the native keyboard is forwarded to the page as a customInput call.
        keyboard.setKeyListener(object : CustomPspKeyboardView.KeyListener {
            override fun onKeyPressed(key: String) {
                sendCustomInput(key)
            }
        })

        val scanCardButton = keyboard.findViewById(R.id.scan_card) as RelativeLayout
        // The scan button is visible only when supportsArmeabiV7 is true. Otherwise it is GONE and
        // takes no layout space.
        if (supportsArmeabiV7()) {
            scanCardButton.visibility = View.VISIBLE
            scanCardButton.setOnClickListener { requestCameraPermission() }
        } else {
            scanCardButton.visibility = View.GONE
        }
    }

    private fun updateKeyboard(keyboardState: PspWebBridge.PspKeyboard) {
        // Only the exact type "native" hides the custom keyboard. Any other value, including an
        // unknown one, shows it with the given action label.
        if (keyboardState.keyboardType == "native") {
            hideKeyboard()
        } else {
            showKeyboard(keyboardState.actionButtonText)
        }
    }

    private fun sendCustomInput(key: String) {
        // The key is put into the script text as-is, so key "5" becomes customInput(5);.
        evaluateScript("customInput($key);")
    }

    private fun showKeyboard(actionButtonText: String) {
        val keyboard = requireView().findViewById<CustomPspKeyboardView>(ViewIds.PSP_KEYBOARD)
        keyboard.visibility = View.VISIBLE
        keyboard.setActionLabel(actionButtonText)
    }

    private fun hideKeyboard() {
        requireView().findViewById<CustomPspKeyboardView>(ViewIds.PSP_KEYBOARD).visibility = View.GONE
    }
    //endregion

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Remote debugging of WebView contents is turned on for every build that is not a release
        // build.
        if (!versionHelper.isReleaseBuild()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        val cardNumberWebView = requireView().findViewById<WebView>(ViewIds.CARDS_PSP)

        cardNumberWebView.configureWebView()

        cardNumberWebView.webViewClient = WebViewErrorClient("Card number")
        cardNumberWebView.webChromeClient = WebViewConsoleClient("Card number", cardNumberWebView, versionHelper)
        // The bridge is registered before loadUrl so that the first page load can already call
        // MPAndroid.
        cardNumberWebView.addJavascriptInterface(viewModel.cardNumberState, "MPAndroid")

        cardNumberWebView.loadUrl(cardNumberUrl)
    }

    //region Card scanner
    private fun startCardScanner() {
        // Confirmation and manual entry are suppressed and the expiry is required, so a completed
        // scan returns straight here with both number and expiry.
        val scanIntent = Intent(requireContext(), CardIOActivity::class.java).apply {
            putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)
            putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true)
            putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true)
            putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
            putExtra(
                CardIOActivity.EXTRA_SCAN_INSTRUCTIONS,
                getString(R.string.settings_wallet_card_scan_message_android)
            )
            putExtra(
                CardIOActivity.EXTRA_GUIDE_COLOR,
                ResourcesCompat.getColor(resources, R.color.accent, null)
            )
        }
        tracker.track(PaymentSourceAction.CancelPaymentSourceAction)
        startActivityForResult(scanIntent, SCAN_ACTIVITY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == SCAN_ACTIVITY) {
            // Every result of the scanner activity is passed to trackScanResult before any data is
            // read.
            requestCode.trackScanResult(resultCode, tracker) // Analytics

            // Filling out scanned fields
            if (data?.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT) == true) {
                val scanResult =
                    data.getParcelableExtra<CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT)!!
                val cardNumber = scanResult.formattedCardNumber
                // Spaces are stripped first, so "4111 1111 1111 1111" is sent as
                // camInput('4111111111111111');.
                sendCardNumber(cardNumber.replace(" ", ""))
                sendExpiry(scanResult.expiryYear, scanResult.expiryMonth)
            }
        }
    }

    private fun sendCardNumber(cardNumber: String) {
        // The number is placed inside a single-quoted JS string literal.
        var js = String.format("camInput('%1\$s');", cardNumber)
        evaluateScript(js)
    }

    private fun sendExpiry(year: Int, month: Int) {
        // Sends the year as two digits followed by a zero-padded month. For example, year 2027 and
        // month 4 give camInput('2704');. A year of 2000 or less is only logged and not sent.
        if (year > 2000) {
            var js = String.format("camInput('%1\$02d%2\$02d');", year - 2000, month)
            evaluateScript(js)
        } else {
            Timber.d("User scanned payment card expiration date is before 2000")
        }
    }
    //endregion

    override fun clearViewCache() {
    }

    override fun initViewModel(viewModel: CardNumberViewModel) {
        super.initViewModel(viewModel)

        // Both observers are bound to viewLifecycleOwner, so they stop when the fragment's view is
        // destroyed.
        viewModel.cardNumberState.keyboardLiveData.observe(viewLifecycleOwner, Observer {
            updateKeyboard(it)
        })
        viewModel.cardNumberState.resultLiveData.observe(viewLifecycleOwner, Observer {
            // Only an Error result with code 510 is acted on here. Success, Skip and other errors
            // are ignored by this fragment.
            if (it.isReloadError()) {
                reloadWebView()
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant entry is checked, and only for the PERMISSION_CAMERA request code.
        if (grantResults.isPermissionGranted(requestCode)) {
            startCardScanner()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both setup steps look views up with requireView, so they must run here, after the view
        // exists.
        setupWebView()
        setupKeyboard()
    }

    private fun IntArray.isPermissionGranted(requestCode: Int): Boolean =
        isNotEmpty() && requestCode == PERMISSION_CAMERA && this[0] == PackageManager.PERMISSION_GRANTED

    private fun PspWebBridge.PaymentResult?.isReloadError(): Boolean =
        this is PspWebBridge.PaymentResult.Error && code == 510

}
