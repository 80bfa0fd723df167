/*
 * Contract for actionable toasts: fetch them, act on one by id, clear them all, and read the
 * current one without suspending. The Object-returning methods take a Kotlin Continuation, which
 * is how suspend functions look from Java, so Kotlin callers call them as suspending. currentToast
 * may return null.
 */
package dk.lorbelio.p2p.feature.actionabletoast.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import dk.lorbelio.p2p.feature.actionabletoast.repository.model.GetToastsResult;
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.ToastActionType;
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.ToastData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ToastRepository {
    Object getToasts(
            @NotNull Continuation<? super GetToastsResult> continuation
    );

    Object performToastAction(
            @NotNull String id,
            @NotNull ToastActionType action,
            @NotNull Continuation<? super Unit> continuation
    );

    Object clearToasts(
            @NotNull Continuation<? super Unit> continuation
    );

    @Nullable ToastData currentToast();
}
