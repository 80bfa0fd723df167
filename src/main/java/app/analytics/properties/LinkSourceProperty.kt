package app.analytics.properties

import app.action.Action
import app.core.base.Property
import app.setup.format

/**
 * The reported value is the format() result of the label, not the raw label.
 */
class LinkSourceProperty(private val source: Action.LinkSource) : Property<String>(name = "Link Source") {
  override val value: String
    get() = when (source) {
      Action.LinkSource.InApp -> "In App"
      Action.LinkSource.OtherApp -> "Other App"
    }.format()
}
