/*
 * Reports registration-flow states to the MixpanelTracker and ignores every other event type.
 * StartRegistration first appends the device id to a people property and then tracks its event.
 * FinishPaymentCardScanning carries its finish reason, and each remaining card-scan state is
 * tracked under a fixed name with no properties.
 */
package app.analytics2

import app.action.RegistrationFlowState
import app.analytics.properties.FinishReasonProperty
import app.analytics.properties.MpDeviceIdProperty
import app.core.base.MixpanelTracker
import app.mvi.AnalyticsListener
import app.mvi.Event
import util.exhaustive

class OnboardingTracker(private val mixpanel: MixpanelTracker): AnalyticsListener {
    override fun onEvent(event: Event) {
        // Non-registration events return without tracking.
        if (event !is RegistrationFlowState) return
        when (event) {
            is RegistrationFlowState.StartRegistration -> {
                // The device id is appended rather than set, and this happens before the start
                // event is tracked.
                mixpanel.appendPeopleProperty(MpDeviceIdProperty(event.deviceId))
                mixpanel.trackAndToast("Start Registration")
            }
            is RegistrationFlowState.FinishPaymentCardScanning -> mixpanel.trackWithProperties(
                "Finish Payment Card Scanning",
                FinishReasonProperty(event.finishReason)
            )
            // These states are singletons matched by equality with no is check. Each is tracked
            // under the name paired with it here, not one derived from the state's name.
            RegistrationFlowState.CardScanCancelled -> mixpanel.trackAndToast("Enter Name and SSN")
            RegistrationFlowState.CardScanStarted ->  mixpanel.trackAndToast("Open Read More How We Protect Data")
            RegistrationFlowState.CardScanFailed ->  mixpanel.trackAndToast("Enter Email Address")
            RegistrationFlowState.CardScanIdle -> mixpanel.trackAndToast("Accept T&Cs")
            RegistrationFlowState.CardScanCompleted -> mixpanel.trackAndToast("Enter Payment Card Details")
            RegistrationFlowState.CardScanTimedOut -> mixpanel.trackAndToast("Skip Payment Card Details")
            RegistrationFlowState.CardScanAborted -> mixpanel.trackAndToast("Enter Bank Account Details")
            RegistrationFlowState.CardScanReady -> mixpanel.trackAndToast("Skip Bank Account Details")
            RegistrationFlowState.CardScanUnavailable -> mixpanel.trackAndToast("Start Account Takeover Flow")
            RegistrationFlowState.CardScanRetry -> mixpanel.trackAndToast("User Activated")
            RegistrationFlowState.CardScanPermissionDenied -> mixpanel.trackAndToast("View We Are Almost There Screen")
            RegistrationFlowState.CardScanStopped -> mixpanel.trackAndToast("Exit Onboarding Flow")
        }.exhaustive
    }
}
