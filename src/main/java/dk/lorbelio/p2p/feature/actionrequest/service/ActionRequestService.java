/*
 * Declares two Kotlin suspend calls seen from Java, one listing every action request and one
 * fetching a request by id, each with its own error type in ServiceResult.
 */
package dk.lorbelio.p2p.feature.actionrequest.service;

import dk.lorbelio.p2p.feature.actionrequest.model.ActionRequest;
import dk.lorbelio.p2p.service.model.ServiceResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ActionRequestService {

    @NotNull
    Object getActionRequests(@NotNull Continuation<? super ServiceResult<? extends List<ActionRequest>, ? extends ActionRequestServiceError>> continuation);

    /**
     * Unlike getActionRequests, the success type is exactly ActionRequest and errors use
     * GetActionRequestError.
     */
    @NotNull
    Object getActionRequest(@NotNull String requestId, @NotNull Continuation<? super ServiceResult<ActionRequest, ? extends GetActionRequestError>> continuation);
}
