/*
 * Declares the onboarding calls: token refresh, account and app id creation, terms, phone and
 * one-time code checks, payment card entry, onboarding state, signature checks, external
 * authentication and onboarding login. Ten of the nineteen calls return an Observable wrapping
 * ServiceResult2. The methods that return Object are Kotlin suspend functions seen from Java: they
 * deliver their result through the trailing Continuation, and ServiceResult's second type argument
 * carries their failure type.
 */
package dk.lorbelio.p2p.feature.service.onboarding;

import kotlin.Unit;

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

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Mixes three call styles: Observable streams, Single streams for terms, and suspending calls taking a
 * Continuation; callers must handle each style separately.
 */
public interface OnboardingService {

    /**
     * Emits a plain Boolean rather than a ServiceResult2, so this call yields no wrapped error
     * value.
     */
    @NotNull
    Observable<Boolean> refreshAccessToken(boolean force);

    /**
     * Adds an account by registration number. addAccountById yields the same AddAccountResponse
     * type from a payment source state string.
     */
    @NotNull
    Observable<ServiceResult2<AddAccountResponse>> addAccount(
            @NotNull String registrationNumber);

    /**
     * Creates an app id from a security code, returning the CreateAppIdResponse wrapped in
     * ServiceResult2.
     */
    @NotNull
    Observable<ServiceResult2<CreateAppIdResponse>> createAppId(
            @NotNull String securityCode);

    /**
     * The Void payload means success carries no data, only the ServiceResult2 outcome.
     */
    @NotNull
    Observable<ServiceResult2<Void>> confirmOnboarding(
            @NotNull String eid,
            @NotNull String password);

    /**
     * getTerms and acceptTerms use Single, not Observable, so callers cannot treat them like the Observable calls
     * without converting.
     */
    @NotNull
    Single<ServiceResult2<TermsResponse>> getTerms(@NotNull String country, @NotNull String tagName);

    /**
     * Like getTerms, this is a Single, so it emits one result or one error, never a stream.
     */
    @NotNull
    Single<ServiceResult2<Void>> acceptTerms(@NotNull String termsId);

    @NotNull
    Observable<ServiceResult2<SharePointText>> fetchSharePointText(@NotNull String textKey);

    /**
     * Returns Object because, as a suspend function, the implementation either returns the
     * PaymentSourceResult at once or suspends and later resumes the continuation. It takes eleven
     * strings in a fixed order, with phone before email, so a swapped argument still compiles.
     */
    Object addPaymentCard(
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

    /**
     * The dialing code and the phone number are passed as separate strings.
     */
    @NotNull
    Observable<ServiceResult2<ValidatePhoneNumberResponse>> validatePhoneNumber(
            @NotNull String dialingCode,
            @NotNull String phoneNumber
    );

    /**
     * Checks the one-time code sent to the user; the result is a ReactiveSingleton, not a
     * ServiceResult2.
     */
    @NotNull
    Observable<ReactiveSingleton> verifyOtp(
            @NotNull String userName,
            @NotNull String otpId,
            @NotNull String otpValue
    );

    /**
     * Starts an onboarding for a country code and region, returning an OnboardCreateResponse on
     * success.
     */
    @NotNull
    Observable<ServiceResult2<OnboardCreateResponse>> createOnboarding(
            @NotNull String countryCode,
            @NotNull String region
    );

    @NotNull
    Observable<ServiceResult2<AddAccountResponse>> addAccountById(
            @NotNull String paymentSourceState
    );

    /**
     * Takes no arguments, so the implementation decides which onboarding's state is reported.
     */
    @NotNull
    Observable<ServiceResult2<UserOnboardingStateResponse>> getOnboardingState();

    /**
     * Deletes an onboarding by id; success carries no payload.
     */
    @NotNull
    Observable<ServiceResult2<Void>> deleteOnboarding(@NotNull String onboardingId);

    /**
     * Fetches the authentication URL; the failure side may be any Exception.
     */
    Object fetchAuthUrl(@NotNull Continuation<? super ServiceResult<OnboardingFtnAuthUrlResponse, ? extends Exception>> continuation);

    /**
     * Failure is typed as CanUseSignatureError rather than a general Exception, so callers can
     * branch on that specific error.
     */
    Object canUseSignature(@NotNull Continuation<? super ServiceResult<CanUseSignatureResponse, ? extends CanUseSignatureError>> continuation);

    /**
     * Success is Unit, so only the failure side, an OnboardingFtnAuthenticationError, carries
     * information.
     */
    Object authenticateOnboardingFtn(
            @NotNull OnboardingFtnAuthenticateUrl url,
            @NotNull Continuation<? super ServiceResult<Unit, ? extends OnboardingFtnAuthenticationError>> continuation);

    /**
     * Saves a person id against the given onboarding id.
     */
    @NotNull
    Observable<ServiceResult2<SavePersonIdResponse>> savePersonId(@NotNull String onboardingId, @NotNull String personId);

    /**
     * Logs in with only the onboarding id and emits the same LoginResponse type as
     * LoginService.login.
     */
    @NotNull
    Observable<LoginResponse> loginOnboarding(@NotNull String onboardingId);

}
