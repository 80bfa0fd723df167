/*
 * Builds the login services, letting instances passed to the constructor replace the defaults.
 * provideLoginService wraps the given mainframe, intrepid and client auth services in a
 * CombinedLoginService unless a LoginService was supplied. provideIntrepidLoginService picks its
 * implementation from the backend environment of the application singleton, so BaseApplication
 * must be set up before it is called. provideMainframeLoginService has no override and builds a
 * new implementation on each call.
 */
package dk.lorbelio.p2p.feature.service.login

import app.features.ToggleSettings
import app.service.di.ClientAuthService
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.service.login.intrepid.IntrepidLoginService
import dk.lorbelio.p2p.feature.service.login.intrepid.IntrepidLoginGateway
import dk.lorbelio.p2p.feature.service.login.intrepid.MockIntrepidLoginGateway
import dk.lorbelio.p2p.feature.service.login.mainframe.MainframeLoginService
import dk.lorbelio.p2p.feature.service.login.mainframe.MainframeLoginServiceImpl
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.backend.ServerType
import dk.lorbelio.p2p.service.terms.TermsService
import dk.lorbelio.p2p.service.toggle.ToggleService
import dk.lorbelio.p2p.service.userretail.UserRetailService

/**
 * Both parameters default to null. A non-null value is returned as it is by the matching provide
 * method, so another LoginService or IntrepidLoginService can be substituted.
 */
class LoginModule(private val loginService: LoginService? = null,
                  private val intrepidLoginService: IntrepidLoginService? = null) {

    /**
     * Provides the combined implementation of the [LoginService].
     *
     * @param mainframeLoginService a [MainframeLoginService] instance.
     * @param intrepidLoginService a [IntrepidLoginService] instance.
     * @param clientAuthService a [ClientAuthService] instance.
     *
     * @return a [LoginService] instance.
     */
    fun provideLoginService(mainframeLoginService: MainframeLoginService,
                            intrepidLoginService: IntrepidLoginService,
                            clientAuthService: ClientAuthService): LoginService {
        // When a loginService was supplied, the three arguments are ignored.
        return loginService ?: CombinedLoginService(
                mainframeLoginService,
                intrepidLoginService,
                clientAuthService,
        )
    }

    /**
     * Provides the mainframe login service.
     *
     * @return a [MainframeLoginService] instance.
     */
    fun provideMainframeLoginService(userService: CustomerService, featureManager: ToggleSettings): MainframeLoginService {
        return MainframeLoginServiceImpl(
                userService,
                featureManager
        )
    }

    /**
     * Provides the intrepid login service, or [MockIntrepidLoginGateway] when the
     * backend is [ServerType.SANDPROD_NO_LOGIN].
     *
     * @return A [IntrepidLoginService] instance.
     */
    fun provideIntrepidLoginService(toggleService: ToggleService,
                                    userRetailService: UserRetailService,
                                    termsService: TermsService,
                                    userService: CustomerService): IntrepidLoginService {
        // The environment check runs before the supplied override is considered. Under
        // SANDPROD_NO_LOGIN the mock is returned even when an intrepidLoginService was passed in.
        return if (BaseApplication.getInstance().backend.environment == ServerType.SANDPROD_NO_LOGIN) {
            MockIntrepidLoginGateway()
        } else {
            // Otherwise the supplied service is used, or else a new gateway built from the given
            // services, the region config singleton and the application instance.
            intrepidLoginService
                    ?: IntrepidLoginGateway(userService, toggleService, userRetailService, termsService, RegionConfig.getInstance(), BaseApplication.getInstance())
        }
    }
}
