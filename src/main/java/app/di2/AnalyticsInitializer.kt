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
    // disabled is fixed to false here, so this path never creates a disabled tracker.
    val mixpanelTracker = MixpanelTracker(
        delegate = mixpanel,
        context = context,
        disabled = false
    )
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    // The named arguments match the imported app.analytics.initialize, not this function, so this
    // is not a recursive call.
    initialize(
        trackingManager = tracker,
        mixpanelTracker = mixpanelTracker,
        firebaseAnalytics = firebaseAnalytics,
        country = countryCode
    )
}
