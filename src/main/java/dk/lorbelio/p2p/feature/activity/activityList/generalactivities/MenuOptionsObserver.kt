/*
 * Opens the activity list options menu each time its LiveData emits and ignores the emitted value.
 * Help is always listed first, and export is added after it only when the view model reports
 * export as available. Each opening passes choices to a new MenuOptionHandler.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities

import androidx.lifecycle.Observer
import dk.lorbelio.p2p.feature.activity.activityList.ActivityListOption
import dk.lorbelio.p2p.feature.activity.activityList.ActivityListOptionsMenu

internal class MenuOptionsObserver(
    private val viewModel: ActivityListViewModel,
    private val fragment: ActivityListFragment
) : Observer<Unit?> {

    override fun onChanged(value: Unit?) {
        val options = mutableListOf<ActivityListOption>(ActivityListOption.HelpOption)

        if (viewModel.isExportAvailable()) {
            options.add(ActivityListOption.ExportOption)
        }

        ActivityListOptionsMenu.show(fragment.parentFragmentManager,
            MenuOptionHandler(fragment), options)
    }

}
