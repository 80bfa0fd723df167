/*
 * Logs a user in through the customer service and, once the login response arrives, checks that
 * the application's active backend session is open before loading more data. With an open session
 * it requests toggles, user state and terms acceptance together, merges the state and terms into
 * one model, stores the living-abroad flag on the application, and emits a success result. If the
 * session is not open, the stream fails with a LoginException instead. The session check runs only
 * after login, so it sees the state the login left behind.
 */
package dk.lorbelio.p2p.feature.service.login.intrepid

import auth.AuthenticationContext
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.service.login.LoginException
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.model.login.IntrepidLoginResult
import dk.lorbelio.p2p.service.model.login.LoginStatus
import dk.lorbelio.p2p.service.model.login.UserAndTermsStateDataModel
import dk.lorbelio.p2p.service.model.terms.TermsAcceptedResponse
import dk.lorbelio.p2p.service.model.userretail.StateResponse
import dk.lorbelio.p2p.service.terms.TermsService
import dk.lorbelio.p2p.service.toggle.ToggleService
import dk.lorbelio.p2p.service.userretail.UserRetailService
import io.reactivex.Observable
import io.reactivex.functions.Function3

open class IntrepidLoginGateway(
        private val userService: CustomerService,
        private val toggleService: ToggleService,
        private val userRetailService: UserRetailService,
        private val termsService: TermsService,
        private val countryHelper: RegionConfig,
        private val baseApplication: BaseApplication
) : IntrepidLoginService {

    /**
     * Emits one IntrepidLoginResult per login response; any error from login, the session check or
     * the three follow-up requests ends the stream with that error.
     */
    override fun intrepidLogin(pin: String, statusCode: String?, statusText: String?, authenticationMethod: AuthenticationContext): Observable<IntrepidLoginResult> {
        return userService.loginIntrepid(pin, statusCode, statusText, authenticationMethod).flatMap { loginResponse ->

            val getTermsAndState = if (isIntrepidSessionOpen()) {
                // Unwraps the ServiceResult2 so the step below receives the merged model itself.
                getUserStateAndTermsAndPrivateToggles().map { userAndTermsResponse -> userAndTermsResponse.data }
            } else {
                // No result is emitted in this case; subscribers get only this error.
                Observable.error(LoginException("Backend connection not open"))
            }

            getTermsAndState.flatMap { userAndTermsResponse ->

                // Store the living abroad property
                baseApplication.setInitialized(userAndTermsResponse.livingAbroad)

                // The HTTP status comes from the login response, not from the follow-up requests.
                return@flatMap Observable.just(IntrepidLoginResult(
                        loginStatus = LoginStatus.Success,
                        httpStatusCode = loginResponse.httpStatusCode,
                        identificationData = userAndTermsResponse))
            }
        }
    }

    /**
     * zip emits only after all three requests have each produced an item, and it fails if any one
     * of them fails.
     */
    open fun getUserStateAndTermsAndPrivateToggles(): Observable<ServiceResult2<UserAndTermsStateDataModel>> {

        val privateToggles = toggleService.getToggles()
        val userState = userRetailService.getState()
        // Country and language codes come from RegionConfig, so the terms request follows the
        // configured region.
        val termsAccepted = termsService.acceptTerms(countryHelper.getSgCountryCode(), countryHelper.getLanguageCode())

        // The toggles response is ignored here; it only has to arrive for zip to emit.
        return Observable.zip(privateToggles, userState, termsAccepted, Function3 { _, userStateResponse, termsAcceptedResponse -> combineUserStateAndTermsResponse(userStateResponse, termsAcceptedResponse) })
    }

    /**
     * Login state is read from whichever backend the application currently marks as active.
     */
    open fun isIntrepidSessionOpen() = baseApplication.activeBackend.isLoggedIn()

    /**
     * Reads data from both results without checking their status and always wraps the model as
     * success; a null pageId, for example, becomes "".
     */
    private fun combineUserStateAndTermsResponse(userStateResponse: ServiceResult2<StateResponse>, termsAcceptedResponse: ServiceResult2<TermsAcceptedResponse>) : ServiceResult2<UserAndTermsStateDataModel> {
        val userState = userStateResponse.data
        val termsResponse = termsAcceptedResponse.data

        val model = UserAndTermsStateDataModel(
                active = userState.active,
                pageId = userState.pageId ?: "",
                pageType = userState.pageType ?: "",
                forceIdLevelDate = userState.forceIdLevelDate ?: "",
                forceIdLevelType = userState.forceIdLevelType ?: "",
                livingAbroad = userState.livingAbroad,
                name = userState.name,
                termsId = termsResponse.termsId,
                currentTermsVersionId = termsResponse.currentTermsVersionId,
                hasAcceptedCurrentTerms = termsResponse.hasAcceptedCurrentTerms,
                acceptTermsMessage = termsResponse.newTermsMessage
        )

        return ServiceResult2.success(model)
    }
}
