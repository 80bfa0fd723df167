@file:JvmName("DependencyInitializer")

package app.di2

import android.content.Context
import app.analytics.initialize
import app.buildinfo.BuildEnvironmentChecker
import app.core.base.MixpanelTracker
import app.features.FeatureFlags
import app.mvi.TrackingManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

fun initialize(
    context: Context,
    mixpanel: MixpanelAPI,
    tracker: TrackingManager,
    features: FeatureFlags,
    versionHelper: BuildEnvironmentChecker,
    countryCode: String
) {
    // showToasts is fixed to false here, so this path never shows a toast per tracked event.
    val mixpanelTracker = MixpanelTracker(
        mixpanel = mixpanel,
        context = context,
        showToasts = false
    )
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    // The imported app.analytics.initialize extension on the tracker, not this function.
    tracker.initialize(
        mixpanel = mixpanelTracker,
        analytics = firebaseAnalytics,
        countryCode = countryCode
    )
}
