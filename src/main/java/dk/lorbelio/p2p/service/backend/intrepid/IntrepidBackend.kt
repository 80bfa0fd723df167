/*
 * Provides a backend that signs users in through a token service and then sends gateway requests
 * through an HTTP client carrying a JWT interceptor. The constructor rebuilds the inherited client
 * once. Password login, OTP login, app-ID creation, PIN registration and PIN change each wrap a
 * blocking token-service call in an Observable that runs on the IO scheduler and maps the reply to
 * a small result type. Session state flows through one BehaviorSubject: login pushes UNKNOWN, a
 * successful password login pushes OPENED, and logout pushes CLOSED. Header helpers combine
 * version, user-agent, deep-link action token and token-service headers for callers that build
 * their own requests.
 */
package dk.lorbelio.p2p.service.backend.intrepid

import app.features.FeatureFlags
import app.buildinfo.BuildEnvironmentChecker
import app.jwt.interceptor.JwtInterceptor
import auth.AuthenticationContext
import auth.TokenService
import com.galbeto.security.jwt.AuthResult
import com.galbeto.security.jwt.JwtClaimsParser
import com.galbeto.security.jwt.JwtResponse
import com.galbeto.security.jwt.jwe.JweStringResponse
import com.galbeto.security.jwt.validate.JwtValidationException
import com.obnefen.tmf.core.network.backend.BackendException
import com.obnefen.tmf.core.network.http.ResponseWrapper
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.service.login.LoginException
import dk.lorbelio.p2p.helper.AppVersionInfo
import dk.lorbelio.p2p.helper.DeepLinkHandler
import dk.lorbelio.p2p.language.LanguageManager
import dk.lorbelio.p2p.rx.ReactiveSingleton
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.BaseBackendConfig
import dk.lorbelio.p2p.service.backend.CertificatePinnerProvider
import dk.lorbelio.p2p.service.backend.ConnectionState
import dk.lorbelio.p2p.service.backend.ServerType
import dk.lorbelio.p2p.service.backend.azure.AzureBackend
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import dk.lorbelio.p2p.service.backend.http.AbstractHttpBackend
import dk.lorbelio.p2p.service.model.clientauth.CreateAppIdResponse
import dk.lorbelio.p2p.service.model.login.IntrepidLoginResponse
import dk.lorbelio.p2p.ui.settings.passcode.ChangePasscodeException
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.widget.ConfigKeyDecryptor
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.net.HttpURLConnection
import okhttp3.Cache
import okhttp3.ConnectionSpec
import okhttp3.Request
import org.jose4j.jwt.MalformedClaimException
import timber.log.Timber

/**
 * Extends AzureBackend with the token service as the source of identity. The cache and
 * versionHelper go to the parent, and pinCertificates is read only during construction to decide
 * whether the rebuilt client pins certificates.
 */
