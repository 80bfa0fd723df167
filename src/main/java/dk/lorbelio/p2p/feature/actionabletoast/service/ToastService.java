/*
 * Backend calls for actionable toasts, written as Kotlin suspend functions seen from Java: fetch
 * all toasts, or acknowledge or close one by id. Each completes with a ServiceResult that holds
 * either data or a ServiceError; the two actions carry Unit as data.
 */
package dk.lorbelio.p2p.feature.actionabletoast.service;

import kotlin.Unit;

import dk.lorbelio.p2p.feature.actionabletoast.service.model.ToastsDataResponse;
import dk.lorbelio.p2p.service.model.ServiceError;
import dk.lorbelio.p2p.service.model.ServiceResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ToastService {    
    Object fetchToasts(
            @NotNull Continuation<? super ServiceResult<ToastsDataResponse, ServiceError>> continuation
    );

    Object acknowledgeToast(
            @NotNull String id,
            @NotNull Continuation<? super ServiceResult<Unit, ServiceError>> continuation
    );

    Object closeToast(
            @NotNull String id,
            @NotNull Continuation<? super ServiceResult<Unit, ServiceError>> continuation
    );
}
