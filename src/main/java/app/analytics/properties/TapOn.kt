/*
 * Labels which help link was tapped, under "Tap On".
 */
package app.analytics.properties

import app.action.HelpLink
import app.core.base.Property

/**
 * As a data class, its equality and hashing use tapOn, so instances with the same link are equal.
 */
data class TapOn(private val tapOn: HelpLink) : Property<String>(name = "Tap On") {
  override val value: String
    get() = when (tapOn) {
      HelpLink.Homepage -> "Homepage"
      HelpLink.FAQ -> "FAQ"
      HelpLink.CustomerService -> "Customer Service"
      HelpLink.SelfService -> "Self Service"
    }
}
