/*
 * Zero-argument callback that forwards each call to the fragment's onCardAdded.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities

internal class CardAddedAction(private val fragment: ActivityListFragment) : () -> Unit {

    override operator fun invoke() {
        fragment.onCardAdded()
    }
}
