/*
 * Labels the login flow that was used under "Login From Flow", with one fixed name for each of
 * four LoginType values.
 */
package app.analytics.properties

import app.action.LoginType
import app.core.base.Property

class LoginFromFlowProperty(private val loginFromFlow: LoginType) : Property<String>(name = "Login From Flow") {
  override val value: String
    get() = when (loginFromFlow) {
      LoginType.RegularLogin -> "Regular Login"
      LoginType.AppSwitchLogin -> "AppSwitch Login"
      LoginType.SubscriptionsLogin -> "Subscriptions Login"
      LoginType.HighRiskActionLogin -> "High Risk Action Login"
    }
}
