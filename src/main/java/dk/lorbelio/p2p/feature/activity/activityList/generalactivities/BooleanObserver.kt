package dk.lorbelio.p2p.feature.activity.activityList.generalactivities

import androidx.lifecycle.Observer

internal class BooleanObserver(private val viewModel: ActivityListViewModel) : Observer<Boolean> {

    /**
     * The value is ignored; every emission refreshes the list.
     */
    override fun onChanged(value: Boolean) {
        viewModel.onRefresh()
    }

}
