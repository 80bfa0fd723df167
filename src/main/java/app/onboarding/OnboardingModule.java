/*
 * Hands out a new OnboardingApiImpl on every call and keeps no instance.
 */
package app.onboarding;

import org.jetbrains.annotations.NotNull;

public final class OnboardingModule {

    @NotNull
    public final OnboardingApi getOnboardingApi() {
        return new OnboardingApiImpl();
    }
}
