/*
 * Logs in with a PIN as an RxJava stream: each response's data is passed to the toggle settings'
 * storeNames, then wrapped in a successful MainframeLoginResult that carries the data's status
 * code.
 */
package dk.lorbelio.p2p.feature.service.login.mainframe

import dk.lorbelio.p2p.feature.service.login.LoginException
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.model.login.LoginStatus
import dk.lorbelio.p2p.service.model.login.MainframeLoginResult
import app.features.ToggleSettings
import io.reactivex.Observable

class MainframeLoginServiceImpl(
        private val userService: CustomerService,
        private val featureManager: ToggleSettings
) : MainframeLoginService {

    override fun mainframeLogin(pin: String): Observable<MainframeLoginResult> =
            userService
                    .loginPin(pin)
                    .doOnNext { featureManager.storeNames(it.data) }
                    .flatMap {
                        // Every emitted response maps to LoginStatus.Success. Failures reach
                        // subscribers only through the error path below, where any upstream error,
                        // including one thrown by storeNames, becomes a LoginException wrapping
                        // the original throwable.
                        Observable.just(
                                MainframeLoginResult(
                                        LoginStatus.Success,
                                        it.data,
                                        statusCode = it.data.statusCode
                                )
                        ) }
                    .onErrorResumeNext { throwable: Throwable ->
                        Observable.error(LoginException(throwable = throwable))
                    }
}
