package app.service.di

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.rx.ReactiveSingleton
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.azure.JsonRequest
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.clientauth.CreateAppIdResponse
import dk.lorbelio.p2p.service.model.clientauth.HostSyncStatusResponse
import dk.lorbelio.p2p.service.model.clientauth.OnboardCreateRequest
import dk.lorbelio.p2p.service.model.clientauth.OnboardCreateResponse
import dk.lorbelio.p2p.service.model.clientauth.ValidatePhoneNumberResponse
import io.reactivex.Observable
import io.reactivex.Single
import org.json.JSONObject

/**
 * The client-authentication service of the Intrepid backend: the token calls go through the
 * backend's token client, the others to its client-auth REST API.
 */
class LoginEvents : ClientAuthService {

    /**
     * Read on every call, so requests use whatever backend the application currently holds.
     */
    private val backend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend

    override fun refreshAccessToken(force: Boolean): Single<Boolean> =
        backend.refreshAccessToken(force).firstOrError()

    override fun createAppId(userName: String): Observable<ServiceResult2<CreateAppIdResponse>> =
        backend.createAppId(userName)

    override fun registerPin(pin: String, userName: String): Observable<ServiceResult2<Void>> =
        backend.registerPin(userName, pin)

    override fun verifyOtp(userName: String, otpId: String, otpValue: String): Observable<ReactiveSingleton> =
        backend.loginWithOtp(userName, otpId, otpValue, "SOURCE_REGISTRATION")

    override fun verifyRegainAccessOtp(userName: String, otpId: String, otpValue: String): Observable<ReactiveSingleton> =
        backend.loginWithOtp(userName, otpId, otpValue, "SOURCE_REGAIN_ACCESS")

    override fun changePasscodeWithJwe(currentPasscode: String, newPasscode: String): Observable<ServiceResult2<Void>> =
        backend.changePinWithJwe(currentPasscode, newPasscode)

    override fun registerAlias(countryCode: String, alias: String): Observable<ServiceResult2<OnboardCreateResponse>> =
        request<OnboardCreateResponse>("onboarding")
            .setResponseClass(OnboardCreateResponse::class.java)
            .observePost(OnboardCreateRequest(countryCode, alias))

    override fun validatePhoneNumber(ssnToken: String, phoneNumber: String): Single<ServiceResult2<ValidatePhoneNumberResponse>> =
        request<ValidatePhoneNumberResponse>("regain-access/phonenumber/validate")
            .setResponseClass(ValidatePhoneNumberResponse::class.java)
            .observePost(JSONObject().put("ssnToken", ssnToken).put("phoneNumber", phoneNumber))
            .firstOrError()

    override fun getAuthorizeUrl(callbackPath: String): Single<ServiceResult2<AuthorizeUrlResponse>> =
        request<AuthorizeUrlResponse>("authorize")
            .addQueryParam("callbackPath", callbackPath)
            .setResponseClass(AuthorizeUrlResponse::class.java)
            .observeGet()
            .firstOrError()

    override fun postSsnToken(callbackUrl: String): Single<ServiceResult2<SsnTokenResponse>> =
        request<SsnTokenResponse>("regain-access/ssn/token")
            .setResponseClass(SsnTokenResponse::class.java)
            .observePost(JSONObject().put("callbackUrl", callbackUrl))
            .firstOrError()

    override fun checkSyncStatus(syncId: String): Observable<ServiceResult2<HostSyncStatusResponse>> =
        request<HostSyncStatusResponse>("sync/$syncId/status")
            .setResponseClass(HostSyncStatusResponse::class.java)
            .observeGet()

    override fun checkOnboardingSyncToHostStatus(): Observable<ServiceResult2<HostSyncStatusResponse>> =
        request<HostSyncStatusResponse>("onboarding/host/syncstatus")
            .setResponseClass(HostSyncStatusResponse::class.java)
            .observeGet()

    override fun setLoginStatus(
        error: String?,
        errorDescription: String?,
        httpStatusCode: Int,
        statusText: String?,
        statusCode: String?,
        userName: String
    ): Observable<ServiceResult2<Void>> =
        request<Void>("loginstatus")
            .observePost(LoginStatusRequest(error, errorDescription, httpStatusCode, statusText, statusCode, userName))

    /**
     * All client-auth endpoints share this prefix, e.g. "authorize" becomes
     * "clientauth-restapi/api/v1/authorize".
     */
    private fun <T> request(path: String) =
        JsonRequest.builderWithGson<T>(backend, "clientauth-restapi/api/v1/$path", FieldNamingPolicy.IDENTITY)
}
