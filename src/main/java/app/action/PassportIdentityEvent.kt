/*
 * Defines the closed set of events for a passport identification flow, each implementing the
 * shared Event interface. Start steps are payload-free singletons, and each matching finish step
 * carries its own outcome enum, so a `when` over the reason can be exhaustive without an else
 * branch.
 */
package app.action

import app.mvi.Event

sealed class PassportIdentityEvent : Event {
    object PassportScanStarted : PassportIdentityEvent()

    data class FinishPassportScanning(
        val reason: PassportScanOutcome
    ) : PassportIdentityEvent() {

        enum class PassportScanOutcome {
            /**
             * UploadFail, ScanSuccessful and similar names recur across the nested enums, but each
             * enum is a distinct type, so compare against the one nested in the event being
             * handled.
             */
            ScanSuccessful, ScanError, CloseScanner, UploadFail, WrongSsn, ExpiredPassport
        }
    }

    object PassportPhotoUploadStarted : PassportIdentityEvent()

    data class FinishPassportPhotoUpload(
        val reason: PhotoUploadOutcome
    ) : PassportIdentityEvent() {

        enum class PhotoUploadOutcome {
            UploadSuccess, CloseCamera, UploadFail
        }
    }

    data class CompleteIdentification(val isPictureReviewPending: Boolean) : PassportIdentityEvent()

    object HealthInsuranceIdScanStarted : PassportIdentityEvent()

    data class FinishHealthInsuranceIdScanning(
        val reason: HealthInsuranceScanOutcome
    ) : PassportIdentityEvent() {

        enum class HealthInsuranceScanOutcome {
            ScanSuccessful, ScanError, CloseScanner, UploadFail
        }
    }

    object HealthInsuranceIdScanSkipped : PassportIdentityEvent()
}
