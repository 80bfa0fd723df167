package app.analytics.properties

import app.action.Action2
import app.core.base.Property
import app.setup.toMixpanelValue

/**
 * The reported value is the toMixpanelValue() result of the label, not the raw label.
 */
class LinkSourceProperty(private val source: Action2.LinkSource) : Property<String>(name = "Link Source") {
  override val value: String
    get() = when (source) {
      Action2.LinkSource.InApp -> "In App"
      Action2.LinkSource.OtherApp -> "Other App"
    }.toMixpanelValue()
}
