/*
 * Sealed set of options for the recent-searches sheet; clearing recents is the one option declared
 * here.
 */
package dk.lorbelio.p2p.feature.activity.activityList.search.recents

sealed class RecentSearchOption {

    object ClearRecentsOption : RecentSearchOption()
}
