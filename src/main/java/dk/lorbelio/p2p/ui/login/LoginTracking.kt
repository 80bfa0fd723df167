/*
 * Extension functions on TrackingManager that record login attempts and completed logins. After a
 * registration, they also record a follow-up user event.
 */
package dk.lorbelio.p2p.ui.login

import app.action.AuthMethod
import app.action.LoginAction
import app.action.LoginType
import app.mvi.TrackingManager
import dk.lorbelio.p2p.utils.AppPreferences

fun TrackingManager.trackLogin(loginWith: AuthMethod, origin: LoginType) {
    track(LoginAction.AttemptToLogIn(loginWith, origin))
}

/**
 * A null userId is tracked as an empty string.
 */
fun TrackingManager.trackAccessibilityMode(userId: String?, accessibilityMode: String, deviceId: String) {
    track(LoginAction.LogIn(userId ?: "", accessibilityMode, deviceId))

    // EnterUser is sent only once per registration, because the flag is cleared right after the
    // event is tracked.
    if (AppPreferences.getInstance().isDidRegister) {
        track(LoginAction.EnterUser(userId ?: ""))
        AppPreferences.getInstance().isDidRegister = false
    }
}
