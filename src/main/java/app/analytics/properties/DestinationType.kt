package app.analytics.properties

import app.action.ContentType
import app.core.base.Property
import util.exhaustive

/**
 * None is reported as the label "None" like the other values.
 */
data class DestinationType(private val destinationType: ContentType) : Property<String>(name = "Destination Type") {
  override val value: String
    get() = when (destinationType) {
      ContentType.Page -> "Page"
      ContentType.Product -> "Product"
      ContentType.None -> "None"
    }.exhaustive()
}
