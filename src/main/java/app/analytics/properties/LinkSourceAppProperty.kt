package app.analytics.properties

import app.action.AppAction
import app.core.base.Property
import util.exhaustive

class LinkSourceAppProperty(private val source: AppAction.AppSource) : Property<String>(name = "Link Source App") {
  /**
   * In-app sources report one fixed name, and other apps report their own appName.
   */
  override val value: String
    get() = when (source) {
      is AppAction.AppSource.InApp -> "MobilePay"
      is AppAction.AppSource.OtherApp -> source.appName
      is AppAction.AppSource.SourceUnknown -> "Unknown"
    }.exhaustive()
}
