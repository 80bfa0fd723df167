package dk.lorbelio.p2p.feature.service.settingsaccount;

import dk.lorbelio.p2p.domain.accounts.model.AddAccountResponse;
import dk.lorbelio.p2p.domain.accounts.model.GetAccountResponse;
import dk.lorbelio.p2p.service.ServiceResponse;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * addAccount and linkAccount are Rx streams. getAccount2 is the suspend variant and resumes with a
 * ServiceResponse rather than a ServiceResult.
 */
public interface AccountService {
    @NotNull
    Observable<ServiceResponse<AddAccountResponse>> addAccount(@NotNull String phone);

    @NotNull
    Observable<ServiceResponse<AddAccountResponse>> linkAccount(@NotNull String vouchercode);

    @Nullable
    Object getAccount2(@NotNull Continuation<? super ServiceResponse<GetAccountResponse>> continuation);
}
