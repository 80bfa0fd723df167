/*
 * Sends device-security checks from SecurityAction events to Mixpanel and ignores every other
 * Event. Each case maps event fields straight onto properties. The two availability cases share
 * the startedFrom property; one reports remote security info and the other reports local device
 * checks.
 */
package app.analytics2

import app.action.SecurityAction
import app.core.base.MixpanelTracker
import app.mvi.AnalyticsListener
import app.mvi.Event
import util.exhaustive

internal class GooglePlayServicesTracker(
    private val mixpanel: MixpanelTracker,
) : AnalyticsListener {

    override fun onEvent(event: Event) {

        if (event !is SecurityAction) return

        // The property types used here are not imported, so they resolve from the app.analytics2
        // package itself. A null ctsProfileMatch or basicIntegrity is reported as false, because
        // == true maps only true to true.
        when (event) {
            is SecurityAction.CheckIsVerifyAppsEnabled -> mixpanel.trackWithProperties(
                eventName = "Check Is VerifyApps Enabled",
                VerifyAppsEnabledProperty(event.isVerifyAppsEnabled),
            )

            is SecurityAction.DetectHarmfulApp -> mixpanel.trackWithProperties(
                eventName = "Detect Harmful Android App",
                PackageNameProperty(event.apkPackageName),
                HashValue(event.apkSha256),
                ApkCategoryProperty(event.apkCategory),
            )

            is SecurityAction.AndroidAvailability -> mixpanel.trackWithProperties(
                eventName = "Android Availability",
                AvailabilityStartedFrom(event.startedFrom),
                CtsProfileMatchProperty(event.securityInfo.ctsProfileMatch == true),
                BasicIntegrityProperty(event.securityInfo.basicIntegrity == true),
                SourceProperty(event.securityInfo.jwsResult),
            )

            is SecurityAction.LocalAndroidAvailability -> mixpanel.trackWithProperties(
                eventName = "Local Android Availability",
                AvailabilityStartedFrom(event.startedFrom),
                AppDebuggableProperty(event.isAppDebuggable),
                DebuggerAttachedProperty(event.isDebuggerAttached),
                EmulatorProperty(event.isEmulator),
                RootedProperty(event.isRooted),
                InstallerSourceProperty(event.installerPackageName),
            )

        }.exhaustive
    }

}
