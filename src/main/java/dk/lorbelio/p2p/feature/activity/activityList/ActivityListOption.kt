/*
 * Lists the entries that the activity list options menu can show.
 */
package dk.lorbelio.p2p.feature.activity.activityList

sealed class ActivityListOption {
    object ExportOption : ActivityListOption()
    object HelpOption : ActivityListOption()
}
