/*
 * Hosts a scanner screen that either reads a QR code or shows a Bluetooth payment screen, and
 * returns what it found to the activity that started it. A Compose switch calls the view model to
 * start or pause scanning, and each scanState change swaps the fragment in the nav host and shows
 * or hides the toolbar. Scanned URIs, reset events and scan errors come from the view model's
 * observables and each ends the activity through finish(). POS links, other links and errors each
 * produce their own result code and extras, while a reset finishes with no result set.
 */
package dk.lorbelio.p2p.feature.scan

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.features.FeatureFlags
import app.mvi.TrackingManager
import app.playservices.ApiAvailabilityProvider
import util.exhaustive
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.galbeto.design.compose.scan.ScannerSwitch
import com.galbeto.design.compose.scan.ScannerSwitchConfiguration
import com.galbeto.design.compose.scan.ScannerToolbar
import com.galbeto.design.compose.utils.setThemedContent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.ComposeViewsBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.deeplink.DeepLinkParser
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.qr.QrReaderViewModel
import dk.lorbelio.p2p.feature.qr.QrReaderViewModel.ScanState
import dk.lorbelio.p2p.feature.qr.QrScanError
import dk.lorbelio.p2p.helper.DeepLinkHandler
import dk.lorbelio.p2p.ui.pos.PosHandler
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class ScanActivity : InjectableBindingActivity<ComposeViewsBinding, QrReaderViewModel>() {

    companion object {
        fun newIntent(context: Context) = Intent(context, ScanActivity::class.java)
    }

    /**
     * The getter returns the layout resource on each access.
     */
    override val layoutId get() = R.layout.activity_scan

    @Inject
    lateinit var googleApiAvailabilityProvider: ApiAvailabilityProvider

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var features: FeatureFlags

    @Inject
    lateinit var userNotifier: NotifyFactory

    /**
     * This is assigned in onCreate before setupNavigation, because the destination listener calls
     * refresh() on it.
     */
    private lateinit var posHandler: PosHandler

    /**
     * A null uri matches neither branch, so the activity finishes with no result set. The caller
     * then gets Android's default cancelled result.
     */
    private fun returnScanResult(uri: Uri? = null) {
        when {
            // A null uri has a null host, so this check is false and evaluation falls through to
            // the null check below.
            uri?.host == "pos" -> {
                returnPosResult(uri)
            }
            uri != null -> {
                // The DeepLinkHandler singleton is only updated when the home activity feature is
                // off. The result is returned to the caller in both cases.
                if (!features.isHomeActivityEnabled()) {
                    val deepLinkHandler = DeepLinkHandler.getInstance()
                    // Both "http" and "https" schemes pass this check. Such URLs must first be
                    // converted by DeepLinkParser, and if that returns null the handler keeps its
                    // earlier URI.
                    if (uri.scheme?.startsWith("http") == true) {
                        val deepLink = DeepLinkParser.toDeepLink(uri)
                        if (deepLink != null) {
                            deepLinkHandler.setUri(deepLink)
                        } else {
                            Timber.w("Failed to parse http url $uri")
                        }
                    } else {
                        deepLinkHandler.setUri(uri)
                    }

                    if (deepLinkHandler.isActionRequest) {
                        deepLinkHandler.setInvoiceRequestFlag(true)
                    }
                }
                setResult(1232, Intent().setData(uri))
            }
        }
        finish()
    }

    /**
     * The controller is looked up from the navHostFragment view on every access rather than
     * cached.
     */
    private val navController get() = Navigation.findNavController(this, R.id.navHostFragment)

    /**
     * The error message travels as the "ARG_ERROR_MESSAGE" extra with result code 14100. The when
     * covers the two QrScanError cases it names, with no else branch.
     */
    private fun finishWithError(error: QrScanError) {
        val errorMessage = when (error) {
            QrScanError.InvalidCode -> getString(R.string.qr_invalid_error_message)
            QrScanError.ScanError -> getString(R.string.error_generic_error)
        }
        val data = Intent().apply {
            putExtra("ARG_ERROR_MESSAGE", errorMessage)
        }

        setResult(14100, data)
        finish()
    }

    private fun handleScannedUri(uri: Uri) {
        // The keyboard is hidden before finishing, so it is not left open over the calling screen.
        KeyboardUtils.hideKeyboardInActivity(this)
        returnScanResult(uri)
    }

    override fun initViewModel(viewModel: QrReaderViewModel) {
        super.initViewModel(viewModel)
        // The three observers map to three exits: a scanned URI returns a result, a reset event
        // finishes without data, and an error finishes with an error result.
        viewModel.scannedUri.observe(this) { scannedUri ->
            handleScannedUri(scannedUri)
        }

        viewModel.resetEvent.observe(this) {
            returnScanResult()
        }

        viewModel.resultState.observe(this) { error -> finishWithError(error) }
    }

    /**
     * Every exit path runs through this override, so each one uses the slide_down exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_down)
    }

    private fun returnPosResult(uri: Uri?) {
        setResult(
            1233, Intent().apply {
                val posId = uri?.getQueryParameter("id") ?: uri?.getQueryParameter("posid")
                putExtra("POS_ID_KEY", posId)
                putExtra("RSSI_KEY", viewModel.picker.getPosCode())
                putExtra("RSSI_THRESHOLD_KEY", viewModel.picker.getPosPort())
                putExtra("HARDWARE_TYPE_KEY", viewModel.picker.getPosId())
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The error callback shows a notification anchored to the scanRoot layout.
        posHandler = PosHandler(
            this, navController, tracker, viewModel,
            { message, invocationPoint ->
                userNotifier.makeError(
                    findViewById<ConstraintLayout>(R.id.scanRoot), null, invocationPoint, message
                ).confirm()
            }
        )

        setupNavigation()

        findViewById<ComposeView>(R.id.wComposeToolbar).also {
            it.setThemedContent {
                ScannerToolbar(
                    showFlashlight = false,
                    flashlightContentDescription = getString(R.string.accessibility_flashlight_button),
                    closeContentDescription = getString(R.string.accessibility_close_button),
                    onCloseClicked = {
                        finish()
                    }
                )
            }
        }

        findViewById<ComposeView>(R.id.wComposeSwitch).also {
            it.setThemedContent {
                // Tapping QR calls startScanning and tapping Bluetooth calls pauseScanning. These
                // change scanState, which the collector below reacts to.
                ScannerSwitch(
                    scannerSwitchDataFlow = viewModel.uiState,
                    modifier = Modifier.padding(start = 60.dp, end = 60.dp),
                    switchConfiguration = ScannerSwitchConfiguration(
                        qrReaderText = getString(R.string.scanner_qr),
                        qrReaderImageResId = R.drawable.ic_qr,
                        onQrReaderClicked = viewModel::startScanning,
                        bluetoothText = getString(R.string.scanner_ble),
                        bluetoothImageResId = R.drawable.ic_connect,
                        onBluetoothClicked = viewModel::pauseScanning
                    )
                )
            }
        }

        // The screen is kept on while this activity lives, and onDestroy clears the flag.
        window?.also {
            it.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
            it.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // The check runs only on first creation, so a recreated activity does not show the dialog
        // again. getErrorDialog can return null, hence the safe call before show().
        if (savedInstanceState == null) {
            when (val availability = googleApiAvailabilityProvider.apiAvailability.isGooglePlayServicesAvailable(this)) {
                ConnectionResult.SUCCESS -> Unit
                else -> {
                    GoogleApiAvailability.getInstance().getErrorDialog(
                        this,
                        availability,
                        9001
                    )?.show()
                }
            }
        }

        // The emitted value is ignored. updateToolbarForState reads scanState.value itself, and
        // collection stops once the lifecycle drops below CREATED.
        viewModel.scanState
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach {
                updateToolbarForState()
            }
            .launchIn(lifecycleScope)
    }

    private fun updateToolbarForState() {
        // Each state pops the current destination before navigating, so the back stack does not
        // grow as the user toggles. For example, Scanning shows the QR reader with the toolbar
        // hidden, and Paused shows the pay fragment with the toolbar visible.
        return when (viewModel.scanState.value) {
            ScanState.Scanning -> {
                navController.popBackStack()
                navController.navigate(R.id.action_global_qrReaderFragment)
                val toolbar = findViewById<ComposeView>(R.id.wComposeToolbar)
                toolbar.visibility = View.GONE
            }
            ScanState.Paused -> {
                navController.popBackStack()
                navController.navigate(R.id.action_global_payFragment)
                val toolbar = findViewById<ComposeView>(R.id.wComposeToolbar)
                toolbar.visibility = View.VISIBLE
            }
        }.exhaustive
    }

    private fun setupNavigation() {
        navController.apply {
            setGraph(R.navigation.scan_navigation)
            // Every destination change, including each swap made by updateToolbarForState,
            // refreshes the POS handler.
            addOnDestinationChangedListener { _, _, _ -> posHandler.refresh() }
        }
    }

    override fun onDestroy() {
        // The keep-screen-on flag set in onCreate is cleared here, before the superclass tears
        // down.
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }
}
