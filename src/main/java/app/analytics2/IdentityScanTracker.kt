/*
 * Maps identity-scanning events to Mixpanel events. Cases without data go through trackAndToast
 * with only a name. The three finish cases attach a ReasonProperty, and CompleteIdentification
 * attaches whether a picture review is still pending. Events of any other type are ignored.
 */
package app.analytics2

import app.action.PassportIdentityEvent
import app.action.mixpanelValue
import app.analytics.properties.PictureReviewPendingProperty
import app.analytics.properties.ReasonProperty
import app.core.base.MixpanelTracker
import app.mvi.AnalyticsListener
import app.mvi.Event
import util.exhaustive

class IdentityScanTracker(mixpanel: MixpanelTracker) : AnalyticsListener {

    private val tracker = mixpanel

    override fun onEvent(event: Event) {
        if (event !is PassportIdentityEvent) return
        // Each reason is passed through mixpanelValue() before wrapping, so ReasonProperty
        // receives that converted value rather than the reason object itself.
        when (event) {
            // Object cases are matched by equality without is; the data-carrying cases below use
            // is and then read their fields.
            PassportIdentityEvent.PassportScanStarted -> tracker.trackAndToast(eventName = "View Passport Scanning Instructions")

            PassportIdentityEvent.PassportPhotoUploadStarted -> tracker.trackAndToast(eventName = "Start Passport Scanning")

            is PassportIdentityEvent.FinishPassportScanning -> tracker.trackWithProperties(
                eventName = "Finish Passport Scanning",
                ReasonProperty(event.reason.mixpanelValue())
            )

            PassportIdentityEvent.HealthInsuranceIdScanSkipped -> tracker.trackAndToast(eventName = "View Taking Passport Photo Instructions")

            is PassportIdentityEvent.FinishPassportPhotoUpload -> tracker.trackWithProperties(
                eventName = "Finish Passport Photo Upload",
                ReasonProperty(event.reason.mixpanelValue())
            )

            // The named eventName argument used throughout this file is the same first parameter
            // that other trackers pass by position.
            PassportIdentityEvent.HealthInsuranceIdScanStarted -> tracker.trackAndToast(
                eventName = "Start Health Insurance ID Scanning"
            )

            is PassportIdentityEvent.FinishHealthInsuranceIdScanning -> tracker.trackWithProperties(
                eventName = "Finish Health Insurance ID Scanning",
                ReasonProperty(event.reason.mixpanelValue())
            )

            is PassportIdentityEvent.CompleteIdentification -> tracker.trackWithProperties(
                eventName = "Complete Identification",
                PictureReviewPendingProperty(event.isPictureReviewPending)
            )
        }.exhaustive()
    }
}
