/*
 * Declares one coroutine-style operation that takes an alias and a
 * ValidatePayInMobilePayUserRequest and delivers a BoxPayInValidation through its continuation.
 */
package dk.lorbelio.p2p.feature.money.send.box.payin.repository;

import dk.lorbelio.p2p.feature.box.model.ValidatePayInMobilePayUserRequest;
import dk.lorbelio.p2p.feature.contacts.Alias;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface PayInMobilePayRepository {

    Object validatePayInMobilePayUser(@NotNull Alias alias, @NotNull ValidatePayInMobilePayUserRequest request, @NotNull Continuation<? super BoxPayInValidation> continuation);

}
