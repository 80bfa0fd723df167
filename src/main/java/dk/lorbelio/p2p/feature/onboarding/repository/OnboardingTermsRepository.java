/*
 * Declares one terms-acceptance operation for a uuid in Kotlin's suspend-function form. Java
 * callers pass a Continuation that receives the AcceptTerms, and the Object return is either the
 * result or the coroutine suspension marker.
 */
package dk.lorbelio.p2p.feature.onboarding.repository;

import dk.lorbelio.p2p.feature.onboarding.repository.model.AcceptTerms;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnboardingTermsRepository {

    @Nullable
    Object acceptTerms(@NotNull String uuid, @NotNull Continuation<? super AcceptTerms> continuation);
}
