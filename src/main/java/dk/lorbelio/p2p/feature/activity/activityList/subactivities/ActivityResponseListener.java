/*
 * Callback that receives a single non-null ActivityResponse on each notification.
 */
package dk.lorbelio.p2p.feature.activity.activityList.subactivities;

import dk.lorbelio.p2p.feature.activity.activityList.model.ActivityResponse;

import org.jetbrains.annotations.NotNull;

public interface ActivityResponseListener {
    void onActivityResponse(@NotNull ActivityResponse activityResponse);
}
