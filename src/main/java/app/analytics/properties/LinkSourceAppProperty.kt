package app.analytics.properties

import app.action.Action
import app.core.base.Property
import app.setup.format

class LinkSourceAppProperty(private val source: Action.AppSource) : Property<String>(name = "Link Source App") {
  /**
   * In-app sources report one fixed name, and other apps report their own appName. Every result
   * goes through format().
   */
  override val value: String
    get() = when (source) {
      is Action.AppSource.InApp -> "MobilePay"
      is Action.AppSource.OtherApp -> source.appName
      is Action.AppSource.SourceUnknown -> "Unknown"
    }.format()
}
