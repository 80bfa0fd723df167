/*
 * Logs the user in with one PIN against both the mainframe and the intrepid login services, and
 * merges their results into a single LoginResponse. Errors from each source are caught and turned
 * into Failure results, so an error on one side does not end the stream before the two sides are
 * paired by zip. The combined status is Success only when intrepid returned Success and mainframe
 * did not return Failure. isCombinedLoginSuccessful then decides whether the statuses are reported
 * to the client auth backend in a separate subscription. Finally a Failure response becomes an
 * error on the returned stream, so subscribers get either a successful response or an exception.
 */
package dk.lorbelio.p2p.feature.service.login

import app.service.di.ClientAuthService
import auth.AuthenticationContext
import dk.lorbelio.p2p.feature.service.login.intrepid.IntrepidLoginService
import dk.lorbelio.p2p.feature.service.login.mainframe.MainframeLoginService
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.model.clientauth.IntrepidStatus
import dk.lorbelio.p2p.service.model.clientauth.MainframeStatus
import dk.lorbelio.p2p.service.model.login.CombinedLoginResultDataModel
import dk.lorbelio.p2p.service.model.login.IntrepidLoginResult
import dk.lorbelio.p2p.service.model.login.LoginResponse
import dk.lorbelio.p2p.service.model.login.LoginStatus
import dk.lorbelio.p2p.service.model.login.MainframeLoginResult
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import timber.log.Timber

/**
 * Combines the [MainframeLoginResult] and [IntrepidLoginResult] observables
 * into a single [LoginResponse].
 */
