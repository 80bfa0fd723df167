/*
 * Observer that passes each emitted value, null included, to the view model's setPagingState.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities

import androidx.lifecycle.Observer

internal class StringObserver(private val viewModel: ActivityListViewModel) : Observer<String?> {

    override fun onChanged(value: String?) {
        viewModel.setPagingState(value)
    }

}
