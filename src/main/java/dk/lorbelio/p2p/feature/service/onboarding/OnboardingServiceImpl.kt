/*
 * Carries out the onboarding operations by passing most calls straight to injected services
 * (client auth, accounts, terms, payment cards, customer, sync) and to two helpers this class
 * creates itself. Three suspend methods call the Intrepid backend directly instead: each switches
 * to the IO dispatcher, builds a request for a fixed path with identity field naming, and turns
 * the HTTP response into a ServiceResult. loginOnboarding runs several steps in a fixed order: a
 * sync, then the mainframe PIN login, then feature storage, then the Intrepid login. The Intrepid
 * backend is read from the application singleton on every access and is never stored.
 */
package dk.lorbelio.p2p.feature.service.onboarding

import auth.AuthenticationContext as AuthenticationMethod
import app.service.di.ClientAuthService
import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.domain.accounts.model.AddAccountResponse
import dk.lorbelio.p2p.feature.onboarding.ftn.model.OnboardingFtnAuthUrlResponse
import dk.lorbelio.p2p.feature.onboarding.ftn.model.OnboardingFtnAuthenticateUrl
import dk.lorbelio.p2p.feature.onboarding.ftn.model.OnboardingFtnAuthenticationError
import dk.lorbelio.p2p.feature.onboarding.service.model.CanUseSignatureError
import dk.lorbelio.p2p.feature.onboarding.service.model.CanUseSignatureResponse
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentSourceResult
import dk.lorbelio.p2p.feature.service.login.intrepid.IntrepidLoginService
import dk.lorbelio.p2p.feature.service.settingsaccount.AccountService
import dk.lorbelio.p2p.rx.ReactiveSingleton
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.http.HttpClient
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.SharePointText
import dk.lorbelio.p2p.service.model.clientauth.CreateAppIdResponse
import dk.lorbelio.p2p.service.model.clientauth.OnboardCreateResponse
import dk.lorbelio.p2p.service.model.login.LoginResponse
import dk.lorbelio.p2p.service.model.terms.TermsResponse
import dk.lorbelio.p2p.service.model.toServiceResult
import dk.lorbelio.p2p.service.model.toServiceResultWithException
import dk.lorbelio.p2p.service.model.useronboarding.SavePersonIdResponse
import dk.lorbelio.p2p.service.model.useronboarding.UserOnboardingStateResponse
import dk.lorbelio.p2p.service.model.useronboarding.ValidatePhoneNumberResponse
import dk.lorbelio.p2p.service.sync.SyncSource
import dk.lorbelio.p2p.service.terms.TermsService
import app.features.ToggleSettings
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.onboarding.OnboardingApiImpl
import text.BackendTextService

/**
 * The constructor is internal, so only code in the same module can create this class, and
 * mainframeBackend is not kept as a property because it is used only to build the text service.
 */
