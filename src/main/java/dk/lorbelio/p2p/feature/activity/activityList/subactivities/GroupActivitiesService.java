/*
 * Declares two Kotlin suspending calls, in Java form, that both finish with a ServiceResult of
 * either a GroupActivitiesResponse or a GroupActivitiesError subtype. They differ only in taking
 * two non-null Strings or one.
 */
package dk.lorbelio.p2p.feature.activity.activityList.subactivities;

import dk.lorbelio.p2p.feature.activity.activityList.model.GroupActivitiesError;
import dk.lorbelio.p2p.feature.activity.activityList.model.GroupActivitiesResponse;
import dk.lorbelio.p2p.service.model.ServiceResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GroupActivitiesService {
    @Nullable
    Object a(@NotNull String str, @NotNull String str2, @NotNull Continuation<? super ServiceResult<GroupActivitiesResponse, ? extends GroupActivitiesError>> continuation);

    @Nullable
    Object b(@NotNull String str, @NotNull Continuation<? super ServiceResult<GroupActivitiesResponse, ? extends GroupActivitiesError>> continuation);
}
