package dk.lorbelio.p2p.feature.service.login

import dk.lorbelio.p2p.service.model.login.CombinedLoginResultDataModel
import dk.lorbelio.p2p.service.model.login.LoginStatus

/**
 * @param data Combined login result data used to
 * conclude the outcome of combined login
 *
 * @return True if combined login succeeded or its failure should be
 * reported to the backend - false otherwise.
 */
fun isCombinedLoginSuccessful(data: CombinedLoginResultDataModel): Boolean {

    // A fully successful combined login is always reported, without checking either side's status
    // fields.
    if (data.loginStatus == LoginStatus.Success) {
        return true
    }

    val mainframeStatus = data.mainframeStatus
    val intrepidAccessTokenFailureStatus = data.intrepidStatus

    val hasMainframeStatusCode = mainframeStatus.statusCode.isNullOrEmpty().not()

    val isIntrepidStatusCode400 = intrepidAccessTokenFailureStatus.httpStatusCode == 400
            && (intrepidAccessTokenFailureStatus.errorDescription?.isNotEmpty() == true)

    val mainframeLoginStatus = data.mainframeLoginResult?.status
    val intrepidLoginStatus = data.intrepidLoginResult?.loginStatus

    // Mainframe succeeded while intrepid answered HTTP 400 with a non-empty description; this
    // mixed outcome is reported.
    val isMainframeLoginFailed = mainframeLoginStatus == LoginStatus.Success
            && isIntrepidStatusCode400

    val isIntrepidLoginFailed = intrepidLoginStatus == LoginStatus.Success
            && hasMainframeStatusCode

    // Both failing is reported only when the mainframe left a status code and intrepid gave a 400
    // with a description, so a double network failure returns false.
    val isMainframeAndIntrepidLoginFailed = (mainframeLoginStatus == LoginStatus.Failure
            && intrepidLoginStatus == LoginStatus.Failure)
            && hasMainframeStatusCode && isIntrepidStatusCode400

    return isMainframeLoginFailed || isIntrepidLoginFailed || isMainframeAndIntrepidLoginFailed
}
