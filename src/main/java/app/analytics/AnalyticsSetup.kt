/*
 * Completes tracking setup by running the common initialisation with newly created crash and trace
 * objects. It then adds a Play Services tracker on Mixpanel and a tracker backed by Firebase
 * Analytics, which come after the shared listeners.
 */
package app.analytics

import app.analytics2.FirebaseEventTracker
import app.analytics2.GooglePlayServicesTracker
import app.core.base.MixpanelTracker
import app.crashlytics.CrashReporter
import app.mvi.TrackingManager
import app.performance.TraceRegistry
import com.google.firebase.analytics.FirebaseAnalytics

fun TrackingManager.initialize(
    mixpanel: MixpanelTracker,
    analytics: FirebaseAnalytics,
    countryCode: String
) {
    initializeCommon(
        mixpanel,
        firebasePerformance = TraceRegistry(),
        firebaseCrashlytics = CrashReporter(),
        countryCode = countryCode
    )

    addListeners(GooglePlayServicesTracker(mixpanel))
    addListeners(FirebaseEventTracker(analytics))
}
