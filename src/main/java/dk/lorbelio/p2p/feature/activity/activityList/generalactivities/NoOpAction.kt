/*
 * Shared zero-argument callback that does nothing when invoked.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities

internal object NoOpAction : (() -> Unit) {
    override fun invoke() {}
}
