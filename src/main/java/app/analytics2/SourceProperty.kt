/*
 * Wraps a string as an optional string property under the "Property4" key.
 */
package app.analytics2

import app.analytics.properties.OptionalStringProperty

class SourceProperty(value: String): OptionalStringProperty("Property4", value)