open class IntrepidBackend(serviceGatewayConfiguration: BaseBackendConfig,
                      cache: Cache,
                      private val jwtClient: TokenService,
                      private val languageSettings: LanguageManager,
                      pinCertificates: Boolean,
                      private val versionHelper: BuildEnvironmentChecker,
                      features: FeatureFlags) :
        AzureBackend(serviceGatewayConfiguration, cache, versionHelper, features), IntrepidSession {

    /**
     * Kept as an open property, and environment and baseUrl read through it on every access, so a
     * subclass that overrides it changes both.
     */
    open val gatewayConfiguration = serviceGatewayConfiguration
    open val environment: ServerType
        get() = gatewayConfiguration.environment

    val baseUrl: String
        get() = gatewayConfiguration.endpointPrefix

    /**
     * A BehaviorSubject replays the latest state to each new subscriber, so a screen that
     * subscribes late still sees whether the session is open. It starts at UNKNOWN.
     */
    private val sessionStateSubject = BehaviorSubject.createDefault(ConnectionState.UNKNOWN)

    /**
     * Set only by resolveMockUser and cleared by logout. While it is non-null, addJsonHeaders
     * sends it as the AuthenticatedUser header.
     */
    private var authenticatedUser: String? = null

    init {
        // The block ignores the value it receives. It starts from the client the parent built,
        // adds the JWT interceptor and the TLS policy, then replaces client, so every later
        // request uses the rebuilt client.
        ConfigKeyDecryptor.deliverDecryptedKey(jwtClient)
                .let {
                    val newHttpClientBuilder = client.newBuilder()
                    newHttpClientBuilder.interceptors().add(JwtInterceptor.create(jwtClient, gatewayConfiguration))
                    newHttpClientBuilder.connectionSpecs(connectionSpecs(environment))

                    // Pinning is applied to the builder before build(), so the pinner becomes part
                    // of the final client.
                    if (pinCertificates) {
                        CertificatePinnerProvider(versionHelper).applyPinning(newHttpClientBuilder)
                    }

                    client = newHttpClientBuilder
                            .build()
                    updateState(ConnectionState.UNKNOWN)
                }
    }

    override fun name(): String = "IntrepidBackend"

    /**
     * Modern TLS only. ME Mock is the local replacement server, reached over plain http, so that
     * environment also allows cleartext (OkHttp refuses an http URL without it).
     */
    private fun connectionSpecs(environment: ServerType): List<ConnectionSpec> {
        val tls = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build()
        return if (environment == ServerType.ME_MOCK) listOf(tls, ConnectionSpec.CLEARTEXT) else listOf(tls)
    }

    override fun login(username: String,
                        pin: String,
                        appId: String,
                        authenticationMethod: AuthenticationContext,
                        macAddress: String?,
                        hostname: String?): Observable<IntrepidLoginResponse> {
        // This runs when login is called, not when the Observable is subscribed, so the state
        // drops to UNKNOWN before any request goes out.
        updateState(ConnectionState.UNKNOWN)
        // The token request uses the common headers (version, user agent, optional action token)
        // so the login call carries the same identification as gateway calls.
        return Observable.create(ObservableOnSubscribe<JwtResponse> { e ->
            try {
                val apiResponse = jwtClient.certificateStorage.requestAccessToken(
                    username,
                    pin,
                    appId,
                    authenticationMethod,
                    macAddress,
                    hostname,
                    buildAdditionalHeaders()
                ).execute()

                if (e.isDisposed || !apiResponse.isSuccess) {
                    e.onError(LoginException(apiResponse.error, apiResponse.errorDescription, apiResponse.errorCode, apiResponse.statusCode, null))
                }

                e.onNext(apiResponse)
                e.onComplete()
            } catch (ex: Exception) {

                if (!e.isDisposed) {
                    e.onError(ex)
                }
            }
        }).doOnNext { response ->
            if (response.isSuccess) {
                resolveMockUser()
                updateState(ConnectionState.OPENED)
            }
        }.map {
            // Callers get only the status code; the tokens stay inside the token service.
            IntrepidLoginResponse(it.statusCode)
        }.subscribeOn(Schedulers.io())
    }

    fun loginWithOtp(username: String, otpId: String, otpValue: String, source: String): Observable<ReactiveSingleton> {
        // This assignment runs when the method is called, not on subscription, so the stored JWE
        // key id is in place before the deferred request is built.
        jwtClient.token = AppPreferences.getInstance().jweKid

        return Observable.create(ObservableOnSubscribe<JwtResponse> { e ->
            try {
                var apiResponse: AuthResult? = null

                // The source string chooses which OTP token request is made. Both branches first
                // refresh the access token in JWE format and then attach the OTP id, value and
                // username.
                if (source == "SOURCE_REGISTRATION") {
                    apiResponse = jwtClient.refreshAccessToken(TokenService.TokenFormat.JWE)
                        .requestMpOtpAccessToken(otpId, otpValue, username)
                } else if (source == "SOURCE_REGAIN_ACCESS") {
                    apiResponse = jwtClient.refreshAccessToken(TokenService.TokenFormat.JWE)
                        .requestRegainAccessOtpAccessToken(otpId, otpValue, username)
                } else {
                    Throwable("Unknown OTP request source").also {
                        Timber.e(it)
                        e.onError(it)
                    }
                }

                val result = apiResponse!!.execute()

                if (e.isDisposed || !result.isSuccess) {
                    e.onError(LoginException(result.error, result.errorDescription, result.errorCode, result.statusCode, null))
                }
                e.onNext(result)
                e.onComplete()
            } catch (ex: Exception) {
                if (!e.isDisposed) {
                    e.onError(ex)
                }
            }
        })
            .map {
                ReactiveSingleton.INSTANCE
            }.subscribeOn(Schedulers.io())
    }

    fun createAppId(username: String): Observable<ServiceResult2<CreateAppIdResponse>> {
        jwtClient.token = AppPreferences.getInstance().jweKid

        return Observable.create(ObservableOnSubscribe<String> { e ->
            try {
                val apiResponse = jwtClient.refreshAccessToken(TokenService.TokenFormat.JWE)
                        .createAppId(username)

                // An empty string from the service counts as failure, so a blank app id never
                // reaches CreateAppIdResponse.
                if (e.isDisposed || apiResponse.isEmpty()) {
                    e.onError(Exception("Failed to create an app ID"))
                }

                e.onNext(apiResponse)
                e.onComplete()
            } catch (ex: Exception) {
                if (!e.isDisposed) {
                    e.onError(ex)
                }
            }
        }).map {
            ServiceResult2.success(CreateAppIdResponse(it))
        }.subscribeOn(Schedulers.io())
    }

    /**
     * fromCallable defers the refresh until subscription, and it runs on the IO scheduler.
     * doOnError only logs, and the error still reaches the subscriber.
     */
    fun refreshAccessToken(forceRefresh: Boolean) =
            Observable
                .fromCallable {
                    jwtClient.certificateStorage.refreshAccessToken(forceRefresh)
                }
                .subscribeOn(Schedulers.io())
                .doOnError { Timber.e(it, "Refresh Access Token has failed") }

    fun registerPin(username: String, pin: String): Observable<ServiceResult2<Void>> {
        jwtClient.token = AppPreferences.getInstance().jweKid

        return Observable.create(ObservableOnSubscribe<JweStringResponse> { e ->
            try {
                val jwtService = jwtClient.refreshAccessToken(TokenService.TokenFormat.JWE).registerPassword(username, pin)
                val apiResponse = jwtService.executeWithStringResponse()

                // Only status 200 counts as success; for example, a 201 or 204 reply is reported
                // as a failure that includes that code.
                if (e.isDisposed || apiResponse.statusCode != HttpURLConnection.HTTP_OK) {
                    e.onError(Exception("Failed to register pin. Status code: ${apiResponse.statusCode}"))
                }

                e.onNext(apiResponse)
                e.onComplete()

            } catch (ex: Exception) {
                if (!e.isDisposed) {
                    e.onError(ex)
                }
            }
        })
            .map {
                ServiceResult2.empty()
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The no-login and mock environments count as always signed in. Otherwise a token must exist
     * and be unexpired: a null token gives null == false, which is false.
     */
    override fun isLoggedIn(): Boolean {
        if (environment == ServerType.SANDPROD_NO_LOGIN
                || environment == ServerType.ME_MOCK) {
            return true
        }
        return jwtClient.accessToken.let { it?.isExpired() == false }
    }

    /**
     * Tokens are cleared before CLOSED is published, so an observer reacting to CLOSED already
     * sees isLoggedIn() return false outside the two exempt environments.
     */
    override fun logout() {
        jwtClient.clearTokens()
        updateState(ConnectionState.CLOSED)
        authenticatedUser = null
    }

    /**
     * The value joins the app's version prefix and the build's safe version name with an
     * underscore.
     */
    fun getVersionHeaders() = mapOf("X-APP-VERSION" to "${AppVersionInfo.instance.getVersionPrefix()}_${versionHelper.safeVersionName(context())}")

    /**
     * Returns the user id, not the raw token; the raw token is available from token.
     */
    override fun getAccessToken(): String =
            // User id from the access token
            extractUserId()

    /**
     * The signed-in user's id (the access token's "sub" claim), or "" when it cannot be read.
     */
    val userId: String
        get() = extractUserId()

    /**
     * The raw access token, or "" when there is none.
     */
    val token: String
        get() = jwtClient.accessToken?.token.orEmpty()

    /**
     * The token service's headers for a signed-in call (Authorization with the access token);
     * empty before the first token.
     */
    fun getClientHeaders(): Map<String, String> = jwtClient.headers.orEmpty()

    /**
     * Same headers as getClientHeaders(), read after a token refresh.
     */
    val accessHeaders: Map<String, String>
        get() = getClientHeaders()

    /**
     * Headers every call to the REST gateway carries: app version, user agent and, when a deep
     * link brought one, the action token.
     */
    fun getCommonHeaders(): Map<String, String> = buildAdditionalHeaders()

    /**
     * The common headers followed by the client headers (which win on duplicate keys), for web
     * views that call the gateway themselves.
     */
    val intrepidHeaders: Map<String, String>
        get() = getCommonHeaders() + getClientHeaders()

    /**
     * hide() hands out a read-only view, so only updateState can push states.
     */
    override fun observeState(): Observable<ConnectionState> = sessionStateSubject.hide()

    fun changePinWithJwe(oldPin: String, newPin: String): Observable<ServiceResult2<Void>> {
        jwtClient.token = AppPreferences.getInstance().jweKid

        return Observable.create(ObservableOnSubscribe<JweStringResponse> { e ->
            try {
                // The first argument is getAccessToken(), which is the user id from the sub claim,
                // or "" when it cannot be read.
                val response = jwtClient.refreshAccessToken(TokenService.TokenFormat.JWE)
                        .changePasscode(getAccessToken(), oldPin, newPin)
                        .executeWithStringResponse()

                val statusCode = response.statusCode
                // Any status other than 200 becomes a ChangePasscodeException that carries that
                // code.
                if (e.isDisposed || statusCode != HttpURLConnection.HTTP_OK) {
                    e.onError(ChangePasscodeException(statusCode))
                }

                e.onNext(response)
                e.onComplete()
            } catch (ex: Exception) {
                if (!e.isDisposed) {
                    e.onError(ex)
                }
            }
        }).map {
            ServiceResult2.empty()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * header() replaces any earlier value with the same name, so these two headers override
     * whatever the parent set.
     */
    override fun addJsonHeaders(requestBuilder: Request.Builder) {
        super.addJsonHeaders(requestBuilder)
        if (authenticatedUser != null) {
            requestBuilder.header("AuthenticatedUser", authenticatedUser!!)
        }
        requestBuilder.header("Accept-Language", languageSettings.language.code)
    }

    override fun getTrustMode(): AbstractHttpBackend.TrustMode = AbstractHttpBackend.TrustMode.CA

    /**
     * Keys are written in order: version, then user agent, then action token, so a later put with
     * the same key overwrites an earlier one. The action token is added only when it is non-null
     * and non-empty.
     */
    private fun buildAdditionalHeaders(): Map<String, String> =
            mutableMapOf<String, String>().apply {
                putAll(getVersionHeaders())
                UserAgentProvider.getHeader().let { (k, v) ->
                    put(k, v)
                }
                DeepLinkHandler.getInstance().getActionToken()?.takeIf { it.isNotEmpty() }?.let {
                    put("Action-request-token-id", it)
                }
            }


    /**
     * Any exception yields "", but only token-validation and claim errors are logged; for example,
     * a parse failure of another kind returns "" silently.
     */
    private fun extractUserId(): String =
            try {
                val accessTokenString = jwtClient.accessToken?.token ?: throw JwtValidationException("AccessToken is null")

                JwtClaimsParser.parse(accessTokenString)
                        .claims
                        .also {
                            if (!it.hasClaim("sub")) {
                                throw MalformedClaimException("SUB Claim missing from AccessToken")
                            }
                        }
                        .getStringClaimValue("sub")
            } catch (e: Exception) {
                when (e) {
                    is JwtValidationException,
                    is MalformedClaimException -> {
                        Timber.e(IllegalStateException("Failed to extract userId", e))
                    }
                }
                ""
            }


    /**
     * Runs only in the mock and insecure environments and only when a phone number is stored. Each
     * mock entry is matched against the number with "+" removed, and the text after " : " becomes
     * the authenticated user. For example, the stored number "+4512345678" is searched as
     * "4512345678" and matches the entry "4512345678 : userA", which sets "userA". The first match
     * wins.
     */
    private fun resolveMockUser() {
        val validNumber = AppPreferences.getInstance().phoneNumber?.let {
            it
        } ?: return

        if (environment == ServerType.ME_MOCK
                || environment == ServerType.INTREPID_INSECURE) {
            val mockUsers = context().resources.getStringArray(R.array.mock_users)

            for (user in mockUsers) {
                if (user.contains(validNumber.replace("+", ""))) {
                    authenticatedUser = user.split(" : ")[1]
                    break
                }
            }
        }
    }

    private fun updateState(newSessionState: ConnectionState) {
        sessionStateSubject.onNext(newSessionState)
    }

    /**
     * A 401 becomes an unauthorized exception carrying the generic error text. A null response has
     * a null status code, so it falls through to the parent's handling, as every other code does.
     */
    override fun parseError(response: ResponseWrapper<*>?, requestUrl: String?): BackendException = when (response?.statusCode) {
        HttpURLConnection.HTTP_UNAUTHORIZED -> {
            AzureBackendException.unauthorized(
                    response,
                    context().getString(R.string.error_generic_error),
                    requestUrl
            )
        }
        else -> {
            super.parseError(response, requestUrl)
        }
    }

    companion object
}
