/*
 * Runs regain-access as one Rx chain: verify the OTP for the user, then request an app id, and
 * emit that id as Success. Login errors with one of three known codes become Failure values, and
 * every other error stays an error.
 */
package dk.lorbelio.p2p.feature.repository.regainaccess

import app.service.di.ClientAuthService
import dk.lorbelio.p2p.feature.service.login.LoginException
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.model.clientauth.CreateAppIdResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class ClientAuthRegainAccessGateway(
    val clientAuthService: ClientAuthService
) : RegainAccessRepository {
    /**
     * The steps run in order: createAppId is subscribed only after verifyRegainAccessOtp emits,
     * and once for each item it emits.
     */
    override fun regainAccess(otpId: String, otp: String, userName: String): Observable<RegainAccessResult> {
        return clientAuthService
            .verifyRegainAccessOtp(userName, otpId, otp)
            .flatMap { clientAuthService.createAppId(userName) }
            .flatMap(ToSuccess)
            .onErrorReturn {
                if (it is LoginException) {
                    // A known code is emitted as a normal result item; an unknown code is
                    // rethrown.
                    it.getLoginError() ?: throw it
                } else {
                    throw it
                }
            }
    }

    /**
     * A stateless singleton that turns the create-app-id reply into a single-item Success stream.
     */
    private object ToSuccess : Function<ServiceResult2<CreateAppIdResponse>, ObservableSource<out RegainAccessResult>> {
        override fun apply(result: ServiceResult2<CreateAppIdResponse>): ObservableSource<out RegainAccessResult> {
            // A null appId throws here, and since that is not a LoginException, onErrorReturn
            // rethrows it.
            val appId: String = result.data.appId!!
            return Observable.just(RegainAccessResult.Success(appId))
        }
    }

    /**
     * Codes are compared ignoring case, so "ERROR05" also matches; null means the code has no
     * dedicated Failure.
     */
    private fun LoginException.getLoginError(): RegainAccessResult.Failure? {
        return when {
            errorCode.equals("error05", true) -> RegainAccessResult.Failure.OtpMismatch
            errorCode.equals("error08", true) -> RegainAccessResult.Failure.TooManyAttempts
            errorCode.equals("error09", true) -> RegainAccessResult.Failure.AccountLocked
            else -> null
        }
    }
}
