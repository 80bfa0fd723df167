/*
 * Looks up details for several cprs in one call through a Kotlin suspend function. The call
 * returns the result or the suspension marker, and any failure is typed as UserDetailsError.
 */
package dk.lorbelio.p2p.service.user;

import dk.lorbelio.p2p.service.model.ServiceResult;
import dk.lorbelio.p2p.service.user.model.UserDetailsError;
import dk.lorbelio.p2p.service.user.model.UsersDetailsResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface UserDetailsService {
    /**
     * One request covers the whole list; the result pairs a UsersDetailsResponse with a
     * UserDetailsError.
     */
    Object getUsersDetails(
            @NotNull List<String> cprs,
            @NotNull Continuation<? super ServiceResult<UsersDetailsResponse, UserDetailsError>>
                    usersDetailsResponseServiceResultContinuation
    );
}
