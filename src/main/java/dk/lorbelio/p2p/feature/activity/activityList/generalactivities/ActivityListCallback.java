/*
 * One-method listener for a selected action request; the argument may be null, so implementations
 * must handle that.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import dk.lorbelio.p2p.feature.activity.activityList.model.ActionRequest;

import org.jetbrains.annotations.Nullable;

public interface ActivityListCallback {

    void onActionRequestSelected(@Nullable ActionRequest actionRequest);
}
