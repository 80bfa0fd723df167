/*
 * Builds the NotifyFactory implementation, DefaultUserNotifier, from a tracker and a build
 * environment checker.
 */
package dk.lorbelio.p2p.feature.notify

import app.buildinfo.BuildEnvironmentChecker
import app.mvi.TrackingManager

class NotifierFactory {
    fun createNotifier(
        tracker: TrackingManager,
        versionHelper: BuildEnvironmentChecker
    ): NotifyFactory =
        DefaultUserNotifier(tracker, versionHelper)
}
