/*
 * Terms operations, each addressed by a string key, in mixed styles. getTerms and
 * getTermsAcceptance return a Single, acceptTerms returns an Observable, and validateTerms is a
 * suspend function. getTerms and acceptTerms also take a language.
 */
package dk.lorbelio.p2p.service.terms;

import kotlin.Unit;

import dk.lorbelio.p2p.service.model.ServiceError;
import dk.lorbelio.p2p.service.model.ServiceResult;
import dk.lorbelio.p2p.service.model.terms.TermsAcceptedResponse;
import dk.lorbelio.p2p.service.model.terms.TermsResponse;
import dk.lorbelio.p2p.service.ServiceResult2;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TermsService {
    @NotNull
    Single<ServiceResult2<TermsResponse>> getTerms(@NotNull String key, @NotNull String language);

    /**
     * Suspend form that returns the result or the suspension marker; on success the result carries
     * only Unit, so callers learn whether validation passed but receive no data.
     */
    @Nullable
    Object validateTerms(@NotNull String key, @NotNull Continuation<? super ServiceResult<Unit, ServiceError>> continuation);

    @NotNull
    Observable<ServiceResult2<TermsAcceptedResponse>> acceptTerms(@NotNull String key, @NotNull String language);

    /**
     * The Void payload means success carries no body, so callers read only the ServiceResult2
     * status.
     */
    @NotNull
    Single<ServiceResult2<Void>> getTermsAcceptance(@NotNull String key);
}
