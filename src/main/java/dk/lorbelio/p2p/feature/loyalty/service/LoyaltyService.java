/*
 * Declares membership operations as Kotlin suspend functions seen from Java: each method takes a
 * trailing Continuation and returns Object. Under the coroutine convention, that Object is either
 * a ServiceResult or the suspension marker, and failures are typed as LoyaltyResult.
 */
package dk.lorbelio.p2p.feature.loyalty.service;

import kotlin.Unit;

import dk.lorbelio.p2p.feature.loyalty.LoyaltyResult;
import dk.lorbelio.p2p.feature.loyalty.model.Membership;
import dk.lorbelio.p2p.service.model.ServiceResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LoyaltyService {
    Object deleteMembership(@NotNull String str, @NotNull Continuation<? super ServiceResult<Unit, ? extends LoyaltyResult>> continuation);

    /**
     * getMemberships takes no arguments and succeeds with a list of Membership; the other three
     * succeed with Unit.
     */
    Object getMemberships(@NotNull Continuation<? super ServiceResult<? extends List<Membership>, ? extends LoyaltyResult>> continuation);

    /**
     * changeMembership and addMembership accept a nullable second string, while deleteMembership
     * takes only one non-null string.
     */
    Object changeMembership(@NotNull String str, @Nullable String str2, @NotNull Continuation<? super ServiceResult<Unit, ? extends LoyaltyResult>> continuation);

    Object addMembership(@NotNull String str, @Nullable String str2, @NotNull Continuation<? super ServiceResult<Unit, ? extends LoyaltyResult>> continuation);
}
