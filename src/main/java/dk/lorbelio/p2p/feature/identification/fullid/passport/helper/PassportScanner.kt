/*
 * Contract for a passport scanner that a fragment host drives. The host starts it with
 * requestCameraPermission and forwards Android's permission and activity results to the other two
 * methods. ScanState lists the outcomes an implementation reports, split into error states and two
 * plain states.
 */
package dk.lorbelio.p2p.feature.identification.fullid.passport.helper

import android.content.Intent
import androidx.fragment.app.Fragment
import dk.lorbelio.p2p.service.model.ServiceError

interface PassportScanner {
    fun requestCameraPermission(fragment: Fragment)
    fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, grantResults: IntArray)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    sealed class ScanState {
        // Most error states carry an optional cause. UnknownErrorState carries a ServiceError instead, and
        // the two objects carry neither.
        sealed class ErrorState(open val cause: Throwable? = null) : ScanState() {
            data class FaultyDataScannedState(override val cause: Throwable? = null) : ErrorState(cause)
            data class UnknownErrorState(val serviceError: ServiceError) : ErrorState()
            data class NoPassportImageState(override val cause: Throwable? = null) : ErrorState(cause)
            data class UploadFailedState(override val cause: Throwable? = null) : ErrorState(cause)

            object InterruptedState : ErrorState()
            object ScanAbortedState : ErrorState()
        }

        // PassportScanPresenter never sets IdleState. It reports ClosedState when the scanner
        // returns without a successful result.
        object IdleState : ScanState()
        object ClosedState : ScanState()
    }
}
