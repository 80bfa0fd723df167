/*
 * String callback that forwards every value to the view model's updateLabel.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities

internal class StringCallbackTwo(private val viewModel: ActivityListViewModel) : (String) -> Unit {

    override operator fun invoke(value: String) {
        viewModel.updateLabel(value)
    }
}
