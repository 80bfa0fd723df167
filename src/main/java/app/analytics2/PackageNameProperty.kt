/*
 * Wraps a string as the optional "Package Name" analytics property.
 */
package app.analytics2

import app.analytics.properties.OptionalStringProperty

class PackageNameProperty(value: String) : OptionalStringProperty("Package Name", value)
