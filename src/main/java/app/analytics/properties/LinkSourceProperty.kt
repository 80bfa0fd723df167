/*
 * Labels where a link was opened from as "In App" or "Other App".
 */
package app.analytics.properties

import app.action.AppAction
import app.core.base.Property
import util.exhaustive

class LinkSourceProperty(private val source: AppAction.LinkSource) : Property<String>(name = "Link Source") {
  override val value: String
    get() = when (source) {
      AppAction.LinkSource.InApp -> "In App"
      AppAction.LinkSource.OtherApp -> "Other App"
    }.exhaustive()
}
