/*
 * Declares one Kotlin suspending call, in its Java form of a Continuation in and an Object out,
 * that yields an Integer count.
 */
package dk.lorbelio.p2p.feature.activity.activityList.repository;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ActivityCountSource {
    @Nullable
    Object a(@NotNull Continuation<? super Integer> continuation);
}
