/*
 * getLimits is a Kotlin suspending call seen from Java. The caller passes a Continuation that
 * receives a LimitsDataResult, and the returned Object is either that result or the suspension
 * marker.
 */
package dk.lorbelio.p2p.feature.limits.repository;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LimitsRepository {
  @Nullable
  Object getLimits(@NotNull Continuation<? super LimitsDataResult> continuation);
}
