/*
 * Closed set of registration and card-scan Event values. Only StartRegistration, which carries a
 * deviceId, and FinishPaymentCardScanning, which carries a ScannerEvent, hold data; every other
 * case is a singleton object with no fields.
 */
package app.action

import app.mvi.Event

sealed class RegistrationFlowState : Event {

    object CardScanIdle : RegistrationFlowState()
    /**
     * deviceId is a plain String with no init check, so an empty id is accepted here.
     */
    data class StartRegistration(
        val deviceId: String
    ) : RegistrationFlowState()

    object CardScanReady: RegistrationFlowState()
    object CardScanUnavailable: RegistrationFlowState()
    object CardScanStarted: RegistrationFlowState()
    object CardScanAborted: RegistrationFlowState()
    object CardScanCompleted: RegistrationFlowState()
    object CardScanTimedOut: RegistrationFlowState()
    object CardScanFailed: RegistrationFlowState()
    object CardScanPermissionDenied: RegistrationFlowState()
    /**
     * The outcome travels as a ScannerEvent instead of a separate object per reason.
     */
    data class FinishPaymentCardScanning(val finishReason: ScannerEvent) : RegistrationFlowState()
    /**
     * These three objects, like the earlier card-scan objects, carry no fields and are each a
     * single instance.
     */
    object CardScanCancelled: RegistrationFlowState()
    object CardScanStopped: RegistrationFlowState()
    object CardScanRetry: RegistrationFlowState()
}
