/*
 * Declares one Kotlin suspending call, in Java form, whose result is a ServiceResult that pairs a
 * PendingActivitiesCount with a PendingActivitiesCountError subtype.
 */
package dk.lorbelio.p2p.feature.activity.activityList.service;

import dk.lorbelio.p2p.service.model.ServiceResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PendingActivitiesCountService {
    @Nullable
    Object a(@NotNull Continuation<? super ServiceResult<PendingActivitiesCount, ? extends PendingActivitiesCountError>> continuation);
}
