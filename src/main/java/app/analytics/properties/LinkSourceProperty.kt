package app.analytics.properties

import app.action.Action2
import app.core.base.Property
import util.exhaustive

class LinkSourceProperty(private val source: Action2.LinkSource) : Property<String>(name = "Link Source") {
  override val value: String
    get() = when (source) {
      Action2.LinkSource.InApp -> "In App"
      Action2.LinkSource.OtherApp -> "Other App"
    }.exhaustive()
}
