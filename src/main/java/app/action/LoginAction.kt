/*
 * Defines the closed set of login events, each a LoginAction and so an Event. Most are singleton
 * objects with no data; AttemptToLogIn, EnterUser and LogIn carry fields. Because the class is
 * sealed, a when over it can cover every case without an else branch.
 */
package app.action

import app.mvi.Event

sealed class LoginAction : Event {

    data class AttemptToLogIn(val loginWith: AuthMethod, val loginFromFlow: LoginType) : LoginAction()

    object Submit : LoginAction()

    object Confirm : LoginAction()

    /**
     * A plain class rather than a data class, so two instances with the same userId are not equal.
     */
    class EnterUser(val userId: String) : LoginAction()

    object Edit : LoginAction()

    object Start : LoginAction()

    object Close : LoginAction()

    object Help : LoginAction()

    object Reload : LoginAction()

    object Pause : LoginAction()

    object Refresh : LoginAction()

    object Logout : LoginAction()

    data class LogIn(val userId: String, val accessibilityMode: String, val deviceId: String) : LoginAction()

    object Signup : LoginAction()

    object Skip : LoginAction()

    object Finish : LoginAction()

    object Continue : LoginAction()

    object Retry : LoginAction()

    object Resume : LoginAction()

    object Verify : LoginAction()

    object Reset : LoginAction()

    object Dismiss : LoginAction()

    object Back : LoginAction()

}
