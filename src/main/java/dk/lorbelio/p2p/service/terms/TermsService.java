package dk.lorbelio.p2p.service.terms;

import c8.u_2;

import dk.lorbelio.p2p.service.model.ServiceError;
import dk.lorbelio.p2p.service.model.ServiceResult;
import dk.lorbelio.p2p.service.model.terms.TermsAcceptedResponse;
import dk.lorbelio.p2p.service.model.terms.TermsResponse;
import dk.lorbelio.p2p.service.ServiceResult2;

import io.reactivex.i_2;
import io.reactivex.p_2;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Rx and suspend styles are mixed here. validateTerms is a suspend function that returns either
 * the result or the suspension marker.
 */
public interface TermsService {
    @NotNull
    p_2<ServiceResult2<TermsResponse>> getTerms(@NotNull String key, @NotNull String language);

    @Nullable
    Object validateTerms(@NotNull String key, @NotNull Continuation<? super ServiceResult<u_2, ServiceError>> continuation);

    /**
     * Needs a language as well as the key. getTermsAcceptance takes only the key.
     */
    @NotNull
    i_2<ServiceResult2<TermsAcceptedResponse>> acceptTerms(@NotNull String key, @NotNull String language);

    /**
     * The Void payload carries no data, so only the result itself tells the outcome.
     */
    @NotNull
    p_2<ServiceResult2<Void>> getTermsAcceptance(@NotNull String key);
}
