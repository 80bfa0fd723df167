/*
 * Carries error details text unchanged as the "Error Details" analytics property.
 */
package app.analytics.properties

import app.core.base.Property

class ErrorDetailsProperty(override val value: String) : Property<String>("Error Details")