open class CombinedLoginService(private val mainframeLoginService: MainframeLoginService,
                           private val intrepidLoginService: IntrepidLoginService,
                           private val clientAuthService: ClientAuthService): LoginService {

    override fun login(pin: String, phoneNumber: String,authenticationMethod: AuthenticationContext): Observable<LoginResponse> {

        // Any mainframe error becomes a Failure result that carries the error. The Failure branch
        // of the zip function later reads this throwable as a LoginException.
        val mainframeLoginObservable = mainframeLoginService
                .mainframeLogin(pin)
                .onErrorReturn { error ->
                    MainframeLoginResult(
                            status = LoginStatus.Failure,
                            throwable = error
                    )
                }

        // A LoginException keeps its HTTP code, error and description. Any other error gets
        // httpStatusCode -1 and its toString as description, so isCombinedLoginSuccessful never
        // sees it as a 400 case.
        val intrepidLoginObservable = intrepidLoginService
                .intrepidLogin(pin, null, null, authenticationMethod)
                .onErrorReturn { error ->
                    when (error) {
                        is LoginException -> IntrepidLoginResult(
                                loginStatus = LoginStatus.Failure,
                                httpStatusCode = error.httpStatusCode,
                                error = error.error,
                                errorDescription = error.errorDescription)

                        else -> IntrepidLoginResult(
                                loginStatus = LoginStatus.Failure,
                                httpStatusCode = -1,
                                errorDescription = error.toString(),
                                throwable = error)
                    }
                }

        // zip pairs results in order, the first mainframe result with the first intrepid result,
        // and emits one combined model per pair.
        return Observable.zip(
                mainframeLoginObservable,
                intrepidLoginObservable,
                BiFunction { mainframeLoginResult: MainframeLoginResult, intrepidLoginResult: IntrepidLoginResult ->
                    val combinedLoginStatus = when {
                        // Intrepid is checked first, and any status other than Success fails the
                        // whole login. For example, intrepid Failure with mainframe Success gives
                        // Failure.
                        intrepidLoginResult.loginStatus != LoginStatus.Success -> LoginStatus.Failure
                        // Mainframe is only checked for Failure, so any other mainframe status
                        // falls through to Success.
                        mainframeLoginResult.status == LoginStatus.Failure -> LoginStatus.Failure
                        else -> LoginStatus.Success
                    }

                    val intrepidAccessTokenThrowable = intrepidLoginResult.throwable

                    // The empty strings are defaults for when the backend gives no value, so
                    // MainframeStatus never receives null. isCombinedLoginSuccessful treats an
                    // empty code as having no status code.
                    var mainframeStatusText = ""
                    var mainframeStatusCode = ""
                    var mainframeLoginThrowable: Throwable? = null

                    if (mainframeLoginResult.status == LoginStatus.Failure) {
                        // The wrapped cause gives the status text and reason only when it is a
                        // DbBackendException; otherwise both stay empty.
                        val throwable = mainframeLoginResult.throwable as LoginException
                        mainframeLoginThrowable = throwable.throwable

                        mainframeStatusText = (mainframeLoginThrowable as? DbBackendException)?.statusText ?: ""
                        mainframeStatusCode = (mainframeLoginThrowable as? DbBackendException)?.reason ?: ""
                    } else {
                        // On success the text comes from the response data and the code from the
                        // result itself.
                        mainframeStatusText = mainframeLoginResult.data?.returnText ?: ""

                        mainframeStatusCode = mainframeLoginResult.statusCode ?: ""
                    }

                    val mainframeStatus = MainframeStatus(mainframeStatusText, mainframeStatusCode)
                    val intrepidStatus = IntrepidStatus(
                            intrepidLoginResult.error,
                            intrepidLoginResult.errorDescription,
                            intrepidLoginResult.httpStatusCode)

                    // The intrepid error takes precedence over the mainframe cause; this throwable
                    // is the one rethrown for a failed login.
                    val throwable =
                            intrepidAccessTokenThrowable ?: mainframeLoginThrowable


                    CombinedLoginResultDataModel(
                            combinedLoginStatus,
                            mainframeStatus,
                            intrepidStatus,
                            phoneNumber,
                            mainframeLoginResult,
                            intrepidLoginResult,
                            throwable)
                })
                .map { combinedLoginResultDataModel ->
                    LoginResponse(
                            intrepidStatus = combinedLoginResultDataModel.intrepidLoginResult!!.intrepidStatus,
                            mainframeData = combinedLoginResultDataModel.mainframeLoginResult?.data,
                            combinedLoginData = combinedLoginResultDataModel,
                            combinedLoginStatus = combinedLoginResultDataModel.loginStatus,
                            throwable = combinedLoginResultDataModel.throwable,
                            identificationData = combinedLoginResultDataModel.intrepidLoginResult!!.identificationData
                    )
                }
                .doOnError {
                    // Only errors raised up to this point are logged; the exception thrown for a
                    // failed login comes from the last map, after this step, so it is not logged
                    // here.
                    Timber.e(Exception("Failed to perform combined login.", it))
                }
                .doOnNext { loginResponse ->

                    val combinedLoginResultDataModel = loginResponse.combinedLoginData!!

                    // True also covers some failures, for example mainframe Success together with
                    // an intrepid 400 that has a non-empty description, so those outcomes are
                    // reported as well.
                    val isLoginSuccessful = isCombinedLoginSuccessful(combinedLoginResultDataModel)

                    // Reports the login status in the background; errors are ignored.
                    if (isLoginSuccessful) {
                        // This subscription is separate from the returned stream. Its errors end
                        // it quietly, and it is neither awaited nor disposed by the login.
                        setLoginStatus(combinedLoginResultDataModel)
                                .onErrorResumeNext(Observable.empty())
                                .subscribe()
                    }
                }
                .map { loginResponse ->
                    if (loginResponse.combinedLoginStatus == LoginStatus.Success) {
                        loginResponse
                    } else {
                        // The stored throwable is thrown if one exists. Otherwise a new
                        // LoginException is built from the intrepid error fields, with an empty
                        // description when there is none.
                        throw (loginResponse.throwable)
                                ?: LoginException(
                                        error = loginResponse.combinedLoginData?.intrepidLoginResult?.error,
                                        errorDescription = loginResponse.combinedLoginData?.intrepidLoginResult?.errorDescription ?: "")
                    }
                }
    }

    /**
     * Forwards the intrepid error, description and HTTP code, plus the mainframe status text and
     * code, together with the user name. It is open so it can be overridden.
     */
    open fun setLoginStatus(combinedLoginResultDataModel: CombinedLoginResultDataModel): Observable<ServiceResult2<Void>> {
        val intrepidAccessTokenFailureStatus = combinedLoginResultDataModel.intrepidStatus
        val mainframeStatus = combinedLoginResultDataModel.mainframeStatus

        return clientAuthService.setLoginStatus(
                intrepidAccessTokenFailureStatus.error,
                intrepidAccessTokenFailureStatus.errorDescription,
                intrepidAccessTokenFailureStatus.httpStatusCode,
                mainframeStatus.statusText,
                mainframeStatus.statusCode,
                combinedLoginResultDataModel.userName
        )
    }
}
