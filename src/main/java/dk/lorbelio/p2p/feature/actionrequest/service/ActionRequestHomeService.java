/*
 * Declares the home-screen service contract. fetchHomeData is a Kotlin suspend function seen from
 * Java: it takes a Continuation and returns Object, which is either the result or the coroutine
 * suspension marker.
 */
package dk.lorbelio.p2p.feature.actionrequest.service;

import dk.lorbelio.p2p.feature.actionrequest.model.ActionRequest;
import dk.lorbelio.p2p.feature.home.HomeNavigation;
import dk.lorbelio.p2p.feature.home.HomeState;
import dk.lorbelio.p2p.service.model.ServiceResult;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ActionRequestHomeService {
    @NotNull
    Object fetchHomeData(
        @NotNull Map<String, String> availableSliders,
        @Nullable ActionRequest.RequestType flow,
        @NotNull Continuation<? super ServiceResult<? extends HomeNavigation, ? extends HomeState>> continuation
    );

    /**
     * Takes no Continuation, so this is a plain synchronous getter, not a suspend call.
     */
    @NotNull
    ActionRequest.RequestingSystem getRequestingSystem();
}
