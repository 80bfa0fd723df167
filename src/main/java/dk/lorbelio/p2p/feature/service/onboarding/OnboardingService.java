package dk.lorbelio.p2p.feature.service.onboarding;

import c8.u_2;

import dk.lorbelio.p2p.domain.accounts.model.AddAccountResponse;
import dk.lorbelio.p2p.feature.onboarding.ftn.model.OnboardingFtnAuthUrlResponse;
import dk.lorbelio.p2p.feature.onboarding.ftn.model.OnboardingFtnAuthenticateUrl;
import dk.lorbelio.p2p.feature.onboarding.ftn.model.OnboardingFtnAuthenticationError;
import dk.lorbelio.p2p.feature.onboarding.service.model.CanUseSignatureError;
import dk.lorbelio.p2p.feature.onboarding.service.model.CanUseSignatureResponse;
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentSourceResult;
import dk.lorbelio.p2p.rx.ReactiveSingleton;
import dk.lorbelio.p2p.service.model.ServiceResult;
import dk.lorbelio.p2p.service.model.SharePointText;
import dk.lorbelio.p2p.service.model.clientauth.CreateAppIdResponse;
import dk.lorbelio.p2p.service.model.clientauth.OnboardCreateResponse;
import dk.lorbelio.p2p.service.model.login.LoginResponse;
import dk.lorbelio.p2p.service.model.terms.TermsResponse;
import dk.lorbelio.p2p.service.model.useronboarding.SavePersonIdResponse;
import dk.lorbelio.p2p.service.model.useronboarding.UserOnboardingStateResponse;
import dk.lorbelio.p2p.service.model.useronboarding.ValidatePhoneNumberResponse;
import dk.lorbelio.p2p.service.ServiceResult2;

import io.reactivex.i_2;
import io.reactivex.p_2;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Mixes three call styles: i_2 streams, p_2 streams for terms, and suspending calls taking a
 * Continuation; callers must handle each style separately.
 */
public interface OnboardingService {

    /**
     * Returns a bare Boolean rather than a ServiceResult2 wrapper.
     */
    @NotNull
    i_2<Boolean> setOnboardingEnabled(boolean enable);

    @NotNull
    i_2<ServiceResult2<AddAccountResponse>> addAccount(
            @NotNull String registrationNumber);

    @NotNull
    i_2<ServiceResult2<CreateAppIdResponse>> createAppId(
            @NotNull String securityCode);

    /**
     * ServiceResult2<Void> means success carries no payload; only the status matters.
     */
    @NotNull
    i_2<ServiceResult2<Void>> confirmOnboarding(
            @NotNull String eid,
            @NotNull String password);

    /**
     * fetchTerms and acceptTerms use p_2, not i_2, so callers cannot treat them like the i_2 calls
     * without converting.
     */
    @NotNull
    p_2<ServiceResult2<TermsResponse>> fetchTerms(@NotNull String country, @NotNull String tagName);

    @NotNull
    p_2<ServiceResult2<Void>> acceptTerms(@NotNull String termsId);

    @NotNull
    i_2<ServiceResult2<SharePointText>> fetchSharePointText(@NotNull String textKey);

    /**
     * Suspending call: the returned Object is either the PaymentSourceResult or the coroutine
     * suspension marker. All eleven card and contact fields are required.
     */
    @Nullable
    Object addPaymentCardLegacy(
            @NotNull String cardNumber,
            @NotNull String expiryMonth,
            @NotNull String expiryYear,
            @NotNull String securityCode,
            @NotNull String cardHolderName,
            @NotNull String address,
            @NotNull String city,
            @NotNull String zipCode,
            @NotNull String country,
            @NotNull String phone,
            @NotNull String email,
            @NotNull Continuation<? super PaymentSourceResult> continuation
    );

    @NotNull
    i_2<ServiceResult2<ValidatePhoneNumberResponse>> validatePhoneNumber(
            @NotNull String dialingCode,
            @NotNull String phoneNumber
    );

    /**
     * Takes the same dialing code and phone number pair as validatePhoneNumber, but the result is
     * a ReactiveSingleton, not a ServiceResult2.
     */
    @NotNull
    i_2<ReactiveSingleton> activateOnboarding(
            @NotNull String onboardingId,
            @NotNull String dialingCode,
            @NotNull String phoneNumber
    );

    @NotNull
    i_2<ServiceResult2<OnboardCreateResponse>> createOnboarding(
            @NotNull String countryCode,
            @NotNull String region
    );

    @NotNull
    i_2<ServiceResult2<AddAccountResponse>> addAccountById(
            @NotNull String paymentSourceState
    );

    @NotNull
    i_2<ServiceResult2<UserOnboardingStateResponse>> getOnboardingState();

    @NotNull
    i_2<ServiceResult2<Void>> deleteOnboarding(@NotNull String onboardingId);

    /**
     * These suspending calls report errors through the second ServiceResult type argument, each
     * call with its own error type.
     */
    @Nullable
    Object fetchFtnAuthUrl(@NotNull Continuation<? super ServiceResult<OnboardingFtnAuthUrlResponse, ? extends Exception>> continuation);

    @Nullable
    Object canUseSignature(@NotNull Continuation<? super ServiceResult<CanUseSignatureResponse, ? extends CanUseSignatureError>> continuation);

    @Nullable
    Object authenticateFtn(
            @NotNull OnboardingFtnAuthenticateUrl url,
            @NotNull Continuation<? super ServiceResult<u_2, ? extends OnboardingFtnAuthenticationError>> continuation);

    @NotNull
    i_2<ServiceResult2<SavePersonIdResponse>> savePersonId(@NotNull String onboardingId, @NotNull String personId);

    /**
     * Returns LoginResponse unwrapped, the same type as LoginService.login.
     */
    @NotNull
    i_2<LoginResponse> loginOnboarding(@NotNull String onboardingId);

}
