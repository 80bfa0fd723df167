/*
 * Records login and registration activity: onEvent ignores any Event that is not a LoginAction and
 * maps each LoginAction case to Mixpanel calls. LogIn and EnterUser link the user id to the
 * tracker and write people and super properties before sending their event. AttemptToLogIn adds
 * login method and source flow properties. Every other case sends one fixed event name through
 * trackAndToast. No state is kept between calls.
 */
package app.analytics2

import app.action.LoginAction
import app.analytics.properties.FirstLoginProperty
import app.analytics.properties.LastLoginProperty
import app.analytics.properties.LoginCountProperty
import app.analytics.properties.LoginFromFlowProperty
import app.analytics.properties.LoginWithProperty
import app.analytics.properties.MpDeviceIdProperty
import app.analytics.properties.RegistrationDateProperty
import app.analytics.properties.UserIdProperty
import app.core.base.MixpanelTracker
import app.format.TimeDefaults.defaultDuration
import app.mvi.AnalyticsListener
import app.mvi.Event

class LoginEventTracker
internal constructor(
    private val mixpanel: MixpanelTracker
) : AnalyticsListener {
    override fun onEvent(event: Event) {
        if (event !is LoginAction)
            return
        when (event) {
            is LoginAction.LogIn -> {
                // One timestamp serves both the set-once first-login date and the overwritten
                // last-login date, so on a first login both hold the same value.
                val d = defaultDuration()
                // identify and identifyPeople run first, so the people writes and the event
                // tracked below are tied to event.userId.
                mixpanel.identify(event.userId)
                mixpanel.identifyPeople(event.userId)
                mixpanel.setPeoplePropertyOnce(FirstLoginProperty(d))
                mixpanel.setPeopleProperty(LastLoginProperty(d))
                // Adds 1.0 per login, so five logins raise the count by 5.0.
                mixpanel.incrementPeopleProperty(LoginCountProperty(1.0))
                mixpanel.setPeoplePropertyOnce(UserIdProperty(event.userId))
                // The device id is appended rather than set, so logins from several devices build
                // up in one property.
                mixpanel.appendPeopleProperty(MpDeviceIdProperty(event.deviceId))
                // Registering the user id as a super property attaches it to events tracked
                // afterwards, including the Log In event on the next line.
                mixpanel.registerSuperProperties(UserIdProperty(event.userId))
                mixpanel.trackAndToast("Log In")
            }

            is LoginAction.EnterUser -> {
                val d = defaultDuration()
                // The alias is set before the super property and people properties that use the
                // same userId.
                mixpanel.setAlias(event.userId, null)
                mixpanel.registerSuperProperties(UserIdProperty(event.userId))
                mixpanel.setPeoplePropertyOnce(UserIdProperty(event.userId))
                // Written through the set-once call, so a repeated EnterUser keeps the earlier
                // registration date.
                mixpanel.setPeoplePropertyOnce(RegistrationDateProperty(d))
                mixpanel.trackAndToast("Complete Registration")
            }

            is LoginAction.Dismiss -> {
                mixpanel.trackAndToast("View High Risk Action Log In Screen")
            }

            is LoginAction.Close -> {
                mixpanel.trackAndToast("Dismiss High Risk Action Log In Screen")
            }

            is LoginAction.Retry -> {
                mixpanel.trackAndToast("Tap Help")
            }

            is LoginAction.Skip -> {
                mixpanel.trackAndToast("Start Full ID Flow")
            }

            is LoginAction.Resume -> {
                mixpanel.trackAndToast("Tap Log On In Welcome Screen")
            }

            is LoginAction.Refresh -> {
                mixpanel.trackAndToast("Enter Phone Number and PIN")
            }

            is LoginAction.Reset -> {
                mixpanel.trackAndToast("View Activation Code Delay Screen")
            }

            is LoginAction.Help -> {
                mixpanel.trackAndToast("Enter Activation Code")
            }

            is LoginAction.Logout -> {
                mixpanel.trackAndToast("Enter SSN/CPR")
            }

            is LoginAction.AttemptToLogIn -> {
                // The only plain-tracking branch that sends properties: the login method and the
                // flow the login started from.
                mixpanel.trackWithProperties(
                    eventName = "Attempt To Log In",
                    properties = *arrayOf(
                        LoginWithProperty(event.loginWith),
                        LoginFromFlowProperty(event.loginFromFlow)
                    )
                )
            }

            is LoginAction.Back -> {
                mixpanel.trackAndToast("View Login Screen")
            }

            is LoginAction.Continue -> {
                mixpanel.trackAndToast("Start Regain Access Flow")
            }

            is LoginAction.Start -> {
                mixpanel.trackAndToast("Continue With Identification")
            }

            is LoginAction.Finish -> {
                mixpanel.trackAndToast("Start Identification Flow (TUPAS/NemID)")
            }

            is LoginAction.Confirm -> {
                mixpanel.trackAndToast("Complete Identification Flow (TUPAS/NemID)")
            }

            is LoginAction.Edit -> {
                mixpanel.trackAndToast("Continue With 4 Payment Card Digits Flow")
            }

            is LoginAction.Pause -> {
                mixpanel.trackAndToast("Enter Phone Number")
            }

            is LoginAction.Reload -> {
                mixpanel.trackAndToast("Enter Last 4 Card Digits")
            }

            is LoginAction.Submit -> {
                mixpanel.trackAndToast("Choose PIN")
            }

            is LoginAction.Verify -> {
                mixpanel.trackAndToast("Verify PIN")
            }

            is LoginAction.Signup -> {
                mixpanel.trackAndToast("Regain Access Successful")
            }
        }

    }
}
