package dk.lorbelio.p2p.feature.service.settingsaccount;

import dk.lorbelio.p2p.domain.accounts.model.AddAccountResponse;
import dk.lorbelio.p2p.domain.accounts.model.GetAccountResponse;
import dk.lorbelio.p2p.service.ServiceResult2;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * addAccount and linkAccount are Rx streams. getAccount is the suspend variant and resumes with a
 * ServiceResult2 rather than a ServiceResult.
 */
public interface AccountService {
    @NotNull
    Observable<ServiceResult2<AddAccountResponse>> addAccount(@NotNull String accountNumber);

    @NotNull
    Observable<ServiceResult2<AddAccountResponse>> linkAccount(@NotNull String accountNumber);

    Object getAccount(@NotNull Continuation<? super ServiceResult2<GetAccountResponse>> continuation);
}
