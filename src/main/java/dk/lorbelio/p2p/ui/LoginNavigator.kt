/*
 * Launches the login-related sub-flows from a LoginBaseActivity. Each launcher uses
 * startActivityForResult with its own fixed request code, so the activity's result handling can
 * tell which flow returned, and switches off the window transition animation. updateLoginState
 * instead hands off to the activity's logOutAndFinish.
 */
@file:JvmName("LoginNavigator")

package dk.lorbelio.p2p.ui

import dk.lorbelio.p2p.feature.identification.fullid.FullIdOrigin
import dk.lorbelio.p2p.feature.identification.fullidflow.FullIdFlowActivity
import dk.lorbelio.p2p.feature.identification.missingaddressflow.MissingAddressFlowActivity
import dk.lorbelio.p2p.feature.identification.raiseidlevel.RaiseIdLevelActivity
import dk.lorbelio.p2p.feature.login.validatessn.ValidateSsnActivity
import dk.lorbelio.p2p.ui.login.LoginBaseActivity

/*
 * Navigation functions specifically to be used with flows in [LoginBaseActivity] objects
 */

fun updateLoginState(activity: LoginBaseActivity) {
    activity.logOutAndFinish(true)
}

fun startMissingAddressFlow(activity: LoginBaseActivity, isReoffPlus: Boolean) {
    val intent = MissingAddressFlowActivity.createIntent(activity, isReoffPlus)
    // 1551 is the request code reported back with this flow's result; the other launchers use
    // distinct codes, so changing one means updating the matching result handling.
    activity.startActivityForResult(intent, 1551)
    activity.overridePendingTransition(0, 0)
}

fun startRaiseIdLevel(activity: LoginBaseActivity) {
    val intent = RaiseIdLevelActivity.createIntent(activity, RaiseIdLevelActivity.IdLevelType.Tupas)
    activity.startActivityForResult(intent, 41531)
    activity.overridePendingTransition(0, 0)
}

fun startFullIdFlow(activity: LoginBaseActivity){
    val intent = FullIdFlowActivity.createIntent(activity, FullIdOrigin.Login)
    activity.startActivityForResult(intent, 1047)
    activity.overridePendingTransition(0, 0)
}

fun startValidateSsn(activity: LoginBaseActivity) {
    val intent = ValidateSsnActivity.createIntent(activity)
    activity.startActivityForResult(intent, 41473)
    activity.overridePendingTransition(0, 0)
}