class OnboardingServiceImpl internal constructor(
    private val ioDispatcher: CoroutineDispatcher,
    mainframeBackend: HttpClient,
    private val featureManager: ToggleSettings,
    private val intrepidLoginService: IntrepidLoginService,
    private val clientAuthService: ClientAuthService,
    private val syncStatusService: SyncSource,
    private val customerService: CustomerService,
    private val sourcesRepository: PaymentCardsRepository,
    private val accountsService: AccountService,
    private val termsService: TermsService
) : OnboardingService {

    /**
     * Created here rather than injected, so the constructor parameters cannot replace it, for
     * example with a test double.
     */
    private var userOnboardingService = OnboardingApiImpl()
    /**
     * Gets the mainframe HTTP client, so SharePoint texts come from the mainframe backend, not
     * from Intrepid.
     */
    private var textService = BackendTextService(mainframeBackend)

    /**
     * A getter with no backing field, so each request uses whatever Intrepid backend the
     * application holds when the request is made.
     */
    private val backend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend

    /**
     * The isForced flag is passed through unchanged, and the client auth result is converted to an
     * Observable so it matches the interface's return type.
     */
    override fun refreshAccessToken(isForced: Boolean): Observable<Boolean> =
        clientAuthService.refreshAccessToken(isForced).toObservable()

    override fun addAccount(accountNumber: String): Observable<ServiceResult2<AddAccountResponse>> =
        accountsService.addAccount(accountNumber)

    override fun createAppId(userName: String): Observable<ServiceResult2<CreateAppIdResponse>> =
        clientAuthService.createAppId(userName)

    override fun confirmOnboarding(pin: String, userName: String): Observable<ServiceResult2<Void>> =
        clientAuthService.registerPin(pin, userName)

    override fun getTerms(countryCode: String, languageCode: String): Single<ServiceResult2<TermsResponse>> =
        termsService.getTerms(countryCode, languageCode)

    /**
     * The terms version id goes unchanged to termsService.getTermsAcceptance, and its Single is
     * returned as it is.
     */
    override fun acceptTerms(termsVersionId: String): Single<ServiceResult2<Void>> =
        termsService.getTermsAcceptance(termsVersionId)

    override fun fetchSharePointText(pageId: String): Observable<ServiceResult2<SharePointText>> =
        textService.getPublicSharePointText(pageId)

    override suspend fun addPaymentCard(
        name: String,
        bin: String,
        expMonth: String,
        expYear: String,
        cvc: String,
        type: String,
        line1: String,
        line2: String,
        city: String,
        postalCode: String,
        stateOrRegion: String
    ): PaymentSourceResult {
        // The arguments are positional and all Strings, so the order must match
        // addPaymentCardLegacy exactly; a swap still compiles but sends the wrong field.
        return sourcesRepository.addPaymentCardLegacy(
            name,
            bin,
            expMonth,
            expYear,
            cvc,
            type,
            line1,
            line2,
            city,
            postalCode,
            stateOrRegion
        )
    }

    override fun validatePhoneNumber(
        phoneNumber: String,
        countryCode: String
    ): Observable<ServiceResult2<ValidatePhoneNumberResponse>> {
        return userOnboardingService.validatePhoneNumber(phoneNumber, countryCode)
    }

    override fun verifyOtp(userName: String, otpId: String, otpValue: String): Observable<ReactiveSingleton> {
        return clientAuthService.verifyOtp(userName, otpId, otpValue)
    }

    override fun createOnboarding(
        countryCode: String,
        alias: String
    ): Observable<ServiceResult2<OnboardCreateResponse>> {
        return clientAuthService.registerAlias(countryCode, alias)
    }

    override fun addAccountById(accountNumber: String): Observable<ServiceResult2<AddAccountResponse>> {
        return accountsService.linkAccount(accountNumber)
    }

    override fun getOnboardingState(): Observable<ServiceResult2<UserOnboardingStateResponse>> {
        return userOnboardingService.getOnboardingState()
    }

    override fun deleteOnboarding(email: String): Observable<ServiceResult2<Void>> {
        return userOnboardingService.updateEmail(email)
    }

    /**
     * The blocking get() runs on ioDispatcher, so callers can use this method from the main
     * thread.
     */
    override suspend fun fetchAuthUrl(): ServiceResult<OnboardingFtnAuthUrlResponse, Exception> =
        withContext(ioDispatcher) {
            // IDENTITY naming keeps the JSON keys exactly as the Kotlin field names, with no case
            // conversion.
            val response = build<OnboardingFtnAuthUrlResponse>(
                backend,
                "user-restapi/api/v1/user/security-client-authorize-url",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(OnboardingFtnAuthUrlResponse::class.java)
                .get()
            // The error mapper returns the error unchanged, so callers receive the original
            // exception type.
            response.toServiceResultWithException {
                it
            }
        }

    /**
     * The declared error type has only one case, so any backend failure reaches callers as
     * UnknownServiceError.
     */
    override suspend fun canUseSignature(): ServiceResult<CanUseSignatureResponse, CanUseSignatureError.UnknownServiceError> =
        withContext(ioDispatcher) {
            val response = build<CanUseSignatureResponse>(
                backend,
                "user-restapi/api/v1/" + "user/can-use-signature",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(CanUseSignatureResponse::class.java)
                .get()
            // The whole ServiceError is wrapped, so callers can still read its details from the
            // wrapper.
            response.toServiceResult { error ->
                CanUseSignatureError.UnknownServiceError(
                    error
                )
            }
        }

    /**
     * The request data is sent as the POST body. The response type is Unit, so success carries no
     * payload.
     */
    override suspend fun authenticateOnboardingFtn(data: OnboardingFtnAuthenticateUrl): ServiceResult<Unit, OnboardingFtnAuthenticationError> =
        withContext(ioDispatcher) {
            val response = build<Unit>(
                backend,
                "user-restapi/api/v1/user/authenticate-and-save-ssn-fi",
                FieldNamingPolicy.IDENTITY
            )
                .post(data)
            // Backend errors are converted by toFtnAuthenticationError into the three onboarding
            // error kinds.
            response.toServiceResult { it.toFtnAuthenticationError() }
        }

    override fun savePersonId(
        name: String,
        personId: String
    ): Observable<ServiceResult2<SavePersonIdResponse>> {
        return userOnboardingService.savePersonId(name, personId)
    }

    /**
     * The chain is lazy: nothing runs until it is subscribed. Through andThen, the PIN login is
     * subscribed only after startSync completes, so a sync error ends the chain before any login
     * attempt.
     */
    override fun loginOnboarding(pin: String): Observable<LoginResponse> {
        // Check the sync status, then log in to the mainframe with the pin;
        // its features are stored and its status code is used to log in to Intrepid
        return syncStatusService.startSync()
            .andThen(
                customerService.loginPin(pin)
                    .flatMap { result ->
                        val data = result.data
                        // Features are stored before the Intrepid call, so they stay stored even
                        // if the Intrepid login fails afterwards.
                        featureManager.storeNames(data)
                        // The mainframe status code is passed on to Intrepid. Only the Intrepid
                        // status from its result is kept, and it is combined with the mainframe
                        // data into the LoginResponse.
                        return@flatMap intrepidLoginService.intrepidLogin(
                            pin, data.statusCode, "Successful login", AuthenticationMethod.PIN
                        ).flatMap { loginResult ->
                            Observable.just(LoginResponse(loginResult.intrepidStatus, data))
                        }
                    }
            )
    }

    /**
     * Maps the error code by cases: "116" becomes UserAlreadyExists and a missing code becomes
     * Generic. Any other code is parsed as an integer and wrapped, so "404" becomes Other(404).
     */
    private fun ServiceError.toFtnAuthenticationError(): OnboardingFtnAuthenticationError = when (code) {
        "116" -> OnboardingFtnAuthenticationError.UserAlreadyExists
        null -> OnboardingFtnAuthenticationError.Generic
        else -> with(code.toInt()) { OnboardingFtnAuthenticationError.Other(this) }
    }
}
