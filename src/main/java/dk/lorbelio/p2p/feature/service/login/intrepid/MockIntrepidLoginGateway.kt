/*
 * Returns a fixed successful login for any PIN except "9999", which makes the stream fail; no
 * services are called.
 */
package dk.lorbelio.p2p.feature.service.login.intrepid

import auth.AuthenticationContext
import dk.lorbelio.p2p.service.model.login.IntrepidLoginResult
import dk.lorbelio.p2p.service.model.login.LoginStatus
import dk.lorbelio.p2p.service.model.login.UserAndTermsStateDataModel
import io.reactivex.Observable

class MockIntrepidLoginGateway : IntrepidLoginService {

    override fun intrepidLogin(pin: String, statusCode: String?, statusText: String?, authenticationMethod: AuthenticationContext): Observable<IntrepidLoginResult> {
        // The supplier form of Observable.error creates the exception only when someone
        // subscribes.
        if (pin == "9999") {
            return Observable.error { createException() }
        }

        // Always reports HTTP 200 and an active user who has accepted the current terms and does
        // not live abroad.
        return Observable.just(IntrepidLoginResult(
                loginStatus = LoginStatus.Success,
                httpStatusCode = 200,
                identificationData = UserAndTermsStateDataModel(
                        active = true,
                        name = "User Name",
                        currentTermsVersionId = "1",
                        hasAcceptedCurrentTerms = true,
                        livingAbroad = false))
        )
    }

    /**
     * The exception has no message or cause.
     */
    private fun createException() = Exception()
}
