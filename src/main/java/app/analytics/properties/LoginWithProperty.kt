/*
 * Maps AuthMethod to the "Login With" label: ManualPinEntry becomes "Manual PIN entry" and
 * Fingerprint stays "Fingerprint".
 */
package app.analytics.properties

import app.action.AuthMethod
import app.core.base.Property

class LoginWithProperty(private val loginWith: AuthMethod) : Property<String>("Login With") {
    override val value: String
        get() = when (loginWith){
            AuthMethod.ManualPinEntry -> "Manual PIN entry"
            AuthMethod.Fingerprint -> "Fingerprint"
        }
}
