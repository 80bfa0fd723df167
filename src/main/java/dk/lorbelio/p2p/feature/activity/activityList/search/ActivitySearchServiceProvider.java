/*
 * Builds a new ActivityListSearchViewModel on every call from the activity list service and from
 * the ActivityListPersistentState passed in as searchHistoryStore.
 */
package dk.lorbelio.p2p.feature.activity.activityList.search;

import dk.lorbelio.p2p.feature.activity.activityList.service.ActivityListService;
import dk.lorbelio.p2p.preferences.ActivityListPersistentState;

public final class ActivitySearchServiceProvider {
    public static ActivityListSearchViewModel provideViewModel(ActivityListService activityListService, ActivityListPersistentState searchHistoryStore) {
        return new ActivityListSearchViewModel(activityListService, searchHistoryStore);
    }
}
