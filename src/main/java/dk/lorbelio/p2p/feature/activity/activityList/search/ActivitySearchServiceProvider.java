package dk.lorbelio.p2p.feature.activity.activityList.search;

import app.di.Provider;

import dk.lorbelio.p2p.feature.activity.activityList.service.ActivityListService;
import dk.lorbelio.p2p.preferences.ActivityListPersistentState;

public final class ActivitySearchServiceProvider implements Provider {
    /**
     * Builds a new view model on every call, so any sharing must happen in the caller.
     */
    public static ActivityListSearchViewModel a(ActivityListService activityListService, ActivityListPersistentState searchHistoryStore) {
        return new ActivityListSearchViewModel(activityListService, searchHistoryStore);
    }
}
