/*
 * Declares one suspending call that takes the online-shopping enabled flag. It yields a
 * ServiceResult whose success is Unit, which carries no data, or whose error is an
 * UpdateOnlineShoppingError or a subtype of it.
 */
package dk.lorbelio.p2p.feature.online.user.service;

import kotlin.Unit;

import dk.lorbelio.p2p.feature.online.user.service.model.UpdateOnlineShoppingError;
import dk.lorbelio.p2p.service.model.ServiceResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnlineUserService {
    Object updateOnlineShopping(boolean enabled, @NotNull Continuation<? super ServiceResult<Unit, ? extends UpdateOnlineShoppingError>> continuation);
}
