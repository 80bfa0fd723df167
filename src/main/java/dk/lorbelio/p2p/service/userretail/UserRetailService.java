/*
 * User account operations in two styles. Most methods return an RxJava Observable of
 * ServiceResult2. getName, requestRaiseIdLevel, updateContactDetails and changeEmail are Kotlin
 * suspend functions: they take a Continuation last and return Object, which is either the result
 * or the suspension marker. The suspend methods do not share one result type: getName and
 * changeEmail use ServiceResult with a typed error, while the others use ServiceResult2.
 */
package dk.lorbelio.p2p.service.userretail;

import kotlin.Unit;

import dk.lorbelio.p2p.feature.settings.email.service.model.ChangeEmail;
import dk.lorbelio.p2p.service.model.ServiceResult;
import dk.lorbelio.p2p.service.model.userretail.CanChangeNameResponse;
import dk.lorbelio.p2p.service.model.userretail.ChangeAliasRequest;
import dk.lorbelio.p2p.service.model.userretail.NameResponse;
import dk.lorbelio.p2p.service.model.userretail.PersonalDataResponse;
import dk.lorbelio.p2p.service.model.userretail.RequestAliasChangeRequest;
import dk.lorbelio.p2p.service.model.userretail.RequestAliasChangeResponse;
import dk.lorbelio.p2p.service.model.userretail.RequestRaiseIdLevelResponse;
import dk.lorbelio.p2p.service.model.userretail.StateResponse;
import dk.lorbelio.p2p.service.model.userretail.UserRetailServiceError;
import dk.lorbelio.p2p.service.model.userretail.UserSettingsResponse;
import dk.lorbelio.p2p.service.ServiceResult2;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserRetailService {

    @NotNull Observable<ServiceResult2<StateResponse>> getState();

    @NotNull Observable<ServiceResult2<UserSettingsResponse>> getUserSettings();

    /**
     * Unlike most methods here, the error side is typed as a UserRetailServiceError subclass
     * rather than wrapped in ServiceResult2.
     */
    Object getName(@NotNull Continuation<? super ServiceResult<NameResponse, ? extends UserRetailServiceError>> continuation);

    /**
     * Applies an alias change and emits Unit on success, so callers get no data back.
     */
    @NotNull Observable<ServiceResult2<Unit>> changeAlias(@NotNull ChangeAliasRequest changeAliasRequest);

    @NotNull Observable<ServiceResult2<PersonalDataResponse>> getPersonalData();

    /**
     * Suspend form that completes with a ServiceResult2 holding a RequestRaiseIdLevelResponse.
     */
    Object requestRaiseIdLevel(@NotNull Continuation<? super ServiceResult2<RequestRaiseIdLevelResponse>> continuation);

    /**
     * Separate from changeAlias: this call takes its own request type and returns a
     * RequestAliasChangeResponse instead of Unit.
     */
    @NotNull Observable<ServiceResult2<RequestAliasChangeResponse>> requestAliasChange(@NotNull RequestAliasChangeRequest requestAliasChangeRequest);

    @NotNull Observable<ServiceResult2<CanChangeNameResponse>> getCanChangeName();

    /**
     * All four parameters are non-null Strings, so mixing up their order compiles silently. Keep
     * the order callbackUrl, code, state, idLevel.
     */
    Object updateContactDetails(@NotNull String callbackUrl, @NotNull String code, @NotNull String state, @NotNull String idLevel, @NotNull Continuation<? super ServiceResult2<Void>> continuation);

    /**
     * Success and failure are the nested ChangeEmail.Success and ChangeEmail.Error types.
     */
    Object changeEmail(@NotNull String email, @NotNull Continuation<? super ServiceResult<ChangeEmail.Success, ? extends ChangeEmail.Error>> continuation);
}
