/*
 * Drives a passport scan from a fragment. It ensures camera permission, starts
 * ScanAndPayScanActivity in DK passport mode, then turns the returned OCR text and in-memory image
 * into a PassportModel and image for the PassportHelper callback. The host must call
 * requestCameraPermission first, then forward its permission and activity results, which are
 * matched on the two request codes. Every finished scan is tracked, and failures and closes reach
 * the callback as ScanState values through setListener.
 */
package dk.lorbelio.p2p.feature.identification.fullid.passport.helper

import app.mvi.TrackingManager
import android.content.Intent
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import com.obnefen.scanandpay.ui.ScanAndPayScanActivity
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanner.ScanState.ClosedState
import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanner.ScanState.ErrorState
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.helper.model.PassportModel
import app.action.PassportIdentityEvent
import app.action.PassportIdentityEvent.FinishPassportScanning
import app.action.PassportIdentityEvent.FinishPassportScanning.PassportScanOutcome
import app.model.ByteSlice
import imaging.ImageConverter
import app.model.DocumentType
import timber.log.Timber
import java.security.InvalidParameterException

class PassportScanPresenter(
    private val countryHelper: RegionConfig,
    private val permissionsHelper: PermissionHelper,
    private val scanAndPayResultHelper: ByteSlice,
    private val imageConverter: ImageConverter,
    private val tracker: TrackingManager,
    private val callback: PassportHelper
) : PassportScanner {

    /**
     * Other request codes are ignored, so results for unrelated requests on the same fragment pass
     * through without effect.
     */
    override fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            CAMERA_PERMISSION_REQUEST_CODE -> if (hasCameraPermission(grantResults)) {
                launchScanner(fragment)
            } else {
                callback.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            SCAN_ANDPAY_REQUEST_CODE -> handleScanResult(resultCode, data)
        }
    }

    /**
     * The lambda launches the scanner when ensurePermission calls it. If a request goes out under
     * CAMERA_PERMISSION_REQUEST_CODE, the answer must come back through
     * onRequestPermissionsResult.
     */
    override fun requestCameraPermission(fragment: Fragment) {
        permissionsHelper.ensurePermission(CAMERA_PERMISSION,
                CAMERA_PERMISSION_REQUEST_CODE,
                fragment) {
            launchScanner(fragment)
        }
    }

    /**
     * Only the first grant result is checked, since one permission is requested. An empty array,
     * as Android gives when the request is interrupted, counts as denied and dismisses.
     */
    private fun hasCameraPermission(grantResults: IntArray) =
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED

    private fun launchScanner(fragment: Fragment) {
        // Tracked on every launch, whether it comes from the ensurePermission lambda or from a
        // granted permission result.
        tracker.track(PassportIdentityEvent.PassportPhotoUploadStarted)
        with(fragment.requireContext()) {
            val scanner = Intent(this, ScanAndPayScanActivity::class.java).apply {
                putExtra("extra.mode", DocumentType.DK_PASSPORT.toString())
                putExtra("extra.save_scan_result_to_memory", true)
                putExtra("extra.header", getString(R.string.compliance_passport_scan_title))
                // Face detection is turned off, and the mode string is the enum name of
                // DK_PASSPORT.
                putExtra("extra.passport_detect_face", false)
            }
            // Starting from the fragment sends the result to the fragment's onActivityResult,
            // which must forward it here with SCAN_ANDPAY_REQUEST_CODE.
            fragment.startActivityForResult(scanner, SCAN_ANDPAY_REQUEST_CODE)
        }
    }

    /**
     * Any result code other than 100, or a 100 without the return.result extra, counts as the user
     * closing the scanner. For example, a result code of 0 gives CloseScanner tracking and
     * ClosedState.
     */
    private fun handleScanResult(resultCode: Int, data: Intent?) =
            if (resultCode == SCAN_RESULT_SUCCESS_CODE && data?.hasExtra("return.result") == true) {

                // A missing array, or an empty string from joining it, is reported as faulty data.
                data.getStringArrayExtra("return.result")?.let { it.joinToString("") }?.takeIf { it.isNotEmpty() }?.let {
                    handleScannedData(it)
                } ?: run {
                    Timber.d("Passport scan failed")
                    tracker.track(FinishPassportScanning(PassportScanOutcome.ScanError))
                    callback.setListener(ErrorState.FaultyDataScannedState())
                }
            } else {
                tracker.track(FinishPassportScanning(PassportScanOutcome.CloseScanner))
                callback.setListener(ClosedState)
            }

    /**
     * The non-empty ocrData check repeats what the caller already guarantees, so in practice this
     * branch turns on the buffer.
     */
    private fun handleScannedData(ocrData: String) {
        // The image comes from scanAndPayResultHelper, not the intent. A null or empty buffer ends
        // in NoPassportImageState.
        val buffer = scanAndPayResultHelper.getData()

        if (ocrData.isNotEmpty() && buffer != null && buffer.isNotEmpty()) {
            // Loading is switched on before parsing. Only the parse failure below switches it off
            // here, and the success path hands over to the callback with loading still on.
            callback.setLoading(true)
            val passport = try {
                // An InvalidParameterException from the model constructor becomes
                // FaultyDataScannedState carrying the exception. Only the length of the OCR text
                // is logged.
                PassportModel(ocrData, countryHelper.isDanish)
            } catch (e: InvalidParameterException) {
                Timber.e(e, "Failed to initialize PassportModel, length: ${ocrData.length}")
                tracker.track(FinishPassportScanning(PassportScanOutcome.ScanError))
                callback.setListener(ErrorState.FaultyDataScannedState(e))
                callback.setLoading(false)
                return
            }

            // Offset and length come from the same helper as the buffer, so the image is converted
            // from that slice of it.
            val image = imageConverter.convert(
                    buffer,
                    scanAndPayResultHelper.getOffset(),
                    scanAndPayResultHelper.getLength()
            )

            callback.onPassportScanned(passport, image)
            return
        } else {
            // A missing image is tracked as ScanError, the same outcome as unreadable data, but it
            // is reported as NoPassportImageState.
            tracker.track(FinishPassportScanning(PassportScanOutcome.ScanError))
            callback.setListener(ErrorState.NoPassportImageState())
        }

    }

    companion object {
        private const val CAMERA_PERMISSION = "android.permission.CAMERA"
        /**
         * These request codes belong to this presenter and must not collide with other codes used
         * by the same fragment.
         */
        private const val CAMERA_PERMISSION_REQUEST_CODE = 5444
        private const val SCAN_ANDPAY_REQUEST_CODE = 2001

        // Result code the scanner activity returns after a completed scan
        private const val SCAN_RESULT_SUCCESS_CODE = 100
    }
}
