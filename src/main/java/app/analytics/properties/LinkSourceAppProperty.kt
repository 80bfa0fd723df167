package app.analytics.properties

import app.action.Action2
import app.core.base.Property
import util.exhaustive

class LinkSourceAppProperty(private val source: Action2.AppSource) : Property<String>(name = "Link Source App") {
  /**
   * In-app sources report one fixed name, and other apps report their own appName.
   */
  override val value: String
    get() = when (source) {
      is Action2.AppSource.InApp -> "MobilePay"
      is Action2.AppSource.OtherApp -> source.appName
      is Action2.AppSource.SourceUnknown -> "Unknown"
    }.exhaustive()
}
