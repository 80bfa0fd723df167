package app.service.di

import dk.lorbelio.p2p.rx.ReactiveSingleton
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.model.clientauth.CreateAppIdResponse
import dk.lorbelio.p2p.service.model.clientauth.HostSyncStatusResponse
import dk.lorbelio.p2p.service.model.clientauth.OnboardCreateResponse
import dk.lorbelio.p2p.service.model.clientauth.ValidatePhoneNumberResponse
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The client-authentication service of the backend: the app's identity (app id, PIN, phone
 * number), one-time codes, the access token and the state of the user's sync to the host.
 */
interface ClientAuthService {

    /**
     * Gets a new access token with the refresh token; without [force], only when the current one
     * has expired. Emits whether the app holds a valid token afterwards.
     */
    fun refreshAccessToken(force: Boolean): Single<Boolean>

    fun createAppId(userName: String): Observable<ServiceResult2<CreateAppIdResponse>>

    fun registerPin(pin: String, userName: String): Observable<ServiceResult2<Void>>

    fun registerAlias(countryCode: String, alias: String): Observable<ServiceResult2<OnboardCreateResponse>>

    fun verifyOtp(userName: String, otpId: String, otpValue: String): Observable<ReactiveSingleton>

    fun verifyRegainAccessOtp(userName: String, otpId: String, otpValue: String): Observable<ReactiveSingleton>

    fun validatePhoneNumber(ssnToken: String, phoneNumber: String): Single<ServiceResult2<ValidatePhoneNumberResponse>>

    fun getAuthorizeUrl(callbackPath: String): Single<ServiceResult2<AuthorizeUrlResponse>>

    fun postSsnToken(callbackUrl: String): Single<ServiceResult2<SsnTokenResponse>>

    fun changePasscodeWithJwe(currentPasscode: String, newPasscode: String): Observable<ServiceResult2<Void>>

    fun checkSyncStatus(syncId: String): Observable<ServiceResult2<HostSyncStatusResponse>>

    fun checkOnboardingSyncToHostStatus(): Observable<ServiceResult2<HostSyncStatusResponse>>

    /**
     * Reports to the backend how a log-in ended on the token service and on the mainframe.
     */
    fun setLoginStatus(
        error: String?,
        errorDescription: String?,
        httpStatusCode: Int,
        statusText: String?,
        statusCode: String?,
        userName: String
    ): Observable<ServiceResult2<Void>>
}
