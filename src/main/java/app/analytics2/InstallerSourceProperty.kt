/*
 * Wraps a value as an OptionalStringProperty with the fixed first argument "Property5".
 */
package app.analytics2

import app.analytics.properties.OptionalStringProperty

class InstallerSourceProperty(value: String) :
    OptionalStringProperty("Property5", value)
