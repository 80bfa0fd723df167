/*
 * Turns each outcome of three identity flows into a fixed display label: health-insurance ID
 * scanning, passport photo upload and passport scanning. Each outcome type gets its own
 * mixpanelValue extension function, and each function is a when with one branch per case, passed
 * through exhaustive(). The functions share no state and can be called in any order. Outcomes that
 * mean the same thing in different flows get the same text, so "Scan Successful" and "Upload Fail"
 * read alike across flows.
 */
package app.action

import util.exhaustive

/**
 * This when is an exhaustive expression, so adding an outcome without a label stops compilation.
 */
fun PassportIdentityEvent.FinishHealthInsuranceIdScanning.HealthInsuranceScanOutcome.mixpanelValue(): String {
    return when (this) {
        PassportIdentityEvent.FinishHealthInsuranceIdScanning.HealthInsuranceScanOutcome.ScanSuccessful -> "Scan Successful"
        PassportIdentityEvent.FinishHealthInsuranceIdScanning.HealthInsuranceScanOutcome.ScanError -> "Scan Error"
        PassportIdentityEvent.FinishHealthInsuranceIdScanning.HealthInsuranceScanOutcome.CloseScanner -> "Close Scanner"
        // This text matches the UploadFail label of the other two outcome types, so upload
        // failures look the same whichever flow raised them.
        PassportIdentityEvent.FinishHealthInsuranceIdScanning.HealthInsuranceScanOutcome.UploadFail -> "Upload Fail"
    }.exhaustive()
}

/**
 * Photo upload has three outcomes; a closed camera is its cancel case, where the scan flows have a
 * closed scanner instead.
 */
fun PassportIdentityEvent.FinishPassportPhotoUpload.PhotoUploadOutcome.mixpanelValue(): String {
    return when (this) {
        PassportIdentityEvent.FinishPassportPhotoUpload.PhotoUploadOutcome.UploadSuccess -> "Upload Success"
        PassportIdentityEvent.FinishPassportPhotoUpload.PhotoUploadOutcome.UploadFail -> "Upload Fail"
        PassportIdentityEvent.FinishPassportPhotoUpload.PhotoUploadOutcome.CloseCamera -> "Close Camera"
    }.exhaustive()
}

/**
 * Passport scanning has the four outcomes of the health-insurance scan plus two of its own, so it
 * has six labels.
 */
fun PassportIdentityEvent.FinishPassportScanning.PassportScanOutcome.mixpanelValue(): String {
    return when (this) {
        PassportIdentityEvent.FinishPassportScanning.PassportScanOutcome.ScanSuccessful -> "Scan Successful"
        PassportIdentityEvent.FinishPassportScanning.PassportScanOutcome.ScanError -> "Scan Error"
        PassportIdentityEvent.FinishPassportScanning.PassportScanOutcome.CloseScanner -> "Close Scanner"
        PassportIdentityEvent.FinishPassportScanning.PassportScanOutcome.UploadFail -> "Upload Fail"
        // Only passport scanning has this outcome and the one below; the label spells SSN in upper
        // case.
        PassportIdentityEvent.FinishPassportScanning.PassportScanOutcome.WrongSsn -> "Wrong SSN"
        PassportIdentityEvent.FinishPassportScanning.PassportScanOutcome.ExpiredPassport -> "Expired Passport"
    }.exhaustive()
}
