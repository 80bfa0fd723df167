/*
 * Acts on a choice from the activity list menu. The export option navigates to the export screen
 * through the fragment's nav controller, and the help option calls the fragment's openHelp. Any
 * other option does nothing.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities

import androidx.navigation.fragment.findNavController
import dk.lorbelio.p2p.feature.activity.activityList.ActivityListOption
import dk.lorbelio.mobilepay.R

internal class MenuOptionHandler(private val fragment: ActivityListFragment) :
    (ActivityListOption) -> Unit {

    override fun invoke(activityListMenuOption: ActivityListOption) {
        when {
            activityListMenuOption == ActivityListOption.ExportOption -> {
                fragment.findNavController().navigate(R.id.toActivityListExportFragment)
            }
            (activityListMenuOption == ActivityListOption.HelpOption) -> {
                fragment.openHelp()
            }
        }
    }

}
