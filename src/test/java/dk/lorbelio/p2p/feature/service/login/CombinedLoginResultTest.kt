package dk.lorbelio.p2p.feature.service.login

import dk.lorbelio.p2p.service.model.clientauth.IntrepidStatus
import dk.lorbelio.p2p.service.model.clientauth.MainframeStatus
import dk.lorbelio.p2p.service.model.login.CombinedLoginResultDataModel
import dk.lorbelio.p2p.service.model.login.IntrepidLoginResult
import dk.lorbelio.p2p.service.model.login.LoginStatus
import dk.lorbelio.p2p.service.model.login.MainframeLoginResult
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which outcomes of the two logins (mainframe and token service) are reported to the backend. */
class CombinedLoginResultTest {

    private fun outcome(
        mainframe: LoginStatus,
        mainframeCode: String,
        intrepid: LoginStatus,
        intrepidHttp: Int,
        intrepidDescription: String? = null
    ) = CombinedLoginResultDataModel(
        loginStatus = if (mainframe == LoginStatus.Success && intrepid == LoginStatus.Success) LoginStatus.Success else LoginStatus.Failure,
        mainframeStatus = MainframeStatus("", mainframeCode),
        intrepidStatus = IntrepidStatus(null, intrepidDescription, intrepidHttp),
        userName = "4512345678",
        mainframeLoginResult = MainframeLoginResult(mainframe),
        intrepidLoginResult = IntrepidLoginResult(intrepid, intrepidHttp),
        throwable = null
    )

    @Test
    fun bothLoggedInIsReported() {
        assertTrue(isCombinedLoginSuccessful(outcome(LoginStatus.Success, "", LoginStatus.Success, 200)))
    }

    @Test
    fun oneSideFailingWithAnAnswerIsReported() {
        assertTrue(isCombinedLoginSuccessful(outcome(LoginStatus.Success, "", LoginStatus.Failure, 400, "invalid_grant")))
        assertTrue(isCombinedLoginSuccessful(outcome(LoginStatus.Failure, "7", LoginStatus.Success, 200)))
    }

    @Test
    fun bothFailingIsReportedOnlyWhenBothAnswered() {
        assertTrue(isCombinedLoginSuccessful(outcome(LoginStatus.Failure, "7", LoginStatus.Failure, 400, "invalid_grant")))
        assertFalse(isCombinedLoginSuccessful(outcome(LoginStatus.Failure, "", LoginStatus.Failure, -1, "timeout")))
        assertFalse(isCombinedLoginSuccessful(outcome(LoginStatus.Failure, "7", LoginStatus.Failure, 400)))
    }
}
