/*
 * Declares the activity list's service calls in two styles. The Kotlin suspending calls appear in
 * Java with a trailing Continuation and an Object return, which holds either the value or the
 * coroutine suspension marker, and they finish with a ServiceResult that pairs a success model
 * with an error type. One call instead returns an io.reactivex.i_2 of ServiceResponse at once.
 */
package dk.lorbelio.p2p.feature.activity.activityList.service;

import dk.lorbelio.p2p.feature.activity.activityList.model.ActivitiesError;
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivitiesResponse;
import dk.lorbelio.p2p.feature.activity.activityList.model.CompletedActivitiesResponse;
import dk.lorbelio.p2p.helper.model.FileDataModel;
import dk.lorbelio.p2p.service.ServiceResponse;
import dk.lorbelio.p2p.service.model.ServiceResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ActivityListService {
    @Nullable
    Object a(@NotNull Continuation<? super ServiceResult<ActivitiesResponse, ? extends ActivitiesError>> continuation);

    /**
     * This member is the only one with no Continuation, and it returns a non-null stream even
     * though its String argument may be null.
     */
    @NotNull
    io.reactivex.i_2<ServiceResponse<CompletedActivitiesResponse>> b(@Nullable String str);

    @Nullable
    Object c(@NotNull String str, @Nullable String str2, @NotNull Continuation<? super ServiceResult<CompletedActivitiesResponse, ? extends ActivityListSearchServiceError>> continuation);

    @Nullable
    Object d(@NotNull Continuation<? super ServiceResult<FileDataModel, ? extends ActivityListExportServiceError>> continuation);
}
