/*
 * Declares one suspending call that takes an enabled flag and yields a Flow of
 * UpdateOnlineShoppingResult values. The Object return and the Continuation parameter are the Java
 * form of a Kotlin suspend function.
 */
package dk.lorbelio.p2p.feature.online.user.repository;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnlineUserRepository {
    Object getOnlineUserStatus(boolean enabled, @NotNull Continuation<? super Flow<? extends UpdateOnlineShoppingResult>> continuation);
}
