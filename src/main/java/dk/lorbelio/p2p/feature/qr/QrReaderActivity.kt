/*
 * Hosts a QR scanning screen and turns what its view model reports into an activity result for the
 * caller. Three observed streams drive it: a scanned URI is routed by host, either packed as
 * point-of-sale extras or handed to the deep-link handler and returned as data; a reset closes the
 * screen; a scan error is mapped to a message. Each path ends in finish(). On first creation it
 * adds the scanner fragment and checks Play services availability.
 */
package dk.lorbelio.p2p.feature.qr

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import app.features.FeatureFlags
import app.mvi.TrackingManager
import app.playservices.ApiAvailabilityProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.QrFramesBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.deeplink.DeepLinkParser
import dk.lorbelio.p2p.feature.util.extensions.addFragment
import dk.lorbelio.p2p.helper.DeepLinkHandler
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import javax.inject.Inject
import timber.log.Timber

class QrReaderActivity : InjectableBindingActivity<QrFramesBinding, QrReaderViewModel>() {

    /**
     * The reorder flag brings an existing scanner instance in the task to the front instead of
     * stacking a second one.
     */
    companion object {
        /** @return a new Intent for QrReaderActivity */
        @JvmStatic
        fun newIntent(context: Context): Intent =
                Intent(context, QrReaderActivity::class.java)
                        .apply { addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) }

        /**
         * Result codes given to setResult, letting the caller tell a plain URI result, a
         * point-of-sale result and an error apart.
         */
        const val SuccessCode: Int = 1232
        const val PosSuccessCode: Int = 1233
        const val ErrorCode: Int = 14100
        /**
         * Keys for the result Intent: the first carries the error message, the other four carry
         * point-of-sale data.
         */
        const val ErrorMessageArgument: String = "ARG_ERROR_MESSAGE"
        const val PosIdExtraKey: String = "POS_ID_KEY"
        const val RssiExtraKey: String = "RSSI_KEY"
        const val RssiThresholdExtraKey: String = "RSSI_THRESHOLD_KEY"
        const val HardwareTypeExtraKey: String = "HARDWARE_TYPE_KEY"
    }

    override val layoutId: Int = R.layout.activity_qr_reader

    @Inject lateinit var googleApiAvailabilityProvider: ApiAvailabilityProvider
    @Inject lateinit var analyticsProvider: TrackingManager
    @Inject lateinit var features: FeatureFlags

    override fun initViewModel(viewModel: QrReaderViewModel) {
        super.initViewModel(viewModel)
        viewModel.scannedUri.observe(this, Observer { uri ->
            handleScannedUri(uri = uri)
        })
        // A reset carries no URI, so handleResultUri sets no result and only finishes.
        viewModel.resetEvent.observe(this, Observer {
            handleResultUri()
        })
        viewModel.resultState.observe(this, Observer { scanResult ->
            handleQrError(error = scanResult)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_menu_close_dark_blue_28dp)
            title = getString(R.string.pos_qr_title)
        }

        // Keeps the display awake while scanning; onDestroy clears the flag again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would duplicate it; the Play services check also runs only once.
        if (savedInstanceState == null) {
            supportFragmentManager.addFragment(
                    containerId = R.id.content_frame,
                    fragment = QrReaderFragment.create())

            val googleAPI = googleApiAvailabilityProvider.apiAvailability
            val errorCode = googleAPI.isGooglePlayServicesAvailable(this)
            if (errorCode != ConnectionResult.SUCCESS) {
                // getErrorDialog can return null for codes the user cannot resolve, hence the safe
                // call.
                val errorDialog: Dialog? = GoogleApiAvailability.getInstance().getErrorDialog(this, errorCode, 9001)
                errorDialog?.show()
            }
        }
    }

    override fun onDestroy() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button, drawn as a close icon, acts like back instead of navigating to a parent.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Host "pos" yields point-of-sale extras; any other non-null URI is returned as data under
     * SuccessCode; null sets no result. Every case finishes.
     */
    private fun handleResultUri(uri: Uri? = null) {
        if (uri?.host == "pos") {
            returnPosResult(uri)
        } else if (uri != null) {
            // The deep-link handler is fed only when the home-activity feature is off; the URI is
            // returned either way.
            if (!features.isHomeActivityEnabled()) {
                val deepLinkHandler: DeepLinkHandler = DeepLinkHandler.getInstance()

                // An http or https link is converted first; if conversion yields null the handler
                // is left unset, but the raw URI is still returned below.
                if (uri.scheme?.startsWith("http") == true) {
                    val deepLinkUri = DeepLinkParser.toDeepLink(uri)
                    if (deepLinkUri != null) {
                        deepLinkHandler.setUri(deepLinkUri)
                    } else {
                        Timber.e("Failed to parse http url $uri")
                    }
                } else {
                    deepLinkHandler.setUri(uri)
                }

                if (deepLinkHandler.isActionRequest()) {
                    deepLinkHandler.setInvoiceRequestFlag(true)
                }
            }
            setResult(SuccessCode, Intent().setData(uri))
        }
        finish()
    }

    /**
     * Does not finish itself; handleResultUri calls finish() right after.
     */
    private fun returnPosResult(uri: Uri?) {
        // Example: a URI with host pos and query posid=7 gives "7"; with neither parameter the
        // extra is null.
        val posId = uri?.getQueryParameter("id") ?: uri?.getQueryParameter("posid")

        val intent = Intent()
        intent.putExtra(PosIdExtraKey, posId)
        intent.putExtra(RssiExtraKey, viewModel.picker.getPosCode())
        intent.putExtra(RssiThresholdExtraKey, viewModel.picker.getPosPort())
        intent.putExtra(HardwareTypeExtraKey, viewModel.picker.getPosId())

        setResult(PosSuccessCode, intent)
    }

    private fun handleQrError(error: QrScanError) {
        // The when has no else branch, so adding a QrScanError case requires a new branch here.
        val responseErrorMessage = when(error) {
            QrScanError.InvalidCode -> getString(R.string.qr_invalid_error_message)
            QrScanError.ScanError -> getString(R.string.error_generic_error)
        }
        val intent = Intent()
        intent.putExtra(ErrorMessageArgument, responseErrorMessage)
        setResult(ErrorCode, intent)
        finish()
    }

    private fun handleScannedUri(uri: Uri) {
        // Hides any open keyboard before the result is delivered and the screen closes.
        KeyboardUtils.hideKeyboardInActivity(this)
        handleResultUri(uri)
    }
}
