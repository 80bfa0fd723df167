package dk.lorbelio.p2p.feature.repository.regainaccess

import app.service.di.ClientAuthService
import dk.lorbelio.p2p.feature.service.login.LoginException
import dk.lorbelio.p2p.rx.ReactiveSingleton
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.model.clientauth.CreateAppIdResponse
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.lang.reflect.Proxy

/** Regaining access: the one-time code is checked, then a new app id is created for the user. */
class ClientAuthRegainAccessGatewayTest {

    private var appIdsCreatedFor = mutableListOf<String>()

    /** A client-auth service whose code check answers with [otpAnswer]; it creates app id "app-1". */
    private fun service(otpAnswer: Observable<ReactiveSingleton>): ClientAuthService =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ClientAuthService::class.java)) { _, method, args ->
            when (method.name) {
                "verifyRegainAccessOtp" -> otpAnswer
                "createAppId" -> {
                    appIdsCreatedFor.add(args[0] as String)
                    Observable.just(ServiceResult2.success(CreateAppIdResponse("app-1")))
                }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as ClientAuthService

    private fun regain(otpAnswer: Observable<ReactiveSingleton>): RegainAccessResult =
        ClientAuthRegainAccessGateway(service(otpAnswer)).regainAccess("otp-id", "123456", "user").blockingFirst()

    @Test
    fun aCheckedCodeGivesTheNewAppId() {
        assertEquals(RegainAccessResult.Success("app-1"), regain(Observable.just(ReactiveSingleton.INSTANCE)))
        assertEquals(listOf("user"), appIdsCreatedFor)
    }

    @Test
    fun theTokenServiceErrorCodesBecomeTheirFailures() {
        assertSame(RegainAccessResult.Failure.OtpMismatch, regain(Observable.error(LoginException(errorCode = "ERROR05"))))
        assertSame(RegainAccessResult.Failure.TooManyAttempts, regain(Observable.error(LoginException(errorCode = "error08"))))
        assertSame(RegainAccessResult.Failure.AccountLocked, regain(Observable.error(LoginException(errorCode = "error09"))))
        assertEquals(emptyList<String>(), appIdsCreatedFor)
    }

    @Test
    fun anUnknownCodeReachesTheSubscriberAsAnError() {
        val observer = ClientAuthRegainAccessGateway(service(Observable.error(LoginException(errorCode = "error99"))))
            .regainAccess("otp-id", "123456", "user")
            .test()
        observer.assertNoValues()
        assertEquals(1, observer.errorCount())
    }
}
